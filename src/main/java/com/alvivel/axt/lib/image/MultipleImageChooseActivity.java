/*
 * Shows one album's images in a grid and lets the user toggle them up to a limit, then returns the
 * chosen paths in the result bundle under KEYRETURNPATHS. onCreate reads the limit and the number
 * already chosen, and loads the album only when the album id, name and image count extras are all
 * present. Item clicks change the adapter's selection, selectedCount and the title, and the
 * completion button collects the selected paths into a RESULT_OK intent.
 */
package com.alvivel.axt.lib.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityMultipleImageChooseBinding;
import com.alvivel.axt.utils.DisplayForAPI35Util;

import java.util.ArrayList;

public class MultipleImageChooseActivity extends MainFrameActivity {

    protected GalleryAdapter adapter;
    protected String albumName;
    /**
     * Starts from KEY_CHOSEN_PIC_NUM, so images chosen earlier count against the limit.
     */
    protected int selectedCount = 0;
    /**
     * Read with a default of -1 when KEY_MULTI_SELECT_LIMIT is absent.
     */
    protected int selectedLimit;
    protected ActivityMultipleImageChooseBinding binding;

    /**
     * key for the paths of the selected images in the result bundle
     */
    public static final String KEYRETURNPATHS = "RETURNPATHS";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMultipleImageChooseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_multiple_image_choose);
        binding.gridGallery.setFastScrollEnabled(true);

        // The adapter must exist before it is attached to the grid; album paths are added later in
        // this method.
        initAdapter();
        binding.gridGallery.setAdapter(adapter);
        binding.gridGallery.setOnItemClickListener(mItemMulClickListener);

        Bundle bundle = getIntent().getExtras();

        selectedLimit = bundle.getInt(ImageControllerActivity.KEY_MULTI_SELECT_LIMIT, -1);

        selectedCount = bundle.getInt(ImageControllerActivity.KEY_CHOSEN_PIC_NUM);
        // IMAGECOUNT is only checked for presence; its value is never read here.
        if (bundle.containsKey(BundleKey.ALBUMID) && bundle.containsKey(BundleKey.ALBUMNAME)
                && bundle.containsKey(BundleKey.IMAGECOUNT)) {
            String albumId = bundle.getString(BundleKey.ALBUMID);
            albumName = bundle.getString(BundleKey.ALBUMNAME);
            boolean includeVideo = bundle.getBoolean(BundleKey.INCLUDEVIDEO);

            ImageAlbum album = ImageAlbums.getImagesInAlbum(MultipleImageChooseActivity.this, includeVideo, albumId,
                    albumName);
            setAlo7Title(albumName);

            // The completion button is shown and wired only when an album was loaded.
            setRightButtonEnabled(true);
            titleRightLayout.setVisibility(View.VISIBLE);
            setRightTitle(getResources().getString(R.string.complete));
            titleRightLayout.setOnClickListener(mOkClickListener);

            adapter.addAllByPaths(album.getImagePaths());
        }
    }

    /**
     * A protected hook, so subclasses can supply a different GalleryAdapter before it is attached.
     */
    protected void initAdapter() {
        adapter = new GalleryAdapter(getApplicationContext());
    }

    protected View.OnClickListener mOkClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Makes the button one-shot: the first click clears clickable, and any later click
            // sees false and returns, so a double tap sends only one result.
            boolean isClickable = v.isClickable();
            v.setClickable(false);
            if (!isClickable) {
                return;
            }
            ArrayList<CustomGallery> selected = adapter.getSelected();

            ArrayList<String> allPath = new ArrayList<String>();
            for (CustomGallery galleryImage : selected) {
                allPath.add(galleryImage.getSdcardPath());
            }

            Bundle data = new Bundle();
            data.putStringArrayList(MultipleImageChooseActivity.KEYRETURNPATHS, allPath);
            Intent receiverIntent = new Intent();
            receiverIntent.setAction("MultipleImageChooseActivity.ACTION_CHOOSE_IMAGE");
            receiverIntent.putExtras(data);
            setResult(RESULT_OK, receiverIntent);
            finish();
        }
    };

    protected AdapterView.OnItemClickListener mItemMulClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            CustomGallery item = adapter.getItem(position);
            // A tap is allowed below the limit, or at the limit on an already selected item, which
            // unselects it. Example: with a limit of 9 and 9 chosen, tapping a selected image
            // drops the count to 8, and tapping an unselected one shows the alert.
            if (selectedCount < selectedLimit || (selectedCount == selectedLimit && item.isSeleted())) {
                adapter.changeSelection(v, position);
                // The count follows the item's state after changeSelection, so a toggle on
                // increments and a toggle off decrements.
                if (item.isSeleted()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                setTitleMiddleByCount(selectedCount);
            } else {
                DialogUtil.showAlert(MultipleImageChooseActivity.this, "",
                        getResources().getString(R.string.choose_photo_num_limit_notice));
            }

        }
    };

    /**
     * Shows the album name at zero and the formatted count up to the limit; a count above the
     * limit leaves the title unchanged.
     */
    protected void setTitleMiddleByCount(int selectedCount) {
        if (selectedCount == 0) {
            setAlo7Title(albumName);
        } else if (selectedCount <= selectedLimit) {
            setAlo7Title(String.format(getResources().getString(R.string.already_choose_photo_count), selectedCount));
        }
    }

    /**
     * keys for the album extras of the starting intent
     */
    public interface BundleKey {
        String ALBUMID = "albumId";

        String ALBUMNAME = "albumName";

        String IMAGECOUNT = "imageCount";

        String INCLUDEVIDEO = "includeVideo";
    }

}
