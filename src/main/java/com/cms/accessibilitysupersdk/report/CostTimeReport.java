package com.cms.accessibilitysupersdk.report;

import android.content.Context;

import com.cms.accessibilitysupersdk.AccessibilityEventManager;
import com.cms.accessibilitysupersdk.modle.ModelParseBean;

import java.util.List;

public final class CostTimeReport extends ReportBase {
    @Override
    protected final String getTableName() {
        return "cmsecurity_cn_accessibility_cost_time";
    }

    /**
     * Sends nothing when the event manager has no items. Otherwise the rom column comes from the
     * first item only.
     */
    public final void reportCostTime(Context context, byte result, int time) {
        List<ModelParseBean> items = AccessibilityEventManager.getInstance(context).getItems();
        if (items != null && !items.isEmpty()) {
            putShort("result", (short) result);
            putInt("usetime", time);
            putString("rom", items.get(0).getRomConfigValue());
            upload();
        }
    }
}
