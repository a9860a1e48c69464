/*
 * Shows a grid of default class icons followed by one extra cell for picking a custom image, and
 * returns the choice to the caller as an activity result. handleBundleData stores the current icon
 * id so the grid can mark that entry. Tapping a default cell finishes with RESPONSE_DEFAULT_IMAGE
 * and the entry's key as the icon id. The add cell opens the image picker, and a successful
 * outcome handled in onPictureResult finishes with RESPONSE_CUSTOM_IMAGE and the first returned
 * file path. The two distinct result codes, 48 and 49, let the caller tell the outcomes apart.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.CreatePictureActivity;
import com.alvivel.axt.databinding.ActivityChooseClazzIconBinding;
import com.alvivel.axt.lib.image.CreateImageResponse;
import com.alvivel.axt.lib.image.CreateImageUtil;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ChooseClazzIconActivity extends CreatePictureActivity {
  /**
   * Result code for a custom picture; the default-icon code is defined as this plus one, so the
   * two codes never collide.
   */
  public static final int RESPONSE_CUSTOM_IMAGE = 48;
  public static final int RESPONSE_DEFAULT_IMAGE = RESPONSE_CUSTOM_IMAGE + 1;
  /**
   * Id of the currently chosen icon, taken from the intent; it is compared as a string against
   * each default entry's key, and a null value simply marks no entry.
   */
  private String          iconId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityChooseClazzIconBinding binding = ActivityChooseClazzIconBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_clazz_icon);

    ClazzIconGridAdapter clazzIconGridAdapter = new ClazzIconGridAdapter();
    binding.clazzIconGridView.setAdapter(clazzIconGridAdapter);
  }

  @Override
  protected void handleBundleData() {
    this.iconId = getIntent().getStringExtra("KEY_ICON_ID");
  }

  @Override
  protected void setTopTitleBar() {
    setAlo7Title(R.string.clazz_avatar);
  }

  @Override
  protected void onPictureResult(CreateImageResponse createImageResponse) {
    // Status 1 counts as success; success with an empty data list does nothing and leaves the
    // screen open, while any other status shows a failure toast.
    if (createImageResponse.statusCode == 1) {
      if (createImageResponse.data.size() > 0) {
        runOnUiThread(new Runnable() {

          @Override
          public void run() {
            // Only the first returned path is used; data is cast to a list so it can be indexed.
            String filePath = (String) ((List<?>) createImageResponse.data).get(0);
            Intent intent = new Intent();
            intent.setAction("ChooseClazzIconActivity.ACTION_CUSTOM_ICON");
            setResult(RESPONSE_CUSTOM_IMAGE, intent);
            intent.putExtra("KEY_FILE_PATH", filePath);
            ChooseClazzIconActivity.this.finish();
          }
        });
      }
    } else {
      DialogUtil.showToast(getString(R.string.operation_failed));
    }
  }

  class ClazzIconGridAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      // One slot beyond the default icons holds the add-custom cell, so with 10 defaults positions
      // 0 to 9 are icons and position 10 is the add cell.
      return AxtImageUtil.DEFAULT_CLAZZ_ICON_MAP.size() + 1;
    }

    @Override
    public Object getItem(int position) {
      // Only reached for positions below the map size, because getView handles the last position
      // before calling this.
      return AxtImageUtil.DEFAULT_CLAZZ_ICON_MAP.getEntry(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      View view = getLayoutInflater().inflate(R.layout.choose_clazz_icon_element, null);
      ImageView roundAvatar = (ImageView) view.findViewById(R.id.round_avatar);
      ImageView chooseClazzAvatar = (ImageView) view.findViewById(R.id.corner_icon);
      // The last cell opens the picker for a custom image
      if (position == getCount() - 1) {
        roundAvatar.setImageResource(R.drawable.icon_round_add_gray);
        ViewUtil.setGone(chooseClazzAvatar);
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Guards against repeated taps using 1000 as the interval argument, then opens the
            // picker with the activity's hash code passed as a string tag.
            ViewUtil.preventViewMultipleClick(view, 1000);
            CreateImageUtil.showImagePicterDialog(ChooseClazzIconActivity.this, true, false, String.valueOf(ChooseClazzIconActivity.this.hashCode()));
          }
        });
        return view;
      } else {
        // The entry's value is the drawable resource to show; its key is stored as the view tag so
        // the click handler can return it later.
        final Map.Entry<?, Integer> entry = (Map.Entry<?, Integer>) getItem(position);
        roundAvatar.setImageResource(entry.getValue());
        view.setTag(entry.getKey());

        // Marks the entry whose key, converted to a string, equals the incoming icon id; for every
        // other entry the corner icon keeps its inflated state.
        if (StringUtils.equals(iconId, String.valueOf(entry.getKey()))) {
          chooseClazzAvatar.setImageResource(R.drawable.icon_choose_clazz_avatar);
          ViewUtil.setVisible(chooseClazzAvatar);
        }

        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ViewUtil.preventViewMultipleClick(view, 1000);
            Intent intent = new Intent();
            intent.setAction("ChooseClazzIconActivity.ACTION_DEFAULT_ICON");
            setResult(RESPONSE_DEFAULT_IMAGE, intent);
            // Reads the key back from the tag set above, so the returned id has the same string
            // form that was compared against iconId.
            intent.putExtra("KEY_ICON_ID", String.valueOf(view.getTag()));
            ChooseClazzIconActivity.this.finish();
          }
        });
        return view;
      }
    }
  }
}
