/*
 * Lets a teacher mark which students attended the class of a record and returns the updated
 * record. handleBundleData reads the record from the intent. onCreate rebuilds its attendance from
 * the class's students, sets up a cancel and save title bar, keeps copies of the attendance in
 * originData and draws one row per entry. Each checkbox change writes the present state into
 * currentClazzRecord by passport id, so Save just returns that record under KEY_CLAZZ_RECORD.
 * Cancel finishes without setting a result.
 */
package com.alvivel.axt.activity.teacher.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ActivityStudentAttendanceBinding;
import com.alvivel.axt.manager.StudentManagerV2;
import com.alvivel.axt.teacher.model.ClazzAttendanceV2;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherClazzRecordAttendanceActivity extends CreateRecordBaseActivity {
    public static final int REQUEST_CODE = 1;
    private ActivityStudentAttendanceBinding binding;
    /**
     * Filled with duplicates of each attendance entry taken before any row is edited.
     */
    List<ClazzAttendanceV2> originData = new ArrayList<>();
    List<ClazzAttendanceV2> attendenceRecordListUpdate ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudentAttendanceBinding.inflate(
                getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this,R.id.sv_student_attend_list);
        // Must run before the attendance list is read below, because it creates the entries from
        // the class's students.
        setAttendance();
        initTitle();
        // Hidden until loadAttendenceData chooses between the list and the empty-state icon.
        binding.attendList.setVisibility(View.GONE);

        // The record's own list, not a copy.
        attendenceRecordListUpdate =currentClazzRecord.getClazzAttendances();
        for(ClazzAttendanceV2 attend:attendenceRecordListUpdate){
            originData.add(attend.duplicateObj());
        }
        loadAttendenceData(attendenceRecordListUpdate);
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        final Bundle bundle = getIntent().getExtras();
        // The record arrives as a Serializable extra; the bundle must be non-null.
        currentClazzRecord = (ClazzRecordV2) bundle.getSerializable("KEY_CLAZZ_RECORD");
    }

    private void setAttendance() {
        // Students come from the local store for the record's class and are kept in the inherited
        // students field.
        students = StudentManagerV2.getInstance().queryStudentsOfClazz(currentClazzRecord.getClazzId());
        currentClazzRecord.createLocalRecordAttendanceByStudents(students);
    }

    private void initTitle() {
        setLeftTitleToCancel();
        // Cancel only finishes, so the caller gets no result and the record edits are not
        // returned.
        titleLeftLayout.setOnClickListener(new LeftTitleOnClickListener());
        titleRightLayout.setVisibility(View.VISIBLE);
        // The icon is hidden so the right side shows the save text instead.
        titleRightIcon.setVisibility(View.GONE);
        setRightTitle(R.string.save);
        titleRightLayout.setOnClickListener(new RightTitleOnClickListener());
        titleMiddleLayout.setVisibility(View.VISIBLE);
        setAlo7Title(R.string.signIn);
    }

    private void loadAttendenceData(final List<ClazzAttendanceV2> attendenceRecordList) {

        // With no entries the list is hidden, the empty icon shown and save made invisible,
        // keeping its space in the title bar.
        if (attendenceRecordList.size() == 0) {
            binding.attendList.setVisibility(View.GONE);
            binding.noStudentIconLayout.setVisibility(View.VISIBLE);
            titleRightLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.attendList.setVisibility(View.VISIBLE);
        }
        // Clears existing rows so each call rebuilds the list from scratch.
        binding.attendList.removeAllViews();
        for (int x = 0; x < attendenceRecordList.size(); x++) {
            View attentRecordView = View.inflate(this, R.layout.list_item_student_attent, null);
            binding.attendList.addView(attentRecordView);
            final ImageView userImage = (ImageView) attentRecordView.findViewById(R.id.record_student_image);
            final TextView name = (TextView) attentRecordView.findViewById(R.id.record_student_name);
            final TextView attendOrNot = (TextView) attentRecordView.findViewById(R.id.attend_or_not);
            final CheckBox choosedAttend = (CheckBox) attentRecordView.findViewById(R.id.choosed_attend);
            View line = attentRecordView.findViewById(R.id.line);
            final ClazzAttendanceV2 attendenceRecord = attendenceRecordList.get(x);
            // Show the default student icon first, then load the real photo
            final String imageUrl = "error_url";
            AxtImageUtil.loadStudentIconToImageView(imageUrl, userImage);
            // The real photo is requested from a set of size labels and loaded over the default
            // icon into the same view.
            ImageUtil.loadToImageView(attendenceRecord.getMiniPhoto("60x60", "120x120", "180x180", "origin"), userImage);
            name.setText(attendenceRecord.getDisplayName());
            // The initial check state is set before the listener below is attached, so drawing a
            // row does not write to the record.
            if (attendenceRecord.getAttended()) {
                choosedAttend.setChecked(true);
                attendOrNot.setText(R.string.attend);
                attendOrNot.setTextColor(getResources().getColor(R.color.blue_text));
            } else {
                choosedAttend.setChecked(false);
                attendOrNot.setText(R.string.not_attend);
                attendOrNot.setTextColor(getResources().getColor(R.color.text_hint));
            }
            choosedAttend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Attendance is written into the record by passport id rather than by list
                        // index.
                        currentClazzRecord.setPresentStateByPassportId(attendenceRecord.getPassportId(), true);
                        attendOrNot.setText(R.string.attend);
                        attendOrNot.setTextColor(getResources().getColor(R.color.blue_text));

                    } else {
                        currentClazzRecord.setPresentStateByPassportId(attendenceRecord.getPassportId(), false);
                        attendOrNot.setText(R.string.not_attend);
                        attendOrNot.setTextColor(getResources().getColor(R.color.text_hint));

                    }

                }
            });
            // Hides the divider on the last row only; with 3 entries, x == 2 hides it.
            if (x == attendenceRecordList.size() - 1) {
                line.setVisibility(View.GONE);
            }
            attentRecordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap flips the box based on this entry's getAttended(), and the change
                    // then fires the listener above, which updates the record.
                    if (attendenceRecord.getAttended()) {
                        choosedAttend.setChecked(false);
                    } else {
                        choosedAttend.setChecked(true);
                    }
                }
            });
        }
    }

    class LeftTitleOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class RightTitleOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction("TeacherClazzRecordAttendanceActivity.ACTION_CLICK_RIGHT_TITLE");
            // Save returns the same record object that the checkbox listeners edited.
            intent.putExtra("KEY_CLAZZ_RECORD", currentClazzRecord);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
