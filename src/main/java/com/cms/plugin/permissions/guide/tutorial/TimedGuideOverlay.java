/*
 * Dialog-style guide overlay across the top of the screen with a main page, a detail page and a
 * timed button, reporting each show and each button click with a page type. The constructor maps
 * the caller's code to that page type and prepares a close-system-dialogs receiver. show attaches
 * the window, which always goes through the helper, registers the receiver, records the show time
 * and reports. A button click more than 5000 ms after show sets a settings flag and may release
 * PermissionGuide3's page lock.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.common.utils.ScreenUtil;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.report.PermissionLockActionReport;
import com.common.utils.FloatWindowHelper;

/**
 * 定时指引遮罩
 */
public final class TimedGuideOverlay extends OverlayGuide implements View.OnClickListener {
    /**
     * 上报用的页面类型
     */
    private int pageType;
    /**
     * 广播接收者
     */
    private CloseDialogReceiver closeReceiver;
    /**
     * 过滤器
     */
    private IntentFilter closeFilter;
    /**
     * 是否已注册接收器
     */
    private boolean receiverRegistered = false;
    /**
     * 提示的开始时间
     */
    private long lastShowTime = 0;
    /**
     * 主界面
     */
    private View mainPage;
    /**
     * 详情页
     */
    View detailPage;
    /**
     * 了解详情文本
     */
    private View showDetailButton;
    /**
     * 计时按钮
     */
    private View timerButton;

    /**
     * 构造函数，传入参数
     */
    public TimedGuideOverlay(Context context, int i) {
        super(context);
        // Maps the caller's code to the page type sent with every report; 355 and 356 both give
        // 10, and any unlisted code gives 0.
        switch (i) {
            case 54: {
                pageType = 4;
                break;
            }
            case 102: {
                pageType = 8;
                break;
            }
            case 152: {
                pageType = 7;
                break;
            }
            case 206: {
                pageType = 5;
                break;
            }
            case 257: {
                pageType = 2;
                break;
            }
            case 306: {
                pageType = 1;
                break;
            }
            case 355: {
                pageType = 10;
                break;
            }
            case 405: {
                pageType = 6;
                break;
            }
            case 356: {
                pageType = 10;
                break;
            }

            default: {
                pageType = 0;
                break;
            }
        }

        closeReceiver = new CloseDialogReceiver(this);
        closeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Together with isRestricted returning true, dialog mode sends the overlay down the
        // non-modal helper path, placed with the gravity and offsets passed by show.
        useDialogMode();
    }

    @Override
    protected final boolean isRestricted() {
        // Makes OverlayGuide.showWindow always use the FloatWindowHelper popup, never a direct
        // WindowManager add.
        return true;
    }

    @Override
    protected final void configurePopup(FloatWindowHelper h) {
        // Runs after the base class sets WRAP_CONTENT, so the popup ends up as wide as the screen.
        popup.setWidth(LayoutParams.MATCH_PARENT);
    }

    @SuppressLint("InflateParams")
    @Override
    public final void createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.ax, null);
        // 主界面
        mainPage = rootView.findViewById(R.id.f0);
        // 详情页
        detailPage = rootView.findViewById(R.id.ez);
        // 了解详情文本
        showDetailButton = rootView.findViewById(R.id.f2);
        // 计时按钮
        timerButton = rootView.findViewById(R.id.f7);
        // 点击详情页回到主界面
        detailPage.setOnClickListener(this);
        // 点击了解详情查看详情页
        showDetailButton.setOnClickListener(this);
        // 点击计时触发事件
        timerButton.setOnClickListener(this);
        // 获取窗体需要的焦点才能实现
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new TimedBackKeyListener(this));
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
    }

    /**
     * 显示详情页面
     */
    public final void showDetailPage() {
        mainPage.setVisibility(View.GONE);
        detailPage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void show() {
        // Calls showWindow directly instead of OverlayGuide.show, placing the window at the top,
        // 60 dp down, converted to pixels.
        super.showWindow(Gravity.TOP, 0, ScreenUtil.dipToPx(context, 60.0F));
        if (!receiverRegistered) {
            context.registerReceiver(closeReceiver, closeFilter);
            receiverRegistered = true;
        }
        // Taken after the window is up; onClick compares against it to tell a quick click from a
        // later one.
        lastShowTime = System.currentTimeMillis();
        // Each show reports action 7 with this overlay's page type.
        reportEvent(7);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Unregisters only while registered, so a second dismiss skips unregisterReceiver.
        if (receiverRegistered) {
            context.unregisterReceiver(closeReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // 返回主界面
            case R.id.ez:
                detailPage.setVisibility(View.GONE);
                mainPage.setVisibility(View.VISIBLE);
                break;
            // 查看了解详情，显示详情页面
            case R.id.f2:
                showDetailPage();
                break;
            case R.id.f7:
                /**
                 * 判断用户是否在界面上停留了超过5秒
                 */
                if (System.currentTimeMillis() - lastShowTime <= 5000L) {
                    reportEvent(9);
                    break;
                } else {
                    reportEvent(8);
                }
                SettingsManager.getInstance();
                // Stores this flag as true in SettingsManager on every late click.
                SettingsManager.putBoolean("permission_entered_mult_rerm_page_emui5x", true);
                // do-while(false) runs once, letting break skip the rest when the lock is not set.
                // A set lock is cleared, then the broadcast is sent if the autostart flag is still
                // false, and the guide state is reset otherwise.
                do {
                    if (!PermissionGuide3.permPageLocked) {
                        break;
                    }
                    PermissionGuide3.permPageLocked = false;
                    SettingsManager.getInstance();
                    if (!SettingsManager.getBoolean("permission_entered_autostart_page_emui", false)) {
                        PermissionGuide3.sendMultTaskLockBroadcast();
                    } else {
                        PermissionGuide3.resetGuideState();
                    }
                } while (false);
                break;
            default:
                break;
        }
    }

    /**
     * 上报引导事件
     */
    private void reportEvent(int action) {
        // A new report object per event, always with the pageType fixed at construction.
        new PermissionLockActionReport().reportLockAction(pageType, action);
    }
}
