package com.alvivel.axt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads images into views with Glide, and checks and shrinks local image files.
 */
public class ImageUtil {

    /**
     * Longest side, in pixels, of a picture made by genPictureFromLargePicture.
     */
    private static final int MAX_PICTURE_SIDE = 1280;
    private static final int PICTURE_QUALITY = 80;

    /**
     * Loads a URL, file, Uri or drawable resource id into the view.
     */
    /**
     * Loads into a target that wants to know when the picture is shown or failed.
     */
    public static void loadToImageView(Object source, ImageViewTarget<Drawable> target) {
        Glide.with(target.getView()).load(source).into(target);
    }

    public static void loadToImageView(Object source, ImageView imageView) {
        Glide.with(imageView).load(source).into(imageView);
    }

    public static void loadToImageView(Object source, ImageView imageView, int placeholderRes,
                                       int errorRes) {
        Glide.with(imageView).load(source)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }

    public static void loadToImageViewSetErrorImage(Object source, ImageView imageView, int errorRes) {
        Glide.with(imageView).load(source).apply(new RequestOptions().error(errorRes)).into(imageView);
    }

    /**
     * Scales the whole image to fit inside the view.
     */
    public static void loadToImageViewAndFit(Object source, ImageView imageView) {
        Glide.with(imageView).load(source).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    public static void loadToImageViewAndFitWithGrayPlaceHolder(Object source, ImageView imageView) {
        Glide.with(imageView).load(source)
                .apply(new RequestOptions().fitCenter().placeholder(new ColorDrawable(Color.LTGRAY)))
                .into(imageView);
    }

    /**
     * Loads at the given pixel size, cropped to fill it.
     */
    public static void loadToImageViewCenterCropPx(Object source, ImageView imageView, int width,
                                                   int height) {
        Glide.with(imageView).load(source)
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(imageView);
    }

    /**
     * Loads at the given pixel size, whole image inside it.
     */
    public static void loadToImageViewPx(Object source, ImageView imageView, int width, int height) {
        Glide.with(imageView).load(source)
                .apply(new RequestOptions().override(width, height).fitCenter())
                .into(imageView);
    }

    /**
     * Decodes at the given pixel size (not reusing a cached size), cropped to fill it.
     */
    public static void loadToImageViewResizeCenterCropPx(Object source, ImageView imageView,
                                                         int width, int height) {
        Glide.with(imageView).load(source)
                .apply(new RequestOptions().override(width, height).centerCrop().dontAnimate())
                .into(imageView);
    }

    public static void loadToImageViewResizePx(Object source, ImageView imageView, int width,
                                               int height) {
        Glide.with(imageView).load(source)
                .apply(new RequestOptions().override(width, height).dontAnimate())
                .into(imageView);
    }

    /**
     * Shows a frame of a local video file.
     */
    public static void loadVideoByLocalPath(String path, ImageView imageView) {
        Glide.with(imageView).load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().frame(0).centerCrop())
                .into(imageView);
    }

    /**
     * Shows a frame of a local video file, decoded at width x height.
     */
    public static void loadVideoByLocalPath(String path, ImageView imageView, int width, int height) {
        Glide.with(imageView).load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().frame(0).override(width, height).centerCrop())
                .into(imageView);
    }

    public static Bitmap getVideoThumbnail(String videoPath) {
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * Whether the file decodes as an image.
     */
    public static boolean isValidImageFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Whether the content behind the Uri decodes as an image.
     */
    public static boolean isValidImageUri(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                return false;
            }
            BitmapFactory.decodeStream(input, null, options);
        } catch (IOException | SecurityException e) {
            return false;
        }
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Writes a JPEG copy of the source picture whose longest side is at most 1280 pixels.
     */
    public static void genPictureFromLargePicture(String sourcePath, String targetPath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (longest <= 0) {
            return;
        }
        int sampleSize = 1;
        while (longest / (sampleSize * 2) >= MAX_PICTURE_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            return;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_PICTURE_SIDE) {
            float scale = (float) MAX_PICTURE_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        try (FileOutputStream output = new FileOutputStream(targetPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, PICTURE_QUALITY, output);
        } catch (IOException e) {
            new File(targetPath).delete();
        } finally {
            bitmap.recycle();
        }
    }
}
