/*
 * Compound view that shows the cover of an extension unit video, opens the video player when
 * tapped and shares the video through the hosting activity. The constructors inflate the layout.
 * setVideo binds one unit, template result and student to the cover and the two click handlers.
 * Sharing needs the context to be an activity that implements IShareActivity.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.tools.VideoPlayerActivity;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.model.HomeworkTemplateResult;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.CustomShareBoard;

public class ExtendUnitVideoView<T extends IShareActivity> extends AxtLinearLayout {

    FrameLayout videoLayout;
    ImageView videoCover;
    ImageView shareButton;

    public ExtendUnitVideoView(Context context) {
        this(context, null);
        // The lookups come after the delegated constructor has inflated the layout, because the
        // child views exist only after that.
        videoLayout = (FrameLayout) findViewById(R.id.video_layout);
        videoCover = (ImageView) findViewById(R.id.video_cover);
        shareButton = (ImageView) findViewById(R.id.share_btn);
    }

    public ExtendUnitVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendUnitVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_extend_unit_video, this, true);
    }

    public void setVideo(final ExtendUnit extendUnit, final HomeworkTemplateResult homeworkTemplateResult, final Student student) {
        ImageUtil.loadToImageView(extendUnit.getCoverUrl(), videoCover);
        videoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against repeated taps for 1000 ms, so the player does not open twice.
                ViewUtil.preventViewMultipleClick(v, 1000);
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_HOMEWORKTEMPLATERESULT", homeworkTemplateResult);
                // The player gets the template result under KEY_HOMEWORKTEMPLATERESULT. The cast
                // requires the view to be hosted in an Activity.
                ActivityUtil.jump((Activity) context, VideoPlayerActivity.class, bundle);
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A screenshot of the video area becomes the share image.
                Bitmap screenShot = AxtImageUtil.screenshotForView(videoLayout);
                ViewUtil.preventViewMultipleClick(v, 1000);
                // The share text is filled with the unit name and the student display name, and
                // the link is the template result's share URL.
                String shareContent = String.format(context.getString(R.string.share_text_see_student_video), extendUnit.getName(), student.getDisplayName());
                ((IShareActivity)context).getShareView().setShareContent(CustomShareBoard.SHARE_TYPE.SHARE_URL, extendUnit.getName(), shareContent,
                        homeworkTemplateResult.getShareUrl(), screenShot);
                ((IShareActivity)context).showShareView();
            }
        });

    }
}
