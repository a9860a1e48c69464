/*
 * Shows short, centred toasts with custom layouts, using the application context from
 * Utils.getApp(). Image-style toasts are built and shown inside a Runnable posted to the main
 * looper, so those entry points can be called from any thread. The float-centre toast is built on
 * the caller's thread. Both paths pass the toast to SafeToastContext.hookToastContextIfNeeded
 * before it is shown or returned.
 */
package com.alvivel.android.library.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.R;
import com.alvivel.android.utils.SafeToastContext;
import com.alvivel.android.utils.Utils;

public class ToastUtil {

  /**
   * The drawable is loaded on the calling thread and captured by the posted Runnable.
   */
  public static void showErrorToastWithImage(String text) {
    Drawable drawableImg =
        ContextCompat.getDrawable(Utils.getApp(), R.drawable.icon_fail);
    makeToastWithImage(text, drawableImg);
  }

  public static void showSuccessToastWithImage(String text) {
    Drawable drawableImg =
        ContextCompat.getDrawable(Utils.getApp(), R.drawable.icon_success);
    makeToastWithImage(text, drawableImg);
  }

  public static void showHintToastNoImage(String text) {
    makeToastWithImage(text, null);
  }

  /**
   * Builds and shows on the calling thread, with no posting to the main looper.
   */
  public static void showFloatCenterToast(String text) {
    Toast toast = makeToastCenter(text);
    toast.show();
  }

  /**
   * Behaves the same as showHintToastNoImage: text only, with the image hidden.
   */
  public static void showToast(final String text) {
    makeToastWithImage(text, null);
  }

  private static void makeToastWithImage(final String text, final Drawable drawableImg) {
    // Because of the post, the toast appears asynchronously, after this method has returned.
    new Handler(Looper.getMainLooper())
        .post(
            new Runnable() {
              @Override
              public void run() {
                Toast toast = new Toast(Utils.getApp());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);

                View view_toast =
                    LayoutInflater.from(Utils.getApp())
                        .inflate(R.layout.view_custom_toast_with_image, null);
                ImageView img_toast = (ImageView) view_toast.findViewById(R.id.toast_image);
                TextView text_toast = (TextView) view_toast.findViewById(R.id.toast_text);

                // A null drawable sets the image view to GONE, so it takes no space and only the
                // text remains.
                if (drawableImg == null) {
                  img_toast.setVisibility(View.GONE);
                } else {
                  img_toast.setImageDrawable(drawableImg);
                }

                text_toast.setText(text);

                toast.setView(view_toast);
                SafeToastContext.hookToastContextIfNeeded(toast);
                toast.show();
              }
            });
  }

  /**
   * Not posted like makeToastWithImage; the toast is returned unshown so the caller decides when
   * to call show.
   */
  public static Toast makeToastCenter(final String text) {
    Toast toast = new Toast(Utils.getApp());
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(Toast.LENGTH_SHORT);

    View view_toast =
        LayoutInflater.from(Utils.getApp()).inflate(R.layout.view_float_toast, null);

    TextView text_toast = (TextView) view_toast.findViewById(R.id.toast_text);
    text_toast.setText(text);

    toast.setView(view_toast);
    SafeToastContext.hookToastContextIfNeeded(toast);
    return toast;
  }
}
