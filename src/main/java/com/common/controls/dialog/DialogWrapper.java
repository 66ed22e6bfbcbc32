/*
 * Wraps one dialog variant chosen by a numeric type code and forwards every NoticeDialogApi call
 * to it. The constructor picks the variant, and for the BaseDialog subclasses its layout is
 * inflated and its listeners are bound right away. Callers configure text, styles and listeners
 * through this wrapper and then call show. An unknown type leaves the wrapper without a delegate,
 * and then every call is silently ignored.
 */
package com.common.controls.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

public final class DialogWrapper implements NoticeDialogApi {

    private Context context;
    /**
     * Null when the type code matched no case; each method checks it before forwarding.
     */
    private NoticeDialogApi delegate = null;

    /**
     * Type codes map to variants as follows: 1 to 6 select the notice family starting with
     * SimpleDialog, 11 to 19 the dialog and notice variants from ActionDialog to IconTextNotice,
     * and 21, 22, 23, 25, 27 and 29 the view variants. For example, type 11 builds an ActionDialog
     * and type 14 a FrameTextDialog.
     */
    public DialogWrapper(Context context, int type) {
        super();
        this.context = context;
        switch (type) {
            case 1:
                this.delegate = new SimpleDialog(this.context);
                break;
            case 2:
                this.delegate = new MultiTextNotice(this.context);
                break;
            case 3:
                this.delegate = new DialogNotice(this.context);
                break;
            case 4:
                this.delegate = new ActionNotice(this.context);
                break;
            case 5:
                this.delegate = new ContainerNotice(this.context);
                break;
            case 6:
                this.delegate = new SimpleTextNotice(this.context);
                break;
            case 11:
                this.delegate = new ActionDialog(this.context);
                break;
            case 12:
                this.delegate = new FrameActionDialog(this.context);
                break;
            case 13:
                this.delegate = new TripleDialog(this.context);
                break;
            case 14:
                this.delegate = new FrameTextDialog(this.context);
                break;
            case 15:
                this.delegate = new FrameOnlyDialog(this.context);
                break;
            case 16:
                this.delegate = new ImageNotice(this.context);
                break;
            case 17:
                this.delegate = new IconNotice(this.context);
                break;
            case 18:
                this.delegate = new TextNotice(this.context);
                break;
            case 19:
                this.delegate = new IconTextNotice(this.context);
                break;
            case 21:
                this.delegate = new LabeledTextView(this.context);
                break;
            case 22:
                this.delegate = new SplitTextView(this.context);
                break;
            case 23:
                this.delegate = new TripleTextView(this.context);
                break;
            case 25:
                this.delegate = new DualActionView(this.context);
                break;
            case 27:
                this.delegate = new SingleActionView(this.context);
                break;
            case 29:
                this.delegate = new LoadingView(this.context);
                break;
            // Codes with no case, such as 0, 7 to 10, 20, 24, 26, 28, negatives or anything above
            // 29, fall through here and create nothing.
            default:
                break;
        }
    }

    /**
     * Like every setter below, forwards unchanged to the delegate, so its effect depends wholly on
     * what the chosen variant overrides. For a BaseDialog subclass that does not override it, the
     * call does nothing.
     */
    @Override
    public final void setGravity(int gravity) {
        if (this.delegate != null) {
            this.delegate.setGravity(gravity);
        }
    }

    @Override
    public final void setBackgroundRes(int resourceId) {
        if (this.delegate != null) {
            this.delegate.setBackgroundRes(resourceId);
        }
    }

    @Override
    public final void setTitleText(CharSequence text) {
        if (this.delegate != null) {
            this.delegate.setTitleText(text);
        }
    }

    @Override
    public final void setTextRes(int resourceId) {
        if (this.delegate != null) {
            this.delegate.setTextRes(resourceId);
        }
    }

    @Override
    public final void setMessageRes(int resourceId) {
        if (this.delegate != null) {
            this.delegate.setMessageRes(resourceId);
        }
    }

    @Override
    public final void setContentRes(int resourceId) {
        if (this.delegate != null) {
            this.delegate.setContentRes(resourceId);
        }
    }

    @Override
    public final void setMessage(CharSequence message) {
        if (this.delegate != null) {
            this.delegate.setMessage(message);
        }
    }

    @Override
    public final void inflateContent(int contentLayoutId) {
        if (this.delegate != null) {
            this.delegate.inflateContent(contentLayoutId);
        }
    }

    @Override
    public final void addContent(View content, ViewGroup.LayoutParams layoutParams) {
        if (this.delegate != null) {
            this.delegate.addContent(content, layoutParams);
        }
    }

    /**
     * The delegate's own override decides the result; BaseDialog's version does nothing.
     */
    @Override
    public final void clearContentMargins() {
        if (this.delegate != null) {
            this.delegate.clearContentMargins();
        }
    }

    @Override
    public final void setTitleRes(int titleRes) {
        if (this.delegate != null) {
            this.delegate.setTitleRes(titleRes);
        }
    }

    @Override
    public final void setActionText(CharSequence actionText) {
        if (this.delegate != null) {
            this.delegate.setActionText(actionText);
        }
    }

    @Override
    public final void setSubtitleRes(int subtitleRes) {
        if (this.delegate != null) {
            this.delegate.setSubtitleRes(subtitleRes);
        }
    }

    @Override
    public final void setSubtitleText(CharSequence subtitleText) {
        if (this.delegate != null) {
            this.delegate.setSubtitleText(subtitleText);
        }
    }

    @Override
    public final void setTypeStyle(int typeStyle) {
        if (this.delegate != null) {
            this.delegate.setTypeStyle(typeStyle);
        }
    }

    /**
     * Stores the listener that the delegate's positive path runs after dismissing.
     */
    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        if (this.delegate != null) {
            this.delegate.setOnClickListener(listener);
        }
    }

    /**
     * Stores the listener for the delegate's neutral path, which also dismisses first.
     */
    @Override
    public final void setIconClickListener(View.OnClickListener listener) {
        if (this.delegate != null) {
            this.delegate.setIconClickListener(listener);
        }
    }

    /**
     * Stores the listener for the delegate's negative path, which does not dismiss.
     */
    @Override
    public final void setActionClickListener(View.OnClickListener listener) {
        if (this.delegate != null) {
            this.delegate.setActionClickListener(listener);
        }
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        if (this.delegate != null) {
            this.delegate.setCancelable(cancelable);
        }
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (this.delegate != null) {
            this.delegate.setOnDismissListener(listener);
        }
    }

    @Override
    public final void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        if (this.delegate != null) {
            this.delegate.setOnKeyListener(listener);
        }
    }

    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener listener) {
        if (this.delegate != null) {
            this.delegate.setOnShowListener(listener);
        }
    }

    @Override
    public final void setVisibility(int visibility) {
        if (this.delegate != null) {
            this.delegate.setVisibility(visibility);
        }
    }

    /**
     * Reports false when there is no delegate, as well as when the delegate's window is hidden.
     */
    @Override
    public final boolean isShowing() {
        return this.delegate == null ? false : this.delegate.isShowing();
    }

    /**
     * Whether the window really appears is up to the delegate; BaseDialog skips it for a finishing
     * Activity.
     */
    @Override
    public final void show() {
        if (this.delegate != null) {
            this.delegate.show();
        }
    }

    @Override
    public final void dismiss() {
        if (this.delegate != null) {
            this.delegate.dismiss();
        }
    }

    /**
     * Returns null when there is no delegate or when the delegate built no window.
     */
    @Override
    public final NoticeDialog getDialog() {
        return this.delegate != null ? this.delegate.getDialog() : null;
    }
}
