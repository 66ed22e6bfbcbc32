package com.cms.plugin.permissions;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.controls.dialog.DialogWrapper;
import com.common.controls.window.BaseFloatWindow;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 3: a com.common DialogWrapper dialog and a com.common floating window. */
public class CommonControlsTest extends HostTestBase {

    private int windowCount() {
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().size();
    }

    @Test
    public void tripleButtonDialogShowsTextsAndPrimaryClickRunsListener() {
        DialogWrapper wrapper = new DialogWrapper(GuideTestSupport.activity(), 13);
        final int[] clicks = {0};
        wrapper.setTitleText("Title");
        wrapper.setMessage("Message");
        wrapper.setActionText("Allow");
        wrapper.setSubtitleText("Later");
        wrapper.setOnClickListener(v -> clicks[0]++);
        wrapper.cancel();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Title", ((TextView) shown.findViewById(R.id.dn)).getText().toString());
        assertEquals("Message", ((TextView) shown.findViewById(R.id.dr)).getText().toString());
        assertEquals("Later", ((TextView) shown.findViewById(R.id.dq)).getText().toString());
        TextView primary = (TextView) shown.findViewById(1829437602);
        assertEquals("Allow", primary.getText().toString());
        primary.performClick();
        assertEquals(1, clicks[0]);
        assertFalse(shown.isShowing());
    }

    @Test
    public void floatWindowIsAddedAndRemoved() {
        final Context context = app();
        BaseFloatWindow window = new BaseFloatWindow(context) {
            @Override
            public View createContentView() {
                TextView text = new TextView(context);
                text.setText("tip");
                return text;
            }
        };
        int before = windowCount();
        window.show();
        assertTrue(window.isShown());
        assertEquals(before + 1, windowCount());
        window.dismiss();
        assertFalse(window.isShown());
        assertEquals(before, windowCount());
    }
}
