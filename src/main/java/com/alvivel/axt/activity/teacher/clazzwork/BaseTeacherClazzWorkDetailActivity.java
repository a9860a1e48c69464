/*
 * Shows one clazz work from the teacher's side: a header with the work's details and student
 * count, then one list row per student of the clazz with that student's score or a no-attendance
 * text. handleBundleData takes the clazz and work from the intent, and StudentManagerV2 supplies
 * the students. setStudentWorkScores joins the two by passport id into studentWorkScores, which
 * the inner adapter reads on every call. Subclasses supply getClazzWorkRemote, which onCreate
 * calls after the local data is shown and before the adapter is attached.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.clazzwork.vo.StudentWorkScore;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.databinding.ActivityTeacherClazzWorkDetailBinding;
import com.alvivel.axt.manager.StudentManagerV2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.ClazzWorkV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.teacher.model.WorkScoreV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.view.clazzwork.ClazzWorkDetailHeaderLayout;
import com.alvivel.axt.view.custom.NoMoreInfoView;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;
import com.google.common.collect.Lists;

import java.util.List;

public abstract class BaseTeacherClazzWorkDetailActivity extends MainFrameActivity {

  protected ActivityTeacherClazzWorkDetailBinding binding;

  protected ClazzV2 currentClazz;
  protected ClazzWorkV2 currentClazzWork;
  protected List<StudentV2> students;
  /**
   * One entry per student, paired with that student's score or null. setStudentWorkScores replaces
   * the list with the one getSortedStudentWorkScore returns, so code must read the field again
   * rather than keep a reference.
   */
  protected List<StudentWorkScore> studentWorkScores = Lists.newArrayList();
  public StudentClazzScoreAdapter adapter;
  /**
   * Created on the first displayClazzWorkInfo call and null before that.
   */
  protected ClazzWorkDetailHeaderLayout headerLayout;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView((binding = ActivityTeacherClazzWorkDetailBinding.inflate(getLayoutInflater())).getRoot());
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, com.alvivel.axt.R.id.ll_teacher_clazz_work_detail);
    // currentClazz must be set by this point; handleBundleData is where this class assigns it.
    students = StudentManagerV2.getInstance().queryStudentsOfClazz(currentClazz.getId());
    // The header and footer are attached here, before setAdapter below, and getClazzWorkRemote
    // runs only after the local list is filled.
    displayClazzWorkInfo();
    setStudentWorkScores();
    getClazzWorkRemote();
    adapter = new StudentClazzScoreAdapter();
    binding.clazzWorkList.setAdapter(adapter);
  }

  @Override
  protected void handleBundleData() {
    super.handleBundleData();
    currentClazz = (ClazzV2) getBaseJsonModelFromIntent("KEY_CLAZZ");
    currentClazzWork = (ClazzWorkV2) getBaseJsonModelFromIntent("KEY_CLAZZ_WORK");
  }

  /**
   * sub activities implement the method to fetch the remote data
   */
  protected abstract void getClazzWorkRemote();

  protected void displayClazzWorkInfo() {
    // The guard stops repeated calls from adding a second header and footer; later calls only
    // refresh the header contents.
    if (headerLayout == null) {
      headerLayout = new ClazzWorkDetailHeaderLayout(this);
      binding.clazzWorkList.addHeaderView(headerLayout);
      NoMoreInfoView noMoreInfoView = new NoMoreInfoView(this);
      noMoreInfoView.setTipInfo(getString(com.alvivel.axt.R.string.no_more_students));
      // The footer is added with isSelectable false, so tapping it does nothing.
      binding.clazzWorkList.addFooterView(noMoreInfoView, null, false);
    }
    headerLayout.displayClazzWorkInfo(currentClazzWork, students.size());
  }

  /**
   * Rebuilds the list from scratch. Each student gets an entry, and the first score in
   * currentClazzWork whose passport id equals the student's is attached. For example, with
   * students A and B and a score only for B, A keeps a null score and shows the no-attendance
   * text, while B shows its score. Scores that match no student are left out.
   */
  protected void setStudentWorkScores() {
    studentWorkScores.clear();
    if (CollectionUtil.isNotEmpty(students)) {
      for (StudentV2 student : students) {
        StudentWorkScore studentWorkScore = new StudentWorkScore(student, null);
        studentWorkScores.add(studentWorkScore);
        if (CollectionUtil.isNotEmpty(currentClazzWork.getScores())) {
          for (WorkScoreV2 workScore : currentClazzWork.getScores()) {
            if (workScore.getPassportId().equals(student.getPassportId())) {
              studentWorkScore.setWorkScore(workScore);
              break;
            }
          }
        }
      }
    }
    studentWorkScores = StudentWorkScore.getSortedStudentWorkScore(studentWorkScores);
  }

  /**
   * Reads studentWorkScores on each call, so it follows the field after setStudentWorkScores
   * replaces it.
   */
  class StudentClazzScoreAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return studentWorkScores.size();
    }

    @Override
    public StudentWorkScore getItem(int position) {
      return studentWorkScores.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      StudentWorkScore item = getItem(position);
      StudentV2 student = item.getStudent();
      WorkScoreV2 workScore = item.getWorkScore();

      ViewHolder viewHolder;
      // Row views are inflated and looked up only when no recycled row is given; recycled rows
      // carry their ViewHolder in the tag.
      if (convertView == null) {
        convertView = getLayoutInflater().inflate(com.alvivel.axt.R.layout.custom_list_item_avatar_name_with_two_content, null);
        viewHolder = new ViewHolder();
        viewHolder.studentIcon =
            CommonBaseAdapter.$(convertView, com.alvivel.axt.R.id.display_avatar);
        viewHolder.studentName = CommonBaseAdapter.$(convertView, com.alvivel.axt.R.id.display_name);
        viewHolder.scoreText =
            CommonBaseAdapter.$(convertView, com.alvivel.axt.R.id.middle_text);
        viewHolder.middleImage = CommonBaseAdapter.$(convertView, com.alvivel.axt.R.id.middle_image);
        viewHolder.lineMarginLeft = CommonBaseAdapter.$(convertView, com.alvivel.axt.R.id.margin_left_line);
        viewHolder.lineFill = CommonBaseAdapter.$(convertView, com.alvivel.axt.R.id.fill_line);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) convertView.getTag();
      }
      viewHolder.studentName.setText(student.getDisplayName());
      viewHolder.studentIcon
          .setRoundAvatar(student.getStudentImage())
          .setStudentRankIcon(item.getStudentRank());
      // A score object whose score is null counts as not attended, the same as having no score
      // object.
      if (workScore != null && workScore.getScore() != null) {
        viewHolder.scoreText.setText(String.format(getString(com.alvivel.axt.R.string.score_and_unit),
            workScore.getDisplayScore()));
      } else {
        viewHolder.scoreText.setText(com.alvivel.axt.R.string.clazz_work_no_attendence);
      }
      ViewUtil.setGone(viewHolder.middleImage);
      // Only the last row gets the full-width divider and all others get the indented one. Both
      // branches set both views because recycled rows may arrive in either state.
      if (position == getCount() - 1) {
        ViewUtil.setGone(viewHolder.lineMarginLeft);
        ViewUtil.setVisible(viewHolder.lineFill);
      } else {
        ViewUtil.setGone(viewHolder.lineFill);
        ViewUtil.setVisible(viewHolder.lineMarginLeft);
      }
      return convertView;
    }
  }

  /**
   * Caches a row's child views so getView does not look them up again for recycled rows.
   */
  class ViewHolder {
    RoundAvatarWithCornerIcon studentIcon;
    TextView studentName;
    TextView scoreText;
    ImageView middleImage;
    View lineMarginLeft;
    View lineFill;
  }
}
