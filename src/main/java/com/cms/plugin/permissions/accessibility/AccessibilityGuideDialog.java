/*
 * Shows a full-width guide dialog anchored to the bottom-left, with a close icon and an action
 * button, whose content slides up when shown. The constructor keeps the context and a
 * GuideDialogListener. onCreate inflates the layout, wires both views to onClick, applies any
 * title set by useDefaultTitle, sizes and places the window, builds the slide animation, attaches
 * the show and dismiss listeners, and then calls onReady. useDefaultTitle takes effect only if it
 * is called before onCreate runs. The show and dismiss listeners read guideView, slideAnimation
 * and context directly, so these fields are package-visible and are set in onCreate.
 */
package com.cms.plugin.permissions.accessibility;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.report.AccelerateListPageReport;
import com.common.rom.ColorOsPermissions;
import com.cms.accessibilitysupersdk.util.PermissionChecker;
import com.common.utils.StatusBarHelper;

/**
 * 1. 引导弹窗
 * 
 */
public final class AccessibilityGuideDialog extends Dialog implements
		View.OnClickListener {

	View guideView;
	Context context;
	TranslateAnimation slideAnimation = null;
	private GuideDialogListener listener = null;
	private ImageView icon;
	private TextView actionButton;

	/**
	 * Zero keeps the layout's own title text. onCreate replaces the title only after
	 * useDefaultTitle has stored a string resource here.
	 */
	private int titleResId = 0;

	public AccessibilityGuideDialog(Context context, GuideDialogListener listener) {
		super(context, R.style.ag);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		guideView = View.inflate(context, R.layout.b1, null);
		setContentView(guideView);

		View contentView = guideView;

		icon = (ImageView) contentView.findViewById(R.id.fi);
		actionButton = (TextView) contentView.findViewById(R.id.fr);
		
		icon.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		
		// When isColorOs3 holds, the layout hides view fl and shows view fn instead.
		if (ColorOsPermissions.isColorOs3()) {
			findViewById(R.id.fl).setVisibility(View.GONE);
			findViewById(R.id.fn).setVisibility(View.VISIBLE);
		}

		if (titleResId != 0) {
			TextView title = (TextView) findViewById(R.id.fk);
			title.setText(titleResId);
		}

		Window window = this.getWindow();
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);

		WindowManager.LayoutParams wl = window.getAttributes();

		int statusBarHeight = StatusBarHelper.getStatusBarHeight(context);
		int tmpLocation[] = new int[2];
		guideView.getLocationOnScreen(tmpLocation);
		
		window.setWindowAnimations(R.style.ah);
		
		// With BOTTOM gravity, y is an offset from the bottom edge. It is the view's on-screen y
		// minus the status bar height, so a view at 100 px with a 60 px status bar gives y = 40. x
		// is pinned to 0 to match the LEFT gravity.
		wl.y = tmpLocation[1] - statusBarHeight;
		wl.x = 0;
		// 屏幕尺寸：[0] 宽度，[1] 高度
		Integer[] screenSize = new Integer[2];
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		screenSize[0] = screenWidth;
		screenSize[1] = screenHeight;
		// Only the width is forced, to the full display width. The height is left to the theme and
		// layout.
		wl.width = screenSize[0];
		window.setAttributes(wl);

		// The animation starts one full own-height below its resting place (a y fraction of 1.0
		// down to 0.0) and has no horizontal movement. GuideDialogShowListener plays it each time
		// the dialog is shown.
		slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF,1.0f, Animation.RELATIVE_TO_SELF,0.0f);

		Interpolator interpolator = AnimationUtils.loadInterpolator(context,android.R.anim.linear_interpolator);
		slideAnimation.setInterpolator(interpolator);
		slideAnimation.setDuration(200);

		setOnShowListener(new GuideDialogShowListener(this));
		setOnDismissListener(new GuideDialogDismissListener(this));

		// onReady fires last, so the listener sees every view, window setting and listener already
		// in place.
		if (listener != null) {
			listener.onReady();
		}

	}

	/**
	 * 使用默认标题
	 */
	public final void useDefaultTitle() {
		titleResId = R.string.cn;
	}

	@Override
	public final void onClick(View v) {

		switch (v.getId()) {
		
		// The close icon only dismisses, with no listener callback and no report.
		case R.id.fi:
			dismiss();
			break;

		// Dismiss happens before onActionClicked. A report then records operationHide, tagged
		// stateShow if accessibility is currently allowed and stateHide otherwise.
		case R.id.fr:
			dismiss();
			if (listener != null) {
				listener.onActionClicked();
			}

			byte funcState = PermissionChecker.isAccessibilityAllowed(context) ? AccelerateListPageReport.stateShow
					: AccelerateListPageReport.stateHide;
			new AccelerateListPageReport(
					AccelerateListPageReport.operationHide, funcState).report();
			break;
		}

	}

}
