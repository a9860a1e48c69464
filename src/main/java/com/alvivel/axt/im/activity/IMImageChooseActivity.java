/*
 * Lets the user pick several images for a chat message and either send them straight away or
 * review them first in a preview screen. The adapter's DisplayCount callback replaces
 * selectedGalleryList and refreshes the bottom bar, which enables Send and Preview only while
 * something is selected. Send stores the selection in ImageResultProvider and finishes with
 * FINISH_RESULT. Preview opens IMPreviewChosenImageActivity with the full list and the selection.
 * An OK result from the preview feeds both back through updateByDataBack, while a FINISH_RESULT
 * from it closes this screen too.
 */
package com.alvivel.axt.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.im.ImageResultProvider;
import com.alvivel.axt.im.view.IMGalleryAdapter;
import com.alvivel.axt.lib.image.CustomGallery;
import com.alvivel.axt.lib.image.MultipleImageChooseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IMImageChooseActivity extends MultipleImageChooseActivity {

    public static final String KEY_SEND_CUSTOMGALLERY = "KEY_SEND_CUSTOMGALLERY";
    /**
     * Request code used to launch the preview and matched again in onActivityResult.
     */
    public static final int IM_PICK_REQUEST_CODE = 11;

    /**
     * The current selection, read by both Send and Preview; it is replaced as a whole by the
     * adapter callback or by the preview result, never edited in place here.
     */
    List<CustomGallery> selectedGalleryList = new ArrayList<CustomGallery>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.gridGallery.setOnItemClickListener(mItemMulClickListener);
        ViewUtil.setVisible(binding.countLayout);
        lib_title_right_text.setText(R.string.cancel);
        binding.picSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selection is stored before finishing so that whoever handles FINISH_RESULT
                // can read it; the video screen returns a chosen video the same way.
                ImageResultProvider.setImageResult(selectedGalleryList);
                setResult(IMViewImageINChooseActivity.FINISH_RESULT);
                finish();
            }
        });
        binding.picPreview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();

                // The preview starts at position 0 with the full grid data and the selection; a
                // RESULT_OK reply is read back under the same KEY_CUSTOM_GALLERY and
                // KEY_SELECTED_PIC keys.
                extras.putSerializable("KEY_CUSTOM_GALLERY", (Serializable) adapter.getData());
                extras.putInt("KEY_CUURENT_POSITION", 0);
                extras.putSerializable("KEY_SELECTED_PIC", (Serializable) selectedGalleryList);
                extras.putInt("KEY_CHOSEN_PIC_NUMBER", selectedGalleryList.size());
                ActivityUtil.jump(IMImageChooseActivity.this, IMPreviewChosenImageActivity.class, IMImageChooseActivity.IM_PICK_REQUEST_CODE, extras);
            }
        });

        // Both buttons start disabled until setDisBySelectedList sees a non-empty selection.
        binding.picSend.setClickable(false);
        binding.picPreview.setClickable(false);

    }

    @Override
    protected void initAdapter() {
        adapter = new IMGalleryAdapter(IMImageChooseActivity.this, new IMGalleryAdapter.DisplayCount() {
            @Override
            public void countDis(List<CustomGallery> selectedGalleryList) {
                // Takes the list the adapter reports as the new selection, then updates the count
                // and the buttons.
                IMImageChooseActivity.this.selectedGalleryList = selectedGalleryList;
                setDisBySelectedList();
            }
        });

    }

    /**
     * Keeps the bottom bar in step with the selection: with 3 items chosenPicNum shows "3" and
     * both buttons get the theme colour and become clickable; with an empty selection the count is
     * hidden and both buttons turn gray and are disabled.
     */
    private void setDisBySelectedList() {
        if (CollectionUtils.isNotEmpty(selectedGalleryList)) {
            int selectNum = selectedGalleryList.size();
            ViewUtil.setVisible(binding.chosenPicNum);
            binding.chosenPicNum.setText(String.valueOf(selectNum));
            setSelectedTextColor();
            binding.picSend.setClickable(true);
            binding.picPreview.setClickable(true);
        } else {
            binding.picPreview.setTextColor(getResources().getColor(R.color.text_gray_8e));
            ViewUtil.setGone(binding.chosenPicNum);
            binding.picSend.setTextColor(getResources().getColor(R.color.text_gray_8e));
            binding.picSend.setClickable(false);
            binding.picPreview.setClickable(false);
        }
    }

    private void setSelectedTextColor() {
        // Teacher and parent builds use different theme colours for the active buttons.
        if (AxtApplication.isTeacherClient()) {
            binding.picPreview.setTextColor(getResources().getColor(R.color.teacher_theme_color));
            binding.picSend.setTextColor(getResources().getColor(R.color.teacher_theme_color));
        } else {
            binding.picPreview.setTextColor(getResources().getColor(R.color.parent_theme_color));
            binding.picSend.setTextColor(getResources().getColor(R.color.parent_theme_color));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // FINISH_RESULT from the preview means the user sent from there, so this screen passes the
        // same code up and closes as well.
        if (resultCode == IMViewImageINChooseActivity.FINISH_RESULT) {
            setResult(resultCode);
            finish();
        }

        // RESULT_OK from the preview carries back the grid data and the selection, which may have
        // been changed there.
        if (requestCode == IM_PICK_REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle result = data.getExtras();
            List<CustomGallery> customGalleryBack = (List<CustomGallery>) result.get("KEY_CUSTOM_GALLERY");
            List<CustomGallery> selectedGalleryListBack = (List<CustomGallery>) result.get("KEY_SELECTED_PIC");
            updateByDataBack(customGalleryBack, selectedGalleryListBack);
        }
    }

    /**
     * An empty returned grid list leaves the adapter data as it is, and a null selection keeps the
     * current one; otherwise the adapter and the field share the returned selection list. The bar
     * is refreshed in every case.
     */
    private void updateByDataBack(List<CustomGallery> customGalleryBack, List<CustomGallery> selectedGalleryListBack) {
        if (CollectionUtils.isNotEmpty(customGalleryBack)) {
            adapter.setData(customGalleryBack);
        }
        if (selectedGalleryListBack != null) {
            adapter.setSelectedPicList(selectedGalleryListBack);
            selectedGalleryList = selectedGalleryListBack;
        }
        setDisBySelectedList();
    }
}
