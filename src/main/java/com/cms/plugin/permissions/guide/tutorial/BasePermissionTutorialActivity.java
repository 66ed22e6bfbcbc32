/*
 * Shared tutorial screen: onCreate inflates one layout, reads the launch source from the intent,
 * and then either shows one of two alternate views with a close handler or builds the main guide
 * view. initView fixes the order of the subclass hooks, which is getTutorialText, then
 * setupToggleButton, then initRealView, and setFlag follows after initView returns. All delayed
 * work goes through one Handler, so onDestroy can drop it in one call before reporting. The static
 * toast helpers show a long toast at the bottom, then post a DelayedFinishRunnable 4000 ms later.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.guide.GuideDelayScheduler;
import com.cms.plugin.permissions.report.PermissionActionReport;
import com.common.rom.RomDetector;

public abstract class BasePermissionTutorialActivity extends Activity {
    public static  final String EXTRA_FROM = "extra_from";
	public static final String EXTRA_RECOVER = "extra_recover";


    protected TextView mTitle;

    /**
     * Launch source taken from EXTRA_FROM, 0 when the extra is absent. onDestroy still reads it
     * when inflation failed, and in that case it is still 0.
     */
    protected int mLaunchFrom = 0;

	/**
	 * One handler for every delayed post in this class, which lets onDestroy clear them all with
	 * removeCallbacksAndMessages(null).
	 */
	private Handler handler = new Handler();

	protected View mSwitchCheckBoxRoot;
    protected SwitchOnAnimView mSwitchAnimRoot;

    View mainView = null;

	/**
	 * The main layout must already be set, or the close view lookup finds nothing.
	 */
	static void showCloseView(BasePermissionTutorialActivity activity) {
		View closeView = activity.findViewById(R.id.ii);
		closeView.setVisibility(View.VISIBLE);
		closeView.setOnClickListener(activity.closeClickListener);
	}

	// 底部长提示，部分ROM与来源下显示额外说明
	static void showTipsToast(BasePermissionTutorialActivity activity, Context context) {
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		// Inflating with a non-null root attaches the layout to that new LinearLayout and returns
		// the root, so toastView is the wrapper whose layout params are replaced below.
		View toastView = LayoutInflater.from(context).inflate(R.layout.u, new LinearLayout(context));
		// The extra explanation rows replace the default row only when one of the two ROM matchers
		// hits and the launch source needs extra tips.
		if ((RomDetector.matchesPrimaryRom() || RomDetector.matchesSecondaryRom())
				&& GuideDelayScheduler.needsExtraTips(activity.mLaunchFrom)) {
			toastView.findViewById(R.id.bd).setVisibility(View.GONE);
			toastView.findViewById(R.id.be).setVisibility(View.VISIBLE);
			TextView extraText = (TextView) toastView.findViewById(R.id.bf);
			extraText.setVisibility(View.VISIBLE);
			extraText.setText(Html.fromHtml(context.getString(R.string.an)));
			toastView.findViewById(R.id.bg).setVisibility(View.VISIBLE);
		}
		toastView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		toast.setView(toastView);
		toast.show();
		// Posts a DelayedFinishRunnable 4000 ms later on the activity's handler, and onDestroy
		// clears it.
		activity.scheduleDismiss();
	}

	static void showHtmlTipsToast(BasePermissionTutorialActivity activity, Context context) {
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		View toastView = LayoutInflater.from(context).inflate(R.layout.v, new LinearLayout(context));
		((TextView) toastView.findViewById(R.id.bh)).setText(Html.fromHtml(context.getString(R.string.at)));
		toastView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		toast.setView(toastView);
		toast.show();
		activity.scheduleDismiss();
	}

	static void showPlainTipsToast(BasePermissionTutorialActivity activity, Context context) {
		// Only this variant checks for a null context. With null, nothing is shown and no delayed
		// runnable is posted.
		if (context != null) {
			Toast toast = new Toast(context);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
			View toastView = LayoutInflater.from(context).inflate(R.layout.y, new LinearLayout(context));
			toastView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			toast.setView(toastView);
			toast.show();
			activity.scheduleDismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If inflation throws, the activity finishes before any view lookup runs.
		try {
			setContentView(R.layout.bq);
		} catch (Exception e) {
			// Catch any exception arose at this time and return immediately.
			finish();
			return;
		}

		mLaunchFrom = getIntent().getIntExtra(EXTRA_FROM, 0);
		// Launch source 901, and any source that GuideDelayScheduler treats as a guide task, gets
		// the alternate view. Source 902 gets a different alternate view with no
		// BringToFrontRunnable. Every other source builds the full guide.
		if(mLaunchFrom == 901) {
			showAltTutorial();
		} else if ( mLaunchFrom == 902 ) {
			mainView = findViewById(R.id.hd);
			mainView.setVisibility(View.GONE);
			View redView = findViewById(R.id.ih);
			redView.setOnClickListener(closeClickListener);
			redView.setVisibility(View.VISIBLE);
		} else if (GuideDelayScheduler.isGuideTask(mLaunchFrom)) {
			showAltTutorial();
		} else {
			initView();
			setFlag();

			// setupToggleButton, called inside initView, decides this visibility, so a subclass
			// that hides the animated root never gets the SwitchAnimRunnable.
			if (mSwitchAnimRoot.getVisibility() == View.VISIBLE) {
				handler.postDelayed(new SwitchAnimRunnable(this), 500);
			}
		}
	}

	private void showAltTutorial() {
		mainView = findViewById(R.id.hd);
		mainView.setVisibility(View.GONE);
		View redView = findViewById(R.id.ig);
		redView.setOnClickListener(closeClickListener);
		redView.setVisibility(View.VISIBLE);

		// This posts on the activity's handler field, so onDestroy can remove it.
		handler.postDelayed(new BringToFrontRunnable(this), 900);
	}

	/**
	 * Each call posts another runnable, and all of them are cleared on destroy.
	 */
	final void scheduleDismiss() {
		handler.postDelayed(new DelayedFinishRunnable(this), 4000);
	}

	/**
	 * Field initializers run at construction, so this listener exists before onCreate attaches it.
	 */
	View.OnClickListener closeClickListener = new FinishClickListener(this);

    Runnable finishRunnable = new FinishRunnable(this);


	protected abstract void setFlag();

	/**
	 * Fetching the text that should show as the title of the referenced tutorial
	 * activity.
	 */
	protected abstract String getTutorialText();

	/**
	 * Change state of the toggle UI to show user the checked status
	 */
	protected void switchOrCheckIcon(boolean checked) {
		// switchIconView is assigned only in initView, so this method must not run before initView
		// has found it.
		if (checked) {
            switchIconView.setImageResource(R.drawable.ew);
		} else {
			switchIconView.setImageResource(R.drawable.ev);
		}
	}

    private ImageView switchIconView;

	/**
	 * Order matters here: the switch roots and the icon view are found before setupToggleButton
	 * uses them. initRealView runs last, so a subclass can replace text set here, such as the
	 * R.id.hi text.
	 */
	protected void initView() {
		mainView = findViewById(R.id.hd);

        mSwitchCheckBoxRoot = (View)findViewById(R.id.ib);
        mSwitchAnimRoot = (SwitchOnAnimView)findViewById(R.id.ic);

		mTitle = (TextView) findViewById(R.id.hf);
		mTitle.setText(getTutorialText());



        switchIconView = (ImageView)findViewById(R.id.a9);

        setupToggleButton();

        TextView tmpBtn = (TextView)findViewById(R.id.hi);
		tmpBtn.setText(R.string.hn);

		View arrowView = findViewById(R.id.e1);
		// A failure to load or start the arrow animation is only logged, and the rest of the view
		// still gets built.
		try {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.f);
			arrowView.startAnimation(animation);
		} catch (Exception e) {
			e.printStackTrace();
		}

        // Fades the main view from 10% to full opacity over 400 ms.
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(400);
        mainView.startAnimation(animation);

		// Click handling is bound 100 ms later through BindClickRunnable, not here.
		handler.postDelayed(new BindClickRunnable(this), 100);

		initRealView();
	}

	protected abstract void initRealView();

	@Override
	protected void onResume() {
		super.onResume();
	}

    @Override
    protected void onDestroy() {
        // Removing callbacks first keeps pending delayed runnables from acting on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Guide-task launches skip both the source report and the tips broadcast. Every other
        // source reports action 1 and sends the show-tips broadcast.
        if(!GuideDelayScheduler.isGuideTask(mLaunchFrom)) {
            PermissionActionReport permissionActionReport = new PermissionActionReport();
            permissionActionReport.reportSourceAction(mLaunchFrom, 1);

            //显示tips教程
            Intent intent = new Intent("action_show_tips_tutorial_window");
            sendBroadcast(intent);
        }
    }

	protected abstract void setupToggleButton();
}
