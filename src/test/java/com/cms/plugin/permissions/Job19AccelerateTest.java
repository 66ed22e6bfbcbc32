package com.cms.plugin.permissions;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 19: 6037628 AccelerateDialogHelper.createAccelerateDialog (AccelerateAccessibilityMaskActivity is empty). */
public class Job19AccelerateTest extends HostTestBase {

    private static Runnable counter(final AtomicInteger count) {
        return new Runnable() {
            @Override
            public void run() {
                count.incrementAndGet();
            }
        };
    }

    @Test
    public void accelerateCommandShowsGuideDialog() throws Exception {
        AtomicInteger ready = new AtomicInteger();
        AtomicInteger clicked = new AtomicInteger();
        Object dialog = host(6037628, GuideTestSupport.activity(), counter(ready), counter(clicked));
        assertSame(ShadowDialog.getLatestDialog(), dialog);
        assertTrue(((Dialog) dialog).isShowing());
        assertEquals("ready once shown", 1, ready.get());
        assertEquals(0, clicked.get());
        ((Dialog) dialog).findViewById(R.id.fr).performClick();
        assertEquals(1, clicked.get());
        assertFalse(((Dialog) dialog).isShowing());
    }

    @Test
    public void missingCallbacksAreSkipped() throws Exception {
        Dialog dialog = (Dialog) host(6037628, GuideTestSupport.activity(), null, null);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.fr).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrongArgumentCountShowsNothing() throws Exception {
        ShadowDialog.reset();
        assertNull(host(6037628, GuideTestSupport.activity(), null));
        assertNull(host(6037628));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
