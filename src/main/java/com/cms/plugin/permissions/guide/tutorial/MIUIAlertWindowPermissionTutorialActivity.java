/*
 * Shows a full-screen floating-window permission tutorial. onCreate picks one of two paths from
 * the "extra_from" extra. FROM_MIUI9_ANTIHARASS shows layout q, and showNextGuide later hands over
 * to NormalAlertWindowPermissionTutorialActivity. Any other value shows a tip text chosen by MIUI
 * version, an optional red-packet banner and an icon animation that swaps iconView for
 * secondIconView when it ends. launchFrom is set on both paths, so onDestroy can read it.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.guide.PermissionGuide3;
import com.cms.plugin.permissions.report.PermissionActionReport;
import com.cms.plugin.permissions.commands.HostBridge;
import com.common.rom.MiuiHelper;

/**
 * Full-screen tutorial shown over the MIUI floating-window permission screen. A tap on bk closes
 * it. On destroy it reports the launch source and broadcasts
 * "action_show_tips_tutorial_window".
 */
public class MIUIAlertWindowPermissionTutorialActivity extends Activity {
    /**
     * Int extra holding the launch source; if it is absent, 0 is read and the normal tutorial path
     * is taken.
     */
    public static final String EXTRA_FROM = "extra_from";
    private Context appContext;
    /**
     * Stays 0 until onCreate; onDestroy passes it to reportSourceAction.
     */
    private int launchFrom;
    private boolean isRedPacket;
    private View redPacketView;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so its
     * delayed tasks run on the UI thread.
     */
    private Handler handler = new Handler();
    ImageView iconView;
    ImageView secondIconView;
    View.OnClickListener clickListener = new MiuiCloseListener(this);

    /**
     * True only while layout q is shown; showNextGuide clears it before leaving.
     */
    boolean antiHarassMode = false;

    /**
     * EXTRA_FROM value 1; it selects the layout-q path in onCreate.
     */
    public static final int FROM_MIUI9_ANTIHARASS = 0x01;

    public MIUIAlertWindowPermissionTutorialActivity() {
        new MiuiFinishRunnable(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = PermissionsApplication.getAppContext();
        // This branch also assigns launchFrom, so onDestroy reports the real source for the
        // anti-harass screen.
        if(getIntent().getIntExtra(EXTRA_FROM, 0)==FROM_MIUI9_ANTIHARASS) {
            launchFrom = getIntent().getIntExtra(EXTRA_FROM, 0);
            antiHarassMode = true;
            onMiui9AntiHarassMode();
        }else{
            setContentView(R.layout.bf);
            HostBridge.pauseHost();
            launchFrom = getIntent().getIntExtra(EXTRA_FROM, 0);
            TextView tipText = (TextView) findViewById(R.id.g0);
            // The first match wins. A device where isMiuiV8To10 is true but the editor is missing
            // falls through to the V7 check and gets PermissionGuide3's text for launchFrom.
            if (MiuiHelper.isMiuiV8To10() && !MiuiHelper.isPermissionEditorMissing(getBaseContext())) {
                tipText.setText(getString(R.string.im));
            } else if (MiuiHelper.isMiuiV7OrLater()) {
                tipText.setText(PermissionGuide3.getTipText(getBaseContext(), launchFrom));
            } else if (MiuiHelper.isMiuiV5()) {
                tipText.setText(getString(R.string.in));
            } else {
                tipText.setText(getString(R.string.im));
            }

            iconView = (ImageView) findViewById(R.id.hb);
            secondIconView = (ImageView) findViewById(R.id.ha);

            // The close listener is attached to bk only after 100 ms, so a tap in the first 100
            // ms does not close the tutorial.
            handler.postDelayed(new MiuiBindCloseRunnable(this), 100);
            // The extra defaults to false, so the banner is hidden unless the caller sets it.
            // INVISIBLE keeps its layout space.
            isRedPacket = getIntent().getBooleanExtra("is_red_packet_key", false);
            redPacketView = findViewById(R.id.h7);
            redPacketView.setVisibility(isRedPacket?View.VISIBLE:View.INVISIBLE);
            // On V5 both icons stay hidden and no animator is built.
            if (MiuiHelper.isMiuiV5()) {
                iconView.setVisibility(View.INVISIBLE);
                secondIconView.setVisibility(View.INVISIBLE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                // Integer division of the display height, negated. For example, a 1920 px display
                // gives -640. That value is the absolute Y target of the icon, and +640 becomes
                // the translationY of the second icon.
                int step = -((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight()/3;
                AnimatorSet animatorSet = createDismissAnimator(iconView, step);
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    // Starts false, so the end handler still works if the start callback fires
                    // before this listener is attached.
                    boolean canceled = false;
                    public void onAnimationStart(Animator animation) {
                        canceled = false;
                    }
                    public void onAnimationRepeat(Animator animation) {
                    }
                    // Runs after a normal finish: it hides the moved icon and shows the second
                    // one, shifted by the negated step.
                    public void onAnimationEnd(Animator animation) {
                        if(canceled)
                            return;
                        iconView.setVisibility(View.INVISIBLE);
                        secondIconView.setVisibility(View.VISIBLE);
                        secondIconView.setTranslationY(step*-1);
                    }
                    // Android calls onAnimationEnd after onAnimationCancel. The flag stops that
                    // end call from showing secondIconView.
                    public void onAnimationCancel(Animator animation) {
                        canceled = true;
                        iconView.setVisibility(View.INVISIBLE);
                        secondIconView.setVisibility(View.INVISIBLE);
                        secondIconView.setTranslationY(step*-1);
                    }
                });
            }
        }
    }

    /**
     * Replaces the whole screen with layout q. The only wired control is view ap, which gets a
     * MiuiNextListener.
     */
    private void onMiui9AntiHarassMode(){
        setContentView(R.layout.q);
        View inflate = LayoutInflater.from(appContext).inflate(R.layout.q, null);
        inflate.findViewById(R.id.an);
        View btn = findViewById(R.id.ap);
        btn.setOnClickListener(new MiuiNextListener(this));
    }

    /**
     * The new activity gets no EXTRA_FROM extra, so it reads 0 and takes its normal layout.
     * finish() then triggers this activity's onDestroy and its report.
     */
    final void showNextGuide() {
        antiHarassMode = false;
        startActivity(new Intent(MIUIAlertWindowPermissionTutorialActivity.this,NormalAlertWindowPermissionTutorialActivity.class));
        MIUIAlertWindowPermissionTutorialActivity.this.finish();
    }

    @TargetApi(11)
    static AnimatorSet createDismissAnimator(ImageView view, int translationStep) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.5F, 1.0F});
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.5F, 1.0F});
        ObjectAnimator animTranslate = ObjectAnimator.ofFloat(view, "Y", new float[] { translationStep });
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(view, "alpha", new float[] {1.0f, 0.0f});
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(animScaleX).with(animScaleY);
        animatorSet.play(animTranslate).after(animScaleX);
        animatorSet.play(animAlpha).after(animTranslate);
        animatorSet.setDuration(600);

        return animatorSet;
    }

    @Override
    protected void onPause() {
        // Turns off the window transition animation when this tutorial leaves the foreground.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Runs on both paths and sends action code 1 with whatever launchFrom holds.
        super.onDestroy();
        PermissionActionReport report = new PermissionActionReport();
        report.reportSourceAction(launchFrom, 1);
        sendBroadcast(new Intent("action_show_tips_tutorial_window"));
    }
}
