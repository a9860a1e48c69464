/*
 * Shows a swipeable pager of the image messages passed in the intent under "KEY_PHOTOLIST" and
 * lets the user save or forward the picture on screen. The page's address comes from each
 * message's S3Resource, and a stored local copy is preferred over the remote URL both when loading
 * and when saving. Saving runs from a right-hand title button or from a long-press menu that also
 * offers forwarding. The message list is set before super.onCreate, so it is already filled if the
 * base class's creation reads it through setImagePaths.
 */
package com.alvivel.axt.im.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.im.handler.SaveImageTask;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.lib.image.ImageViewActivity;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class HistoryPicViewActivity extends ImageViewActivity implements View.OnClickListener {
    /**
     * Starts as an empty list and is replaced in onCreate by the intent extra, whose type is cast
     * without a check.
     */
    List<AVIMImageMessage> messageList = new ArrayList<AVIMImageMessage>();
    /**
     * Resource of the position last passed to getPath; loadImage reads it to decide between local
     * and remote loading.
     */
    private S3Resource currentS3Resource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        messageList = (List<AVIMImageMessage>) this.getIntent().getExtras().get("KEY_PHOTOLIST");
        super.onCreate(savedInstanceState);
        rightOperationBtn.setVisibility(View.VISIBLE);
        leftOpertionBtn.setVisibility(View.GONE);
        rightOperationBtn.setBackgroundColor(this.getResources().getColor(R.color.transparence));
        rightOperationBtn.setText(R.string.save);
        rightOperationBtn.setTextColor(this.getResources().getColor(R.color.white));

        // Only the first page gets the click listener here; every later page gets it in
        // onPageSelected when the user swipes to it.
        if (mCurrentPosition == 0) {
            rightOperationBtn.setOnClickListener(this);
        }
    }

    @Override
    protected void setImagePaths() {
        setImagePaths(messageList);
    }

    /**
     * A null or empty list adds no paths, so imagePaths keeps only what it already held; otherwise
     * paths are appended in message order, so index i of imagePaths matches index i of
     * messageList.
     */
    protected void setImagePaths(List<AVIMImageMessage> messageList) {
        if (CollectionUtils.isNotEmpty(messageList)) {
            for (AVIMImageMessage message : messageList) {
                imagePaths.add(getMessageS3Resource(message).getRemoteUrlString());
            }
        }
    }

    private S3Resource getMessageS3Resource(AVIMImageMessage message) {
        return AXTIMMessage.getS3Resource(message);
    }

    /**
     * Uses the stored local copy of the resource last set by getPath when one exists. Otherwise it
     * loads the remote URL of position, and that call also updates currentS3Resource to this
     * position.
     */
    @Override
    public void loadImage(int position, String uri, ImageView imageView,final ImageView loadingImageView) {
        if (currentS3Resource.isLocalPathExist()) {
            String path = currentS3Resource.getLocalPath();
            loadImageByPath(path, imageView);
        } else {
            loadImageByPath(getPath(position), imageView);
        }
    }

    /**
     * Glide scales the bitmap to fit, caches on disk and shows the error drawable if the load
     * fails.
     */
    private void loadImageByPath(String path, ImageView imageView) {
        Glide.with(this)
                .asBitmap()
                .load(path)
                .apply(new RequestOptions().fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.lib_loading_error))
                .into(imageView);
    }

    /**
     * Besides returning the remote URL, this updates currentS3Resource as a side effect, which
     * loadImage depends on.
     */
    @Override
    public String getPath(int position) {
        currentS3Resource = getMessageS3Resource(messageList.get(position));
        return currentS3Resource.getRemoteUrlString();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        rightOperationBtn.setEnabled(true);
        rightOperationBtn.setOnClickListener(this);
    }

    /**
     * The button is re-enabled first. A local copy is saved directly. Otherwise the given remote
     * URL is used, and an empty one shows the save-error toast and stops without starting a task.
     */
    protected void savePictureFromImageLoaderDisCache(String uri) {
        rightOperationBtn.setEnabled(true);
        S3Resource resource = getMessageS3Resource(messageList.get(mCurrentPosition));
        if(resource.isLocalPathExist()){
            SaveImageTask saveImageTask = new SaveImageTask(this);
            saveImageTask.execute(resource.getLocalPath());
        }else{
            if(TextUtils.isEmpty(uri)){
                DialogUtil.showToast(getString(R.string.error_message_save_error));
                return;
            }
            SaveImageTask saveImageTask = new SaveImageTask(this);
            saveImageTask.execute(uri);
        }
    }

    @Override
    public void onClick(View v) {
        preventViewMultipleClick(v, 1500);
        // Passes the remote URL of the current page; savePictureFromImageLoaderDisCache still
        // prefers the local copy if it exists.
        savePictureFromImageLoaderDisCache(imagePaths.get(mCurrentPosition));
    }

    @Override
    public boolean onLongClick(View v) {
        DialogUtil.showListDialog(
                this,
                null,
                new String[]{getString(R.string.forward), getString(R.string.save)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Item 0 is "forward" and sends only the current message as a one-element
                        // list; any other index saves, matching the order of the two labels above.
                        if (i == 0) {
                            getActivityJumper().to(ForwardMessageActivity.class)
                                    .addParcelableArrayList("KEY_OPERATIONMESSAGE", Lists.newArrayList(messageList.get(mCurrentPosition)))
                                    .jump();
                        } else {
                            savePictureFromImageLoaderDisCache(imagePaths.get(mCurrentPosition));
                        }
                    }
                }
        );
        // Returning true consumes the long press, so no regular click is also delivered for it.
        return true;
    }
}
