/*
 * Records whether the current process is the DefendService process. init must be called with the
 * process name before isDefendService; if it was not, isDefendService logs an error but still
 * returns the default false.
 */
package com.cms.plugin.permissions.common;

public final class RuntimeCheck {
    private static Thread initThread = null;

    public static void init(String process) {
        initThread = Thread.currentThread();
        int colonIndex = process.indexOf(":");
        // Requires a colon and the whole ":DefendService" substring: "pkg:DefendService" sets the
        // flag, while "pkg" or "pkg:other" do not; a null name throws at indexOf.
        if (colonIndex != -1 && process.contains(PROCESS_SUFFIX_DEFENDSERVICE)) {
            defendService = true;
            PROCESS_SUFFIX_DEFENDSERVICE.replace(":", "");
        }
    }

    public static boolean isDefendService() {
        AssertLog.logIfNull(initThread, "RuntimeCheck is not initialized.");
        return defendService;
    }

    private static boolean defendService = false;

    private static final String PROCESS_SUFFIX_DEFENDSERVICE = ":DefendService";

}
