/*
 * Hosts a NoticeDialogApi dialog inside an Activity, configured entirely from the extras of an
 * incoming intent. An intent with action action_show_dlg_for_activity is parsed into DialogArgs,
 * which drives a new DialogWrapper's texts, buttons, custom layout and views;
 * action_dismiss_dlg_for_activity, sent either as an intent or as a broadcast to the receiver
 * registered in onCreate, closes it. The small listener classes in this package hold a reference
 * to this activity and read its package-visible fields. They report each show, click, back key and
 * dismissal as an ordered broadcast limited to this app's package. A new show request for a live
 * activity swaps the dialog instead of finishing.
 */
package com.common.controls.window;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.controls.dialog.DialogWrapper;
import com.common.controls.dialog.NoticeDialog;
import com.common.controls.dialog.NoticeDialogApi;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity 形式的弹窗控制，基础处理类，负责对于NoticeDialogApi的初始化和对DialogArgs封装的参数解析。
 */
public class BasePopActivity extends Activity {
    /**
     * Package-visible so the listener and receiver classes log under the same tag.
     */
    static final String TAG = BasePopActivity.class.getSimpleName();

    /**
     * Decided once when the class loads, so creating or deleting the marker file takes effect only
     * in a new process.
     */
    static final boolean DEBUG;

    static {
        // 存储目录下存在 cmslog_debug.txt 时打开调试日志
        String path = WindowPopUtil.getSdcardPath();
        boolean debug;
        // Without a storage path there is no file to check, so debug logging stays off.
        if (path == null) {
            debug = false;
        } else {
            String debugFilePath = path + "/cmslog_debug.txt";
            debug = new File(debugFilePath).exists();
        }
        DEBUG = debug;
    }

    private Bundle mExtras;

    private NoticeDialogApi mDialog;
    /**
     * Null until the first show intent is parsed; the listener classes test it before attaching an
     * id to their broadcasts.
     */
    DialogArgs mDialogArgs;

    /**
     * Id of the dialog that last fired onShow, set by DialogShowListener and sent as
     * extra_unique_id_code in every event broadcast.
     */
    long mLastUniqueIdCode = 0;
    /**
     * Id of the most recent show request, set in parseIntent before the new dialog exists;
     * DialogDismissListener compares it with mLastUniqueIdCode. Both are 0 when the key is absent.
     */
    long mCurUniqueIdCode = 0;

    /**
     * 标志变量是为了对于两种finish 分别处理，因为有的外部的调用startActivity(intent)已经存在该类型Activity而却不销毁了只显示弹窗的操作，故而对于有弹窗的情况分别处理销毁或者隐藏弹窗
     */
    boolean mIsOnlyDismissDlg = false;

    /**
     * One receiver per activity instance; mIsReceiverRegistered tracks registration so it is
     * registered and unregistered at most once.
     */
    private BroadcastReceiver mDismissDlgReceiver = new DismissDlgReceiver(this);
    private boolean mIsReceiverRegistered = false;

    /**
     * Makes handleDestroy run its work once, whether it is reached from onPause while finishing or
     * from onDestroy.
     */
    private boolean mIsDestroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If registration throws, the flag stays false and the activity works without the
        // broadcast dismiss path.
        if (!mIsReceiverRegistered) {
            try {
                IntentFilter filter = new IntentFilter("action_dismiss_dlg_for_activity");
                this.registerReceiver(mDismissDlgReceiver, filter);
                mIsReceiverRegistered = true;
            } catch (Exception e) {
            }
        }
        parseIntent(this.getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an existing instance receives a new intent; a show request then replaces any
        // visible dialog without recreating the activity.
        parseIntent(intent);
    }

    /**
     * Listener objects are built once per activity and attached to every dialog that parseIntent
     * creates.
     */
    private View.OnClickListener mCustomClickListener = new CustomClickListener(this);
    private DialogInterface.OnDismissListener mDismissListener = new DialogDismissListener(this);

    private DialogInterface.OnShowListener mShowListener = new DialogShowListener(this);

    private android.content.DialogInterface.OnKeyListener mKeyListener = new DialogKeyListener(this);
    private View.OnClickListener mOkClickListener = new OkClickListener(this);
    private View.OnClickListener mCancelClickListener = new CancelClickListener(this);

