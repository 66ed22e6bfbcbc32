/*
 * Supplies everything GuideDialog needs: the view, button ids, and callbacks for clicks and
 * dismissal. Its overridable defaults are centered gravity, wrap-content width and dismissal on
 * outside touch.
 */
package com.cms.plugin.permissions.funcscenes.insurance.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public abstract class GuideDialogContent {
    protected abstract View getContentView();

    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * GuideDialog reads only the first two entries, so at least two are required.
     */
    protected abstract int[] getButtonIds();

    protected abstract void onButtonClick(int id, GuideDialog dialog);

    protected abstract void onDismissed(boolean dismissedByBackKey);
}
