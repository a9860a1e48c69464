/*
 * Reads a QR code from an image, given either as a file path or as a content Uri, and returns its
 * text, or null when nothing can be decoded. Both paths first read only the image bounds and pick
 * a downsampling factor to keep the bitmap small. They then decode the pixels, wrap them in a
 * ZXing luminance source and run a reader limited to QR codes. The file path retries with a second
 * binarizer when the first finds no code. The Uri path makes a single attempt and recycles its
 * bitmap afterwards.
 */
package com.alvivel.axt.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QRCodeUtil {
    public static String detectQRCodeFromImageFile(String filePath) {
        Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> barcodeFormats = new ArrayList<>();
        barcodeFormats.add(BarcodeFormat.QR_CODE);
        decodeHints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, barcodeFormats);
        // The hints limit the reader to QR codes and decode text payloads as UTF-8.
        decodeHints.put(DecodeHintType.CHARACTER_SET, "UTF-8");

        Bitmap scannedBitmap;
        RGBLuminanceSource source = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeFile(filePath, options);
            int desiredHeight = 400;
            // Integer division: a 1600-pixel-high image gives 4, while anything under 400 pixels
            // gives 0 and falls back to 1, which means no downsampling.
            int heightRatio = options.outHeight / desiredHeight;
            options.inSampleSize = heightRatio > 0 ? heightRatio : 1;
            options.inJustDecodeBounds = false;
            // An undecodable file makes this return null rather than throw. The null then fails in
            // the next block while source is still null, so the method returns null.
            scannedBitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            return null;
        }
        try {
            // One ARGB int per pixel, with a row stride equal to the bitmap width.
            int[] intArray = new int[scannedBitmap.getWidth() * scannedBitmap.getHeight()];
            //copy pixel data from the Bitmap into the 'intArray' array
            scannedBitmap.getPixels(
                    intArray,
                    0,
                    scannedBitmap.getWidth(),
                    0,
                    0,
                    scannedBitmap.getWidth(),
                    scannedBitmap.getHeight());
            source =
                    new RGBLuminanceSource(
                            scannedBitmap.getWidth(), scannedBitmap.getHeight(), intArray);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader reader = new MultiFormatReader();
            return reader.decode(bitmap, decodeHints).getText();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure after the luminance source exists, including the reader finding no code,
            // retries the same pixels with the histogram-based binarizer.
            return source != null ? detectByGlobalHistogramBinarizer(source, decodeHints) : null;
        }
    }

    private static String detectByGlobalHistogramBinarizer(
            RGBLuminanceSource source, Map<DecodeHintType, Object> decodeHints) {
        try {
            BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
            MultiFormatReader reader = new MultiFormatReader();
            return reader.decode(binaryBitmap, decodeHints).getText();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String detectQRCodeFromImageUri(Context context, Uri imageUri) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            final ContentResolver resolver = context.getContentResolver();
            is = resolver.openInputStream(imageUri);
            //获取图片信息

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass consumes the stream, so it is closed and reopened below before the
            // real decode.
            BitmapFactory.decodeStream(is, null, options);
            //先解析获取图片大小，避免oom
            is.close();
            options.inSampleSize = calculateInSampleSize(options, 400, 400); //获取合适的分块大小
            options.inJustDecodeBounds = false;
            // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving the decoded
            // bitmap's memory.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            is = resolver.openInputStream(imageUri);
            bitmap = BitmapFactory.decodeStream(is, null, options); //真正解析图片
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            final Map<DecodeHintType, Object> hints =
                    new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE); //这里设置识别工作模式
            MultiFormatReader reader = new MultiFormatReader();
            // decode throws when no QR code is found, and the catch turns that into null.
            Result result = reader.decode(binaryBitmap, hints);
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The pixels were already copied into the array, so the bitmap can be recycled here;
            // the reopened stream is closed too, while the first was closed after the bounds pass.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {

                }
            }
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) { //计算图片缩放比例
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images already within 400 by 400 keep a factor of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubles only while halving once more would still leave both sides at least the
            // requested size. For 3000 by 2000 with 400 by 400, the halves are 1500 and 1000; the
            // factor goes 1, 2, 4 and stops because 1500/4 = 375. That decodes to about 750 by
            // 500.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
