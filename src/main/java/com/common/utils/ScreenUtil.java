/*
 * Converts design sizes to pixels using display metrics cached by init. Until init succeeds, the
 * helpers fall back to a 720x1280 screen at density 2, and the dp and pt converters return their
 * input unchanged. The private applyDimension maps standard TypedValue units and custom codes 6 to
 * 10, some of which scale sizes against that 720x1280 baseline. The scale factors are computed on
 * first use and kept for the life of the process.
 */
package com.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.lang.reflect.Field;

/**
 * 与屏幕有关的工具方法
 *
 */
public final class ScreenUtil
{
    private static DisplayMetrics displayMetrics = null;
    
    private static Resources resources = null;
    
    /**
     * Computed once on first use. If that happens before init, the fallbacks give 720*2/(2*720) =
     * 1.0 and that value stays.
     */
    private static Float widthScale;
    
    /**
     * Cached like widthScale; before init it evaluates to 1280*2/(2*1280) = 1.0 and keeps that
     * value.
     */
    private static Float heightScale;
    
    private static float applyDimension(int unit, float value, DisplayMetrics metrics)
    {
        float result = 0;
        
        switch (unit)
        {
            case TypedValue.COMPLEX_UNIT_DIP:
                return TypedValue.applyDimension(unit, value, metrics);
            case TypedValue.COMPLEX_UNIT_SP:
                return TypedValue.applyDimension(unit, value, metrics);
            // Inverse conversion: for example, 90 px at density 3 is 30 dip.
            case 6: // px转dip
                return value / metrics.density;
            case 7: // px转sp
                return value / metrics.scaledDensity;
            case 8: // 按屏幕高度缩放后转dip
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        getHeightScale() * value,
                        metrics);
            // Scales without converting units. For example, a 1920-px-high screen at density 3
            // gives 1920*2/(3*1280) = 1.0, so 100 stays 100.
            case 9: // 按屏幕高度缩放
                return getHeightScale() * value;
            case 10: // 按屏幕宽度缩放后转dip
                // Relates the screen width in dip to the 360-dip width of a 720-px design at
                // density 2. A 1440-px screen at density 3.5 gives 2880/5040 ≈ 0.571, which
                // multiplies the value before the dip-to-px conversion.
                if (widthScale == null)
                {
                    // 以720宽的标注稿为基准
                    widthScale = (isInitialized() ? displayMetrics.widthPixels : 720) * 2.0f
                            / (getDensity() * 720f);
                }
                
                result = widthScale * value;
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, result, metrics);
            // Unrecognized units yield 0.
            default:
                return result;
        }
    }
    
    /**
     * @return px
     */
    public static int dipToPx(final Context context, final float dip)
    {
        // Uses the given context's metrics, so it works before init. The cast truncates: 1.5 dip
        // at density 3 is 4.5 and becomes 4.
        return (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip,
                context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(float dp) {
        if (!isInitialized()){
            return (int) dp;
        }
        return (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, displayMetrics);
    }
    
    private static float getHeightScale()
    {
        if (heightScale == null)
        {
            heightScale = (getScreenHeight() * 2.0f) / (getDensity() * 1280f);
        }
        
        return heightScale;
    }
    
    public static int getScreenHeight()
    {
        return isInitialized() ? displayMetrics.heightPixels : 1280;
    }
    
    private static float getDensity()
    {
        return isInitialized() ? displayMetrics.density : 2f;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        int result = 0;
        try {
            // Resolves the platform's internal status_bar_height resource id by reflection and
            // sizes it with the cached resources. Before init, resources is null, so the exception
            // is caught and 0 is returned, as for any reflection failure.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = resources.getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static int ptToPx(float pt){
        if (displayMetrics == null){
            return (int) pt;
        }
        // Converted as SP, so the user's font scale applies through scaledDensity.
        return (int) applyDimension(TypedValue.COMPLEX_UNIT_SP,
                pt, displayMetrics);
    }
    
    private static boolean isInitialized()
    {
        return displayMetrics != null;
    }

    /**
     * 初始化屏幕参数
     */
    public static synchronized boolean init(Context context){
        // Once metrics are cached, later calls return true without rereading them, so metrics are
        // read only once.
        if(isInitialized()){
            return true;
        }
        if(context == null){
            return false;
        }
        // Resources is assigned before the metrics check, so a false return can still leave
        // resources set.
        resources = context.getResources();
        if (resources == null) {
            return false;
        }

        displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) {
            return false;
        }

        return true;
    }
}
