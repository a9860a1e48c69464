/*
 * Shows one homework video as a cover image with a share button. The constructor inflates the
 * layout and injects the three views. setVideo loads the cover and installs two click handlers
 * that capture the extend unit, homework result and student. Tapping the video area opens
 * VideoPlayerActivity with the homework result in a bundle. Tapping share screenshots the video
 * area and passes the title, formatted text, share URL and image to the hosting activity's share
 * view, then shows it. The context must be an Activity that also implements IShareActivity,
 * otherwise the casts in the handlers throw ClassCastException.
 */
package com.alvivel.axt.view.parent.homework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.parent.homework.IShareActivity;
import com.alvivel.axt.activity.tools.VideoPlayerActivity;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.model.HomeworkTemplateResult;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.CustomeShareBoardView;

public class ExtendUnitVideoView<T extends IShareActivity> extends AxtLinearLayout{

    @InjectView(R.id.video_layout)
    FrameLayout videoLayout;

    @InjectView(R.id.video_cover)
    ImageView videoCover;
    
    @InjectView(R.id.share_btn)
    ImageView shareButton;
    
    public ExtendUnitVideoView(Context context) {
        this(context, null);
    }

    public ExtendUnitVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendUnitVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_extend_unit_video, this, true);
        // Must follow inflation so the three ids exist among this view's children.
        ButterKnife.inject(this);

    }
    
    /**
     * Each call replaces both listeners. extendUnit is read at once for its cover, while homework
     * and student are read only when a button is tapped, so they must still be valid then.
     */
    public void setVideo(final ExtendUnit extendUnit, final HomeworkTemplateResult homework, final Student student){
        ImageUtil.loadToImageView(extendUnit.getCoverUrl(), videoCover);
        videoLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Guards against repeated taps before any navigation happens.
                ViewUtil.preventViewMultipleClick(v, 1000);
                Bundle bundle = new Bundle();
                // The result travels under the key KEY_HOMEWORKTEMPLATERESULT, and the player
                // activity has to read that same key.
                bundle.putSerializable("KEY_HOMEWORKTEMPLATERESULT", homework);
                ActivityUtil.jump((Activity) context, VideoPlayerActivity.class, bundle);
            }
        });

        shareButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The screenshot is taken first, from videoLayout as currently drawn, before the
                // click guard and before the share view is shown.
                Bitmap screenImageG = AxtImageUtil.screenshotForView(videoLayout);
                ViewUtil.preventViewMultipleClick(v, 1000);
                String extendUnitName= extendUnit.getName();
                // The format string gets the unit name as its first argument and the student's
                // display name as its second, so a unit "U" and a student "S" fill the two slots
                // in that order. A null student throws NullPointerException here.
                String shareText = String.format(context.getString(R.string.share_text_see_student_video), extendUnitName, student.getDisplayName());
                ((IShareActivity) context).getShareView().setShareContent(CustomeShareBoardView.SHARE_TYPE.SHARE_URL, extendUnitName, shareText, homework.getShareUrl(), screenImageG);
                ((IShareActivity) context).showShareView();
            }
        });
    
    }
    
}
