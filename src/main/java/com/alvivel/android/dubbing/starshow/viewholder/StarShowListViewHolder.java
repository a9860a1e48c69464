/*
 * Shows one album in the star show list by writing the album's name into the row's albumName text
 * view.
 */
package com.alvivel.android.dubbing.starshow.viewholder;

import com.alvivel.android.dubbing.databinding.ItemFunShowListBinding;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.view.recyclerview.BaseViewBindingHolder;

public class StarShowListViewHolder extends BaseViewBindingHolder<Album, ItemFunShowListBinding> {
  public StarShowListViewHolder(ItemFunShowListBinding viewBinding) {
    super(viewBinding);
  }

  @Override
  public void bindData(Album album) {
    // A null album returns early, so the row keeps whatever text it showed before.
    if (album == null) {
      return;
    }

    mViewBinding.albumName.setText(album.getName());
  }
}
