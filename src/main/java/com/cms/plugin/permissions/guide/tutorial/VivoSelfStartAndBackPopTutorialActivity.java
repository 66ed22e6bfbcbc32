/*
 * vivo whitelist tutorial: onCreate looks up the step images and text container, attaches the two
 * close listeners, picks tip texts and a step count from two feature switches, adds the tips and
 * starts the step animation.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.feature.FeatureTracker;
import com.cms.plugin.permissions.guide.animation.GuideStepAnimator;
import com.cms.plugin.permissions.guide.animation.GuideHelper;

/**
 * vivo白名单设置引导
 */
public class VivoSelfStartAndBackPopTutorialActivity extends Activity {

    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView centerImage;
    private ImageView topImage;
    private ImageView bottomImage;
    private LinearLayout container;//文字动态添加容器
    private String[] tipTexts;//文字集合
    private GuideStepAnimator guideHelper;
    /**
     * Passed to bindViews with the images: 3, 2 or 1 depending on the switches.
     */
    private int tipCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t);
        guideHelper = new GuideStepAnimator(this);
        this.container = (LinearLayout) this.findViewById(R.id.a5);
        this.leftImage = (ImageView) this.findViewById(R.id.a9);
        this.rightImage = (ImageView) this.findViewById(R.id.ba);
        this.centerImage = (ImageView) this.findViewById(R.id.a8);
        this.topImage = (ImageView) this.findViewById(R.id.bc);
        this.bottomImage = (ImageView) this.findViewById(R.id.bb);

        View closeLayout = this.findViewById(R.id.a2);
        closeLayout.setOnClickListener(new VivoSelfStartCloseClickListener(this));
        View backBtn = this.findViewById(R.id.a1);
        backBtn.setOnClickListener(new VivoSelfStartBackCloseListener(this));

        // 根据功能开关选择提示文案
        boolean isEnabledClickBackButtonToShowMask = FeatureTracker.getInstance().isFeatureEnabled(50);
        boolean isEnabledInputMethodRecoverAutoLimit = FeatureTracker.getInstance().isFeatureEnabled(4);
        // Both switches off gives both texts with count 3; switch 4 on gives only j7 with count 2
        // whatever switch 50 says; only 50 on gives j6 with count 1. These cover every
        // combination, so tipTexts is always set before use.
        if (!isEnabledClickBackButtonToShowMask && !isEnabledInputMethodRecoverAutoLimit) {
            tipTexts = new String[]{getResources().getString(R.string.j6), getResources().getString(R.string.j7)};
            tipCount = 3;
        } else if (isEnabledInputMethodRecoverAutoLimit) {
            tipTexts = new String[]{getResources().getString(R.string.j7)};
            tipCount = 2;
        } else if (isEnabledClickBackButtonToShowMask) {
            tipTexts = new String[]{getResources().getString(R.string.j6)};
            tipCount = 1;
        }
        // Tips are added to the container before bindViews and startAnimation run.
        GuideHelper.addTips(this, container, tipTexts);
        guideHelper.bindViews(leftImage, rightImage, centerImage, topImage, bottomImage, tipCount);
        guideHelper.startAnimation();
    }

}
