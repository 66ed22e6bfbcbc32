/*
 * Inflates a layout resource into a button composite, keeps references to its image, text and
 * loading children, and adds it horizontally centered in a fixed 226 dp square. Construction hides
 * this view and several children, then turns off child clipping so content can draw past its
 * bounds. Callers toggle the button, shadow and background together through setChildVisibility.
 */
package com.cms.accessibilitysupersdk.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AnimationButtonLayout extends RelativeLayout {


    View layout;
    ImageView btn;
    ImageView bg;
    ImageView shadow;

    boolean visible = true;
    ButtonAnimator animator = new ButtonAnimator(150,50,929,11);
    Context context;
    ImageView outside;
    ImageView logo;
    TextView fixText;


    CustomLoadingView loadingView;

    /**
     * Every constructor ends here; context is stored before initViews because initViews reads it
     * for inflation and sizing.
     */
    public AnimationButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initViews();

    }

    public AnimationButtonLayout(Context context) {
        this(context, null);
    }

    public AnimationButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void initViews() {



        // Inflated with a null parent, so the root's own layout attributes are not turned into
        // params; the size is given at addView below.
        RelativeLayout layout  = (RelativeLayout) View.inflate(context, R.layout.accessibility_super_animation_btn_layout, null);
        btn = (ImageView) layout.findViewById(R.id.onekey_btn);
        bg = (ImageView) layout.findViewById(R.id.onekey_bg);
        shadow = (ImageView) layout.findViewById(R.id.onekey_shadow);
        fixText=(TextView) layout.findViewById(R.id.onekey_fix_text);
        loadingView=(CustomLoadingView) layout.findViewById(R.id.customView);
        outside = (ImageView) layout.findViewById(R.id.one_key_outside);
        logo=(ImageView) layout.findViewById(R.id.one_key_logo);
        this.layout=layout;

        // On a density of 2.0 this gives 452 by 452 px.
        LayoutParams params=new  RelativeLayout.LayoutParams(dpToPx(context,226f),dpToPx(context,226f));
        params.addRule(CENTER_HORIZONTAL);
        addView(layout, params);
        // Hides this view itself too, so the control stays invisible until a caller changes its
        // visibility.
        hideViews();
        // Must follow addView so the inflated layout is among the children reached by the loop.
        setClip(false);

    }

    private void hideViews(){
        outside.setVisibility(INVISIBLE);
        logo.setVisibility(INVISIBLE);
        loadingView.setVisibility(INVISIBLE);
        this.setVisibility(INVISIBLE);
        fixText.setVisibility(INVISIBLE);


    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE; the parameter shadows the field of
     * the same name.
     */
    public void setChildVisibility(int visible){
        btn.setVisibility(visible);
        shadow.setVisibility(visible);
        bg.setVisibility(visible);
    }

    public void setClip(boolean clip){
        setClipChildren(clip);
        // Casts each child to ViewGroup, which holds because the only child added is the inflated
        // RelativeLayout; a plain View child would throw ClassCastException.
        for(int i=0;i<getChildCount();i++){
            ((ViewGroup)getChildAt(i)).setClipChildren(clip);
        }
    }





    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest for positive input: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (int) (dpValue * scale + 0.5f);
    }


}
