/*
 * Fills an AudioGridItem card from one Work: cover, title and like count, with the play count
 * hidden. The liked state is drawn with two heart drawables and an orange tint, and the author's
 * name and gender-based avatar are set when an author is present.
 */
package com.alvivel.android.dubbing.sign.viewholder;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.DubbingUser;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;

public class DubbingSignViewHolder extends BaseViewHolder<Work> {

    private AudioGridItem mAudioGridItem;

    public DubbingSignViewHolder(AudioGridItem itemView) {
        super(itemView);
        mAudioGridItem = itemView;
    }

    @Override
    public void bindData(Work work) {
        mAudioGridItem.setCover(work.getCoverUrl());
        mAudioGridItem.setTitle(work.getTitle());
        mAudioGridItem.setLikeCount(work.getLikeCount());
        mAudioGridItem.showPlayCount(false);
        mAudioGridItem.setHasLikedWork(work.isHasLiked(), R.drawable.home_icon_love_1, R.drawable.home_icon_love_2, R.color.sign_orange);
        DubbingUser user = work.getAuthor();
        // Without an author, the name and avatar keep their previous values.
        if (user != null) {
            mAudioGridItem.setAuthorName(user.getName());
            mAudioGridItem.setAuthorAvatar(user.getAvatarUrl(), user.getGender());
        }
    }
}
