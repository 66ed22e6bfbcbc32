/*
 * Wraps an Android Dialog whose layout, width, gravity, outside-touch behavior and buttons all
 * come from a GuideDialogContent. Clicks on the bound buttons go to the content. The key listener
 * sets dismissedByBackKey when the back key is released. The dismiss listener then passes that
 * flag to the content and clears it, so each dismissal reports whether the back key caused it.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cms.plugin.permissions.R;

/**
 * 引导对话框
 */
public final class GuideDialog {
    /**
     * 对话框
     */
    private Dialog dialog;
    /**
     * Package-visible so GuideDialogKeyListener can set it on back-key release and
     * GuideDialogDismissListener can reset it after reporting.
     */
    boolean dismissedByBackKey;
    /**
     * 点击监听器
     */
    private View.OnClickListener clickListener;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param content 对话框内容
     */
    public GuideDialog(Context context, GuideDialogContent content) {
        dialog = new Dialog(context, R.style.r);
        dialog.setContentView(content.getContentView());
        // The width comes from the content, while the height always wraps the content view.
        dialog.getWindow().setLayout(content.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(content.isCancelableOnTouchOutside());
        int gravity = content.getGravity();
        dialog.getWindow().setGravity(gravity);
        content.getButtonIds();
        clickListener = new GuideDialogClickListener(this, content);
        // getButtonIds must return at least two ids, since indexes 0 and 1 are both read.
        int[] viewIds = content.getButtonIds();
        // only the first two button ids are bound
        for (int i = 0; i < 2; i++) {
            // The lookup searches the content view set above, so the ids must belong to that
            // layout; an id that is not found is skipped without a listener.
            View view = dialog.findViewById(viewIds[i]);
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }

        dialog.setOnKeyListener(new GuideDialogKeyListener(this));
        dialog.setOnDismissListener(new GuideDialogDismissListener(this, content));
    }

    /**
     * 显示对话框
     */
    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Dialog.cancel also dismisses the dialog, so the content's onDismissed still runs, with the
     * back-key flag as currently set.
     */
    public final void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
