/*
 * Shows a work's author in a list row: the name in a text view and an avatar built by
 * AvatarViewCreator from the author's avatar URL, a default drawable picked by gender, and the
 * avatar box decoration. Both views are looked up once in the constructor and reused on every
 * bind.
 */
package com.alvivel.android.dubbing.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.library.view.AvatarViewCreator;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;

public class DubbingWorkAuthorViewHolder extends BaseViewHolder<Work> {
    private AvatarView mAvatarView;
    private TextView mTextView;

    public DubbingWorkAuthorViewHolder(View itemView) {
        super(itemView);

        // Looked up once here so each bind reuses the views instead of searching the hierarchy
        // again.
        mAvatarView = itemView.findViewById(R.id.avatar_view);
        mTextView = itemView.findViewById(R.id.tv_username);
    }

    @Override
    public void bindData(Work work) {
        // With no author the name is cleared and the avatar is hidden, so a recycled holder does not
        // keep the previous author's name and avatar.
        if (work.getAuthor() != null) {
            // Made visible again here because the no-author branch hides the avatar on a holder
            // that may be reused.
            mAvatarView.setVisibility(View.VISIBLE);
            mTextView.setText(work.getAuthor().getName());
            AvatarViewCreator
                    .create()
                    .setAvatarUrl(work.getAuthor().getAvatarUrl())
                    .setAvatarDefaultDrawable(UserInfoTool
                            .getStudentDefaultAvatarResourceId(work.getAuthor().getGender()))
                    .setDecorationUrl(work.getAuthor().getAvatarBox())
                    .attachAvatarView(mAvatarView);
        } else {
            mTextView.setText("");
            // INVISIBLE keeps the avatar's space, so the name stays in the same place in rows
            // without an author.
            mAvatarView.setVisibility(View.INVISIBLE);
        }
    }
}
