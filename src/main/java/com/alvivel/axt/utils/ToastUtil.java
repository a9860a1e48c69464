/*
 * Shows custom toasts by handing each build-and-show step to AXT.runOnUiThread, a main-looper
 * Handler or the application's handler. The image-and-text and image-only toasts build a fresh
 * Toast on each call, while the floating text toast reuses one shared instance. Every toast passes
 * through SafeToastContext before it is shown.
 */
package com.alvivel.axt.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvivel.android.utils.SafeToastContext;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.axt.AXT;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;

public class ToastUtil {

	/**
	 * Only showToast calls share this instance; it is created lazily in getSingleonToast and never
	 * released.
	 */
	private static Toast sToast;

	private static Toast getSingleonToast() {
		if (sToast == null) {
			sToast = new Toast(Utils.getApp());
		}
		return sToast;
	}

	/**
	 * 单图片toast
	 *
	 * @param resId
	 */
	public static void showToastWithImage(String msg, int resId) {
		AXT.runOnUiThread(() -> {
			Toast toast = new Toast(Utils.getApp());
			toast.setDuration(Toast.LENGTH_SHORT);
			View layout = LayoutInflater.from(Utils.getApp()).inflate(R.layout.view_custom_toast_with_image,
					null);
			ImageView img = (ImageView)layout.findViewById(R.id.toast_image);
			TextView txt = (TextView)layout.findViewById(R.id.toast_text);
			// A resId of 0 or below hides the image, which is how showHintToastNoImage gets a
			// text-only toast.
			if (resId <= 0) {
				img.setVisibility(View.GONE);
			} else {
				img.setImageResource(resId);
			}
			txt.setText(msg);

			toast.setView(layout);
			SafeToastContext.hookToastContextIfNeeded(toast);
			toast.show();
		});
	}

	/**
	 * 纯文字提示toast
	 *
	 * @param msg
	 */
	public static void showHintToastNoImage(String msg) {
		showToastWithImage(msg, 0);
	}

	/**
	 * 失败toast
	 */
	public static void showErrorToast(String msg) {
		showToastWithImage(msg, R.drawable.icon_fail);
	}

	/**
	 * 成功toast
	 */
	public static void showSuccessToast(String msg) {
		showToastWithImage(msg, R.drawable.icon_success);
	}

	/**
	 * 展示图，无文字
	 *
	 * @param resId
	 */
	public static void showImageToast(int resId) {
		new Handler(Looper.getMainLooper()).post(() -> {

			//TODO 位置应该由外面设置,现在toast写死了,不能满足个性化需求
			final Toast toast = new Toast(Utils.getApp());
			// The toast is centered and shows a fixed 130 dp square image. No duration is set, so
			// the Toast default applies.
			toast.setGravity(Gravity.CENTER, 0, 0);
			ImageView bg = new ImageView(CommonApplication.getContext());
			bg.setImageResource(resId);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UnitUtil.dip2px(130), UnitUtil
					.dip2px(130));
			bg.setLayoutParams(layoutParams);

			toast.setView(bg);
			SafeToastContext.hookToastContextIfNeeded(toast);
			toast.show();
		});
	}

	/**
	 * 纯文字   快速消失  悬浮于界面
	 *
	 * @param msg
	 */
	public static void showToast(String msg) {

		CommonApplication.getHandler().post(() -> {
			createToast(msg);
		});
	}

	private static void createToast(String msg) {
		// 复用单例Toast
		Toast toast = getSingleonToast();
		toast.setDuration(Toast.LENGTH_SHORT);
		View layout = LayoutInflater.from(Utils.getApp()).inflate(R.layout.view_float_toast, null);

		TextView txt = (TextView)layout.findViewById(R.id.toast_text);

		txt.setText(msg);

		toast.setView(layout);

		SafeToastContext.hookToastContextIfNeeded(toast);
		toast.show();
	}
}
