package com.cms.accessibilitysupersdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cms.accessibilitysupersdk.core.PermissionGroup;
import com.cms.accessibilitysupersdk.ui.progresscontrol.MultiCircleProgressView;
import com.cms.accessibilitysupersdk.ui.progresscontrol.ProgressViewHolder;
import com.cms.plugin.permissions.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-key fix screen of the session AccessibilityPermissionManager holds: its permission
 * groups with their state and the progress of the fix. The button opens the accessibility
 * settings (or starts the fix at once when accessibility is already on).
 */
public class OneKeyPermissionActivity extends Activity implements View.OnClickListener {
    int stateCounter;
    int retryCount;
    List pendingPermissions = new ArrayList();
    String statusText;
    boolean isAltBrand;
    boolean needsRecheck;
    OneKeyPermissionController presenter;
    MultiCircleProgressView progressController;
    ProgressViewHolder statusController;
    private AccessibilityPermissionManager manager;
    private OneKeyFlowListener flowListener;
    private LinearLayout listView;
    private View loadingView;
    private TextView statusView;
    private boolean fixing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = AccessibilityPermissionManager.getInstance(getApplicationContext());
        if (manager.getSession() == null) {
            finish();
            return;
        }
        setContentView(R.layout.accessibility_super_onekey_activity);
        View root = findViewById(android.R.id.content);
        statusController = new ProgressViewHolder(root);
        statusController.setOnButtonClickListener(this);
        progressController = (MultiCircleProgressView) findViewById(R.id.onekey_progress);
        progressController.setCompleteCallback(new ProgressTickListener(this));
        listView = (LinearLayout) findViewById(R.id.onekey_list);
        loadingView = findViewById(R.id.onekey_loading);
        statusView = (TextView) findViewById(R.id.n);

        String title = manager.getCurrentPermissionTitle();
        statusController.setTitle(TextUtils.isEmpty(title) ? getString(R.string.accessibility_super_onekey_title) : title);
        // The session's action labels the button and its summary stands under the title; a session
        // without an action carries its button label in the summary.
        String hint = manager.getCurrentPermissionHint();
        String summary = manager.getCurrentPermissionSummary();
        String subtitle = TextUtils.isEmpty(hint) ? null : summary;
        statusController.setSubtitle(subtitle);
        statusController.setSubtitleVisible(!TextUtils.isEmpty(subtitle));
        String label = TextUtils.isEmpty(hint) ? summary : hint;
        statusController.setButtonText(TextUtils.isEmpty(label) ? getString(R.string.accessibility_super_onekey_button) : label);

        presenter = new OneKeyPermissionController(this, manager);
        flowListener = new OneKeyFlowListener(this);
        manager.addEventListener(flowListener);
        presenter.start();
        loadPermissions();
        showPermissionList();
        statusController.setExpanded(presenter.isAllFixed(), null);
        progressController.setProgress(progressPercent());
    }

    @Override
    public void onClick(View v) {
        if (presenter.isAllFixed() && !presenter.isAutoSetupByUser()) {
            finish();
            return;
        }
        if (fixing) {
            return;
        }
        fixing = true;
        retryCount = 0;
        manager.setState(0);
        manager.openAccessibilitySettings(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the settings page without the fix having started: the button works again.
        if (manager.getState() < 2) {
            fixing = false;
        }
    }

    @Override
    public void onBackPressed() {
        if (manager.isCancelable()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flowListener != null) {
            manager.removeEventListener(flowListener);
            manager.onPermissionCompleted();
        }
    }

    /** Shows the groups still to fix, or all of them when none is missing. */
    void loadPermissions() {
        ArrayList groups = manager.getPermissionGroups();
        pendingPermissions = new ArrayList();
        for (int i = 0; i < groups.size(); i++) {
            if (((PermissionGroup) groups.get(i)).getStatus() != 3) {
                pendingPermissions.add(groups.get(i));
            }
        }
        if (pendingPermissions.isEmpty()) {
            pendingPermissions.addAll(groups);
        }
    }

    /** 1 fix started, 2 next item, 3 result collapsed, 4 all granted, 5 result after a failure. */
    void showStep(int step) {
        statusController.setStatusVisible(true);
        switch (step) {
            case 1:
            case 2:
                statusController.setButtonVisible(false);
                progressController.setProgress(stateCounter == 0 ? 100 : retryCount * 100 / stateCounter);
                statusView.setText(getString(R.string.accessibility_super_onekey_fixing, statusText == null ? "" : statusText));
                break;
            case 4:
                statusView.setText(R.string.accessibility_super_onekey_all_fixed);
                statusController.setButtonText(getString(R.string.accessibility_super_onekey_done));
                statusController.setButtonVisible(true);
                break;
            default:
                presenter.start();
                showPermissionList();
                statusView.setText(presenter.isAllFixed() ? getString(R.string.accessibility_super_onekey_all_fixed)
                        : getString(R.string.accessibility_super_onekey_not_fixed, fixedCount(), manager.getPermissionGroups().size()));
                statusController.setButtonText(getString(presenter.isAllFixed() ? R.string.accessibility_super_onekey_done
                        : R.string.accessibility_super_onekey_retry));
                statusController.setButtonVisible(true);
                fixing = false;
                break;
        }
    }

    /** Permission 60 is fixed by the user: the screen waits for the settings page. */
    void setWaiting(boolean waiting) {
        loadingView.setVisibility(waiting ? View.VISIBLE : View.GONE);
        if (waiting) {
            statusView.setText(R.string.accessibility_super_onekey_waiting);
        }
    }

    void stopFixProgress() {
        setWaiting(false);
        showPermissionList();
    }

    void showFixResult() {
        refreshProgress(false);
    }

    void showTimeout() {
        setWaiting(false);
        showStep(5);
    }

    void startAutoSetup(boolean restarted) {
        if (restarted) {
            presenter.start();
        }
        presenter.startAutoSetup();
    }

    void finishDelayed(long delay) {
        if (presenter.isAllFixed()) {
            presenter.finishActivityDelayed((int) delay);
        }
    }

    /** Re-checks every group and ends the progress; level 2 sessions go on with the auto setup. */
    public void refreshProgress(boolean needsAction) {
        presenter.start();
        showPermissionList();
        boolean autoSetup = needsAction && manager.getCurrentPermissionLevel() == 2 && presenter.isAutoSetupAllowed();
        progressController.update(presenter.isAllFixed(), new ProgressStepListener(this, autoSetup, needsRecheck));
    }

    private int fixedCount() {
        ArrayList groups = manager.getPermissionGroups();
        int fixed = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (((PermissionGroup) groups.get(i)).getStatus() == 3) {
                fixed++;
            }
        }
        return fixed;
    }

    private int progressPercent() {
        int total = manager.getPermissionGroups().size();
        return total == 0 ? 100 : fixedCount() * 100 / total;
    }

    private void showPermissionList() {
        listView.removeAllViews();
        ArrayList groups = manager.getPermissionGroups();
        for (int i = 0; i < groups.size(); i++) {
            PermissionGroup group = (PermissionGroup) groups.get(i);
            TextView row = new TextView(this);
            row.setTextColor(0xffffffff);
            row.setPadding(0, 8, 0, 8);
            row.setText(group.name + "  " + getString(group.getStatus() == 3
                    ? R.string.accessibility_super_onekey_item_on : R.string.accessibility_super_onekey_item_off));
            listView.addView(row);
        }
    }
}
