package com.cms.accessibilitysupersdk.report;

import android.util.Log;

import com.cms.plugin.permissions.common.log.DebugMode;

public final class GuideReport extends ReportBase {
    private String sourceType;
    private String guideType;
    private boolean resultOk;

    /**
     * The defaults set first are overwritten at once by the arguments, so every field ends up
     * holding exactly what the caller passed.
     */
    public GuideReport(String what, String where, boolean ok) {
        this.sourceType = "2";
        this.guideType = "1";
        this.resultOk = false;
        this.sourceType = what;
        this.guideType = where;
        this.resultOk = ok;
    }

    /**
     * Sends source and guide_type as given and result "1" for success or "2" otherwise, at version
     * 6. Calling it again overwrites the same keys and resends an identical row.
     */
    public final void report() {
        if (DebugMode.debugEnabled) {
            Log.d("InfocTest", "report... guide_type:" + this.guideType + ", sourceType:" + this.sourceType);
        }
        putString("source", this.sourceType);
        putString("guide_type", this.guideType);
        putString("result", this.resultOk ? "1" : "2");
        putInt("ver", 6);
        upload();
    }

    @Override
    public final String getTableName() {
        return "cmsecurity_cn_accessguide";
    }

    /** Maps a guide id to the code reported as guide source; unknown ids give an empty string. */
    public static String toCodeString(int guideId) {
        String result = "";
        // Several ids share one code: 47 and 121 both give "73", 122 and 124 give "75", and 44 and
        // 212 give "115".
        switch (guideId) {
            case 40:
                return "111";
            case 41:
                return "112";
            case 42:
                return "113";
            case 43:
                return "114";
            case 44:
                return "115";
            case 45:
                return "116";
            case 46:
                return "117";
            case 47:
                return "73";
            case 48:
                return "118";
            case 100:
                return "51";
            case 102:
                return "52";
            case 104:
                return "53";
            case 110:
                return "45";
            case 111:
                return "42";
            case 112:
                return "43";
            case 113:
                return "44";
            case 120:
                return "71";
            case 121:
                return "73";
            case 122:
                return "75";
            case 123:
                return "74";
            case 124:
                return "75";
            case 140:
                return "91";
            case 151:
                return "101";
            case 152:
                return "102";
            case 207:
                return "55";
            case 208:
                return "56";
            case 209:
                return "57";
            case 210:
                return "58";
            case 212:
                return "115";
            case 214:
                return "141";
            default:
                return result;
        }
    }
}
