/*
 * Preview pager for the pictures and videos being chosen. onCreate reads the full item list, the
 * selected list and the video count from the intent extras. selectedPicList is the shared
 * selection state: the select control updates it through controlDisByChooseLimit, and the count
 * badge and send button are redrawn from its size. The original-picture flag is written to every
 * item of both lists at once. Send hands selectedPicList to ImageResultProvider and finishes with
 * FINISH_RESULT; back returns both lists in the result intent with RESULT_OK.
 */
package com.alvivel.axt.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.OnClick;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.im.ImageResultProvider;
import com.alvivel.axt.lib.image.CustomGallery;
import com.alvivel.axt.lib.image.ImageViewActivity;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.ImageUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IMViewImageINChooseActivity extends ImageViewActivity {

    /**
     * Result code for send, kept apart from the RESULT_OK that processBeforeFinish returns on
     * back.
     */
    public static int FINISH_RESULT = 11;
    public static final String KEY_SELECTED_PIC = "KEY_SELECTED_PIC";
    public static final String KEY_CHOSEN_PIC_NUMBER = "KEY_CHOSEN_PIC_NUMBER";
    public static final String KEY_CHOSEN_VIDEO_NUMBER = "KEY_CHOSEN_VIDEO_NUMBER";
    public static final String KEY_CUSTOM_GALLERY = "KEY_CUSTOM_GALLERY";
    public static final String KEY_IS_PREVIEW = "KEY_IS_PREVIEW";

    /**
     * Every item the pager shows; page position i maps to the item at index i.
     */
    protected List<CustomGallery> customGalleryList;
    /**
     * Items picked for sending. Its size is shown in chosenPicNum, and the list goes back to the
     * caller either way.
     */
    protected List<CustomGallery> selectedPicList;
    protected int selectVideoCount = 0;

    protected List<CustomGallery> displayList = new ArrayList<CustomGallery>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launching intent must carry extras, because getExtras returns null otherwise and the
        // next line would throw.
        Bundle bundle = getIntent().getExtras();
        customGalleryList = (List<CustomGallery>) bundle.getSerializable(KEY_CUSTOM_GALLERY);
        selectedPicList = (List<CustomGallery>) bundle.getSerializable(KEY_SELECTED_PIC);
        selectVideoCount = bundle.getInt(KEY_CHOSEN_VIDEO_NUMBER);

        // KEY_SELECTED_PIC must be present, because ArrayList.addAll throws NullPointerException
        // on a null collection.
        displayList.addAll(selectedPicList);

        // The fields are filled before super.onCreate, so overridden hooks such as setImagePaths
        // and loadImage already have customGalleryList when they read it.
        super.onCreate(savedInstanceState);

        ViewUtil.setVisible(topLayout);
        ViewUtil.setVisible(bottomLayout);
        ViewUtil.setGone(interceptPressLayout);

        picSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preventViewMultipleClick(view, 2000);
                // The selection travels through ImageResultProvider, not the intent; setResult
                // carries only the code.
                ImageResultProvider.setImageResult(selectedPicList);
                setResult(FINISH_RESULT);
                justFinish();
            }
        });

        // Send starts disabled. setCheckByChange reaches setPicWillBeSent, which enables it only
        // when selectedPicList is non-empty.
        picSend.setClickable(false);
        setCheckByChange();
    }

    /**
     * Redraws the select control, the original toggle and the send button for the current page.
     * The video test reads the item at mCurrentPosition, which is the same item that getItem
     * passes in.
     */
    private void changeDisByChangePic(CustomGallery item) {

        if (item.isSeleted()) {
            selectImg.setChecked();
            selectImg.setCheck(true);
        } else {
            selectImg.setCheck(false);
            selectImg.setUnCheck();
        }

        // A video hides the original toggle, the select control and the count, and grays send.
        // setPicWillBeSent then runs and overrides that color. For example, a video page with 2
        // items selected ends with the theme color from setSendTextColor.
        if (customGalleryList.get(mCurrentPosition).isMp4()) {
            ViewUtil.setInVisible(picOriginalLayout);
            ViewUtil.setInVisible(selectImg);
            ViewUtil.setInVisible(chosenPicNum);
            picSend.setTextColor(getResources().getColor(R.color.text_gray_8e));
        } else {
            ViewUtil.setVisible(picOriginalLayout);
            ViewUtil.setVisible(selectImg);
            ViewUtil.setVisible(chosenPicNum);
            picSend.setTextColor(getResources().getColor(R.color.teacher_theme_color));
        }

        setDisOfIsOrigin(item);
        setPicWillBeSent();
    }

    @OnClick(R.id.back)
    public void backToChoose() {
        processBeforeFinish();
    }

    @Override
    protected void processBeforeFinish() {
        // Both lists go back so the caller can redraw its grid with the current selection and
        // original flags. Each list must be Serializable for the cast to hold.
        super.processBeforeFinish();

        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putSerializable(KEY_CUSTOM_GALLERY, (Serializable) customGalleryList);
        extras.putSerializable(KEY_SELECTED_PIC, (Serializable) selectedPicList);
        intent.putExtras(extras);
        setResult(RESULT_OK, intent);
        justFinish();
    }

    @Override
    protected void setImagePaths() {
        setImagePaths(customGalleryList);
    }

    /**
     * Appends each item's path in list order, so pager positions line up with customGalleryList. A
     * null or empty list adds nothing, and existing entries are not cleared.
     */
    protected void setImagePaths(List<CustomGallery> customGalleryList) {
        if (CollectionUtils.isNotEmpty(customGalleryList)) {
            for (CustomGallery customGallery : customGalleryList) {
                imagePaths.add(customGallery.getSdcardPath());
            }
        }
    }

    @Override
    protected void clickPicEvent() {
        //重写空实现，按图片的时候  不做任何处理
    }

    protected CustomGallery getItem() {
        // mCurrentPosition must be a valid index into customGalleryList.
        return customGalleryList.get(mCurrentPosition);
    }

    @Override
    protected void setCheckByChange() {
        // Both listeners close over the item current at this call, so each page change needs a
        // fresh call before they act on the new item.
        final CustomGallery item = getItem();

        changeDisByChangePic(item);

        picOriginalCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setOriginalPic();
                    picOriginalText.setText(String.format(getString(R.string.origin_pic_x), AxtUtil.getFileSpaceStr(new File(item.getSdcardPath()).length())));
                    //选择原始图的时候，需要使照片处于选中状态
                    if (!selectImg.isCheck()) {
                        // Replays a tap on the select control, down then up, so the item is added
                        // under the same limit checks as a real touch.
                        doAfterActionDown();
                        doAfterActionUp(item);
                    }
                } else {
                    setNotOriginalPic();
                    picOriginalText.setText(R.string.origin_pic);
                }
            }
        });

        selectImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A file that fails validation shows a toast and consumes nothing, so the item can
                // never be selected.
                if (!ImageUtil.isValidImageFile(item.getSdcardPath())) {
                    AxtDialogUtil.showErrorToastWithImage(getResources().getString(R.string.image_error_tip));
                    return false;
                }

                // Only DOWN and UP are consumed; every other action returns false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        doAfterActionDown();
                        return true;
                    case MotionEvent.ACTION_UP:
                        doAfterActionUp(item);
                        return true;
                }
                return false;
            }
        });

    }

    private void doAfterActionDown() {
        // Moves the control toward its end value 1.0 only when it is not already checked.
        if (!selectImg.isCheck()) {
            selectImg.setEndValue(1.0);
        }
    }

    private void doAfterActionUp(CustomGallery item) {
        // Adding or removing the item against the selection limit is left to selectImg, working on
        // the shared selectedPicList. The badge and send button refresh afterwards, except for
        // videos.
        selectImg.controlDisByChooseLimit(item, selectedPicList);

        if (!item.isMp4()) {
            setPicWillBeSent();
        }
    }

    private void setOriginalPic() {
        // The flag is set on every item of both lists, so the original choice covers the whole
        // batch, not one picture.
        for (CustomGallery customGallery : customGalleryList) {
            customGallery.setOriginPic(true);
        }

        for (CustomGallery customGallery : selectedPicList) {
            customGallery.setOriginPic(true);
        }
    }

    private void setNotOriginalPic() {
        for (CustomGallery customGallery : customGalleryList) {
            customGallery.setOriginPic(false);
        }

        for (CustomGallery customGallery : selectedPicList) {
            customGallery.setOriginPic(false);
        }
    }

    private void setDisOfIsOrigin(CustomGallery item) {
        if (item.isOriginPic()) {
            picOriginalCheck.setChecked(true);
            // The size comes from File.length, which gives 0 for a missing file.
            picOriginalText.setText(String.format(getString(R.string.origin_pic_x), AxtUtil.getFileSpaceStr(new File(item.getSdcardPath()).length())));
        } else {
            picOriginalCheck.setChecked(false);
            picOriginalText.setText(R.string.origin_pic);
        }
    }

    private void setPicWillBeSent() {
        //有发送的图片 发送按钮变色
        if (CollectionUtils.isNotEmpty(selectedPicList)) {
            ViewUtil.setVisible(chosenPicNum);
            chosenPicNum.setText(String.valueOf(selectedPicList.size()));
            setSendTextColor();
            picSend.setClickable(true);
        } else {
            ViewUtil.setGone(chosenPicNum);
            picSend.setTextColor(getResources().getColor(R.color.text_gray_8e));
            picSend.setClickable(false);
        }
    }

    private void setSendTextColor() {
        if (AxtApplication.isTeacherClient()) {
            picSend.setTextColor(getResources().getColor(R.color.teacher_theme_color));
        } else {
            picSend.setTextColor(getResources().getColor(R.color.parent_theme_color));
        }
    }

    protected CustomGallery getLoadImageItem(int position) {
        // Looks up by the page being loaded, not by mCurrentPosition, since pages other than the
        // visible one get loaded too.
        return customGalleryList.get(position);
    }

    @Override
    public void loadImage(int position, String path, ImageView imageView, ImageView progressBar) {
        CustomGallery item = getLoadImageItem(position);
        String sdcardPath = item.getSdcardPath();
        // A video shows progressBar and loads a 60 by 60 thumbnail from its local path. A picture
        // hides it and passes getPath(position) to the base loader in place of the given path.
        if (item.isMp4()) {
            ViewUtil.setVisible(progressBar);
            ImageUtil.loadVideoByLocalPath(sdcardPath, imageView, 60, 60);
        } else {
            ViewUtil.setGone(progressBar);
            super.loadImage(position, getPath(position), imageView, progressBar);
        }
    }

    @Override
    public String getPath(int position) {
        return getLoadImageItem(position).getSdcardPath();
    }
}
