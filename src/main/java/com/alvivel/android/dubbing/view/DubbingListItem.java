/*
 * Shows one dubbing work as a list row: cover, title, like count, and either the author or the
 * creation date. display picks the layout from who wrote the work and whether the row is in the
 * user's own works. showBanedVideo and showFav switch the like-count view between a red ban notice
 * and the normal gray count. The publish button is exposed through getPublishVideo so the owner
 * can attach its handler.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.DubbingUser;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.date.DateTimeUtil;
import com.alvivel.android.utils.widget.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

public class DubbingListItem extends FrameLayout {

    ImageView videoCover;
    TextView videoName;
    CircleImageView userIcon;
    TextView userName;
    TextView likeCount;
    TextView videoTime;
    View bottomDivider;
    Button publishVideo;

    public DubbingListItem(Context context) {
        this(context, null);
    }


    public DubbingListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dubbing_list_item, this);
        videoCover = findViewById(R.id.video_cover);
        videoName = findViewById(R.id.video_name);
        userIcon = findViewById(R.id.user_icon);
        userName = findViewById(R.id.user_name);
        likeCount = findViewById(R.id.dubbing_work_like_count);
        videoTime = findViewById(R.id.video_time);
        bottomDivider = findViewById(R.id.bottom_divider);
        publishVideo = findViewById(R.id.publish_video);
    }


    /**
     * A null work changes nothing, and a work without an author gets only its like count and
     * title. The own-work branch needs both the author id to equal UserInfoTool.getPassportId()
     * and isMyWork to be true. It then shows the creation date, parsed from ISO 8601, instead of
     * the author.
     */
    public void display(Work work, boolean isMyWork) {
        DubbingUser dubbingUser = null;
        if (work != null) {
            dubbingUser = work.getAuthor();
            likeCount.setText(Utils.getApp().getString(R.string.praise_count, work.getShowingLikeCount()));
            videoName.setText(work.getTitle());
        }
        if (dubbingUser != null) {
            if (StringUtils.equals(dubbingUser.getId(), UserInfoTool.getPassportId()) && isMyWork) {
                ViewUtil.setVisible(videoTime);
                videoTime.setText(DateTimeUtil.getDateStr(DateTimeUtil.getDateByISO8601Format(work.getCreatedAt())));
                ViewUtil.setGone(userName);
                ViewUtil.setGone(userIcon);
                // Order matters here. A blacklisted work shows the ban notice even if it is also
                // unreleased. An unreleased work shows the publish button and hides the like
                // count, and any other shows the like count.
                if (work.isInBlacklist()) {
                    showBanedVideo();
                } else if ("unreleased".equals(work.getStatus())) {
                    ViewUtil.setVisible(publishVideo);
                    ViewUtil.setGone(likeCount);
                } else {
                    showFav(work);
                    ViewUtil.setGone(publishVideo);
                }
            } else {
                ViewUtil.setGone(publishVideo);
                ViewUtil.setGone(videoTime);
                showFav(work);
                ViewUtil.setVisible(userName);
                ViewUtil.setVisible(userIcon);
                userName.setText(dubbingUser.getName());
            }
        }
    }

    /**
     * Sets the lock icon and red text, which showFav later undoes.
     */
    private void showBanedVideo() {
        ViewUtil.setGone(publishVideo);
        ViewUtil.setVisible(likeCount);
        likeCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock), null, null, null);
        likeCount.setText(getContext().getString(R.string.video_baned));
        likeCount.setTextColor(ContextCompat.getColor(getContext(), R.color.light_red));
    }

    public Button getPublishVideo() {
        return publishVideo;
    }

    /**
     * Resets the text to gray and clears the icon, since an earlier ban notice on this row may have
     * turned it red and added a lock icon.
     */
    private void showFav(Work work) {
        ViewUtil.setVisible(likeCount);
        likeCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        likeCount.setText(Utils.getApp().getString(R.string.praise_count, work.getShowingLikeCount()));
        likeCount.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.alo7_medium_gray));
    }

    public void hideBottomDivider() {
        ViewUtil.setGone(bottomDivider);
    }

}