    /**
     * Unregisters the dismiss receiver once; exceptions from unregisterReceiver are dropped, which
     * leaves the flag set.
     */
    private void handleDestroy(){
        if(!mIsDestroyed) {
            if (DEBUG) {
                Log.d(TAG, "activity destroy");
            }
            mIsDestroyed = true;
            if (mIsReceiverRegistered) {
                try {
                    this.unregisterReceiver(mDismissDlgReceiver);
                    mIsReceiverRegistered = false;
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onPause() {
        if (DEBUG) {
            Log.d(TAG, "activity onPause");
        }
        super.onPause();
        // Cleanup starts as soon as the activity is finishing instead of waiting for onDestroy, so
        // a dismiss broadcast arriving in between is no longer received.
        if(this.isFinishing()){
         handleDestroy();
        }
    }

    @Override
    public void onDestroy() {
        if (DEBUG) {
            Log.d(TAG, "activity onDestroy");
        }
        super.onDestroy();
        handleDestroy();
    }

    /**
     * Three outcomes: a show action builds and shows a dialog, a dismiss action closes the dialog
     * and activity, and any other action finishes immediately.
     */
    private void parseIntent(Intent intent) {
        if (intent == null) {
            finish();
        }
        String action = intent.getAction();
        if (DEBUG) {
            Log.d(TAG, "parseData action: " + action);
        }
        if ("action_show_dlg_for_activity".equals(action)) {
            mExtras = intent.getExtras();
            if (mExtras == null) {
                // Extras are required because every dialog setting, including its type, comes from
                // them.
                finish();
            } else {
                mDialogArgs = new DialogArgs(mExtras);
                int dialogType = mDialogArgs.getActivityShowDlgType();
                // A missing type key reads as 0 and also ends here, so every show request must
                // carry a positive type.
                if (dialogType <= 0) {
                    finish();
                }else{
                    if (DEBUG) {
                        Log.d(TAG, "showDlg isDlgShown: "+isDlgShown());
                    }
                    // Recorded before the old dialog is dismissed so DialogDismissListener can
                    // compare the incoming id with the id of the dialog being replaced.
                    mCurUniqueIdCode = mDialogArgs.getActivityDlgUniqueIdCode();
                    if (isDlgShown()) {
                        //当前Activity 没有销毁并且有弹窗，再次显示弹窗的时候，只需要隐藏Dialog，不需要finish Activity
                        mIsOnlyDismissDlg = true;
                        mDialog.dismiss();
                        mDialog = null;
                        if (DEBUG) {
                            Log.d(TAG, "dismissDlgOnly 当前Activity没有销毁并且有弹窗，再次显示弹窗的时候，只需要隐藏Dialog，不需要finish Activity");
                        }
                    }
                    // A new wrapper is built for every show request; nothing carries over from the
                    // previous dialog except the listener objects.
                    mDialog = new DialogWrapper(this, dialogType);
                    NoticeDialogApi noticeDialog = mDialog;
                    DialogArgs args = mDialogArgs;
                    // In each res-id/text pair the resource id wins, and the text is used only
                    // when the res-id key is absent.
                    if (args.hasTitleResId()) {
                        noticeDialog.setBackgroundRes(args.getTitleResId());
                    } else if (args.hasTitleText()) {
                        noticeDialog.setTitleText(args.getTitleText());
                    }
                    if(args.hasTitleBgType()){
                        noticeDialog.setTextRes(args.getTitleBgType());
                    }
                    if(args.hasTitleColorType()){
                        noticeDialog.setMessageRes(args.getTitleColorType());
                    }
                    if (args.hasOkResId()) {
                        noticeDialog.setSubtitleRes(args.getOkResId());
                    } else if (args.hasOkText()) {
                        noticeDialog.setSubtitleText(args.getOkText());
                    }
                    if(args.hasOkStyleType()){
                        noticeDialog.setTypeStyle(args.getOkStyleType());
                    }
                    // The OK and cancel listeners are attached on every dialog, whether or not
                    // custom button text was supplied.
                    noticeDialog.setActionClickListener(mOkClickListener);
                    NoticeDialogApi dialog2 = mDialog;
                    DialogArgs args2 = mDialogArgs;
                    if (args2.hasCancelResId()) {
                        dialog2.setTitleRes(args2.getCancelResId());
                    } else if (args2.hasCancelText()) {
                        dialog2.setActionText(args2.getCancelText());
                    }
                    dialog2.setOnClickListener(mCancelClickListener);
                    NoticeDialogApi dialog3 = mDialog;
                    DialogArgs args3 = mDialogArgs;
                    if (args3.hasContentTextResId()) {
                        dialog3.setContentRes(args3.getContentTextResId());
                    } else if (args3.hasContentText()) {
                        dialog3.setMessage(args3.getContentText());
                    }
                    NoticeDialogApi dialog4 = mDialog;
                    DialogArgs args4 = mDialogArgs;
                    // Only the presence of this key is read. It clears the margins before any
                    // custom content is added.
                    if(args4.hasClearContentMargin()){
                        dialog4.clearContentMargins();
                    }

                    // Nothing is added unless a layout id is present. A width or height without
                    // the other is ignored and the layout is inflated with the dialog's own
                    // sizing.
                    if (args4.hasContentViewLayoutId()) {
                        // 如果设置了自定义布局及参数，则addContent，否则inflateContent
                        if (args4.hasContentViewLayoutWidth() && args4.hasContentViewLayoutHeight()) {
                            // Inflated with no parent and sized by the supplied values, which may
                            // be pixel sizes or the ViewGroup.LayoutParams MATCH_PARENT and
                            // WRAP_CONTENT constants.
                            dialog4.addContent(LayoutInflater.from(this).inflate(args4.getContentViewLayoutId(), null), new ViewGroup.LayoutParams(args4.getContentViewLayoutWidth(), args4.getContentViewLayoutHeight()));
                        } else {
                            dialog4.inflateContent(args4.getContentViewLayoutId());
                        }
                    }
                    // When the wrapper exposes no NoticeDialog, scroll limiting is skipped here
                    // and the three init methods below also skip their work.
                    NoticeDialog actionDialog = dialog4.getDialog();
                    if (actionDialog != null) {
                        View content = actionDialog.getContentView();
                        if(args4.hasContentScrollViewId()){
                            View view = content.findViewById(args4.getContentScrollViewId());
                            if (view != null && view instanceof ScrollView) {
                                ScrollView smartUserDialogScrollView = (ScrollView) view;
                                // The limiter runs on every global layout, so the height cap is
                                // applied again each time the content is laid out.
                                smartUserDialogScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollViewHeightLimiter(smartUserDialogScrollView));
                            } else {
                                Log.e(TAG, "autoChangeScrollViewHeight Exception view=>" + view);
                            }
                        }
                    }
                    // These run after the custom content is added so findViewById can reach views
                    // inside the custom layout.
                    initTextViews(dialog4, args4);
                    initBackgrounds(dialog4, args4);
                    initClickViews(dialog4, args4);

                    NoticeDialogApi dialog5 = mDialog;
                    DialogArgs args5 = mDialogArgs;
                    // The canceled-on-touch-outside value is passed to setCancelable, and only
                    // when its key is present.
                    if(args5.hasCanceledOnTouchOutside()){
                        dialog5.setCancelable(args5.isCanceledOnTouchOutside());
                    }
                    // Only the key's presence matters; without it, BACK and MENU get the dialog's
                    // default handling and DialogKeyListener never runs.
                    if(args5.hasSetBackPressListener()){
                        dialog5.setOnKeyListener(mKeyListener);
                    }
                    // Always attached: the show listener records mLastUniqueIdCode and the dismiss
                    // listener decides between swapping and finishing.
                    dialog5.setOnDismissListener(mDismissListener);
                    dialog5.setOnShowListener(mShowListener);

                    mDialog.show();
                }
            }
        }else if("action_dismiss_dlg_for_activity".equals(action)){
            //有弹窗存在时才隐藏弹窗并销毁Activity，否则直接finish
            if(mDialog != null) {
                if (DEBUG) {
                    Log.d(TAG, "外部调用startActivity传入action:action_dismiss_dlg_for_activity 消失Activity" + action);
                }
                dismissDlgAndActivity();
            }else {
                finish();
            }
        }else{
            finish();
        }
    }

    /**
     * A dialog that exists but is not showing counts as not shown, so callers skip dismissing it.
     */
    private boolean isDlgShown(){
       return mDialog != null && mDialog.isShowing();
    }

    /**
     * Dismissing here runs DialogDismissListener, which, outside a swap, calls back into this
     * method. The reentrant call finds the dialog no longer showing and goes straight to finish(),
     * and the outer call's own finish() is then absorbed by the isFinishing guard, so only one
     * dismiss broadcast is sent.
     */
    final void dismissDlgAndActivity() {
        if (DEBUG) {
            Log.d(TAG, "dismissDlgAndActivity 隐藏弹窗(如果弹窗显示) 同时finish Activity");
        }
        if (isDlgShown()) {
            mDialog.dismiss();
            mDialog = null;
        }
        finish();
    }

    /**
     * The id and text lists are parallel by index, so the text list must have an entry at every
     * index of the id list. Ids that match no TextView are logged and skipped.
     */
    private static void initTextViews(NoticeDialogApi notice, DialogArgs args) {
        NoticeDialog dialog = notice.getDialog();
        if (dialog != null) {
            View content = dialog.getContentView();
            if (args.hasContentTextViewsId()) {
                ArrayList<Integer> ids = args.getContentTextViewsIds();
                ArrayList<CharSequence> texts = args.getContentTextViewsTexts();
                for (int i = 0; i < ids.size(); i++) {
                    View tv = content.findViewById(ids.get(i));
                    if (tv != null && tv instanceof TextView) {
                        TextView textView = (TextView) tv;
                        CharSequence str = texts.get(i);
                        // An empty or null text leaves the view's existing text in place.
                        if (textView != null && !TextUtils.isEmpty(str)) {
                            textView.setText(str);
                        }
                    } else {
                        Log.e(TAG, "initCustomContentTextViewData Exception view=>" + tv);
                    }
                }
            }
        }
    }

    /**
     * Resource backgrounds take priority: app icons are used only when the res-id list is absent
     * or empty. Each list is read by the same index as the id list, so both must be at least as
     * long.
     */
    private void initBackgrounds(NoticeDialogApi notice, DialogArgs args) {
        NoticeDialog dialog = notice.getDialog();
        if (dialog != null) {
            View content = dialog.getContentView();
            if (args.hasContentBgViewsId()) {
                ArrayList<Integer> ids = args.getContentBgViewsIds();
                ArrayList<Integer> resIds = args.getContentBgViewsResIds();
                if (resIds != null && !resIds.isEmpty()) {
                    for (int i = 0; i < ids.size(); i++) {
                        View bgView = content.findViewById(ids.get(i));
                        if(bgView != null) {
                            bgView.setBackgroundResource(resIds.get(i));
                        }
                    }
                } else {
                    ArrayList<String> appPkgs = args.getContentBgViewsAppPkgs();
                    if (appPkgs != null && !appPkgs.isEmpty()) {
                        for (int i = 0; i < ids.size(); i++) {
                            View bgView = content.findViewById(ids.get(i));
                            if (bgView != null) {
                                // App icons are set only on ImageViews; other views listed in the
                                // id list are left unchanged on this path.
                                if (bgView instanceof ImageView) {
                                    Drawable drawable = WindowPopUtil.getAppIcon(this,appPkgs.get(i));
                                    if(drawable != null){
                                        ((ImageView) bgView).setImageDrawable(drawable);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every listed view shares one listener, which tells them apart by the view id it puts in its
     * broadcast.
     */
    private void initClickViews(NoticeDialogApi notice, DialogArgs args) {
        NoticeDialog dialog = notice.getDialog();
        if (dialog != null) {
            View content = dialog.getContentView();
            if (args.hasContentClickViewsId()) {
                ArrayList<Integer> ids = args.getContentClickViewsIds();
                for (int i = 0; i < ids.size(); i++) {
                    View clickView = content.findViewById(ids.get(i));
                    if(clickView != null) {
                        clickView.setOnClickListener(mCustomClickListener);
                    }
                }
            }
        }
    }

    /**
     * Carries mLastUniqueIdCode, the id of the dialog that last fired onShow, not the id of the
     * latest request.
     */
    final void sendDismissBroadcast(){
        Intent intent = new Intent("action_on_dismiss");
        if(mDialogArgs != null){
            intent.putExtra("extra_unique_id_code",mLastUniqueIdCode);
        }
        sendOrderedBroadcast(intent, null);
    }

    @Override
    public void sendOrderedBroadcast(Intent intent, String receiverPermission) {
        if (intent.getPackage() == null && intent.getComponent() == null) {
            intent.setPackage(getPackageName());
        }
        super.sendOrderedBroadcast(intent, receiverPermission);
        if (DEBUG) {
            Log.d(TAG, "broadcast action: " + intent.getAction() + " mLastUniqueIdCode: " + mLastUniqueIdCode);
        }
    }

    @Override
    public void finish() {
        if(isFinishing()){
            if (DEBUG) {
                Log.d(TAG, "call activity finish but isFinishing return true");
            }
        }else {
            sendDismissBroadcast();
            super.finish();
            if (DEBUG) {
                Log.d(TAG, "call activity finish");
            }
        }
    }
}
