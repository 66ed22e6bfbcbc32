package com.cms.plugin.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cms.plugin.permissions.guide.PermissionTutorialRoutingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 8: dispatcher [80] PromptScene.show. */
public class Job08PromptSceneTest extends HostTestBase {

    @Test
    public void promptShowsMissingPermissionsDialog() throws Exception {
        Activity activity = GuideTestSupport.activity();
        dispatch(80, activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.dr)).getText().toString();
        // Nothing is granted under the test device, so every missing item is named.
        assertTrue(message, message.contains(activity.getString(R.string.jo)));
        assertTrue(message, message.contains(activity.getString(R.string.ji)));
    }

    @Test
    public void actionOpensPermissionGuideWithRecoverFlag() throws Exception {
        dispatch(80, GuideTestSupport.activity(), true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dq).performClick();
        assertFalse(dialog.isShowing());
        Intent started = nextActivity();
        assertEquals(PermissionTutorialRoutingActivity.class.getName(), GuideTestSupport.className(started));
        assertEquals(406, started.getIntExtra("task", 0));
        assertTrue(started.getBooleanExtra("extra_recover", false));
    }

    @Test
    public void recoverWordingDiffersFromFirstGuide() throws Exception {
        dispatch(80, GuideTestSupport.activity(), false);
        String first = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dr)).getText().toString();
        dispatch(80, GuideTestSupport.activity(), true);
        String recover = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dr)).getText().toString();
        assertFalse(first.equals(recover));
    }

    @Test
    public void withoutActivityNoDialogAndNoCrash() throws Exception {
        ShadowDialog.reset();
        dispatch(80);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextActivity());
    }
}
