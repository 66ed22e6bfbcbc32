/*
 * Shows a shortcut-permission tutorial with layout bf. The first tip text is chosen by ROM checks,
 * the second is fixed to k7, and a red-packet banner is shown if requested. On non-V5 devices an
 * icon runs the same scale, move and fade animation as the floating-window tutorial, then hands
 * off to secondIconView. This activity sends no report or broadcast when it is destroyed.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.commands.HostBridge;
import com.common.rom.EmuiHelper;
import com.common.rom.MiuiHelper;

public class MIUIShortcutPermissionTutorialActivity extends Activity {
    public static final String EXTRA_FROM = "extra_from";
    private Context appContext;
    private boolean isRedPacket;
    private View redPacketView;
    /**
     * Bound to the UI thread's looper, so the 100 ms bind task runs on the main thread.
     */
    private Handler handler = new Handler();
    ImageView iconView;
    ImageView secondIconView;
    View.OnClickListener clickListener = new MiuiShortcutCloseClickListener(this);

    public MIUIShortcutPermissionTutorialActivity() {
        new MiuiShortcutFinishTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf);
        appContext = PermissionsApplication.getAppContext();
        HostBridge.pauseHost();
        getIntent().getIntExtra(EXTRA_FROM, 0);
        TextView tipText = (TextView)findViewById(R.id.g0);
        // The checks run in order. The EMUI 9 check is reached only when both MIUI checks fail,
        // and it gives the same k8 text as the V7 branch.
        if(MiuiHelper.isMiuiV8To10() && !MiuiHelper.isPermissionEditorMissing(getBaseContext())){
            tipText.setText(getString(R.string.k9));
        }else if(MiuiHelper.isMiuiV7OrLater()){
            tipText.setText(getString(R.string.k8));
        }else if(EmuiHelper.isEmui9()){
            tipText.setText(getString(R.string.k8));
        }else{
            tipText.setText(getString(R.string.k_));
        }

        TextView tipText2 = (TextView)findViewById(R.id.hc);
        tipText2.setText(R.string.k7);
        iconView = (ImageView) findViewById(R.id.hb);
        secondIconView = (ImageView) findViewById(R.id.ha);

        // The close listener is attached to bk only after 100 ms, so an early tap is ignored.
        handler.postDelayed(new MiuiShortcutBindClickTask(this), 100);

        // Defaults to false, so the banner is INVISIBLE unless the launching intent sets
        // "is_red_packet_key".
        isRedPacket = getIntent().getBooleanExtra("is_red_packet_key", false);
        redPacketView = findViewById(R.id.h7);
        redPacketView.setVisibility(isRedPacket?View.VISIBLE:View.INVISIBLE);

        if (MiuiHelper.isMiuiV5()) {
            iconView.setVisibility(View.INVISIBLE);
            secondIconView.setVisibility(View.INVISIBLE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            // Negated third of the display height. For example, a 2400 px display gives -800,
            // which is the icon's Y target, and +800 is applied to secondIconView.
            int step = -((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight()/3;
            AnimatorSet animatorSet = createDismissAnimator(iconView, step);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                // A boolean field defaults to false, so onAnimationEnd swaps the icons unless a
                // cancel came first.
                boolean canceled;
                public void onAnimationStart(Animator animation) {
                    canceled = false;
                }
                public void onAnimationRepeat(Animator animation) {
                }
                public void onAnimationEnd(Animator animation) {
                    if(canceled)
                        return;
                    iconView.setVisibility(View.INVISIBLE);
                    secondIconView.setVisibility(View.VISIBLE);
                    secondIconView.setTranslationY(step*-1);
                }
                // Android follows a cancel with onAnimationEnd. This flag makes that end call
                // return early, so both icons stay hidden.
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                    iconView.setVisibility(View.INVISIBLE);
                    secondIconView.setVisibility(View.INVISIBLE);
                    secondIconView.setTranslationY(step*-1);
                }
            });
        }
    }

    @TargetApi(11)
    static AnimatorSet createDismissAnimator(ImageView ImageView, int step) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(ImageView, "scaleX", new float[]{1.5F, 1.0F});
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(ImageView, "scaleY", new float[]{1.5F, 1.0F});
        ObjectAnimator animTranslate = ObjectAnimator.ofFloat(ImageView, "Y", new float[] { step });
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(ImageView, "alpha", new float[] {1.0f, 0.0f});
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(animScaleX).with(animScaleY);
        animatorSet.play(animTranslate).after(animScaleX);
        animatorSet.play(animAlpha).after(animTranslate);
        animatorSet.setDuration(600);

        return animatorSet;
    }

    @Override
    protected void onPause() {
        // Stops the exit transition animation when the activity pauses.
        overridePendingTransition(0,0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
