/*
 * Static helpers for the guide screens. addTips fills a layout with numbered HTML tip rows. The
 * two factories make 10 ms timing animators whose end listeners set an ImageView's drawable;
 * GuideStepAnimator uses them as steps in its sequences.
 */
package com.cms.plugin.permissions.guide.animation;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

public final class GuideHelper {

    /**
     * Returns silently if any argument is null, and an empty array adds nothing. Rows are added in
     * array order, so tip i is numbered i+1; for example, three tips get 1, 2 and 3.
     */
    public static void addTips(Activity activity, LinearLayout tipLayout, String[] tips) {
        if (activity == null || tipLayout == null || tips == null) {
            return;
        }
        for (int i = 0; i < tips.length; i++) {
            RelativeLayout rl = (RelativeLayout) activity.getLayoutInflater()
                    .inflate(R.layout.g, null);
            // Because of the null checks below, a row whose layout lacks these ids is still added,
            // only without that text.
            TextView tvTitle = (TextView) rl.findViewById(R.id.w);
            TextView tvCount = (TextView) rl.findViewById(R.id.v);
            if (tvTitle != null) {// 设置Html段落标签
                tvTitle.setText(Html.fromHtml(tips[i]));
            }
            if (tvCount != null) {// 设置序号
                tvCount.setText(String.valueOf(i + 1));
            }
            tipLayout.addView(rl);
        }
    }

    /**
     * The animator changes no property; SetImageListener puts the cn drawable on imageView when it
     * ends or is cancelled.
     */
    public static ValueAnimator createSetAnimator(ImageView imageView, Context context) {
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.addListener(new SetImageListener(imageView, context));
        animator.setDuration(10);
        return animator;
    }

    /**
     * The counterpart of createSetAnimator; its ResetImageListener sets the cm drawable.
     */
    public static ValueAnimator createResetAnimator(ImageView imageView, Context context) {
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.addListener(new ResetImageListener(imageView, context));
        animator.setDuration(10);
        return animator;
    }
}
