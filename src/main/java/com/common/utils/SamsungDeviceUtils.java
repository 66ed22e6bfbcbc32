/*
 * Answers device questions from android.os.Build and, through FeatureChecker, from a Context, so
 * callers can tell whether multi-window use is allowed and which display-mode code applies.
 * isSamsungSupported chains a brand check, a minimum API level, one excluded model and
 * FeatureChecker's multi-window test. getDisplayMode asks FeatureChecker about display states in a
 * fixed priority order. The static fields are built once at class load and shared by every caller.
 */
package com.common.utils;

import android.content.Context;
import android.os.Build;
import com.common.rom.FeatureChecker;

public final class SamsungDeviceUtils
{
    private static final String _MANUFACTURER =Build.MANUFACTURER.toLowerCase();
    /**
     * Comma-separated "model:tag" entries, split into an array once at class load.
     */
    private static final String[] _NON_FLEX_MODELS = "SM-G9250:samsung,SM-G9200:samsung,SM-G9208:samsung,SM-G9209:samsung,SM-G920A:samsung,SM-G920F:samsung,SM-G920FQ:samsung,SM-G920I:samsung,SM-G920K:samsung,SM-G920L:samsung,SM-G920P:samsung,SM-G920R4:samsung,SM-G920S:samsung,SM-G920T:samsung,SM-G920V:samsung,SM-G925A:samsung,SM-G925F:samsung,SM-G925FQ:samsung,SM-G925I:samsung,SM-G925K:samsung,SM-G925L:samsung,SM-G925P:samsung,SM-G925R4:samsung,SM-G925S:samsung,SM-G925T:samsung,SM-G925V:samsung,SM-G925W8:samsung,SC-04G:samsung,SM-G920W8:samsung,SAMSUNG-SM-G925A:samsung,SAMSUNG-SM-G920A:samsung,SM-G925V:Verizon,SM-G920V:Verizon,SM-G9250F:samsung,SM-G925X:samsung,SM-G920FD:samsung,SM-G920T1:samsung,SM-G920X:samsung,SAMSUNG-SM-G920AZ:samsung,SC-05G:samsung,SAMSUNG-SM-G928A:samsung,SM-G920:samsung,SM-N9200:samsung,SM-A8000:samsung,SM-G928T-samsung,SM-N920I-samsung,SM-920C-samsung,SM-G930F:samsung,SM-G930K:samsung,SM-G930L:samsung,SM-G930P:samsung,SM-G930R4:samsung,SM-G930S:samsung,SM-G930T:samsung,SM-G930W8:samsung,SM-G935F:samsung,SM-G935K:samsung,SM-G935L:samsung,SM-G935P:samsung,SM-G935R4:samsung,SM-G935S:samsung,SM-G935T:samsung,SM-G935W8:samsung,SM-G9280:samsung,SM-G9287:samsung,SM-G9287C:samsung,SM-G928C:samsung,SM-G928F:samsung,SM-G928G:samsung,SM-G928I:samsung,SM-G928K:samsung,SM-G928L:samsung,SM-G928N0:samsung,SM-G928P:samsung,SM-G928R4:samsung,SM-G928S:samsung,SM-G928T:samsung,SM-G928W8:samsung,SM-N920V:Verizon,SM-G930V:Verizon,SM-G935V:Verizon".split(",");
    private static final String[] _FLEX_MODELS = "SM-G900F:samsung,SM-G900H:samsung,SM-G900M:samsung,SAMSUNG-SM-G900A:samsung,SM-G900P:samsung,SM-G900T:samsung,SM-G900I:samsung,SM-G900V:Verizon,SM-G900F:Verizon,SM-G900V:Verizon,SM-G903F:samsung,SM-G901F:samsung,SM-G900FQ:samsung,SM-G900FD:samsung,SM-G906S:samsung,SM-G900W8:samsung,SM-G900S:samsung,SM-G906K:samsung,SM-G900L:samsung,SM-G900K:samsung,SM-G906L:samsung,SM-G900MD:samsung,SM-G900R4:samsung,SM-G900T1:samsung,SM-G903M:samsung,SAMSUNG-SM-G900AZ:samsung,SM-G900:samsung,SM-G900R7:samsung,SM-G900R6:samsung,SM-G900T3:samsung,SM-G903W:samsung,SM-G900A:samsung,SM-G9006V:samsung,SM-G9008V:samsung,SM-G900J:samsung,SM-G900F/T/I/M/P/W8:samsung,SM-G9008W:samsung,SM-G9008:samsung,SM-G9009D:samsung,SM-N910C:samsung,SM-N910F:samsung,SM-N910H:samsung,SM-N910U:samsung,SM-N910V:Verizon,SM-N910S:samsung,SM-N910T:samsung,SAMSUNG-SM-N910A:samsung,SM-N910G:samsung,SM-N910P:samsung,SM-N910K:samsung,SM-N910L:samsung,SM-N910W8:samsung,SM-N9100:samsung,SM-N910T3:samsung,SM-N910R4:samsung,SM-N910A:samsung,SM-N9108V:samsung,SM-N910T2:samsung,SM-N9109W:samsung".split(",");

    public static boolean isSamsungBrand()
    {
        // Calling equalsIgnoreCase on the literal makes a null Build.BRAND give false instead of
        // throwing.
        return "samsung".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isModelN9100()
    {
        String str = Build.MODEL;
        // A device reporting no model is treated as not being the excluded one.
        if(str == null) return false;
        return str.equalsIgnoreCase("SM-N9100");
    }

    public static boolean isSamsungSupported(Context context)
    {
        // The && chain stops at the first false, so FeatureChecker is queried only after the three
        // cheap Build checks pass.
        return isSamsungBrand()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !isModelN9100()
                && FeatureChecker.isMultiWindowSupported(context);
    }

    // Device type code for the current display mode; 40 is the default.
    public static int getDisplayMode(Context context) {
        int displayMode = 40;
        // Dual display takes priority over every other state and gives 44 without checking the
        // rest.
        if (FeatureChecker.isDualDisplayMode(context)) {
            displayMode = 44;
        } else if (!FeatureChecker.isDisplayFeatureMode(context)) {
            // Tray mode is checked before notification-bar mode. For example, with dual and
            // feature modes off, tray off and notification bar on, the result is 43.
            if (FeatureChecker.isDisplayTrayMode(context)) {
                displayMode = 42;
            } else if (FeatureChecker.isNotificationBarMode(context)) {
                displayMode = 43;
            }
        }
        return displayMode;
    }
}
