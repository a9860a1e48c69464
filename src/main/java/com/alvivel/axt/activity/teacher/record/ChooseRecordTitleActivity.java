/*
 * Lets a teacher pick a record title from a list of courseware schedule units, or type a custom
 * one, and returns the choice. handleBundleData reads the schedule list, the initial unit name and
 * a position, which is -1 when absent. onCreate binds the list and scrolls to that position,
 * falling back to a lookup by unit name. It also wires the add button to a text editor opened with
 * request code 17. A tapped row returns its name, position and content; an editor result is
 * returned with the edited text as the unit name and an empty content.
 */
package com.alvivel.axt.activity.teacher.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.tools.TextEditorWithoutCommitActivity;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.databinding.ActivityChooseRecordTitleBinding;
import com.alvivel.axt.teacher.model.CoursewareScheduleV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.view.ViewForCustomEditNotice;
import com.google.common.collect.Lists;

import java.util.List;

public class ChooseRecordTitleActivity extends MainFrameActivity {

    /**
     * Placeholder until handleBundleData replaces it with the KEY_COURSE_SCHEDULES extra.
     */
    private List<CoursewareScheduleV2> coursewareScheduleList = Lists.newArrayList();
    /**
     * These keys name the extras in both result intents and in the editor exchange.
     */
    public static final String KEY_COURSE_UNIT_NAME = "KEY_COURSE_UNIT_NAME";
    public static final String KEY_POSITION = "KEY_POSITION";
    public static final String KEY_CONTENT = "KEY_CONTENT";
    private String initUnitName;
    /**
     * Boxed so null can stand for "no position"; a missing intent extra arrives as -1.
     */
    private Integer position;
    private ActivityChooseRecordTitleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseRecordTitleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_record_title);

        ChooseTitleAdapter adapter = new ChooseTitleAdapter();
        adapter.setDataList(coursewareScheduleList);
        ViewForCustomEditNotice addCustomTitle = (ViewForCustomEditNotice) findViewById(R.id.add_custom_title);
        // The adapter holds the list reference set above, so rows reflect coursewareScheduleList
        // as read from the intent.
        binding.courseScheduleList.setAdapter(adapter);

        // No valid position passed in: look it up by the initial unit name
        if (position == null || position < 0) {
            position = CoursewareScheduleV2.Companion.getListPositionOfSelectedUnit(initUnitName, coursewareScheduleList);
        }
        // The name lookup may give null, for example when no unit matches; then the list keeps its
        // default scroll.
        if (position != null) {
            // Scrolls the list so the row at this index is shown; the check mark is set separately
            // by name in onDrawItemView.
            binding.courseScheduleList.setSelection(position);
        }

        addCustomTitle.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preventViewMultipleClick(v);
                // The editor opens prefilled with the selected unit's detail name, or initUnitName
                // when there is no position, with at most 30 characters; position must be a valid
                // index into coursewareScheduleList here.
                getActivityJumper().add("KEY_EDITOR_PAGE_TITLE", getString(R.string.clazz_title))
                        .add("KEY_EDITOR_MAXLENGTH", 30)
                        .add(KEY_CONTENT, position == null ? initUnitName : coursewareScheduleList.get(position).getDetailName())
                        .requestCode(17)
                        .to(TextEditorWithoutCommitActivity.class)
                        .jump();
            }
        });

    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.choose_record_title);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleBundleData() {
        // The unchecked cast assumes the extra holds CoursewareScheduleV2 items; getExtras() must
        // be non-null.
        coursewareScheduleList = (List<CoursewareScheduleV2>) getIntent().getExtras().get("KEY_COURSE_SCHEDULES");
        initUnitName = getIntent().getExtras().getString("KEY_UNIT_NAME");
        // The -1 default makes onCreate fall back to the lookup by initUnitName.
        position = getIntent().getIntExtra(KEY_POSITION, -1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is handled as the editor's reply, whatever the request code, and
        // data must then be non-null.
        if (resultCode == RESULT_OK) {
            // The custom title from the editor becomes the unit name
            data.putExtra(KEY_COURSE_UNIT_NAME, data.getStringExtra(KEY_CONTENT));
            // Clearing KEY_CONTENT means the caller gets the custom text only under
            // KEY_COURSE_UNIT_NAME.
            data.putExtra(KEY_CONTENT, "");
            // The editor's own intent is sent on as this screen's result, so any other extras it
            // carries go along.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    class ChooseTitleAdapter extends CommonBaseAdapter<CoursewareScheduleV2> {

        public ChooseTitleAdapter() {
            super(R.layout.list_item_choose_title);
        }

        @Override
        public int getPositionByItem(CoursewareScheduleV2 item) {
            return super.getPositionByItem(item);
        }

        @Override
        public void onDrawItemView(View convertView, final CoursewareScheduleV2 itemData) {
            TextView titleText = $(convertView, R.id.title_text);
            ImageView checkMark = $(convertView, R.id.check_mark);

            titleText.setText(itemData.getDetailName());
            // Matching is by name, not index, so every row with the same detail name as
            // initUnitName is checked; getDetailName() must not be null.
            if (itemData.getDetailName().equals(initUnitName)) {
                ViewUtil.setVisible(checkMark);
            } else {
                ViewUtil.setGone(checkMark);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("ChooseRecordTitleActivity.ACTION_CLICK_ITEM_VIEW");
                    intent.putExtra(KEY_COURSE_UNIT_NAME, itemData.getDetailName());
                    // Sends the item's own position value, not its index in this list.
                    intent.putExtra(KEY_POSITION, itemData.getPosition());
                    intent.putExtra(KEY_CONTENT, itemData.getContent());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
}
