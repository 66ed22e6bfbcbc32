/*
 * FrameLayout that inflates its own layout and holds a ToggleView; resetState returns it to the
 * start of the exit sequence.
 */
package com.cms.accessibilitysupersdk.accessibilityGuide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cms.plugin.permissions.R;
import com.nineoldandroids.view.ViewHelper;

/**
 * Description: Accessibility last view
 */
public class AccessibilityLastView extends FrameLayout {

    private ToggleView toggleView;

    public AccessibilityLastView(Context context) {
        this(context, null);
    }

    public AccessibilityLastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccessibilityLastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.b9, this, true);
        toggleView = (ToggleView) this.findViewById(R.id.gi);
    }


    /**
     * Clears vertical translation so the panel is back in its laid-out place, and returns the
     * toggle to its inactive gray look.
     */
    public final void resetState() {
        ViewHelper.setTranslationY(this, 0);
        toggleView.resetState();
    }
}
