/*
 * Lets a listener learn when a scan begins and when it ends.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

/**
 * 回调 - 扫描监听
 * 用途：扫描开始/结束回调监听接口
 */
public interface ScanCallback {

    void onScanStart();

    void onScanEnd();
}
