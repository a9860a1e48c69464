/*
 * Static helpers for the wrapper. They convert native zero-terminated byte buffers to strings,
 * compute hex and MD5 of bundled assets, read and write small text files, delete recursively,
 * extract a zip asset into a directory, and build OS and wrapper version values. unzipAsset relies
 * on deleteFilesInDir, deleteFileRecursive and _copyZipEntryToFile; md5sumOfAsset relies on
 * bytesToHex. Failures in asset work surface as BaseException.
 */
package com.lanvatia.aiengine.inner;

import android.content.res.AssetManager;
import android.os.Build;

import com.lanvatia.aiengine.SdkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FUN {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Length of a C-style string: counts the bytes before the first zero, capped at both maxLen
     * and the array size. A null array gives 0; a buffer with no zero gives the cap.
     */
    public static int strLen(byte[] b, int maxLen) {
        if (null == b) {
            return 0;
        }
        final int m = Math.min(maxLen, b.length);
        int L = 0;
        while (L < m && b[L] != 0) ++L;
        return L;
    }

    /**
     * Decodes, as UTF-8, the bytes before the first zero anywhere in the array.
     */
    public static String bytesToUTF8String(byte[] b) {
        return new String(b, 0, strLen(b, b.length), UTF8_CHARSET);
    }

    public static String bytesToUTF8String(byte[] b, int maxLen) {
        return new String(b, 0, strLen(b, maxLen), UTF8_CHARSET);
    }

    /**
     * Lowercase hex, two characters per byte with the high nibble first, e.g. 0x3A becomes "3a";
     * an empty array gives an empty string.
     */
    static String bytesToHex(byte[] in) {
        final char[] hexChars = new char[]{
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] out = new char[in.length * 2];
        int i;
        for (i = 0; i < in.length; ++i) {
            int v = in[i] & 0xFF;
            out[i * 2] = hexChars[v >>> 4];
            out[i * 2 + 1] = hexChars[v & 0x0F];
        }
        return new String(out);
    }

    public interface UnzipHint {
        void onProgress(float p);
    }

    /**
     * Drops everything up to the last separator, then the last extension, e.g. "dir/model.tar.gz"
     * gives "model.tar". The pos > 0 check keeps a name that only starts with a dot, such as
     * ".cfg", whole.
     */
    public static String fileBaseName(String filename) {
        String name = filename.substring(filename.lastIndexOf(File.separator) + 1);
        int pos = name.lastIndexOf(".");
        if (pos > 0) {
            name = name.substring(0, pos);
        }
        return name;
    }


    /**
     * Returns true for a missing path. A directory is emptied depth-first and then removed, but
     * only if its parent exists and is writable; otherwise it returns false and leaves the
     * directory untouched. The first failing child stops the walk and leaves the remaining
     * children in place.
     */
    public static boolean deleteFileRecursive(File f) {
        if (!f.exists()) {
            return true;
        }
        if (!f.isDirectory()) {
            return f.delete();
        }
        boolean ret = true;
        File parent = f.getParentFile();
        if (null != parent && parent.canWrite()) {
            for (File child : f.listFiles()) {
                if (child.isFile()) {
                    ret = child.delete();  // 删除文件失败的话跳出该for循环
                } else {
                    ret = deleteFileRecursive(child);
                }
                if (!ret) {
                    break;
                }
            }
            return ret ? f.delete() : false;
        }
        return false;
    }

    /**
     * Empties a directory without removing it. Returns false if it is missing, not a directory or
     * not writable, and true for one that is already empty.
     */
    static boolean deleteFilesInDir(File f) {
        boolean ret = false;

        if (!f.exists()) {
            return ret;
        }
        if (!f.isDirectory()) {
            return ret;
        }
        if (!f.canWrite()) {
            return ret;
        }

        ret = true;
        for (File c : f.listFiles()) {
            ret = deleteFileRecursive(c);
            if (!ret) {
                break;
            }
        }
        return ret;
    }

    public static String readStringFile(File f) throws IOException {
        String c;
        // A single read sized by the file length, decoded with the platform default charset.
        byte[] b = new byte[(int) f.length()]; // 只适用于小文件，大文件需要用BufferedReader分批读取
        FileInputStream in = new FileInputStream(f);
        try {
            int len = in.read(b);
            c = new String(b, 0, len);
        } finally {
            try {
                in.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return c;
    }

    public static void saveStringFile(File f, String c) throws IOException {
        // FileWriter replaces any existing content and writes with the default charset.
        FileWriter fw = new FileWriter(f);
        try {
            fw.write(c);
        } finally {
            try {
                fw.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static String md5sumOfAsset(AssetManager assetManager, String assetName) throws BaseException {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            throw new BaseException("md5sumOfAsset(): NoSuchAlgorithmException " + ex.getMessage(), ex);
        }
        InputStream assetStream;
        try {
            assetStream = assetManager.open(assetName);
        } catch (IOException ex) {
            throw new BaseException("md5sumOfAsset(): open asset fail: " + assetName, ex);
        }
        try {
            int read;
            byte[] buf = new byte[4096];
            // Streams the asset in 4 KB blocks, so memory use does not grow with its size; the
            // result is a 32-character lowercase hex digest.
            while ((read = assetStream.read(buf, 0, buf.length)) >= 0) {
                md5.update(buf, 0, read);
            }
        } catch (IOException ex) {
            throw new BaseException("md5sumOfAsset(): read asset fail: " + assetName, ex);
        } finally {
            try {
                assetStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return bytesToHex(md5.digest());
    }

    public static void unzipAsset(
            AssetManager assetManager, String assetName, File extractTo, UnzipHint hint)
            throws BaseException {
        // An existing target is cleared first, so the extracted tree replaces old contents instead
        // of merging with them.
        if (extractTo.exists()) {
            if (!extractTo.isDirectory()) {
                throw new BaseException("unzipAsset fail: target isn't dir: " + extractTo.getAbsolutePath());
            }
            if (!extractTo.canWrite()) {
                throw new BaseException("unzipAsset fail: cannot write to target dir: " + extractTo.getAbsolutePath());
            }
            if (!deleteFilesInDir(extractTo)) {
                throw new BaseException("unzipAsset fail: delete old files fail: " + extractTo.getAbsolutePath());
            }
        }
        if (!extractTo.exists() && !extractTo.mkdirs()) {
            throw new BaseException("unzipAsset fail: create target dir fail: " + extractTo.getAbsolutePath());
        }

        File extractDir;
        try {
            // The canonical form lets the containment check below compare resolved paths.
            extractDir = extractTo.getCanonicalFile();
        } catch (IOException ex) {
            throw new BaseException("unzipAsset fail: IOException " + ex.getMessage());
        }

        InputStream assetStream;
        try {
            assetStream = assetManager.open(assetName);
        } catch (IOException ex) {
            throw new BaseException("unzipAsset fail: open asset fail: " + assetName, ex);
        }
        int assembleLen;
        try {
            // Bytes still readable from the asset before extraction, used as the total for
            // progress reporting.
            assembleLen = assetStream.available();
        } catch (IOException ex) {
            try {
                assetStream.close();
            } catch (IOException ex1) {
                ex1.printStackTrace();
            }
            throw new BaseException("unzipAsset fail: IOException " + ex.getMessage(), ex);
        }

        ZipInputStream zipStream = new ZipInputStream(assetStream);
        try {
            ZipEntry entry;
            while ((entry = zipStream.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    File dir = new File(extractDir, entry.getName());
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("mkdirs fail: " + dir.getAbsolutePath());
                    }
                } else {
                    File f = new File(extractDir, entry.getName());
                    String canonicalPath = f.getCanonicalPath();
                    // Rejects file entries whose names, for example with "../", resolve outside
                    // the target directory.
                    if (!canonicalPath.startsWith(extractDir.getAbsolutePath())) {
                        throw new IOException("extract out of bundle: " + entry.getName());
                    }
                    File dir = f.getParentFile();
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("mkdirs fail: " + dir.getAbsolutePath());
                    }
                    _copyZipEntryToFile(zipStream, f);
                }
                if (null != hint) {
                    // Progress is the fraction of asset bytes consumed so far: with a total of
                    // 1000 and 600 still available, it reports (1000-600)/1000 = 0.4.
                    hint.onProgress(((float) (assembleLen - assetStream.available())) / assembleLen);
                }
            }
        } catch (IOException ex) {
            throw new BaseException("unzipAsset fail: " + ex.getMessage(), ex);
        } finally {
            try {
                zipStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Sent after the stream is closed, so a successful extraction always ends with a report of
        // 1.0.
        if (null != hint) {
            hint.onProgress(1);
        }
    }

    public static String getOsVersion() {
        return "android " + Build.VERSION.RELEASE;
    }

    public static long getWrapVersionLong() {
        long version =
                (long) (SdkInfo.singleton().versionMajor) << 24 |
                        (long) (SdkInfo.singleton().versionMinor) << 16 |
                        (long) (SdkInfo.singleton().versionPatch) << 8 |
                        (long) (SdkInfo.singleton().versionTweak);
        return version;
    }

    private static void _copyZipEntryToFile(ZipInputStream zipStream, File outFile)
            throws IOException {
        try {
            // An existing file is only logged; the stream below then overwrites it.
            if (!outFile.createNewFile()) {
                AILog.d("lanvatia", "create file but it already exists: " + outFile.getAbsolutePath());
            }
        } catch (IOException e) {
            throw new IOException("create file fail: " + outFile.getAbsolutePath());
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(outFile);
        } catch (IOException ex) {
            throw new IOException("copy file fail: " + outFile.getAbsolutePath());
        }
        try {
            byte[] buf = new byte[4096];
            while (true) {
                // Reads return -1 at the end of the current entry, not the whole archive, so only
                // this entry is copied.
                int readSize = zipStream.read(buf);
                if (readSize < 0) {
                    break;
                }
                out.write(buf, 0, readSize);
            }
        } catch (IOException ex) {
            throw new IOException("copy file fail: " + outFile.getAbsolutePath());
        } finally {
            try {
                out.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
