/*
 * Collects a daka's title, length in days, start date, introduction and make-up count, either
 * blank or prefilled from a draft passed in the launching Intent. Each input's watcher stores its
 * value in a String field, or null when the value is missing or rejected, and then calls
 * isNextBtnEnable, which checks all fields again to enable or disable Next. Next first asks the
 * server whether the class already has a daka in that period, asks the user to confirm if so, then
 * creates or updates the daka and opens DakaContentListActivity with the values and the returned
 * uuid. Values returned from that screen overwrite the fields, so a later save carries the same
 * uuid.
 */
package com.alvivel.axt.activity.teacher.daka;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityCreateDakaDetailBinding;
import com.alvivel.axt.model.DakaCreateBean;
import com.alvivel.axt.model.DakaTimeCheckResult;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;

public class CreateDakaDetailActivity extends MainFrameActivity {

  private ActivityCreateDakaDetailBinding binding;
  private String clazzId;
  /**
   * Day count kept as a String, and null while the days input is empty or out of range, which
   * keeps Next disabled. It starts at 10, but a draft overwrites it.
   */
  private String dakaDays = String.valueOf(10);
  private String startDateStr;
  private String endDateStr;
  private String dakaTitle;
  private String dakaIntroduction;
  private String dakaMakeupTimes;
  /**
   * Request code for DakaContentListActivity; onActivityResult reads only results that carry this
   * code.
   */
  private static final int DAKA_DRAFT_REQUEST_CODE = 2502;
  /**
   * Null for a new daka and set from a draft or from the content screen's result; it is sent to
   * the server as activityUuid.
   */
  private String dakaUuid;
  /**
   * Request body that dakaInfo rebuilds before each server call, so it holds the fields as they
   * are at click time.
   */
  private Map<Object, Object> map;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityCreateDakaDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setAlo7Title(R.string.daka_create);
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_create_daka_detail);

    // A non-null draft uuid selects the prefill path below.
    dakaUuid = getIntent().getStringExtra("dakaDraftUuid");
    clazzId = getIntent().getStringExtra("clazzId");
    String className = getIntent().getStringExtra("clazzName");
    binding.tvDakaClassName.setText(className);

    // The prefill runs before any TextWatcher is attached, so these setText calls don't reach the
    // watchers or isNextBtnEnable.
    if (dakaUuid != null) {
      getDakaDraftData();
      if (!dakaTitle.isEmpty()) {
        binding.etDakaTitle.setText(dakaTitle);
      }
      // The days text has to be set before calculateDakaEndDate below, which reads the day count
      // from this input rather than from dakaDays.
      binding.etDakaDays.setText(String.valueOf(dakaDays));
      if (!startDateStr.isEmpty()) {
        // Only the part before T is shown, while startDateStr keeps the full string.
        String[] str = startDateStr.split("T");
        String dakaDate = str[0];
        binding.dakaStartDate.setText(dakaDate);
        calculateDakaEndDate(dakaDate);
      }
      if (!dakaIntroduction.isEmpty()) {
        binding.etDakaIntroduction.setText(dakaIntroduction);
        int wordCount = dakaIntroduction.length();
        binding.textCount.setText(
            String.format(getString(R.string.daka_introduction_word_count), wordCount));
      }
      if (!dakaMakeupTimes.isEmpty()) {
        binding.etDakaMakeUpTimes.setText(dakaMakeupTimes);
      }

    } else {
      // A new daka starts with a count of 0 and Next disabled, until every field passes
      // isNextBtnEnable.
      binding.textCount.setText(
          String.format(getString(R.string.daka_introduction_word_count), 0));
      binding.btnDakaNext.setEnabled(false);
    }

    binding.etDakaTitle.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Empty text is stored as null, so isNextBtnEnable treats the title as missing.
        String title = binding.etDakaTitle.getText().toString();
        if (!(title.isEmpty())) {
          dakaTitle = title;
        } else {
          dakaTitle = null;
        }
        isNextBtnEnable();
      }
    });

    binding.etDakaDays.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        //daka days
        String daysStr = binding.etDakaDays.getText().toString();
        if (!(daysStr.isEmpty())) {
          int days = Integer.parseInt(daysStr);
          // Accepts 1 to 30 days. Typing 45 shows the max toast and clears the box, and the clear
          // comes back into this watcher with empty text, which leaves dakaDays null.
          if (days > 30) {
            ToastUtil.showToast(getString(R.string.daka_days_max_error));
            binding.etDakaDays.setText("");
            dakaDays = null;
          } else if (days < 1) {
            ToastUtil.showToast(getString(R.string.daka_days_min_error));
            binding.etDakaDays.setText("");
            dakaDays = null;
          } else {
            dakaDays = String.valueOf(days);
          }
        } else {
          dakaDays = null;

        }


        // A new day count moves the end date; for example, 10 days starting on day 1 of a month
        // end on day 10.
        String dakaDate = binding.dakaStartDate.getText().toString().trim();
        if (!dakaDate.isEmpty()) {
          calculateDakaEndDate(dakaDate);
        }

        isNextBtnEnable();
      }
    });

    binding.dakaStartDate.setOnClickListener(this::dakaStartDateClick);

    binding.etDakaIntroduction.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts characters, not words, and refreshes on every edit.
        int wordCount = s.length();
        binding.textCount.setText(
            String.format(getString(R.string.daka_introduction_word_count), wordCount));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Caps the text at 200 chars. The setText comes back into this watcher once with exactly
        // 200, so it doesn't loop, and setSelection puts the cursor at the end.
        if (s.length() > 200) {
          binding.etDakaIntroduction.setText(s.subSequence(0, 200));
          binding.etDakaIntroduction.setSelection(200);
        }
        dakaIntroduction = binding.etDakaIntroduction.getText().toString();
        isNextBtnEnable();

      }
    });

    binding.etDakaMakeUpTimes.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String makeUpTime = binding.etDakaMakeUpTimes.getText().toString();
        if (!(makeUpTime.isEmpty())) {
          int i = Integer.parseInt(makeUpTime);
          // A count above dakaDays only shows a toast and leaves dakaMakeupTimes at its previous
          // value. isNextBtnEnable then compares the visible text, for example 12 against 10 days,
          // and disables Next.
          if (dakaDays != null && i > Integer.parseInt(dakaDays)){
            ToastUtil.showToast(getString(R.string.daka_make_up_times_error));
          }else {
            dakaMakeupTimes = makeUpTime;
          }
        } else {
          dakaMakeupTimes = null;

        }
        isNextBtnEnable();
      }
    });

    binding.btnDakaNext.setOnClickListener(this::btnDakaNextClick);

  }

  /**
   * Works out the Next state from all fields. It first compares the make-up text with the day
   * count. Then a missing or empty title, start date, make-up count or introduction disables Next,
   * and so does a missing day count or a count of 0, which a draft without days produces.
   */
  private void isNextBtnEnable() {
    String makeUpTimes = binding.etDakaMakeUpTimes.getText().toString();
    if (dakaMakeupTimes != null && dakaDays != null
        && (Integer.parseInt(makeUpTimes) > Integer.parseInt(dakaDays))) {
      binding.btnDakaNext.setEnabled(false);
    } else if ((dakaTitle == null || dakaTitle.isEmpty()) || (dakaDays == null || dakaDays.isEmpty() || Integer.parseInt(dakaDays) == 0) ||
        (startDateStr == null || startDateStr.isEmpty()) || (dakaMakeupTimes == null || dakaMakeupTimes.isEmpty()) || (
            dakaIntroduction == null
                || dakaIntroduction.isEmpty())) {
      binding.btnDakaNext.setEnabled(false);
    } else {
      binding.btnDakaNext.setEnabled(true);
    }
  }

  /**
   * Reads the draft from the launching Intent; a missing int extra defaults to 0, so days or
   * make-up becomes "0".
   */
  private void getDakaDraftData() {

    dakaTitle = getIntent().getStringExtra("dakaDraftTitle");
    dakaDays = String.valueOf(getIntent().getIntExtra("dakaDraftDays",0));
    startDateStr = getIntent().getStringExtra("dakaDraftStartTime");
    endDateStr = getIntent().getStringExtra("dakaDraftEndTime");
    dakaIntroduction = getIntent().getStringExtra("dakaDraftIntroduction");
    dakaMakeupTimes = String.valueOf(getIntent().getIntExtra("dakaDraftMakeupTimes",0));
  }

  private void btnDakaNextClick(View view) {
    preventViewMultipleClick(view);

    //Check daka time conflict
    checkDakaTime();
  }

  /**
   * Builds the request body. clazzId, dakaDays and dakaMakeupTimes are parsed to ints, so each
   * must hold digits; an enabled Next button requires this for the last two. activityUuid is null
   * for a new daka.
   */
  private void dakaInfo() {
    map = new HashMap<>();
    map.put("activityUuid", dakaUuid);
    map.put("clazzId", Integer.parseInt(clazzId));
    map.put("title", dakaTitle);
    map.put("day", Integer.parseInt(dakaDays));
    map.put("startTime", startDateStr);
    map.put("introduction", dakaIntroduction);
    map.put("cardReplacementNumber", Integer.parseInt(dakaMakeupTimes));
  }

  /**
   * Sends the current values to the conflict check. A true data flag means the class already has a
   * daka in that period, so the user must confirm before saving; otherwise it saves at once.
   */
  private void checkDakaTime() {
    dakaInfo();
    TeacherHelper2.getInstance().checkDakaTime(map).compose(RxHelper.rxSchedulerHelper(this,true))
        .subscribe(new ResponseObserver<DakaTimeCheckResult>(this) {
          @Override
          public void onSuccess(DakaTimeCheckResult dakaTimeCheckResult) {
            if (dakaTimeCheckResult.isData()) {
              //同时段同班有多个打卡，是否要创建
              new Alo7Dialog(CreateDakaDetailActivity.this)
                  .withContent(CreateDakaDetailActivity.this.getString(R.string.daka_time_same_tip_title))
                  .withLeft(CreateDakaDetailActivity.this.getString(R.string.daka_cancle))
                  .withRight(CreateDakaDetailActivity.this.getString(R.string.daka_confirm),
                      (dialog, which) -> {
                        createOrUpdateDakaInfo();
                        dialog.dismiss();
                      })
                  .show();
            } else {
              createOrUpdateDakaInfo();
            }
          }

          @Override
          public void onError(Throwable e) {
            // For an HTTP error whose JSON body has a non-empty errors[0].detail, that text is
            // shown as a toast and the default handling is skipped. Any other error, or a body
            // that can't be read or parsed, falls through to super.onError.
            try {
              if (e instanceof HttpException) {
                String errorBodyStr = ((HttpException) e).response().errorBody().string();
                JSONObject errorBody = new JSONObject(errorBodyStr);
                JSONArray errors = errorBody.optJSONArray("errors");
                if (errors != null && errors.length() > 0) {
                  String detail = errors.getJSONObject(0).optString("detail");
                  if (!TextUtils.isEmpty(detail)) {
                    ToastUtil.showToast(detail);
                    return;
                  }
                }
              }
            } catch (Exception e2) {
              e2.printStackTrace();
            }
            super.onError(e);
          }
        });
  }

  /**
   * Saves the daka, then opens the content list with the saved values and the uuid that the server
   * returns as data.
   */
  private void createOrUpdateDakaInfo() {
    //success to save baseInfo and go to add content
    dakaInfo();
    TeacherHelper2.getInstance().createOrUpdateDakaInfo(map).compose(RxHelper.rxSchedulerHelper(
        this, true)).subscribe(new ResponseObserver<DakaCreateBean>(this) {
      @Override
      public void onSuccess(DakaCreateBean result) {
        String activityUuid = result.getData();
        Intent intent = new Intent(CreateDakaDetailActivity.this,
            DakaContentListActivity.class);

        intent.putExtra("dakaTitle", dakaTitle);
        intent.putExtra("dakaDays", dakaDays);
        intent.putExtra("dakaStartDate", startDateStr);
        intent.putExtra("dakaEndDate", endDateStr);
        intent.putExtra("dakaIntroduction", dakaIntroduction);
        intent.putExtra("dakaMakeupTimes", dakaMakeupTimes);
        intent.putExtra("clazzId", clazzId);
        intent.putExtra("activityUuid", activityUuid);

        // The result comes back through onActivityResult with DAKA_DRAFT_REQUEST_CODE.
        startActivityForResult(intent, DAKA_DRAFT_REQUEST_CODE);
      }
    });
  }

  protected void dakaStartDateClick(View view) {
    preventViewMultipleClick(view);
    Date now = new Date();
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    AxtDialogUtil.showDateChooserDialog(this, AxtDateTimeUtils.getDateByISO8601Format(sdf.format(now)), dateTime -> {
      // Zero-padded yyyy-MM-dd strings sort in date order, so compareTo rejects any day before
      // today and still allows today.
      if (sdf.format(dateTime.toDate()).compareTo(sdf.format(now)) < 0) {
        ToastUtil.showToast(getResources().getString(R.string.daka_start_date_error));
        return;
      }
      // The chosen value feeds startDateStr, the shown text and the end-date calculation, and then
      // Next is checked again.
      startDateStr = AxtDateTimeUtils.getDateTimeString(dateTime);
      binding.dakaStartDate.setText(startDateStr);
      calculateDakaEndDate(startDateStr);
      isNextBtnEnable();
    });
  }

  /**
   * Parses the startDateStr field, not the argument, as yyyy-MM-dd; DateFormat.parse reads only
   * the leading date, so a value with a time part still parses. It adds days minus 1 so the start
   * counts as day one: 1 day ends on the start date itself, and 10 days end nine days later.
   */
  private void calculateDakaEndDate(String startDate) {
    String dakaDays = binding.etDakaDays.getText().toString().trim();
    try {
      int days = Integer.parseInt(dakaDays);

      final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      Date date = sdf.parse(startDateStr);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.add(Calendar.DATE, days - 1);
      endDateStr = sdf.format(calendar.getTime());
      binding.dakaEndDate.setText(endDateStr);

    } catch (NumberFormatException e) {
      // An empty days box also lands here, but the toast appears only when the box has text, so
      // clearing it stays quiet.
      if (!dakaDays.isEmpty()) {
        ToastUtil.showToast(getString(R.string.daka_input_days_error));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Values returned from the content screen replace the fields, including the uuid, so the next
    // save sends that activityUuid.
    if (requestCode == DAKA_DRAFT_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
      dakaUuid = data.getStringExtra("activityUuid");
      dakaTitle = data.getStringExtra("dakaTitle");
      dakaDays = data.getStringExtra("dakaDays");
      startDateStr = data.getStringExtra("dakaStartDate");
      endDateStr = data.getStringExtra("dakaEndDate");
      dakaIntroduction = data.getStringExtra("dakaIntroduction");
      dakaMakeupTimes = data.getStringExtra("dakaMakeupTimes");
    }
  }
}
