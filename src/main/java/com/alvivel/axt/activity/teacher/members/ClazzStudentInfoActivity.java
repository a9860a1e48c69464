/*
 * Shows one student of a class to a teacher: profile fields from the intent extras, then the
 * student's visas and parents loaded over the network, each rebuilt into its own container.
 * handleBundleData supplies the student and class that every other method reads, and onCreate
 * fills the static fields and starts both requests. Visa rows come from createVisaItemView.
 * Returning from AddVisaActivity with RESULT_OK reloads them and marks the visas as changed, which
 * processBeforeFinish reports back to the caller. Removing the student goes from the title-bar
 * icon to a confirm dialog, then a server call, then a RESULT_OK result carrying the passport id,
 * then finish.
 */
package com.alvivel.axt.activity.teacher.members;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.visa.AddVisaActivity;
import com.alvivel.axt.activity.teacher.visa.AllStudentVisa;
import com.alvivel.axt.activity.teacher.visa.Visa;
import com.alvivel.axt.activity.teacher.visa.VisaDetailActivity;
import com.alvivel.axt.databinding.ActivityClazzStudentInfoBinding;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.aofc.AOFCResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.ParentV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.AxtViewUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.ViewForLeftTextWithRightTwoIcon;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class ClazzStudentInfoActivity extends MainFrameActivity {
  /**
   * Action and extra key of the result intent built by deleteStudentSucc, so the caller can tell
   * which student left the class.
   */
  public static final String ACTION_DELETE_STUDENT = "ClazzStudentInfoActivity.ACTION_DELETE_STUDENT";
  public static final String KEY_PASSPORT_ID = "KEY_PASSPORT_ID";
  /**
   * Action of the result set in processBeforeFinish after a visa was added.
   */
  public static final String ACTION_PROCESS_BEFORE_FINISH = "ClazzStudentInfoActivity.ACTION_PROCESS_BEFORE_FINISH";
  /**
   * Request code for AddVisaActivity, matched in onActivityResult.
   */
  private static final int RC_ADD_VISA = 100;
  /**
   * Used as a result code, not a request code: processBeforeFinish passes it to setResult, so the
   * caller receives 101 instead of RESULT_OK.
   */
  private static final int RC_ON_BACK = 101;
  private ActivityClazzStudentInfoBinding binding;
  private StudentV2 currentStudent;
  private ClazzV2 currentClazz;
  /**
   * Set once an added visa comes back; decides whether processBeforeFinish sets a result at all.
   */
  private boolean isVisaUpdated;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityClazzStudentInfoBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.sv_clazz_student_info);
    AxtViewUtil.setViewDisplayByEndClazz(binding.btnVisaRecharge);
    // Without a class the screen stays empty: no recharge handler, no profile fields and no
    // requests.
    if (currentClazz == null) {
      return;
    }
    // The student goes along under KEY_STUDENT; the request code lets onActivityResult reload the
    // visas when the add succeeds.
    binding.btnVisaRecharge.setOnClickListener(
        v ->
            getActivityJumper()
                .add("KEY_STUDENT", currentStudent)
                .requestCode(RC_ADD_VISA)
                .to(AddVisaActivity.class)
                .jump());
    initData();

    // The two requests run independently and each only touches its own container, so their
    // completion order does not matter.
    fetchStudentVisa();
    fetchStudentParents();
  }

  @Override
  protected void handleBundleData() {
    // Both models come from the intent under fixed keys and are the single source for every later
    // method, including the delete flow and the visa reload.
    currentStudent = (StudentV2) getBaseJsonModelFromIntent("KEY_STUDENT");
    currentClazz = (ClazzV2) getBaseJsonModelFromIntent("KEY_CLAZZ");
  }

  private void initData() {
    ImageUtil.loadToImageView(currentStudent.getStudentImage(), binding.roundAvatar);
    binding.buttonClazzName.setValueText(currentClazz.getDisplayName());
    binding.englishName.setValueText(checkIsFilled(currentStudent.getEnglishName()));
    binding.chineseName.setValueText(checkIsFilled(currentStudent.getChineseName()));
    binding.buttonStudentPasswordId.setValueText(currentStudent.getPassportId());
    // The phone uses isBlank, so a whitespace-only number shows the not-bound text, while names go
    // through checkIsFilled, which uses isNotEmpty and would show whitespace as is.
    binding.itemStudentPhoneNum.setValueText(
        StringUtils.isBlank(currentStudent.getMobile())
            ? getString(R.string.not_bind)
            : currentStudent.getMobile());
  }

  private void fetchStudentParents() {
    // The fetched list is stored on currentStudent before rendering, so showParents reads from the
    // model rather than from the response.
    TeacherHelper2.getInstance()
        .getParents(currentStudent.getPassportId())
        .compose(RxHelper.rxSchedulerHelper(this, false))
        .subscribe(
            new ResponseObserver<List<ParentV2>>(null) {
              @Override
              public void onSuccess(List<ParentV2> result) {
                currentStudent.setParents(result);
                showParents();
              }
            });
  }

  /**
   * Rebuilds the parent rows from currentStudent. An empty list skips the clear, so rows from an
   * earlier load would stay; the title follows the container's child count, not the list, so it
   * matches whatever rows are actually shown.
   */
  private void showParents() {
    if (CollectionUtil.isNotEmpty(currentStudent.getParents())) {
      binding.parentLayout.removeAllViews();
      for (ParentV2 parent : currentStudent.getParents()) {
        ViewForLeftTextWithRightTwoIcon viewForLeftTextWithRightTwoIcon =
            new ViewForLeftTextWithRightTwoIcon(this);
        viewForLeftTextWithRightTwoIcon.setUI(
            parent,
            new ViewForLeftTextWithRightTwoIcon.IconOneClickListener() {
              @Override
              public void iconOnClick() {
                DefaultKibanaLogEvent.create().setName("press_phone_call_btn").send();
              }
            });
        binding.parentLayout.addView(viewForLeftTextWithRightTwoIcon);
      }
    }
    if (binding.parentLayout.getChildCount() > 0) {
      binding.parentTitle.setVisibility(View.VISIBLE);
    } else {
      binding.parentTitle.setVisibility(View.GONE);
    }
  }

  private void fetchStudentVisa() {
    showLoadingDialog();
    AOFCHelper.getInstance()
        .getUserVisas(currentStudent.getPassportId())
        .subscribe(
            new AOFCResponseObserver<AllStudentVisa>(this) {
              @Override
              public void onSuccess(AllStudentVisa allStudentVisa) {
                hideLoadingDialog();
                List<AllStudentVisa.StudentVisa> studentVisas =
                    allStudentVisa.getStudentVisas();
                // Only the first StudentVisa entry is used. A null or empty list changes nothing,
                // so rows from a previous load stay on screen.
                if (studentVisas != null && !studentVisas.isEmpty()) {
                  List<Visa> visas = studentVisas.get(0).getVisas();
                  // No visas: the free-visa label is shown and the visa container is left
                  // untouched.
                  if (visas == null || visas.isEmpty()) {
                    binding.studentInfoFreeVisa.setVisibility(View.VISIBLE);
                  } else {
                    // INVISIBLE keeps the label's space in the layout; the container is cleared
                    // before rebuilding so a reload after adding a visa does not duplicate rows.
                    binding.studentInfoFreeVisa.setVisibility(View.INVISIBLE);
                    binding.addOnVipLayouts.removeAllViews();
                    for (Visa visa : visas) {
                      View visaItemView = createVisaItemView(visa);
                      binding.addOnVipLayouts.addView(visaItemView);
                    }
                  }
                }
              }
            });
  }

  /**
   * Returns the value unless it is null or empty, else the not-filled string; a whitespace-only
   * value is returned unchanged.
   */
  public String checkIsFilled(String value) {
    return StringUtils.isNotEmpty(value) ? value : getString(R.string.not_filled);
  }

  /**
   * Builds one visa row. HAS_ENDED shows the expired mark and end date; NOT_START tags the row
   * not-started with the start date; IN_PROGRESS tags it ongoing with the end date unless the visa
   * is forever; any other status hides the tag and leaves the date text as the layout gives it.
   */
  private View createVisaItemView(final Visa visa) {
    View visaItemView =
        LayoutInflater.from(this)
            .inflate(R.layout.activity_clazz_student_info_item_visa_extra, null);
    TextView visaNameTextView = visaItemView.findViewById(R.id.visa_name);
    TextView courseSeriesTextView = visaItemView.findViewById(R.id.visa_extra);
    ImageView visaExpiredImg = visaItemView.findViewById(R.id.visa_img_tag);
    TextView visaEndTime = visaItemView.findViewById(R.id.visa_time);
    TextView visaTag = visaItemView.findViewById(R.id.visa_tag);
    ImageView foundVisaArrow = visaItemView.findViewById(R.id.visa_arrow);

    if ("HAS_ENDED".equals(visa.getStatus())) {
      visaExpiredImg.setVisibility(View.VISIBLE);
      visaTag.setVisibility(View.INVISIBLE);
      visaEndTime.setText(
          getString(
              R.string.x_end_date,
              AxtDateTimeUtils.formatISO2DateTime(
                  visa.getEndDateTime(), getString(R.string.format_cn_date))));
    } else {
      visaExpiredImg.setVisibility(View.INVISIBLE);
      if ("NOT_START".equals(visa.getStatus())) {
        visaTag.setVisibility(View.VISIBLE);
        visaTag.setText(getString(R.string.no_start));
        visaEndTime.setText(
            getString(
                R.string.visa_start_time,
                AxtDateTimeUtils.formatISO2DateTime(
                    visa.getStartDateTime(), getString(R.string.format_cn_date))));
      } else if ("IN_PROGRESS".equals(visa.getStatus())) {
        visaTag.setVisibility(View.VISIBLE);
        visaTag.setText(getString(R.string.ongoing));
        if (visa.isForever()) {
          visaEndTime.setVisibility(View.GONE);
        } else {
          visaEndTime.setVisibility(View.VISIBLE);
          visaEndTime.setText(
              getString(
                  R.string.x_end_date,
                  AxtDateTimeUtils.formatISO2DateTime(
                      visa.getEndDateTime(), getString(R.string.format_cn_date))));
        }
      } else {
        visaTag.setVisibility(View.INVISIBLE);
      }
      //结束时间距今不足30天时显示红色
      int days =
          Days.daysBetween(
                  DateTime.now(),
                  AxtDateTimeUtils.getDateByISO8601Format(visa.getEndDateTime()))
              .getDays();
      if (days < 30) {
        visaEndTime.setTextColor(ContextCompat.getColor(this, R.color.alo7_dark_red));
      } else {
        visaEndTime.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_45));
      }
    }

    visaNameTextView.setText(visa.getName());
    if (StringUtils.isNotEmpty(visa.getCourseSeriesWithLevel())) {
      courseSeriesTextView.setVisibility(View.VISIBLE);
      courseSeriesTextView.setText(
          getString(R.string.visa_level, visa.getCourseSeriesWithLevel()));
    } else {
      courseSeriesTextView.setVisibility(View.GONE);
    }

    // Only fund visas get the arrow and open VisaDetailActivity with the visa under the key visa;
    // other rows get no click handler.
    if (visa.isFundVisa()) {
      foundVisaArrow.setVisibility(View.VISIBLE);
      visaItemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getActivityJumper()
                  .add("visa", visa)
                  .to(VisaDetailActivity.class)
                  .jump();
            }
          });
    } else {
      foundVisaArrow.setVisibility(View.INVISIBLE);
    }
    return visaItemView;
  }

  @Override
  protected void setTopTitleBar() {
    setAlo7Title(getString(R.string.personal_info));
    // When the static AxtUtil.IS_CLAZZ_END flag is set or the class forbids operations, the whole
    // right area is hidden and no delete handler is attached.
    if (AxtUtil.IS_CLAZZ_END || currentClazz.isForbidOperation()) {
      ViewUtil.setInVisible(titleRightLayout);
      return;
    }
    ViewUtil.setVisible(titleRightIcon);
    setTitleRightIcon(R.drawable.ic_title_more);
    titleRightLayout.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showDeleteDialog();
          }
        });
  }

  public void showDeleteDialog() {
    // Does nothing without a student. On confirm it logs delete_student_click with the class and
    // passport ids, then asks the server to remove the student; the cancel button has no listener.
    if (currentStudent != null) {
      DialogUtil.showAlert(
          this,
          "",
          String.format(getString(R.string.delete_student), currentStudent.getDisplayName()),
          getString(R.string.confirm),
          getString(R.string.cancel),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              final String studentPassportId = currentStudent.getPassportId();
              LogDataMap extData = new LogDataMap();
              extData.put("class_id", currentClazz.getId());
              extData.put("passport_id", studentPassportId);
              LogCollector.event(
                  getPageName() + "." + "delete_student_click", null, extData);
              moveStudentOut(currentClazz.getId(), studentPassportId);
            }
          },
          null);
    }
  }

  private void moveStudentOut(String classId, String passportId) {
    // Nothing changes locally before the server answers; only on success does deleteStudentSucc
    // close the screen.
    TeacherHelper2.getInstance()
        .moveStudentOutFromClazz(classId, passportId)
        .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
        .subscribe(
            new EmptyResponseObserver(this) {

              @Override
              public void onSuccess() {
                deleteStudentSucc();
              }
            });
  }

  /**
   * Hands the removed student's passport id back with RESULT_OK and ACTION_DELETE_STUDENT so the
   * caller can act on that one student.
   */
  private void deleteStudentSucc() {
    Intent it = new Intent();
    it.setAction(ACTION_DELETE_STUDENT);
    it.putExtra(KEY_PASSPORT_ID, currentStudent.getPassportId());
    this.setResult(Activity.RESULT_OK, it);
    this.finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results from other requests, or a cancelled add, are ignored.
    if (requestCode == RC_ADD_VISA && resultCode == Activity.RESULT_OK) {
      isVisaUpdated = true;
      fetchStudentVisa();
    }
  }

  @Override
  protected void processBeforeFinish() {
    super.processBeforeFinish();
    // A result is set only after a visa was added; otherwise whatever result was set earlier, if
    // any, stands.
    if (isVisaUpdated) {
      Intent it = new Intent();
      it.setAction(ACTION_PROCESS_BEFORE_FINISH);
      this.setResult(RC_ON_BACK, it);
    }
  }
}
