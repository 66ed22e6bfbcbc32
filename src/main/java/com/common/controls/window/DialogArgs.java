/*
 * Read-only typed view over the intent extras that describe one dialog request. Each setting has a
 * getter and usually a has* presence check; Bundle getters return 0, false or null for missing
 * keys, so callers test presence before reading. The bundle is read on every call rather than
 * copied, so later changes to it show up in later reads.
 */
package com.common.controls.window;

import android.os.Bundle;

import java.util.ArrayList;

public final class DialogArgs {
    /**
     * Must be non-null, since every method dereferences it; parseIntent checks the extras for null
     * before building this object.
     */
    private Bundle mBundle;
    public DialogArgs(Bundle bundle){
        mBundle = bundle;
    }

    /**
     * The value is handed to the dialog's setTextRes when present.
     */
    public final int getTitleBgType() {
        return mBundle.getInt("key_title_bg_type");
    }
    public final boolean hasTitleBgType() {
        return mBundle.containsKey("key_title_bg_type");
    }

    /**
     * When both are present the resource id is used and the content text is ignored.
     */
    public final int getContentTextResId() {
        return mBundle.getInt("key_content_text_res_id");
    }
    public final boolean hasContentTextResId() {
        return mBundle.containsKey("key_content_text_res_id");
    }

    public final CharSequence getContentText() {
        return mBundle.getCharSequence("key_content_text");
    }
    public final boolean hasContentText() {
        return mBundle.containsKey("key_content_text");
    }

        // 自定义布局Id
    public final int getContentViewLayoutId() {
        return mBundle.getInt("key_content_view_layout_id");
    }
        // 自定义布局宽度
    public final int getContentViewLayoutWidth() {
        return mBundle.getInt("key_content_view_layout_width");
    }
        // 自定义布局高度
    public final int getContentViewLayoutHeight() {
        return mBundle.getInt("key_content_view_layout_height");
    }
    public final boolean hasContentViewLayoutId() {
        return mBundle.containsKey("key_content_view_layout_id");
    }
    public final boolean hasContentViewLayoutWidth() {
        return mBundle.containsKey("key_content_view_layout_width");
    }
    public final boolean hasContentViewLayoutHeight() {
        return mBundle.containsKey("key_content_view_layout_height");
    }
    /**
     * The id must name a ScrollView inside the dialog content; any other view is only logged.
     */
    public final boolean hasContentScrollViewId() {
        return mBundle.containsKey("key_content_scroll_view_id");
    }

    public final int getContentScrollViewId() {
        return mBundle.getInt("key_content_scroll_view_id");
    }


    //控件信息,TextView
    public final boolean hasContentTextViewsId() {
        return mBundle.containsKey("key_content_text_views_id");
    }
        //控件信息，背景
    public final boolean hasContentBgViewsId() {
        return mBundle.containsKey("key_content_bg_views_id");
    }
        //点击控件信息
    public final boolean hasContentClickViewsId() {
        return mBundle.containsKey("key_content_click_views_id");
    }
    //控件Id信息,TextView
    public final ArrayList<Integer> getContentTextViewsIds() {
        return mBundle.getIntegerArrayList("key_content_text_views_id");
    }
        // 控件文本信息，TextView
    public final ArrayList<CharSequence> getContentTextViewsTexts() {
        return mBundle.getCharSequenceArrayList("key_content_text_views_text");
    }
        //控件Id 信息，背景
    public final ArrayList<Integer> getContentBgViewsIds() {
        return mBundle.getIntegerArrayList("key_content_bg_views_id");
    }
        //控件背景res Id信息，背景
    public final ArrayList<Integer> getContentBgViewsResIds() {
        return mBundle.getIntegerArrayList("key_content_bg_views_res_id");
    }
        //控件背景App包名
    public final ArrayList<String> getContentBgViewsAppPkgs() {
        return mBundle.getStringArrayList("key_content_bg_views_app_pkg");
    }
        // 点击控件信息
    public final ArrayList<Integer> getContentClickViewsIds() {
        return mBundle.getIntegerArrayList("key_content_click_views_id");
    }

    /**
     * Presence only; the key's value is never read, so even false enables the behaviour.
     */
    public final boolean hasClearContentMargin() {
        return mBundle.containsKey("key_is_clear_content_margin");
    }

    public final int getCancelResId() {
        return mBundle.getInt("key_cancel_res_id");
    }
    public final boolean hasCancelResId() {
        return mBundle.containsKey("key_cancel_res_id");
    }

    public final CharSequence getCancelText() {
        return mBundle.getCharSequence("key_cancel_text");
    }
    public final boolean hasCancelText() {
        return mBundle.containsKey("key_cancel_text");
    }

    public final int getOkResId() {
        return mBundle.getInt("key_ok_res_id");
    }
    public final boolean hasOkResId() {
        return mBundle.containsKey("key_ok_res_id");
    }

    public final CharSequence getOkText() {
        return mBundle.getCharSequence("key_ok_text");
    }
    public final boolean hasOkText() {
        return mBundle.containsKey("key_ok_text");
    }

    public final int getOkStyleType(){
        return mBundle.getInt("key_ok_style_type");
    }

    public final boolean hasOkStyleType(){
        return mBundle.containsKey("key_ok_style_type");
    }

    // 标题文字
    public final int getTitleResId() {
        return mBundle.getInt("key_title_res_id");
    }
    public final boolean hasTitleResId() {
        return mBundle.containsKey("key_title_res_id");
    }

    public final CharSequence getTitleText() {
        return mBundle.getCharSequence("key_title_text");
    }
    public final boolean hasTitleText() {
        return mBundle.containsKey("key_title_text");
    }

    // 标题颜色类型
    public final int getTitleColorType() {
        return mBundle.getInt("key_title_color_type");
    }
    public final boolean hasTitleColorType() {
        return mBundle.containsKey("key_title_color_type");
    }

    /**
     * Presence only, like the margin key: any value installs the back-key listener.
     */
    public final boolean hasSetBackPressListener() {
        return mBundle.containsKey("key_is_set_back_press_listener");
    }
    /**
     * Returns false when absent, but the caller applies it only when the key exists.
     */
    public final boolean isCanceledOnTouchOutside() {
        return mBundle.getBoolean("key_canceled_on_touch_outside");
    }
    public final boolean hasCanceledOnTouchOutside() {
        return mBundle.containsKey("key_canceled_on_touch_outside");
    }
    /**
     * Missing key gives 0, which the caller treats as an invalid type and finishes.
     */
    public final int getActivityShowDlgType() {
        return mBundle.getInt("key_activity_show_dlg_type");
    }
    /**
     * Missing key gives 0, so requests without ids all share the id 0 and look identical to the
     * swap check in DialogDismissListener.
     */
    public final long getActivityDlgUniqueIdCode() {
        return mBundle.getLong("key_activity_dlg_unique_id_code");
    }
}
