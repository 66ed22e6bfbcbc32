/*
 * Builds a fixed two-step guide screen with a slide animation. onCreate reports the auto confirm,
 * hands the slider views and toggles to a GuideAnimator, fills the numbered step rows, wires two
 * close controls and then starts the animation. The animator is always created and played, but it
 * receives views only when the R.id.a6 group exists. Destroying the screen sends the show-tips
 * broadcast.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.ToggleButton;
import com.cms.plugin.permissions.guide.tutorial.tutorialwindow.ToggleButtonOne;
import com.cms.plugin.permissions.report.MainPageAutoConfirmReport;

import java.util.ArrayList;
import java.util.List;

/**
 * 华为 EMUI8 自启动引导页
 */
public class EMUI8AutoStartTutorialActivity extends Activity {
    private GuideAnimator helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p);

        MainPageAutoConfirmReport.reportAutoConfirm();
        helper = new GuideAnimator(this);

        List<View> sliderImages = new ArrayList<View>();

        ViewGroup layout = (ViewGroup) findViewById(R.id.a6);
        if (layout != null) {
            // The children of R.id.a6 come first and R.id.a9 is appended last, so with three
            // children the list holds those three followed by a9. a9 is also passed to setViews on
            // its own.
            View first = findViewById(R.id.a9);
            for (int i = 0; i < layout.getChildCount(); i++) {
                sliderImages.add(layout.getChildAt(i));
            }

            sliderImages.add(first);

            LinearLayout currentPage = (LinearLayout) findViewById(R.id.ae);
            ToggleButton bluetoothToggle = (ToggleButton) findViewById(R.id.af);
            ToggleButton networkToggle = (ToggleButton) findViewById(R.id.ag);
            ToggleButtonOne systemToggle = (ToggleButtonOne) findViewById(R.id.a8);
            ToggleButton alertToggle = (ToggleButton) findViewById(R.id.ah);
            helper.setViews(sliderImages, first, systemToggle, currentPage, bluetoothToggle, networkToggle, alertToggle);
        }

        // Runs whether or not the slider group was found.
        populateSteps();
        findViewById(R.id.a2).setOnClickListener(new EmuiAutoStartActivityCloseListener(this));
        findViewById(R.id.a1).setOnClickListener(new EmuiAutoStartActivityDismissListener(this));

        helper.playAnimation();
    }

    private void populateSteps() {
        List<String> steps = new ArrayList<String>();
        steps.add(getString(R.string.x));
        steps.add(getString(R.string.y));

        LinearLayout container = (LinearLayout) findViewById(R.id.a5);

        // With the two steps added above, this test always passes.
        if (steps.size() >= 2) {
            container.setVisibility(View.VISIBLE);

            // Matches the row count to the step count: with 0 existing rows two are inflated, with
            // 3 rows the row at index 2 is removed, and with exactly 2 rows nothing changes.
            if (container.getChildCount() < steps.size()) {
                for (int i = container.getChildCount(); i < steps.size(); i++) {
                    LayoutInflater.from(this).inflate(R.layout.g, container);
                }
            } else {
                container.removeViews(steps.size(), container.getChildCount() - steps.size());
            }

            for (int i = 0; i < container.getChildCount(); i++) {
                // Each row must be a RelativeLayout that contains R.id.v and R.id.w, or the cast
                // and the lookups fail.
                RelativeLayout stepsLayout = (RelativeLayout) container.getChildAt(i);

                TextView index = (TextView) stepsLayout.findViewById(R.id.v);
                // Numbers start at 1, so the first row shows 1.
                index.setText((i + 1) + "");
                index.setBackgroundResource(R.drawable.l);
                index.setTextColor(Color.parseColor("#FFFFFF"));

                TextView stepText = (TextView) stepsLayout.findViewById(R.id.w);
                stepText.setTextColor(Color.parseColor("#5A5A5A"));

                // The bracket characters are replaced with the R.string.v and R.string.w texts
                // before HTML parsing, so any markup in those texts is parsed too.
                stepText.setText(Html.fromHtml((steps.get(i)).toString()
                        .replace("【", getResources().getString(R.string.v))
                        .replace("】", getResources().getString(R.string.w))));

            }
        }
    }

    // 销毁后显示tips教程
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendBroadcast(new Intent("action_show_tips_tutorial_window"));
    }
}
