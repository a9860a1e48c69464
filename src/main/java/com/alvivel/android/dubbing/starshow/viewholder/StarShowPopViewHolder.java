/*
 * Binds one pop-up menu entry to a menu row. The row shows the entry's name, and the entry's
 * selected flag decides whether the menuItemState view is visible and which text color the name
 * uses.
 */
package com.alvivel.android.dubbing.starshow.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.databinding.ItemMenuBinding;
import com.alvivel.android.dubbing.model.StarShowPopItemBean;
import com.alvivel.android.library.view.recyclerview.BaseViewBindingHolder;

public class StarShowPopViewHolder extends BaseViewBindingHolder<StarShowPopItemBean, ItemMenuBinding> {
  public StarShowPopViewHolder(ItemMenuBinding viewBinding) {
    super(viewBinding);
  }

  @Override
  public void bindData(StarShowPopItemBean starShowPopListItem) {
    TextView tvItemName = mViewBinding.menuItemName;
    String name = starShowPopListItem.getName();
    tvItemName.setText(name);

    boolean isSelected = starShowPopListItem.isSelected();
    // Both branches set visibility and color, so a recycled row never keeps the marker or
    // highlight of the entry bound before it.
    if (isSelected) {
      mViewBinding.menuItemState.setVisibility(View.VISIBLE);
      tvItemName.setTextColor(tvItemName.getContext().getResources().getColor(R.color.star_show_primary_color));
    } else {
      mViewBinding.menuItemState.setVisibility(View.GONE);
      tvItemName.setTextColor(tvItemName.getContext().getResources().getColor(R.color.black_alpha_70));
    }
  }
}
