/*
 * Declares everything callers use to drive a notice: text and resource setters, content insertion,
 * click, show, dismiss and key listeners, styling, visibility, showing state, and access to the
 * underlying NoticeDialog. Each notice class overrides only the setters its layout supports.
 */
package com.common.controls.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

public interface NoticeDialogApi {

    public void setContentRes(int resID);

    public void setActionText(CharSequence actionText);

    public void setTitleText(CharSequence titleText);

    public void setCancelable(boolean isCancelable);

    public void setTitleRes(int resID);

    /**
     * Gives direct access to the NoticeDialog, for example to call setGravity, which the interface
     * does not expose.
     */
    public NoticeDialog getDialog();

    public void setIconClickListener(View.OnClickListener l);

    public void setMessage(CharSequence message);

    public void setVisibility(int visibility);

    public void setSubtitleText(CharSequence message);

    public void setGravity(int resID);

    public void setOnClickListener(View.OnClickListener l);

    /**
     * Where the notices shown implement it, this and inflateContent both add to the same
     * FrameLayout, one with a ready view and one from a layout resource.
     */
    public void addContent(View content, ViewGroup.LayoutParams params);

    public void setTextRes(int resID);

    public void show();

    public void setTypeStyle(int style);

    public void setMessageRes(int resID);

    public void setBackgroundRes(int resID);

    public void dismiss();

    public void inflateContent(int resID);

    public void setActionClickListener(View.OnClickListener l);

    public void setOnShowListener(DialogInterface.OnShowListener l);

    public void setSubtitleRes(int resID);

    public void setOnDismissListener(DialogInterface.OnDismissListener l);

    public void clearContentMargins();

    public void setOnKeyListener(final DialogInterface.OnKeyListener onKeyListener);

    public boolean isShowing();
}
