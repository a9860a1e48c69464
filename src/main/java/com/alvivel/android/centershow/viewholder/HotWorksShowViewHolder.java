/*
 * Shows one WorkUnit in an AudioGridItem. It holds the item itself and fills it through the item's
 * setters (title, author, like count, cover and liked state) instead of looking up child views.
 */
package com.alvivel.android.centershow.viewholder;

import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.model.Author;
import com.alvivel.android.centershow.model.WorkUnit;
import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;

public class HotWorksShowViewHolder extends BaseViewHolder<WorkUnit> {

    private final AudioGridItem mAudioGridItem;

    public HotWorksShowViewHolder(AudioGridItem itemView) {
        super(itemView);
        mAudioGridItem = itemView;
    }

    @Override
    public void bindData(WorkUnit data) {
        // With no video the title is set to an empty string, so a recycled item never keeps the
        // title of an earlier work.
        if (data.getVideo() != null) {
            mAudioGridItem.setTitle(data.getVideo().getName());
        } else {
            mAudioGridItem.setTitle("");
        }
        Author author = data.getAuthor();
        mAudioGridItem.setAuthorAvatar(author.getMinPhoto(), author.getGender());
        mAudioGridItem.setAuthorName(author.getEnglishName());
        mAudioGridItem.showPlayCount(false);
        // getPraiseCount is narrowed to int for setLikeCount.
        mAudioGridItem.setLikeCount((int) data.getPraiseCount());
        mAudioGridItem.setCover(data.getCover());
        // The praised flag is passed together with this module's liked icon, unliked icon and
        // orange color resources.
        mAudioGridItem.setHasLikedWork(data.isPraised(), R.drawable.ic_center_show_liked_orange, R.drawable.ic_center_show_like, R.color.center_show_orange);
    }
}
