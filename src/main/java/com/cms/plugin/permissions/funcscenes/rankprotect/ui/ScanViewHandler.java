/*
 * Maps message codes 0 to 4 onto the scan view's animation stages: pointer rotation, the first,
 * second and third rings, then the colour animation. Each stage is invoked through a static method
 * that takes the view. The view is held weakly, so messages that arrive after it is collected do
 * nothing.
 */
package com.cms.plugin.permissions.funcscenes.rankprotect.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 处理器 - 扫描视图消息处理
 * 用途：按消息类型回调 RankProtectScanView
 */
final class ScanViewHandler extends Handler {

    private WeakReference scanViewRef;

    // 供宿主类创建实例
    ScanViewHandler(RankProtectScanView scanView, byte unused) {
        // The byte argument is unused beyond selecting this constructor.
        this(scanView);
    }

    private ScanViewHandler(RankProtectScanView scanView) {
        this.scanViewRef = new WeakReference<>(scanView);
    }

    @Override
    public final void handleMessage(Message msg) {
        RankProtectScanView scanView = (RankProtectScanView) scanViewRef.get();
        if (scanView == null) {
            return;
        }
        // Unknown codes are ignored, and nothing here enforces the stage order, which comes only
        // from the order in which messages are posted.
        switch (msg.what) {
            case 0:
                RankProtectScanView.startPointerRotation(scanView);
                break;
            case 1:
                RankProtectScanView.showFirstRing(scanView);
                break;
            case 2:
                RankProtectScanView.showSecondRing(scanView);
                break;
            case 3:
                RankProtectScanView.showThirdRing(scanView);
                break;
            case 4:
                RankProtectScanView.startColorAnimation(scanView);
                break;
        }
    }
}
