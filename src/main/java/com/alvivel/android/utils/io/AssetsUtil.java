/*
 * Reads text files from the root of an Android app's assets through the context's AssetManager.
 * Existence checks list only the root directory and compare names exactly, so readLines accepts
 * only root-level file names. A listing failure is logged and yields an empty list, which makes
 * hasFile report false.
 */
package com.alvivel.android.utils.io;

import android.content.Context;
import android.content.res.AssetManager;

import com.alvivel.android.utils.logger.LogUtil;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

/**
 * assets工具类
 */
public class AssetsUtil {
    public static AssetManager getAssetManager(Context context) {
        return context.getAssets();
    }

    /**
     * 获取assets文件列表
     */
    public static List<String> getAssetsList(Context context) {
        try {
            // An empty path lists just the root level, so files inside subfolders do not appear
            // here.
            return Lists.newArrayList(getAssetManager(context).list(""));
        } catch (IOException e) {
            LogUtil.e(e.getMessage(), e);
        }
        // Reached only after an IOException, so callers get an empty list rather than null.
        return Lists.newArrayList();
    }

    /**
     * 是否存在文件名为fileName的assets文件
     */
    public static boolean hasFile(Context context, String fileName) {
        return getAssetsList(context).contains(fileName);
    }

    /**
     * 读取assets中的文件的所有行
     *
     * @param fileName assets文件名 ,不要用路径名，比如应该传"fileName.txt",而不要传"/abc/fileName.txt"
     * @return 文件中的所有行
     */
    public static List<String> readLines(Context context, String fileName) {
        List<String> lines = Lists.newArrayList();
        // A missing file throws, and a read failure below is logged and rethrown.
        if (!hasFile(context, fileName)) {
            throw new RuntimeException(fileName + "not exist in asserts");
        }
        try {
            lines = IOUtil.readLines(getAssetManager(context).open(fileName));
        } catch (IOException e) {
            LogUtil.e(e.getMessage(), e);
            throw new RuntimeException(fileName + " read failed in asserts", e);
        }
        return lines;
    }
}
