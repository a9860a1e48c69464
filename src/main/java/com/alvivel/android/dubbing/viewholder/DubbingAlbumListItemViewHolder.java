/*
 * Binds an Album to a list row by writing only its name into the row's albumName view.
 */
package com.alvivel.android.dubbing.viewholder;

import com.alvivel.android.dubbing.databinding.DubbingAlbumListItemBinding;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.view.recyclerview.BaseViewBindingHolder;

public class DubbingAlbumListItemViewHolder
        extends BaseViewBindingHolder<Album, DubbingAlbumListItemBinding> {
    public DubbingAlbumListItemViewHolder(DubbingAlbumListItemBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public void bindData(Album data) {
        // A null album returns early without clearing the text, so a recycled row keeps the name
        // it last showed.
        if (data == null) {
            return;
        }

        mViewBinding.albumName.setText(data.getName());
    }
}
