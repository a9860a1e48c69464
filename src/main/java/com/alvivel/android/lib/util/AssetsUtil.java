/*
 * Reads files from the application's assets through the application context's AssetManager.
 * hasFile looks for a name in a fresh listing of the assets root, and readLines runs that check
 * before opening the file and passing the stream to IOUtil.readLines. A listing failure is logged
 * and yields an empty list, so every file then counts as missing.
 */
package com.alvivel.android.lib.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.logger.LoggerFactory;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;

public class AssetsUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(AssetsUtil.class);
    private static final Context context = CommonApplication.getContext();

    public static AssetManager getAssetManager() {
        return context.getAssets();
    }

    /**
     * Only the assets root is listed, so hasFile finds no file inside a subfolder.
     */
    public static List<String> getAssetsList() {
        try {
            return Lists.newArrayList(getAssetManager().list(""));
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return Lists.newArrayList();
    }

    /**
     * Each call lists the assets again and scans the list, so a loop over many names repeats the
     * listing once per name.
     */
    public static boolean hasFile(String fileName) {
        return getAssetsList().contains(fileName);
    }

    public static List<String> readLines(String fileName) {
        List<String> result = Lists.newArrayList();
        // A missing file throws. A read failure after this point is logged and rethrown.
        if (!hasFile(fileName)) {
            throw new RuntimeException(fileName + "not exist in asserts");
        }
        try {
            result = IOUtil.readLines(getAssetManager().open(fileName));
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RuntimeException(fileName + " read failed in asserts", e);
        }
        return result;
    }

}
