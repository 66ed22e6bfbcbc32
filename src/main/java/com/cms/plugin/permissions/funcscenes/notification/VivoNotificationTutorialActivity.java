/*
 * Shows an animated notification tutorial screen. It fills a container with tip strings, binds
 * five views to a GuideAnimator, wires two buttons to finish and close listeners, and then starts
 * the animation.
 */
package com.cms.plugin.permissions.funcscenes.notification;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.guide.animation.GuideAnimator;
import com.cms.plugin.permissions.guide.animation.GuideHelper;
import com.common.rom.VivoUtils;

public class VivoNotificationTutorialActivity extends Activity {
	
	private LinearLayout container;
	
	private GuideAnimator tutorialHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s);
		container = (LinearLayout) findViewById(R.id.a5);
		String[] allTips = new String[]{
				getResources().getString(R.string.ad),
				getResources().getString(R.string.ae),
				getResources().getString(R.string.af), };
		
		// On Vivo OS 3 the first of the three tips is dropped, leaving two; on any other version
		// all three are shown.
		String[] tips = VivoUtils.isVivoOs3() ? new String[] {
				getResources().getString(R.string.ae),
				getResources().getString(R.string.af), } : allTips;
		
		GuideHelper.addTips(this, container, tips);
		tutorialHelper = new GuideAnimator(this);
		// The five views are looked up from the layout set above, so they must exist in it.
		tutorialHelper.bindViews(
				(ImageView) findViewById(R.id.b7),
				findViewById(R.id.a9),
				(RelativeLayout) findViewById(R.id.ae),
				(ImageView) findViewById(R.id.ba),
				(ImageView) findViewById(R.id.a8));
		findViewById(R.id.a2).setOnClickListener(
				new VivoNotificationTutorialFinishListener(this));
		findViewById(R.id.a1).setOnClickListener(
				new VivoNotificationTutorialCloseListener(this));
		// The animation starts last, after the views are bound and both listeners are set.
		tutorialHelper.startAnimation();
	}

}
