/*
 * Drives a looping tutorial animation over a button view, a list of floating views and four toggle
 * widgets. setViews must supply the views before playAnimation runs. playAnimation builds a fresh
 * AnimatorSet of 22 animators played one after another: the floating views rise, then the button
 * moves through five positions, and after each of the first four moves one toggle's fraction is
 * animated from 0 to 1. The listener classes in this package read this object's package-private
 * fields to do each step's work, and hideRunnable lets the first toggle step schedule the next
 * playAnimation, so the sequence repeats.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.common.utils.ScreenUtil;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.ToggleButton;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.ToggleButtonOne;

import java.util.List;

public final class GuideAnimator {
	/**
	 * The button moved by every ObjectAnimator here; the image listeners cast it to ImageView, so
	 * it must be one.
	 */
	View targetView;
	/**
	 * Raw list whose elements are cast to View; each one is set back to zero translation when
	 * playAnimation starts and is then lifted by the first animator.
	 */
	List floatingViews;
	ToggleButtonOne fourthToggle;
	/**
	 * setViews fills these in a shifted order: its toggle argument becomes fourthToggle, and
	 * toggle2, toggle3 and toggle4 become firstToggle, secondToggle and thirdToggle.
	 */
	ToggleButton thirdToggle, secondToggle, firstToggle;

	LinearLayout hintLayout;

	private AnimatorSet animatorSet;

	Context context;
	/**
	 * Posted on fourthToggle 5000 ms after the first toggle step ends, and removed from there when
	 * playAnimation starts.
	 */
	Runnable hideRunnable = new PlayAnimationRunnable(this);

	/**
	 * The button's x offset at the end of its first move, 101 dp converted by ScreenUtil; the
	 * fifth move starts from the same 101 dp.
	 */
	float startX;


	public GuideAnimator(Context context){
		this.context = context;
		startX = ScreenUtil.dipToPx(context, 101);
	}

	/**
	 * Only stores references; nothing moves until playAnimation is called.
	 */
	public void setViews(List views, View button, ToggleButtonOne toggle, LinearLayout hintLayout, ToggleButton toggle2,
	                     ToggleButton toggle3, ToggleButton toggle4){
		floatingViews = views;
		targetView = button;
		fourthToggle = toggle;
		this.hintLayout = hintLayout;
		firstToggle = toggle2;
		secondToggle = toggle3;
		thirdToggle = toggle4;
	}


	public void playAnimation(){
		// Cancelling the previous set first stops two sequences from driving the same views at
		// once.
		if ( animatorSet != null ) animatorSet.cancel();
		if( hintLayout != null ){
			// The hint stays hidden until the first toggle step ends and ShowGuideListener fades
			// it in.
			hintLayout.setVisibility( View.GONE );
		}

		// Floating views go back to zero translation, so each run rises from the same place.
		if (floatingViews != null) {
			for ( Object view : floatingViews ) {
				((View)view).setTranslationX( 0 );
				((View)view).setTranslationY( 0 );
			}
		}

		// Drops a pending restart; the new run posts its own when its first toggle step ends.
		if ( fourthToggle != null ) fourthToggle.removeCallbacks( hideRunnable );


		ValueAnimator delayAnimator0 = createDelayAnimator();

		//translate the floating views up
		ValueAnimator transAnimator1 = ValueAnimator.ofFloat(0,ScreenUtil.dipToPx(context, -192));
		transAnimator1.addUpdateListener(new TranslateViewsUpdateListener(this));
		transAnimator1.setDuration(500);

		ValueAnimator pauseAnimator1 = createPauseAnimator();

		// First button move: x goes from 0 to startX and y from -187 dp to -139 dp, both over 500
		// ms.
		PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, startX);
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, ScreenUtil.dipToPx(context, -187), ScreenUtil.dipToPx(context, -139f));
		ObjectAnimator transMoveButton1 = ObjectAnimator.ofPropertyValuesHolder(targetView, pvhX, pvhY);
		transMoveButton1.addListener( new ButtonStartListener(this) );
		transMoveButton1.setDuration(500);

		//heres where you decide what toggle to show at each step.

		ValueAnimator delayAnimator1 = createDelayAnimator();
		// The first toggle step animates fourthToggle through OneToggleUpdateListener; its end
		// schedules the restart and shows the hint.
		ValueAnimator toggle1Animator1 = ValueAnimator.ofFloat(0f, 1f);
		toggle1Animator1.setDuration(500);
		toggle1Animator1.setInterpolator(new AccelerateInterpolator());
		toggle1Animator1.addUpdateListener(new OneToggleUpdateListener(this) );
		toggle1Animator1.addListener( new ShowGuideListener(this) );

		ValueAnimator pauseAnimator2 = createPauseAnimator();

		// Each later move shifts y only and starts near where the previous move ended: -144 to
		// -155, then -155 to -109, then -109 to -63.
		PropertyValuesHolder moveButton2Y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, ScreenUtil.dipToPx(context, -144f), ScreenUtil.dipToPx(context, -155f));
		ObjectAnimator transMoveButton2 = ObjectAnimator.ofPropertyValuesHolder(targetView, moveButton2Y);
		transMoveButton2.addListener(new ButtonYResetListener(this));
		transMoveButton2.setDuration(500);

		ValueAnimator delayAnimator2 = createDelayAnimator();
		// Toggle steps two to four drive firstToggle, secondToggle and thirdToggle in turn, each
		// for 500 ms with an accelerating curve.
		ValueAnimator toggle1Animator2 = ValueAnimator.ofFloat(0f, 1f);
		toggle1Animator2.setDuration(500);
		toggle1Animator2.setInterpolator(new AccelerateInterpolator());
		toggle1Animator2.addUpdateListener(new FirstToggleUpdateListener(this));
		toggle1Animator2.addListener( new EmptyAnimatorListener2() );

		ValueAnimator pauseAnimator3 = createPauseAnimator();

		PropertyValuesHolder moveButton3Y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, ScreenUtil.dipToPx(context, -155f), ScreenUtil.dipToPx(context, -109f));
		ObjectAnimator transMoveButton3 = ObjectAnimator.ofPropertyValuesHolder(targetView, moveButton3Y);
		transMoveButton3.addListener( new TranslateAnimatorListener(this) );
		transMoveButton3.setDuration(500);

		ValueAnimator delayAnimator3 = createDelayAnimator();
		ValueAnimator toggle1Animator3 = ValueAnimator.ofFloat(0f, 1f);
		toggle1Animator3.setDuration(500);
		toggle1Animator3.setInterpolator(new AccelerateInterpolator());
		toggle1Animator3.addUpdateListener(new SecondToggleUpdateListener(this));
		toggle1Animator3.addListener( new EmptyAnimatorListener() );

		ValueAnimator pauseAnimator4 = createPauseAnimator();

		PropertyValuesHolder moveButton4Y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, ScreenUtil.dipToPx(context, -109f), ScreenUtil.dipToPx(context, -63f));
		ObjectAnimator transMoveButton4 = ObjectAnimator.ofPropertyValuesHolder(targetView, moveButton4Y);
		transMoveButton4.addListener(new ButtonYCompleteListener(this));
		transMoveButton4.setDuration(500);

		ValueAnimator delayAnimator4 = createDelayAnimator();
		ValueAnimator toggle1Animator4 = ValueAnimator.ofFloat(0f, 1f);
		toggle1Animator4.setDuration(500);
		toggle1Animator4.setInterpolator(new AccelerateInterpolator());
		toggle1Animator4.addUpdateListener(new ThirdToggleUpdateListener(this));

		toggle1Animator4.addListener( new NoOpEndListener() );

		ValueAnimator pauseAnimator5 = createPauseAnimator();

		PropertyValuesHolder moveButton5Y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, ScreenUtil.dipToPx(context, -63f), ScreenUtil.dipToPx(context, -17f));
		// The fifth move brings the button back diagonally, x from 101 dp to 0 and y from -63 dp
		// to -17 dp.
		PropertyValuesHolder moveButton5X = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, ScreenUtil.dipToPx(context, 101f), ScreenUtil.dipToPx(context, 0));
		ObjectAnimator transMoveButton5 = ObjectAnimator.ofPropertyValuesHolder(targetView, moveButton5X, moveButton5Y);
		transMoveButton5.addListener(new ButtonXYResetListener(this));
		transMoveButton5.setDuration(500);

		ValueAnimator delayAnimator5 = createDelayAnimator();
		// This 200 ms step exists only so that its end listener can set the button's final image.
		ValueAnimator setImageAnim = ValueAnimator.ofInt(0, 1);
		setImageAnim.addListener(new SetImageEndListener(this));
		setImageAnim.setDuration(200);


		animatorSet = new AnimatorSet();
		// Timing: six 10 ms delays, five 10 ms pauses, ten 500 ms steps and the 200 ms image step
		// add up to 5310 ms, or about 5810 ms with the start delay. The restart is posted about
		// 2030 ms in, plus 5000 ms, so it lands roughly 1.2 s after the set ends.
		animatorSet.playSequentially(
				delayAnimator0,
				transAnimator1,
				pauseAnimator1,
				transMoveButton1,
				delayAnimator1,
				toggle1Animator1,
				pauseAnimator2,
				transMoveButton2,
				delayAnimator2,
				toggle1Animator2,
				pauseAnimator3,
				transMoveButton3,
				delayAnimator3,
				toggle1Animator3,
				pauseAnimator4,
				transMoveButton4,
				delayAnimator4,
				toggle1Animator4,
				pauseAnimator5,
				transMoveButton5,
				delayAnimator5,
				setImageAnim
		);
		animatorSet.setStartDelay(500);
		animatorSet.start();
	}

	/**
	 * A 10 ms spacer whose end or cancel sets the button image to drawable cu. It is placed at the
	 * start, before each toggle step and before the final image step.
	 */
	private ValueAnimator createDelayAnimator(){
		ValueAnimator delayAnimator = ValueAnimator.ofInt(0, 1);
		delayAnimator.addListener(new ResetImageListener(this));
		delayAnimator.setDuration(10);

		return delayAnimator;
	}

	/**
	 * A 10 ms spacer whose end or cancel sets the button image to drawable cv. It is placed before
	 * each of the five button moves.
	 */
	private ValueAnimator createPauseAnimator(){
		ValueAnimator pauseAnimator = ValueAnimator.ofInt(0, 1);
		pauseAnimator.addListener(new SetImageListener(this));
		pauseAnimator.setDuration(10);

		return pauseAnimator;
	}
}
