// Stand-in for Luban (top.zibin.luban), both API generations the app calls: the 1.1.x builder
// (Luban.with(context).load(..).ignoreBy(..).filter(..).setCompressListener(..).launch()) and the
// 1.0.x form (Luban.get(context).load(file).putGear(..).setCompressListener(..).launch()).
// It really compresses: decodes with a power-of-two sample size chosen from the image's size and
// aspect, turns it upright by its EXIF orientation and writes a JPEG (quality 60) to the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses with the same size-driven sampling, EXIF rotation and quality-60 JPEG as Luban 1.1.x,
 * but each launch handles a single source and the 1.0.x gear has no effect.
 */
public class Luban {
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";
    private static final int QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "luban");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // ---------------------------------------------------------------- 1.1.x builder API

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private Uri uri;
        private int leastCompressSize = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            // Replaces any source given earlier, so only the last load is compressed; Luban 1.1.x
            // instead adds each loaded source to a list, compresses them all and calls onSuccess
            // once per file.
            this.path = path;
            this.uri = null;
            return this;
        }

        public Builder load(Uri uri) {
            this.uri = uri;
            this.path = null;
            return this;
        }

        /** Images not bigger than this many KB are handed back uncompressed. */
        public Builder ignoreBy(int size) {
            this.leastCompressSize = size;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses on a background thread; the listener hears on the main thread. */
        public void launch() {
            final Context ctx = context;
            final String srcPath = path;
            final Uri srcUri = uri;
            final int least = leastCompressSize;
            final CompressionPredicate filter = predicate;
            final OnCompressListener l = listener;
            EXECUTOR.execute(() -> {
                post(() -> {
                    if (l != null) {
                        l.onStart();
                    }
                });
                try {
                    File result;
                    String name = srcUri != null ? srcUri.getPath() : srcPath;
                    if (filter != null && !filter.apply(name)) {
                        result = new File(name);
                    } else if (!needCompress(ctx, srcPath, srcUri, least)) {
                        result = new File(name);
                    } else {
                        result = compress(ctx, srcPath, srcUri, outputFile(ctx, name));
                    }
                    final File done = result;
                    post(() -> {
                        if (l != null) {
                            l.onSuccess(done);
                        }
                    });
                } catch (final Throwable e) {
                    post(() -> {
                        if (l != null) {
                            l.onError(e);
                        }
                    });
                }
            });
        }
    }

    // ---------------------------------------------------------------- 1.0.x API

    private final Context mContext;
    private File mFile;
    private int mGear = 3;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    /** Compression level of the 1.0 API; the third gear (size-driven sampling) is what it does. */
    public Luban putGear(int gear) {
        // The gear is stored but compress never reads it, so every gear gives the same output; in
        // Luban 1.0.x the gear chooses between its first-gear and third-gear compression routines.
        mGear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public Luban launch() {
        final File file = mFile;
        final OnCompressListener l = mListener;
        final Context ctx = mContext;
        if (l != null) {
            l.onStart();
        }
        EXECUTOR.execute(() -> {
            try {
                if (file == null) {
                    throw new NullPointerException("the image file cannot be null, please call .load() before this method!");
                }
                final File done = compress(ctx, file.getPath(), null, outputFile(ctx, file.getPath()));
                post(() -> {
                    if (l != null) {
                        l.onSuccess(done);
                    }
                });
            } catch (final Throwable e) {
                post(() -> {
                    if (l != null) {
                        l.onError(e);
                    }
                });
            }
        });
        return this;
    }

    // ---------------------------------------------------------------- engine

    private static void post(Runnable r) {
        MAIN.post(r);
    }

    private static boolean needCompress(Context ctx, String path, Uri uri, int leastKb) {
        if (leastKb <= 0) {
            return true;
        }
        long size = -1;
        if (uri != null) {
            try (AssetFileDescriptor afd = ctx.getContentResolver().openAssetFileDescriptor(uri, "r")) {
                if (afd != null) {
                    size = afd.getLength();
                }
            } catch (Exception ignored) {
                size = -1;
            }
        } else if (path != null) {
            size = new File(path).length();
        }
        return size < 0 || size > ((long) leastKb << 10);
    }

    private static File outputFile(Context ctx, String srcName) throws IOException {
        File dir = new File(ctx.getCacheDir(), DEFAULT_DISK_CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new File(dir, System.currentTimeMillis() + (int) (new Random().nextDouble() * 1000) + ".jpg");
    }

    private static InputStream open(Context ctx, String path, Uri uri) throws IOException {
        if (uri != null) {
            InputStream in = ctx.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in;
        }
        if (TextUtils.isEmpty(path)) {
            throw new IOException("no image path");
        }
        return new FileInputStream(path);
    }

    /** Power-of-two sample size from the image's long side and aspect ratio. */
    static int computeSampleSize(int width, int height) {
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        float ratio = longSide == 0 ? 1f : (float) shortSide / longSide;
        if (ratio <= 1 && ratio > 0.5625f) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            }
            return Math.max(1, longSide / 1280);
        } else if (ratio <= 0.5625f && ratio > 0.5f) {
            return Math.max(1, longSide / 1280);
        }
        return Math.max(1, (int) Math.ceil(longSide / (1280.0 / ratio)));
    }

    static File compress(Context ctx, String path, Uri uri, File target) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(ctx, path, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a decodable image: " + (uri != null ? uri : path));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = computeSampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap;
        try (InputStream in = open(ctx, path, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + (uri != null ? uri : path));
        }
        int degree = 0;
        if ("image/jpeg".equals(bounds.outMimeType)) {
            try (InputStream in = open(ctx, path, uri)) {
                ExifInterface exif = new ExifInterface(in);
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        break;
                }
            } catch (IOException ignored) {
                degree = 0;
            }
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
