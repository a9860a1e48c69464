/*
 * View helpers for an Android UI: sizing grid images from the screen width, rendering a view into
 * a JPEG file, and styling views with fonts, rounded shapes and ripple touch feedback. The ripple
 * helpers share one path: applySelectableEffect and its variants choose the drawable to wrap,
 * createRippleDrawableFromContent builds the RippleDrawable, and retrieveHighlightColor supplies
 * the theme's highlight color. Status bar helpers make the bar transparent and report its height,
 * which is cached in a static field after the first lookup.
 */
package com.alvivel.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.alvivel.android.library.R;
import com.alvivel.android.utils.StatusBarUtil;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.common.ScreenUtil;
import com.alvivel.android.utils.widget.ViewUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ASViewUtil {

    /**
     * Cached pixel height, where 0 means not yet read. A looked-up height of 0 is therefore
     * fetched again on every call.
     */
    private static int STATUS_BAR_HEIGHT = 0;

    public static int getCommonImageWidth(int numColumns, int gridViewHorizontalPadding, int internalDivider) {
        // Subtracts the inner dividers between columns and the padding on both sides from the
        // screen width, then splits the rest evenly. For example, width 1080, 3 columns, divider
        // 10 and padding 20 give (1080 - 20 - 40) / 3 = 340. Integer division drops the remainder,
        // and 0 columns throws ArithmeticException.
        return (ScreenUtil.getScreenWidth() - (numColumns - 1) * internalDivider - 2 * gridViewHorizontalPadding) / numColumns;
    }

    /**
     * width and height are MeasureSpec values, not pixel sizes, as takeScreenShotFromView shows.
     */
    public static File convertViewToImage(View view, int width, int height) {
        File fileFullPath = null;
        view.measure(width, height);
        // Measures the view and lays it out at the origin so it has a size even when not attached.
        // The bitmap below takes that size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // Each call writes a new JPEG with a random UUID name under the app's external "image"
        // directory.
        fileFullPath = new File(view.getContext().getExternalFilesDir("image"), UUID.randomUUID().toString() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileFullPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // On IOException the trace is printed and the path is still returned, so the file may
            // be missing or partial.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileFullPath;
    }

    public static File takeScreenShotFromView(View scrollView) {
        // An exact screen width with an unspecified height lets the view measure its full content
        // height. Content taller than the screen is therefore captured.
        return convertViewToImage(scrollView,
                View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

    }

    public static void setRobotoFont(Context context, TextView textView) {
        // Loads the typeface from assets on every call.
        Typeface robotoLight = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
        textView.setTypeface(robotoLight);
    }

    public static GradientDrawable createShape(int color, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The radius is applied in pixels.
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    public static void cropImageViewEnd(ImageView imageView, int imageViewHeight) {
        Drawable drawable = imageView.getDrawable();
        // ColorDrawable 的 intrinsicHeight 和 intrinsicWidth 都是 -1
        // 如果 drawable 是 ColorDrawable, intrinsicHeight == -1 scale 为负数X负数导致图片反向
        if (drawable == null || drawable instanceof ColorDrawable) {
            return;
        }
        // Scales so the drawable's intrinsic height fills imageViewHeight: an intrinsic height of
        // 1000 px into 500 gives 0.5.
        int imageHeight = drawable.getIntrinsicHeight();
        float scale = (imageViewHeight * 1.0f / imageHeight);
        if(scale == 0) {
            // scale is 0 only when imageViewHeight is 0. In that case it falls back to 1, the
            // unscaled size.
            scale = 1;
        }
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.reset();
        // The matrix has no translation, so the image stays anchored top-left and any width past
        // the view's right edge is clipped.
        matrix.setScale(scale, scale);
        imageView.setImageMatrix(matrix);
    }

    public static void setTransparentStatusBar(Activity activity) {
        // These flags let content lay out behind the status bar, so the layout then needs a top
        // inset such as getStatusBarHeight.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }


    public static void setDarkMode(Activity activity, boolean enable) {
        StatusBarUtil.setStatusBarMode(activity, enable);
    }

    public static int getStatusBarHeight() {
        if (STATUS_BAR_HEIGHT == 0) {
            // Looks up the platform's own status_bar_height dimension by name. The library's dimen
            // is used only when that lookup finds nothing.
            int resId = Utils.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");

            if (resId > 0) {
                STATUS_BAR_HEIGHT = Utils.getApp().getResources().getDimensionPixelSize(resId);
            } else {
                STATUS_BAR_HEIGHT = (int) Utils.getApp().getResources().getDimension(R.dimen.status_bar_height);
            }
        }
        return STATUS_BAR_HEIGHT;
    }

    public static void preventViewMultipleClick(View view) {
        final int interval = 1000;
        ViewUtil.preventViewMultipleClick(view, interval);
    }

    public static void applySelectableEffect(View view) {
        // For an ImageView, the image is wrapped in preference to the background. If it has
        // neither, nothing changes.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            Drawable background = imageView.getBackground();
            if (drawable == null && background == null) {
                return;
            }
            if (drawable != null) {
                imageView.setImageDrawable(createRippleDrawableFromContent(view.getContext(), drawable));
                return;
            }
            imageView.setBackground(createRippleDrawableFromContent(view.getContext(), background));
            return;
        }
        // Any other view has its background wrapped, and a null background still gets a bounded
        // ripple.
        view.setBackground(createRippleDrawableFromContent(view.getContext(), view.getBackground()));
    }

    public static void applySelectableEffectFromDrawable(View view, @DrawableRes int drawableRes) {
        applySelectableEffectFromDrawable(view, ContextCompat.getDrawable(view.getContext(), drawableRes));
    }

    public static void applySelectableEffectFromDrawable(View view, Drawable drawable) {
        // An ImageView gets the ripple as its image, replacing what it showed; other views get it
        // as their background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(createRippleDrawableFromContent(view.getContext(), drawable));
        } else {
            view.setBackground(createRippleDrawableFromContent(view.getContext(), drawable));
        }
    }

    public static void applySelectableBorderlessEffect(View view) {
        // An ImageView that already has a background is left unchanged.
        if (view instanceof ImageView && ((ImageView) view).getBackground() != null) {
            return;
        }
        // With no content and no mask, the RippleDrawable is unbounded and spreads past the view's
        // edges.
        view.setBackground(new RippleDrawable(
                ColorStateList.valueOf(retrieveHighlightColor(view.getContext())),
                null,
                null
        ));
    }

    public static int retrieveHighlightColor(Context context) {
        int[] attrs = new int[1];
        attrs[0] = android.R.attr.colorControlHighlight;
        // Resolves colorControlHighlight from the context's theme. black_alpha_15 is used when the
        // theme does not set it.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
        int defaultColor = ContextCompat.getColor(context, R.color.black_alpha_15);
        defaultColor = typedArray.getColor(0, defaultColor);
        // recycle returns the TypedArray to its pool, so it must not be read after this line.
        typedArray.recycle();
        return defaultColor;
    }

    public static RippleDrawable createRippleDrawableFromContent(Context context, Drawable content) {
        // 如果传入了一个 content 那么用 content 做 Ripple 的背景
        // 如果没有 content 就需要一个 Drawable 做 Ripple 必须的 mask,
        // 所以需要使用一个白色背景作为 mask
        return new RippleDrawable(
                ColorStateList.valueOf(retrieveHighlightColor(context)),
                content,
                content == null
                        ? ContextCompat.getDrawable(context, android.R.color.white)
                        : null
        );
    }
}
