/*
 * Decides what a dialog dismissal means. Outside a swap it finishes the activity through
 * dismissDlgAndActivity. During a swap, started by parseIntent setting mIsOnlyDismissDlg, the
 * activity stays and a dismiss broadcast is sent only if the incoming request's id differs from
 * the last shown id. The flag is cleared after every dismissal, so the next dismissal finishes
 * normally.
 */
package com.common.controls.window;

import android.content.DialogInterface;
import android.util.Log;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    private BasePopActivity mActivity;

    DialogDismissListener(BasePopActivity activity){
        this.mActivity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (BasePopActivity.DEBUG) {
            Log.d(BasePopActivity.TAG, "OnDismissListener in activity");
        }
        if(mActivity.mIsOnlyDismissDlg) {
            // Equal ids mean the same request arrived again, so no dismiss event is reported for
            // the replaced dialog.
            if (mActivity.mLastUniqueIdCode != mActivity.mCurUniqueIdCode) {
                if (BasePopActivity.DEBUG) {
                    Log.d(BasePopActivity.TAG, "OnDismissListener isOnlyDismissDlg: " + mActivity.mIsOnlyDismissDlg + " mLastUniqueIdCode: " + mActivity.mLastUniqueIdCode + " mCurUniqueIdCode: " + mActivity.mCurUniqueIdCode);
                }
                mActivity.sendDismissBroadcast();
            }
        }else {
            if (BasePopActivity.DEBUG) {
                Log.d(BasePopActivity.TAG, "OnDismissListener dismissDlgAndActivity");
            }
            mActivity.dismissDlgAndActivity();
        }
        mActivity.mIsOnlyDismissDlg = false;
    }
}
