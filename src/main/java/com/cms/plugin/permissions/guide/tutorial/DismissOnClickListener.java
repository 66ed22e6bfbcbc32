/*
 * Click listener that dismisses the given guide view when the clicked view has id R.id.hd; clicks
 * on any other view are ignored.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.view.View;

import com.cms.plugin.permissions.R;

final class DismissOnClickListener implements View.OnClickListener {
    private AbstractGuideView overlay;

    DismissOnClickListener(AbstractGuideView w) {
        this.overlay = w;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // 点击遮罩关闭指引
            case R.id.hd:
                overlay.dismiss();
                break;

            default:
                break;
        }
    }
}
