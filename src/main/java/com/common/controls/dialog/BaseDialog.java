/*
 * Shared base for the dialog variants: it owns the context, the title view, the NoticeDialog
 * window and three click listeners. Subclasses inflate their layout and wire click views in
 * inflateLayout and bindListeners, which this constructor calls in that order, and call
 * createDialog from inflateLayout. Listener wrappers route view clicks to onPositiveClick,
 * onNeutralClick or onNegativeClick, which apply the dismiss rules and then run whichever caller
 * listener was stored. Most setters here do nothing, so only the methods a subclass overrides
 * change its views, and every window call is skipped while no dialog exists.
 */
package com.common.controls.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public abstract class BaseDialog implements NoticeDialogApi {

    /**
     * Filled in by the subclass's inflateLayout; left null if it never assigns it, so the title
     * setters here check for null.
     */
    protected TextView titleView;
    protected Context context;
    /**
     * Stays null until createDialog runs; the window methods below then become no-ops.
     */
    protected NoticeDialog dialog = null;
    /**
     * Run by onPositiveClick; stored by setOnClickListener.
     */
    private View.OnClickListener positiveListener;
    /**
     * Run by onNegativeClick; stored by setActionClickListener.
     */
    private View.OnClickListener negativeListener;
    /**
     * Run by onNeutralClick; stored by setIconClickListener.
     */
    private View.OnClickListener neutralListener;

    /**
     * Calls the subclass hooks before any subclass constructor body or field initializer runs. A
     * subclass field given an initializer would be reset after inflateLayout had assigned it.
     */
    public BaseDialog(Context context) {
        super();
        this.context = context;
        this.inflateLayout();
        this.bindListeners();
    }

    /**
     * Builds the window only once, centered and not closed by outside touches; a second call keeps
     * the first window and ignores the new view.
     */
    protected void createDialog(View contentView) {
        if (this.dialog == null) {
            this.dialog = new NoticeDialog(this.context, contentView);
            this.dialog.setGravity(Gravity.CENTER);
            this.dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Dismisses before running the listener, so the listener sees the dialog already closing.
     */
    public final void onPositiveClick(View v) {
        this.dismiss();
        if (this.positiveListener != null) {
            this.positiveListener.onClick(v);
        }
    }

    public final void onNeutralClick(View v) {
        this.dismiss();
        if (this.neutralListener != null) {
            this.neutralListener.onClick(v);
        }
    }

    /**
     * Unlike the other two paths, leaves the dialog showing; the listener must dismiss it if
     * needed.
     */
    public final void onNegativeClick(View v) {
        if (this.negativeListener != null) {
            this.negativeListener.onClick(v);
        }
    }

    @Override
    public void setGravity(int dialogGravity) {
    }

    /**
     * Puts the resource's text into the title view rather than setting a background.
     */
    @Override
    public void setBackgroundRes(int resourceId) {
        if (this.titleView != null) {
            this.titleView.setText(resourceId);
        }
    }

    @Override
    public void setTitleText(CharSequence text) {
        if (this.titleView != null) {
            this.titleView.setText(text);
        }
    }

    @Override
    public void setTextRes(int resourceId) {
    }

    /**
     * Sets the title text color from a code: 1 picks color ae and any other value, such as 0 or 2,
     * picks color ah. Black is used only when the view has no context.
     */
    @Override
    public final void setMessageRes(int resourceId) {
        if (this.titleView != null) {
            TextView textView = this.titleView;
            Context context = this.titleView.getContext();
            int color = Color.BLACK;
            if (context != null) {
                int colorRes;
                switch (resourceId) {
                    case 1:
                        colorRes = R.color.ae;
                        break;
                    default:
                        colorRes = R.color.ah;
                }
                color = context.getResources().getColor(colorRes);
            }
            textView.setTextColor(color);
        }
    }

    @Override
    public void setContentRes(int resourceId) {
    }

    @Override
    public void setMessage(CharSequence message) {
    }

    @Override
    public void inflateContent(int contentLayoutId) {
    }

    @Override
    public void addContent(View content, ViewGroup.LayoutParams layoutParams) {
    }

    @Override
    public void setTitleRes(int titleRes) {
    }

    @Override
    public void setActionText(CharSequence actionText) {
    }

    @Override
    public void setSubtitleRes(int subtitleRes) {
    }

    @Override
    public void setSubtitleText(CharSequence subtitleText) {
    }

    @Override
    public void setTypeStyle(int typeStyle) {
    }

    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    @Override
    public final void setActionClickListener(View.OnClickListener listener) {
        this.negativeListener = listener;
    }

    /**
     * Not final, unlike the other two listener setters, so a subclass may override it.
     */
    @Override
    public void setIconClickListener(View.OnClickListener listener) {
        this.neutralListener = listener;
    }

    /**
     * Only controls closing on outside touches; the argument is passed straight to
     * setCanceledOnTouchOutside.
     */
    @Override
    public final void setCancelable(boolean cancelable) {
        if (this.dialog != null) {
            this.dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (this.dialog != null) {
            this.dialog.setOnDismissListener(onDismissListener);
        }
    }

    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        if (this.dialog != null) {
            this.dialog.setOnShowListener(onShowListener);
        }
    }

    @Override
    public final void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        if (this.dialog != null) {
            this.dialog.setOnKeyListener(onKeyListener);
        }
    }

    @Override
    public final boolean isShowing() {
        return this.dialog == null ? false : this.dialog.isShowing();
    }

    /**
     * When the context is an Activity that is finishing, the window is not shown; any other
     * context shows it directly.
     */
    @Override
    public final void show() {
        if (this.dialog != null) {
            if (this.context instanceof Activity) {
                if (!((Activity) this.context).isFinishing()) {
                    this.dialog.show();
                }
            } else {
                this.dialog.show();
            }
        }
    }

    @Override
    public final void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final NoticeDialog getDialog() {
        return this.dialog;
    }

    @Override
    public void setVisibility(int visibility) {
    }

    /**
     * Clears the content margins; BasePopActivity calls it for "key_is_clear_content_margin".
     */
    @Override
    public void clearContentMargins() {
    }

    public abstract void inflateLayout();

    public abstract void bindListeners();
}
