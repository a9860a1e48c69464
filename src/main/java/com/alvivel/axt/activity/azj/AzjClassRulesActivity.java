/*
 * Shows the course rules text, a grid of teachers and a guide video. onCreate fills the rules from
 * a bundled asset, wires the grid adapter and shows the teachers saved locally. It then requests
 * fresh teachers and the guide video from AzjHelper. Both replies come back through @OnEvent
 * handlers keyed by the same tag strings passed to HelperCenter.get. notifyGridViewData is the one
 * path into the adapter and skips empty lists, so an empty reply leaves the local list in place.
 */
package com.alvivel.axt.activity.azj;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.IOUtil;
import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.ext.app.data.local.FloatTeacherManager;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.FloatTeacher;
import com.alvivel.axt.service.retrofitservice.helper.azj.AzjHelper;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.view.AZJGuideVideo;
import com.alvivel.axt.view.MyGridView;
import com.alvivel.axt.view.TeachingTeamGridViewAdapter;

import java.util.List;

public class AzjClassRulesActivity extends MainFrameActivity {

    private static final String GET_FLOAT_TEACHERS = "get_float_teachers";
    public static final int LEFT_MARGIN_DP = 34;
    public static final int TOP_MARGIN_DP = 15;
    public static final String GET_GUIDE_VIDEO = "GET_GUIDE_VIDEO";

    @InjectView(R.id.class_rules)
    TextView classRules;
    @InjectView(R.id.teacher_team_member_gridview)
    MyGridView gridView;
    @InjectView(R.id.teacher_team_title)
    TextView teacherTeamTitle;
    @InjectView(R.id.guide_video)
    AZJGuideVideo noticeVideo;

    private TeachingTeamGridViewAdapter teachingTeamGridViewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate receives the layout and must run first, because the injected fields
        // such as classRules are used on the very next lines.
        super.onCreate(savedInstanceState, R.layout.class_rules_layout);

        classRules.setText(IOUtil.readStringFromAssets("classrules.txt"));

        teachingTeamGridViewAdapter = new TeachingTeamGridViewAdapter(this);
        gridView.setAdapter(teachingTeamGridViewAdapter);
        // Local data goes in first so the grid is filled at once; the remote reply later replaces
        // it through loadFloatTeachers.
        loadLocalData();
        loadRemoteData();
        //获取引导视频
        HelperCenter.get(AzjHelper.class, this, GET_GUIDE_VIDEO).parentGetLessonGuide();
        //设置视频播放器样式
        int screenWidth = AxtUtil.getScreenWidth(this);
        // Height follows the full screen width times the player's scale, truncated by the int
        // cast, while width subtracts both side margins; e.g. a 1080 px screen with scale 0.5
        // gives height 540 and width 1080 minus twice dip2px(34).
        double top = screenWidth * noticeVideo.getScale();
        LinearLayout.LayoutParams linearParams =  new LinearLayout.LayoutParams(screenWidth - UnitUtil.dip2px(LEFT_MARGIN_DP) * 2, (int) top);
        // Margins of 34 dp on the sides and 15 dp above and below are converted to pixels here,
        // matching the width reduction above.
        linearParams.setMargins(UnitUtil.dip2px(LEFT_MARGIN_DP),UnitUtil.dip2px(TOP_MARGIN_DP),UnitUtil.dip2px(LEFT_MARGIN_DP),UnitUtil.dip2px(TOP_MARGIN_DP));
        noticeVideo.setLayoutParams(linearParams);
    }

    @OnEvent(GET_GUIDE_VIDEO)
    public void setGetGuideVideo(DataMap videoMap) {
        noticeVideo.init(videoMap.get("cover_url").toString(), videoMap.get("video_url").toString());
    }

    private void loadRemoteData() {
        HelperCenter.get(AzjHelper.class, this, GET_FLOAT_TEACHERS).getFloatTeachers();
    }

    private void loadLocalData() {
        List<FloatTeacher> floatTeacherList = FloatTeacherManager.getInstance().queryForAll();
        notifyGridViewData(floatTeacherList);
    }

    @OnEvent(GET_FLOAT_TEACHERS)
    public void loadFloatTeachers(List<FloatTeacher> floatTeacherList){
        notifyGridViewData(floatTeacherList);
    }

    @Override
    protected void setTopTitleBar() {
        setTitleMiddleText(getString(R.string.about_video_foreign_teacher));
    }

    private void notifyGridViewData(List<FloatTeacher> floatTeacherList) {
        // Null or empty lists are ignored, so the adapter keeps whatever it showed before.
        if (CollectionUtils.isEmpty(floatTeacherList)) {
            return ;
        }
        teachingTeamGridViewAdapter.setFloatTeacherList(floatTeacherList);
        teachingTeamGridViewAdapter.notifyDataSetChanged();
    }
}
