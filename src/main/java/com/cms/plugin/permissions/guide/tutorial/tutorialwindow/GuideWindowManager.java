/*
 * Lazily created singleton that builds three floating windows on the application context: a
 * centred main panel, a draggable bubble at the bottom right, and a numbered step strip under the
 * status bar. show fills the step texts from the GuideSteps set beforehand, attaches the panel and
 * strip, starts the step animator, schedules a 60-second auto-dismiss and registers a receiver for
 * ACTION_CLOSE_SYSTEM_DIALOGS. dismiss undoes each of these. Click listeners in this package swap
 * between the panel and the bubble through the package-visible fields. The constructor must build
 * the bubble and panel before the strip, and the panel's views must be inflated before
 * initStepPanel looks them up.
 */
package com.cms.plugin.permissions.guide.tutorial.tutorialwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.ScreenUtil;
import com.cms.plugin.permissions.PermissionsApplication;
import com.cms.plugin.permissions.R;
import com.common.rom.MiuiHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideWindowManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static GuideWindowManager instance;
    RelativeLayout mainPanel;
    RelativeLayout bubbleLayout;
    Context context;
    private GuideSteps guideSteps;
    /**
     * 1-based position of the label that updateStepHighlight marks in the step strip.
     */
    private int currentStep = 1;
    /**
     * Number of numbered labels that initStepIndicator creates.
     */
    private int stepCount = 3;
    TutorialAnimator stepPanel;
    FloatingView overlayTop;
    FloatingView overlayBottom;
    private FloatingView overlayStatus;
    private LinearLayout stepIndicator;
    /**
     * Set only after registerReceiver succeeds, so dismiss tries to unregister only a receiver
     * that was registered.
     */
    private boolean receiverRegistered = false;
    private ImageView closeButton;
    private ImageView showBubbleButton;
    /**
     * Runs dismiss; show posts it on mainPanel with a 60000 ms delay and dismiss removes it.
     */
    private Runnable autoHideTask = new HideGuideTask(this);

    private BroadcastReceiver closeDialogReceiver = new CloseSystemDialogsReceiver(this);

    private GuideWindowManager(Context context) {
        this.context = context;
        initBubble();
        initMainPanel();
        initStepIndicator();
    }

    public static GuideWindowManager getInstance() {
        if (instance == null) {
            synchronized (GuideWindowManager.class) {
                if (instance == null) {
                    // The application context lives as long as the process, so the singleton's
                    // views hold no Activity.
                    instance = new GuideWindowManager(PermissionsApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * 显示浮窗
     */
    public final void show() {
        if (overlayTop != null) {
            overlayTop.attach();
        }
        // Without GuideSteps the panel's text views keep whatever they already show.
        if (guideSteps != null) {
            List steps = guideSteps.getSteps();
            TextView firstStepView = (TextView) mainPanel.findViewById(R.id.a4);
            LinearLayout multiStepView = (LinearLayout) mainPanel.findViewById(R.id.a5);
            // A single step goes into a lone text view. Two or more steps use the row container,
            // and an empty list changes neither view.
            if (steps.size() == 1) {
                firstStepView.setText((CharSequence) steps.get(0));
                firstStepView.setVisibility(View.VISIBLE);
                multiStepView.setVisibility(View.GONE);
            } else if (steps.size() >= 2) {
                firstStepView.setVisibility(View.GONE);
                multiStepView.setVisibility(View.VISIBLE);
                int numOfViews = multiStepView.getChildCount();
                // The row count is made equal to the step count. Example: 2 existing rows and 4
                // steps inflate 2 more, while 5 rows and 3 steps give removeViews(3, 2).
                if (numOfViews < steps.size()) {
                    for (int i = numOfViews; i < steps.size(); i++) {
                        // Inflating with a root attaches each new row to the container.
                        LayoutInflater.from(context).inflate(R.layout.g, multiStepView);
                    }
                } else {
                    multiStepView.removeViews(steps.size(), numOfViews - steps.size());
                }
                int count = multiStepView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = multiStepView.getChildAt(i);
                    TextView index = (TextView) v.findViewById(R.id.v);
                    // Each row shows its 1-based number and the matching step text.
                    index.setText("" + (i + 1));
                    TextView content = (TextView) v.findViewById(R.id.w);
                    content.setText((CharSequence) steps.get(i));
                }
            }
        }

        updateStepHighlight();
        if (overlayStatus != null) {
            overlayStatus.attach();
        }
        if (stepPanel != null) {
            stepPanel.startAnimation();
        }
        // The bubble is removed so only the panel and the strip are on screen.
        if (overlayBottom != null) {
            overlayBottom.detach();
        }

        if (autoHideTask != null && mainPanel != null) {
            mainPanel.postDelayed(autoHideTask, 60000);
        }

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        try {
            // A failed registration is ignored and leaves receiverRegistered false.
            context.registerReceiver(closeDialogReceiver, intentFilter);
            receiverRegistered = true;
        } catch (Exception e) {
            //Ignore
        }
    }


    private void bindBackKey(View view) {
        if (view != null) {
            // Focus in touch mode lets the view receive key events; FloatingView's flags leave out
            // FLAG_NOT_FOCUSABLE, so the window can take key input.
            view.setFocusableInTouchMode(true);
            view.setOnKeyListener(new BackKeyListener2(this));
        }
    }

    /**
     * Can be called when nothing is shown, because each FloatingView.detach does nothing unless
     * its view is attached.
     */
    public final void dismiss() {
        try {
            // Unregistering a receiver that is not registered throws, hence the flag and the
            // catch.
            if (receiverRegistered) {
                context.unregisterReceiver(closeDialogReceiver);
            }
        } catch (Exception e) {
            //Ignore
        }
        if (overlayTop != null) {
            overlayTop.detach();
        }
        if (stepPanel != null) {
            stepPanel.stopAnimation();
        }
        if (overlayBottom != null) {
            overlayBottom.detach();
        }
        if (overlayStatus != null) {
            overlayStatus.detach();
        }

        // Removes a pending auto-dismiss so it cannot fire after this call.
        if (autoHideTask != null && mainPanel != null) {
            mainPanel.removeCallbacks(autoHideTask);
        }
    }

    public final void setGuideSteps(final GuideSteps guideSteps) {
        this.guideSteps = guideSteps;
    }

    final void initBubble() {
        if (bubbleLayout == null) {
            bubbleLayout = new RelativeLayout(context);
        }

        // The bubble sits 20 px from the right edge and 250 px from the bottom edge, because of
        // its BOTTOM|RIGHT gravity.
        overlayBottom = new FloatingView(context, bubbleLayout);
        overlayBottom.resetSize();
        overlayBottom.setPosition(Gravity.BOTTOM | Gravity.RIGHT, 20, 250);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.n, bubbleLayout);

        // Tapping the bubble brings back the main panel through PrevStepClickListener.
        bubbleLayout.setOnClickListener(new PrevStepClickListener(this));
        bindBackKey(bubbleLayout);

        closeButton = (ImageView) bubbleLayout.findViewById(R.id.ab);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // The bubble becomes draggable only when MiuiHelper.isMiuiV8 returns false.
        if (!MiuiHelper.isMiuiV8()) {
            bubbleLayout.setOnTouchListener(new DragTouchListener(this));
        }
    }

    final void initMainPanel() {
        if (mainPanel == null) {
            mainPanel = new RelativeLayout(context);
        }
        // The panel is centred with no offset.
        overlayTop = new FloatingView(context, mainPanel);
        overlayTop.setPosition(Gravity.CENTER, 0, 0);
        overlayTop.resetSize();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.m, mainPanel);
        // A tap on the panel or on its button hides the panel and shows the bubble.
        mainPanel.setOnClickListener(new ShowGuideClickListener(this));
        bindBackKey(mainPanel);
        showBubbleButton = (ImageView) mainPanel.findViewById(R.id.a2);
        showBubbleButton.setOnClickListener(new StartGuideClickListener(this));

        // Must follow the inflate, since initStepPanel finds the step views inside mainPanel.
        initStepPanel();
    }

    private void initStepIndicator() {
        if (stepIndicator == null) {
            stepIndicator = new LinearLayout(context);
            stepIndicator.setOrientation(LinearLayout.HORIZONTAL);
            stepIndicator.setPadding(ScreenUtil.dipToPx(context, 5), 0, ScreenUtil
                    .dipToPx(context, 5), 0);
            stepIndicator.setGravity(Gravity.CENTER_VERTICAL);
            stepIndicator.setBackgroundResource(R.drawable.s);
        }

        overlayStatus = new FloatingView(context, stepIndicator);

        int height = 0;
        // Reads the platform's status_bar_height dimension; if it is missing or zero, 20 px is
        // used.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (height == 0) {
            //Just in case the phone still doesn't have height
            height = 20;
        }
        // With TOP gravity, a y equal to the status bar height places the strip just below the
        // status bar.
        overlayStatus.setPosition(Gravity.TOP, 0, height);
        overlayStatus.resetSize();

        // Adds stepCount square labels of 34 dp, numbered 1 to stepCount.
        for (int i = 0; i < stepCount; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil
                    .dipToPx(context, 34), ScreenUtil.dipToPx(context, 34));

            TextView tv = new TextView(context);
            stepIndicator.addView(tv, layoutParams);
            tv.setText("" + (i + 1));
            tv.setTextColor(context.getResources().getColor(R.color.bw));
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
        }
    }

    private void initStepPanel() {
        stepPanel = new TutorialAnimator(context);
        List<View> stepViews = new ArrayList<>();
        // The children of this container plus the click arrow become the animator's targets; if
        // the container is missing, no targets are set.
        ViewGroup container = (ViewGroup) mainPanel.findViewById(R.id.a6);
        if (container != null) {
            View clickArrow = mainPanel.findViewById(R.id.a9);
            for (int i = 0; i < container.getChildCount(); i++) {
                stepViews.add(container.getChildAt(i));
            }
            stepViews.add(clickArrow);
            ToggleButton mockToggleButton = (ToggleButton) mainPanel.findViewById(R.id.a8);
            stepPanel.setTargets(stepViews, clickArrow, mockToggleButton);
        }
    }

    /**
     * Every child of stepIndicator must be a TextView. Example: with currentStep 1, label 1 gets
     * drawable l and colour bv, and the others lose their background (resource 0) and get colour
     * bw.
     */
    private void updateStepHighlight() {
        for (int i = 0; i < stepIndicator.getChildCount(); i++) {
            TextView tv = (TextView) stepIndicator.getChildAt(i);
            if ((i + 1) != currentStep) {
                tv.setBackgroundResource(0);
                tv.setTextColor(context.getResources().getColor(R.color.bw));
            } else {
                tv.setBackgroundResource(R.drawable.l);
                tv.setTextColor(context.getResources().getColor(R.color.bv));
            }
        }
    }
}
