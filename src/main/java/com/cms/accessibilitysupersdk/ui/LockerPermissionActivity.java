package com.cms.accessibilitysupersdk.ui;

/**
 * The one-key screen for locker sessions, started with the session's extras as "CleanData".
 */
public class LockerPermissionActivity extends OneKeyPermissionActivity {
}
