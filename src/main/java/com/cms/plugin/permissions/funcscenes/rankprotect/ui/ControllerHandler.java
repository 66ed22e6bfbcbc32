/*
 * Dispatches message codes 0 to 4 to the page's refresh, scan-done, exit, show-dialog and reset
 * handlers on the handler's thread. It holds the page only weakly, so queued messages neither keep
 * it alive nor reach it after collection.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 处理器 - 协调UI更新
 * 用途：按消息类型回调 RankProtectPage
 */
final class ControllerHandler extends Handler {

    private WeakReference hostRef;

    // 供宿主类创建实例
    ControllerHandler(RankProtectPage host, byte unused) {
        // The byte parameter only picks this constructor and is not stored.
        this(host);
    }

    private ControllerHandler(RankProtectPage host) {
        this.hostRef = new WeakReference<>(host);
    }

    @Override
    public final void handleMessage(Message msg) {
        RankProtectPage host = (RankProtectPage) hostRef.get();
        if (host == null) {
            return;
        }
        // Codes outside 0 to 4 do nothing.
        switch (msg.what) {
            case 0:
                host.handleRefresh();
                break;
            case 1:
                host.handleScanDone();
                break;
            case 2:
                host.handleExit();
                break;
            case 3:
                host.handleShowDialog();
                break;
            case 4:
                host.handleReset();
                break;
        }
    }
}
