/*
 * Guide-video screen. It sizes the video view to the screen width, asks AzjHelper for the lesson
 * guide, and fills the view when the GET_GUIDE_VIDEO event delivers the cover and video URLs.
 */
package com.alvivel.axt.activity.azj;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.service.retrofitservice.helper.azj.AzjHelper;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.view.AZJGuideVideo;

public class AZJClazzNoticeActivity extends MainFrameActivity {
    public static final String GET_GUIDE_VIDEO = "GET_GUIDE_VIDEO";
    @InjectView(R.id.guide_video)
    AZJGuideVideo noticeVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_azj_clazz_notice);
        int width = AxtUtil.getScreenWidth(this);
        // Height is width times the view's scale. For example, a 1080-pixel-wide screen with scale
        // 0.5625 gives 607.5, and the int cast truncates it to 607.
        double scale = noticeVideo.getScale();
        double height = width * scale;
        noticeVideo.setLayoutParams(new LinearLayout.LayoutParams(width, (int) height));
        HelperCenter.get(AzjHelper.class, this, AZJClazzNoticeActivity.GET_GUIDE_VIDEO).parentGetLessonGuide();
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(getString(R.string.video_lesson_notice));
    }
    @OnEvent(GET_GUIDE_VIDEO)
    public void setGetGuideVideo(DataMap guideVideoDataMap){
        // The event tag matches the one passed to HelperCenter in onCreate, which is how the guide
        // reply reaches this method.
        noticeVideo.init(guideVideoDataMap.get("cover_url").toString(),guideVideoDataMap.get("video_url").toString());
    }
}
