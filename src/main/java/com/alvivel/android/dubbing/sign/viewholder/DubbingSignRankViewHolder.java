/*
 * Binds one Work into a ranking row. It sets the author's avatar, frame and name, then the title
 * and like count through formatted string resources, then a rank marker taken from the holder's
 * adapter position rather than from any field of the Work.
 */
package com.alvivel.android.dubbing.sign.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.databinding.ItemDubbingSignRankBinding;
import com.alvivel.android.dubbing.model.DubbingUser;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.library.view.AvatarViewCreator;
import com.alvivel.android.library.view.recyclerview.BaseViewBindingHolder;
import com.alvivel.android.utils.Utils;

public class DubbingSignRankViewHolder extends BaseViewBindingHolder<Work, ItemDubbingSignRankBinding> {

    public DubbingSignRankViewHolder(ItemDubbingSignRankBinding itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Work work) {
        DubbingUser user = work.getAuthor();
        // With no author, the avatar and username views are not touched, so they keep whatever
        // they showed before.
        if (user != null) {
            AvatarViewCreator.create()
                    .setAvatarUrl(user.getAvatarUrl())
                    .setAvatarDefaultDrawable(UserInfoTool.getStudentDefaultAvatarResourceId(user.getGender()))
                    .setDecorationUrl(user.getAvatarBox())
                    .attachAvatarView(mViewBinding.avatarView);
            mViewBinding.tvUsername.setText(user.getName());
        }
        mViewBinding.tvWorkName.setText(mViewBinding.tvWorkName.getContext().getResources().getString(R.string.dubbing_work_name, work.getTitle()));
        mViewBinding.tvThumbCount.setText(Utils.getApp().getResources().getString(R.string.dubbing_sign_like_count, work.getLikeCount()));
        // Positions 1-3 show a medal icon, the rest show the number
        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The rank shown is the adapter position itself, so position 1 gets the first medal.
            // Position 0 is not a medal case and falls to the else branch, which shows "0".
            if (getAdapterPosition() == 1) {
                // The number text is cleared so a recycled row that last showed a number does not
                // show it beside the medal.
                mViewBinding.tvRank.setText("");
                mViewBinding.ivRank.setVisibility(View.VISIBLE);
                mViewBinding.ivRank.setImageResource(R.drawable.ic_ranking_1);
            } else if (getAdapterPosition() == 2) {
                mViewBinding.tvRank.setText("");
                mViewBinding.ivRank.setVisibility(View.VISIBLE);
                mViewBinding.ivRank.setImageResource(R.drawable.ic_ranking_2);
            } else if (getAdapterPosition() == 3) {
                mViewBinding.tvRank.setText("");
                mViewBinding.ivRank.setVisibility(View.VISIBLE);
                mViewBinding.ivRank.setImageResource(R.drawable.ic_ranking_3);
            } else {
                // INVISIBLE rather than GONE keeps the medal's space in the layout. For example,
                // position 7 hides the icon and sets the text to "7".
                mViewBinding.ivRank.setVisibility(View.INVISIBLE);
                mViewBinding.tvRank.setText(String.valueOf(getAdapterPosition()));
            }
        }

    }
}
