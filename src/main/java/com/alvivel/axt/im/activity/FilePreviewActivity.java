/*
 * Shows a file from an IM message, downloading it first if no local copy exists. handleBundleData
 * supplies the name, URL and related messages; onCreate then looks up a cached path by URL. On a
 * cache miss it downloads into an IM download folder, keeps the result in the cache and continues.
 * Both paths end in fileReady, which calls the subclass hook and, unless a subclass disables it,
 * adds a menu to open the file in another app or forward the messages.
 */
package com.alvivel.axt.im.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import android.view.View;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.IOUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.im.util.FileUtils;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.OkHttpDownload;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public abstract class FilePreviewActivity extends MainFrameActivity {

    public static final String KEY_FILE_URL = "KEY_FILE_URL";
    public static final String KEY_FILE_NAME = "KEY_FILE_NAME";

    protected String filePath;
    protected String fileName;
    protected String fileUrl;
    /**
     * These messages are passed on unchanged when the user picks forward.
     */
    protected ArrayList<AVIMMessage> avimMessages;

    @Override
    public void onCreate(Bundle savedInstanceState, @LayoutRes int layoutResId) {
        super.onCreate(savedInstanceState, layoutResId);

        // The cache is keyed by URL, so the same URL opened again reuses the earlier download.
        filePath = Resource.getCachedFilePath(fileUrl);

        if (!FileUtils.existsFile(filePath)) {

            File file = new File(AxtUtil.getIMSaveFilePath("download"));
            // If the folder cannot be created, nothing else happens: there is no toast, no
            // download and no fileReady.
            if (IOUtil.makedirs(file.getPath())) {
                // filePath is replaced by the download target, so it keeps this value even when
                // the check below rejects it.
                filePath = file + File.separator + fileName;
                // A file name such as "../x" resolves outside the download folder and is refused
                // before any request is made.
                if (!isInsideFolder(file, new File(filePath))) {
                    DialogUtil.showToast(getResources().
                            getString(R.string.loading_error_from_net));
                    return;
                }

                // The dialog is hidden in both the success and failure callbacks.
                showProgressDialog();
                OkHttpDownload okHttpDownload = new OkHttpDownload(fileUrl, new File(filePath));
                okHttpDownload.addListener(new OkHttpDownload.DownloadListener() {
                    @Override
                    public void downloadProgress(int currentProgress) {

                    }

                    @Override
                    public void downloadSuccess(File file) {
                        hideProgressDialog();
                        // Saving to the cache lets the next open of this URL skip the download.
                        Resource.saveCachedFile(fileUrl, file);
                        fileReady();
                    }

                    @Override
                    public void downloadFailure() {
                        hideProgressDialog();
                        DialogUtil.showToast(getResources().
                                getString(R.string.loading_error_from_net));
                    }
                });
                okHttpDownload.startDownload();
            }
        } else {
            fileReady();
        }

    }

    /**
     * The separator is added so that a sibling such as "download2/x" does not pass as inside
     * "download". A path that cannot be resolved counts as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs only once a local copy exists, whether it came from the cache or a fresh download.
     */
    private void fileReady() {
        onDownloadFileSuccess();
        if (showOpenWithOtherApp()) {
            makeRightButtonToIconButton(R.drawable.icon_more);
            lib_title_right_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogUtil.showListDialog(FilePreviewActivity.this, null, new String[]{getString(R.string.open_with_other_app),
                            getString(R.string.forward)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Index 0 is the first list entry, open with another app; any other
                            // index forwards the messages.
                            if (which == 0) {
                                openFileWithOtherApp();
                            } else {
                                getActivityJumper().to(ForwardMessageActivity.class)
                                        .addParcelableArrayList("KEY_OPERATIONMESSAGE", avimMessages).jump();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Subclasses return false to keep the title bar free of the more menu.
     */
    protected boolean showOpenWithOtherApp() {
        return true;
    }


    /**
     * Called before the menu is set up; at that point filePath points to an existing file.
     */
    protected abstract void onDownloadFileSuccess();

    /**
     * Does nothing when the file is missing. The catch covers cases such as no installed app
     * handling the type, and shows a toast instead.
     */
    public void openFileWithOtherApp() {
        if (FileUtils.existsFile(filePath)) {
            try {
                Intent intent = new Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(new File(filePath)),
                                FileUtils.getMIMEType(fileName));
                // The new-task flag is set so the chosen viewer starts in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                DialogUtil.showToast(getString(R.string.unable_open_file));
            }
        }
    }

    @Override
    protected void handleBundleData() {
        fileName = getIntent().getStringExtra(KEY_FILE_NAME);
        fileUrl = getIntent().getStringExtra(KEY_FILE_URL);
        avimMessages = getIntent().getParcelableArrayListExtra("KEY_OPERATIONMESSAGE");
    }

    /**
     * super is not called, so the title is changed only when a non-blank file name was passed.
     */
    @Override
    protected void setTopTitleBar() {
        if (StringUtils.isNotBlank(fileName)) {
            lib_title_middle_text.setText(fileName);
        }
    }
}
