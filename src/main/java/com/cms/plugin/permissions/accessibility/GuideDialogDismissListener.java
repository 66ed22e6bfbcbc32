/*
 * Plays animation h on the dialog's guideView when the dialog is dismissed. It reads the context
 * and guideView fields that the dialog's onCreate assigns.
 */
package com.cms.plugin.permissions.accessibility;

import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cms.plugin.permissions.R;

final class GuideDialogDismissListener implements
			DialogInterface.OnDismissListener {
		private AccessibilityGuideDialog dialog;

		GuideDialogDismissListener(AccessibilityGuideDialog paramAccessibilityGuideDialog) {
			this.dialog = paramAccessibilityGuideDialog;
		}

		public final void onDismiss(DialogInterface paramDialogInterface) {
			Animation localAnimation = AnimationUtils.loadAnimation(
					this.dialog.context, R.anim.h);
			this.dialog.guideView.startAnimation(localAnimation);
		}
	}
