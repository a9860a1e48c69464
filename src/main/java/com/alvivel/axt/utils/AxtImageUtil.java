package com.alvivel.axt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.Resource;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Image helpers of the class, course and member screens: default class icons, avatars with
 * placeholders, and bitmaps saved to or taken from files and views.
 */
public class AxtImageUtil {

    /**
     * The default class icons by icon id, in the order the icon chooser shows them.
     */
    public static final AxtLinkedHashMap<Integer, Integer> DEFAULT_CLAZZ_ICON_MAP = new AxtLinkedHashMap<>();

    static {
        DEFAULT_CLAZZ_ICON_MAP.put(1, R.drawable.default_clazz_icon_1);
        DEFAULT_CLAZZ_ICON_MAP.put(2, R.drawable.default_clazz_icon_2);
        DEFAULT_CLAZZ_ICON_MAP.put(3, R.drawable.default_clazz_icon_3);
        DEFAULT_CLAZZ_ICON_MAP.put(4, R.drawable.default_clazz_icon_4);
        DEFAULT_CLAZZ_ICON_MAP.put(5, R.drawable.default_clazz_icon_5);
        DEFAULT_CLAZZ_ICON_MAP.put(6, R.drawable.default_clazz_icon_6);
    }

    private static final int ROUND_CORNER_RADIUS = 16;

    /**
     * One default class icon picked at random: its id as text, and its drawable.
     */
    public static Map<String, Integer> getRandomClazzIcon() {
        Map.Entry<Integer, Integer> entry =
                DEFAULT_CLAZZ_ICON_MAP.getEntry(new Random().nextInt(DEFAULT_CLAZZ_ICON_MAP.size()));
        return Collections.singletonMap(String.valueOf(entry.getKey()), entry.getValue());
    }

    public static void loadToImageView(String url, ImageView imageView) {
        ImageUtil.loadToImageView(url, imageView);
    }

    public static void loadStudentIconToImageView(String url, ImageView imageView) {
        ImageUtil.loadToImageView(url, imageView, R.drawable.default_user_icon, R.drawable.default_user_icon);
    }

    public static void loadCourseIconToImageView(String url, ImageView imageView) {
        ImageUtil.loadToImageView(url, imageView, R.drawable.img_book_cover, R.drawable.img_book_cover);
    }

    public static void loadLocalImageFile(String path, ImageView imageView) {
        ImageUtil.loadToImageView(new File(path), imageView);
    }

    /**
     * Loads the 120x120 photo of the resource with rounded corners.
     */
    public static void getRoundCornerBitMapFromUrl(Resource resource, ImageView imageView) {
        if (resource == null) {
            return;
        }
        Glide.with(imageView).load(resource.getPhoto120x120())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ROUND_CORNER_RADIUS)))
                .into(imageView);
    }

    /**
     * Loads the image at the URL with rounded corners.
     */
    public static void getRoundCornerBitMapFromUrl(String url, ImageView imageView) {
        if (url == null) {
            return;
        }
        Glide.with(imageView).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ROUND_CORNER_RADIUS)))
                .into(imageView);
    }

    /**
     * The width and height of a local image, read without decoding it.
     */
    public static BitmapFactory.Options getLocalImageDimension(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Where the image of a chat message is cached: the message id plus the URL's extension, in
     * the chat image folder.
     */
    public static String getFileName(AVIMMessage message, String url) {
        String name = message.getMessageId();
        if (name == null) {
            name = String.valueOf(url.hashCode());
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        String extension = dot > path.lastIndexOf('/') && dot >= 0 ? path.substring(dot) : ".jpg";
        return AxtUtil.getIMSaveFilePath("image") + File.separator + name + extension;
    }

    /**
     * A new, not yet existing, JPEG path in the image folder.
     */
    public static String getTempFilePath() {
        return AxtUtil.getSaveFilePath("image") + File.separator + UUID.randomUUID().toString() + ".jpeg";
    }

    /**
     * Saves the bitmap as a JPEG under getTempFilePath; null when it cannot be written.
     */
    public static File saveBitmapLocal(Bitmap bitmap) {
        File file = new File(getTempFilePath());
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    /**
     * Draws the view as it is laid out into a new bitmap.
     */
    public static Bitmap screenshotForView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
