/*
 * Bitmap helpers using ZXing to generate and decode QR codes, plus helpers that composite onto
 * white, rotate by EXIF orientation and write bitmaps to files. QR generation and one file writer
 * are wrapped in RxJava Observables built with fromCallable, so no work runs until subscription
 * and the caller picks the scheduler. bitmapToFiles is the blocking counterpart of bitmapToFile:
 * both clamp quality the same way but handle failure differently. detectQRCodeFromImageFile
 * downsamples the image before decoding and retries with a second binarizer when the first one
 * fails.
 */
package com.alvivel.android.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class BitmapUtil {

    /**
     * Emits one Bitmap of widthPixels by heightPixels. Any failure is reported to Bugly's
     * CrashReport and replaced by a 1x1 bitmap instead of an error.
     */
    public static Observable<Bitmap> asyncCreateQRCode(final String contents, final int widthPixels, final int heightPixels) {
        return Observable.fromCallable((Callable<Bitmap>) () -> {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // Uses the highest error correction level, a one-module quiet zone, and UTF-8 so that
            // non-ASCII contents encode.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix encode = writer.encode(contents, BarcodeFormat.QR_CODE, widthPixels, heightPixels, hints);
            // Pixels are stored row-major: the module at column j and row i goes to index i *
            // widthPixels + j. Set modules are opaque black and all others opaque white.
            int[] pixels = new int[widthPixels * heightPixels];
            for (int i = 0; i < heightPixels; i++) {
                int row = i * widthPixels;
                for (int j = 0; j < widthPixels; j++) {
                    if (encode.get(j, i)) {
                        pixels[row + j] = 0xFF000000;
                    } else {
                        pixels[row + j] = 0xFFFFFFFF;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPixels, 0, 0, widthPixels, heightPixels);
            return bitmap;
        }).onErrorReturn(new Function<Throwable, Bitmap>() {
            @Override
            public Bitmap apply(Throwable throwable) throws Exception {
                CrashReport.postCatchedException(throwable);
                // A new bitmap starts transparent, so the fallback is a single transparent pixel
                // and subscribers never receive an error from this Observable.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
        });
    }

    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        // The result has the input's size. The white fill under the drawn bitmap turns transparent
        // pixels white, for example before saving as JPEG, which has no alpha.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(ContextCompat.getColor(context, com.alvivel.android.alo7share.R.color.white));
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return result;
    }

    public static Observable<File> bitmapToFile(final String fileFullPath, final Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        // Runs only on subscription and creates or overwrites the file at fileFullPath.
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() {
                File file = new File(fileFullPath);
                if (!file.exists()) {
                    // Missing parent directories are created first. If that fails, opening the
                    // stream below throws.
                    file.getParentFile().mkdirs();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    int compressQuality = quality;
                    // Quality outside 1 to 99 becomes 100: 0 gives 100, 150 gives 100, and 80
                    // stays 80. Lossless formats such as PNG ignore quality.
                    if(compressQuality <= 0 || compressQuality >= 100){
                        compressQuality = 100;
                    }
                    bitmap.compress(format, compressQuality, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrown unchecked so the Observable emits onError rather than a file that
                    // was not written.
                    throw new RuntimeException(e);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                return file;
            }
        });
    }

    /**
     * Blocking version of bitmapToFile with the same quality rule. An IOException is only printed
     * and the File is returned anyway, so callers need to check that it exists.
     */
    public static File bitmapToFiles(String fileFullPath, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        File file = new File(fileFullPath);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if(quality <= 0 || quality >= 100){
                quality = 100;
            }
            bitmap.compress(format, quality, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }

    public static Observable<File> bitmapToFile(final String fileFullPath, final Bitmap bitmap) {
        // Writes JPEG at quality 80.
        return bitmapToFile(fileFullPath, bitmap, Bitmap.CompressFormat.JPEG, 80);
    }

    /**
     * 获取二维码图片的内容.
     *
     * @param mImgPath 二维码图片路径
     * @return 二维码图片的内容
     */
    @Nullable
    public static String detectQRCodeFromImageFile(String mImgPath) {
        Result result;
        RGBLuminanceSource source = null;
        Bitmap bitmap;
        // The hints limit decoding to QR codes and read the text as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap(DecodeHintType.class);
        List<BarcodeFormat> allFormats = new ArrayList<>();
        allFormats.add((BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first pass reads only the image size, without allocating pixels.
            BitmapFactory.decodeFile(mImgPath, options);
            // Subsamples to about 400 px high: a 1800 px tall image gives 4 and decodes near 450
            // px. Images under 800 px give 0 or 1, and both mean full size. BitmapFactory may
            // round the factor down to a power of two.
            int sampleSize = options.outHeight / 400;
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            // decodeFile returns null for an unreadable file. getWidth below then throws, source
            // stays null, and the method returns null.
            bitmap = BitmapFactory.decodeFile(mImgPath, options);
        } catch (Exception e) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
            // Tries HybridBinarizer first. On failure, the same luminance source is retried with
            // GlobalHistogramBinarizer.
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != source) {
                try {
                    result = new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
                    return result.getText();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Throws IOException when the EXIF data cannot be read.
     */
    public static Bitmap rotationImage(String imagePath) throws IOException {
        Matrix matrix = new Matrix();
        ExifInterface exifInterface = new ExifInterface(imagePath);
        int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Only the three plain rotations change the matrix. Normal, mirrored or missing
        // orientation leaves the identity, so the bitmap is copied unrotated.
        switch (rotation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // Filtering smooths the rotated pixels. For 90 and 270 degrees the result has width and
        // height swapped.
        Bitmap canvasBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return canvasBitmap;
    }

}
