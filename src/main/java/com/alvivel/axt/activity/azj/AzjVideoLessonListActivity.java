/*
 * Lists the user's video lessons, split into not-started and ended tabs. loadLocalData reads all
 * stored lessons and splits them into two lists through AzjVideoLessonManager. onCheckedChanged on
 * the radio group picks which list the single adapter shows. When that list is empty, an
 * empty-state image and text are shown instead. The title's right button opens
 * AzjClassRulesActivity, and an OK result for request code 1 reloads the lists.
 */
package com.alvivel.axt.activity.azj;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.ext.app.data.local.AzjVideoLessonManager;
import com.alvivel.axt.model.AzjVideoLesson;
import com.alvivel.axt.view.AzjVideoLessonAdapter;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class AzjVideoLessonListActivity extends MainFrameActivity implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.start_and_end_radio_group)
    RadioGroup mRadioGroup;
    @InjectView(R.id.video_foreign_teacher_recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.no_data_ln)
    LinearLayout mNoDataLn;
    @InjectView(R.id.default_image)
    ImageView mDefaultImage;
    @InjectView(R.id.default_text)
    TextView mDefaultText;

    /**
     * Read from the passport_id intent extra in handleBundleData and handed to the adapter in
     * onCreate.
     */
    private String passportId;

    private AzjVideoLessonAdapter azjVideoLessonAdapter;
    /**
     * Both lists start empty and are replaced on every loadLocalData by the lists found in the
     * manager's map.
     */
    private List<AzjVideoLesson> noStartAzjVideoLessons = Lists.newArrayList();
    private List<AzjVideoLesson> endAzjVideoLessons = Lists.newArrayList();

    @Override
    protected void setTopTitleBar() {
        setTitleMiddleText(getString(R.string.video_teach));
        ViewUtil.setVisible(lib_title_right_layout);
        ViewUtil.setVisible(lib_title_right_text);
        ViewUtil.setVisible(lib_title_right_icon);
        // Puts a custom layout in the right title slot; its click is wired by the view injector to
        // OnClickTitleRightLayout.
        makeRightButtonToView(R.layout.title_right_about_layout);
        lib_title_line.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_video_foreign_teacher);
        mRadioGroup.setOnCheckedChangeListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        azjVideoLessonAdapter = new AzjVideoLessonAdapter();
        // passportId has to be set by handleBundleData before this line, or the adapter receives
        // null.
        azjVideoLessonAdapter.setPassportId(passportId);
        mRecyclerView.setAdapter(azjVideoLessonAdapter);
        // Lessons are loaded before check so the tab selected next has data; check fires
        // onCheckedChanged when it changes the selection, and that call fills the recycler.
        loadLocalData();
        mRadioGroup.check(R.id.no_start);
    }

    private void loadLocalData() {
        List<AzjVideoLesson> azjVideoLessonList = AzjVideoLessonManager.getInstance().queryForAll();
        Map<String, List<AzjVideoLesson>> noStartAndEndLessons = AzjVideoLessonManager.getInstance()
                .getNoStartAndEndLessons(azjVideoLessonList);
        // The keys no_start and end must match those in the map built by getNoStartAndEndLessons;
        // a missing key makes the list null.
        noStartAzjVideoLessons = noStartAndEndLessons.get("no_start");
        endAzjVideoLessons = noStartAndEndLessons.get("end");
    }

    @OnClick(R.id.lib_title_right_layout)
    public void OnClickTitleRightLayout() {
        getActivityJumper().to(AzjClassRulesActivity.class).jump();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than no_start shows the ended list.
        if (checkedId == R.id.no_start) {
            setNoStartData();
        } else {
            setEndData();
        }
    }

    public void setNoStartData() {
        // The adapter is shared by both tabs, so its data list is swapped and refreshed instead of
        // being rebuilt.
        if (CollectionUtils.isNotEmpty(noStartAzjVideoLessons)) {
            ViewUtil.setVisible(mRecyclerView);
            ViewUtil.setGone(mNoDataLn);
            azjVideoLessonAdapter.setDataList(noStartAzjVideoLessons);
            azjVideoLessonAdapter.notifyDataSetChanged();
        } else {
            noStartDefault();
        }
    }

    private void noStartDefault() {
        ViewUtil.setGone(mRecyclerView);
        ViewUtil.setVisible(mNoDataLn);
        // Each tab has its own empty-state picture and tip, set every time the empty state is
        // shown.
        mDefaultImage.setImageResource(R.drawable.no_clazz_no_text_icon);
        mDefaultText.setText(R.string.no_start_video_lesson_tip);
    }

    public void setEndData() {
        if (CollectionUtils.isNotEmpty(endAzjVideoLessons)) {
            ViewUtil.setVisible(mRecyclerView);
            ViewUtil.setGone(mNoDataLn);
            azjVideoLessonAdapter.setDataList(endAzjVideoLessons);
            azjVideoLessonAdapter.notifyDataSetChanged();
        } else {
            endDefault();
        }
    }

    private void endDefault() {
        ViewUtil.setGone(mRecyclerView);
        ViewUtil.setVisible(mNoDataLn);
        mDefaultImage.setImageResource(R.drawable.no_homework_or_score_no_text);
        mDefaultText.setText(R.string.end_video_lesson_tip);
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        passportId = getIntent().getStringExtra("passport_id");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 1 returns OK, lessons are reread from storage and the ended list is shown,
        // whichever tab is checked.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadLocalData();
            setEndData();
        }
    }

    @Override
    protected void processBeforeFinish() {
        super.processBeforeFinish();
        // Reports RESULT_OK to the calling screen when finishing through this path.
        setResult(RESULT_OK);
    }
}
