/*
 * Base overlay tutorial window. createView inflates a shared layout, wires the close button and
 * title, then calls the subclass's bindContent to fill the body. show plays the logo and
 * close-button animations and posts follow-up runnables on a main-looper handler. dismiss locks
 * the switch and drops the view and handler references before the parent dismisses.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.common.controls.window.WindowPopUtil;

/**
 * 使用教程抽象类
 */
public abstract class AbstractGuideView extends OverlayGuide {
    protected View contentView;
    private View closeButton = null;
    /**
     * Bound to the main looper so the runnables posted from show run on the UI thread; set to null
     * in dismiss.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    protected SwitchOnAnimView switchView;
    private ImageView iconView;
    private View.OnClickListener closeListener;
    public AbstractGuideView(Context ctx) {
        super(ctx);
        closeListener = new DismissOnClickListener(this);
    }

    @Override
    public void createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.bq, null);
        closeButton = findView(R.id.hd);
        closeButton.setOnClickListener(closeListener);
        contentView = findView(R.id.ib);
        switchView = (SwitchOnAnimView) findView(R.id.ic);
        ((TextView) findView(R.id.hf)).setText(getTitle());

        iconView = (ImageView) findView(R.id.a9);


        // Runs after the switch, content and icon views are looked up, so subclass code may use
        // switchView, contentView and setIconImage here.
        bindContent();

        ((TextView) findView(R.id.hi)).setText(R.string.hn);

        ((TextView) findView(R.id.hf)).setTextColor(0xff323232);
        ((TextView) findView(R.id.hi)).setTextColor(0xff323232);


        findView(R.id.hf).setOnTouchListener(new ConsumeTouchListener());
        findView(R.id.ia).setOnTouchListener(new NoOpTouchListener());
    }

    @Override
    public void show() {
        super.show();

        final View logoImage = findView(R.id.e1);
        // A failure here only logs a stack trace, so the close-button fade and the posted
        // runnables below still happen.
        try {
            Animation logoAnim = AnimationUtils.loadAnimation(context, R.anim.f);
            logoImage.startAnimation(logoAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 添加按钮渐显动画
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(400);
        closeButton.startAnimation(animation);

        // Posted only when the switch is shown and 500 ms out, so the 100 ms completion runnable
        // below always runs first.
        if(switchView.getVisibility() == View.VISIBLE){
            mainHandler.postDelayed(new DelayedOverlayRunnable(this), 500);
        }
        mainHandler.postDelayed(new ShowCompleteRunnable(this),100);
    }

    protected abstract String getTitle();

    protected abstract void bindContent();

    @Override
    public void dismiss() {
        // Guards a dismiss before createView or a second dismiss, when switchView is already null.
        if(switchView!=null){
            switchView.lock();
        }
        switchView = null;
        contentView = null;
        // Dropping the reference does not remove runnables already queued by show; they still run
        // on the main looper.
        mainHandler = null;

        super.dismiss();
    }
    @Override
    protected boolean isRestricted() {
        return super.isRestricted() || WindowPopUtil.isPopupDisabled(context);
    }
    /**
     * 设置顶部ICON
     */
    protected void setIconImage(){
        // iconView is assigned in createView, so this must not run before it.
        iconView.setImageResource(R.drawable.ew);
    }

}
