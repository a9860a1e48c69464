/*
 * Lets a user report a target from any BaseCompatActivity. It shows a ReportPickerFragment of
 * reasons, waits for the footer click, then posts the chosen reason through ReportApiService and
 * logs an event. The picker's position indexes two string arrays at once: report_reason_array for
 * display and logging, and report_reason_english_array for the request. Those two arrays must stay
 * the same length and order.
 */
package com.alvivel.android.commonlib.report;

import com.alvivel.android.commonlib.R;
import com.alvivel.android.commonlib.network.EmptyResponseObserver;
import com.alvivel.android.library.activity.AbsCompatActivity;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.host.IActivityHost;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.logcollector.LogCollector;

import io.reactivex.CompletableTransformer;

public class ReportHelper {

  public void showReportDialog(
      BaseCompatActivity activity, final String targetId, final String targetType) {
    // These strings are the ones the picker shows; the same position is looked up again at send
    // time in report_reason_english_array.
    String[] reportReasonChineseArray =
        activity.getResources().getStringArray(R.array.report_reason_array);
    ReportPickerFragment fragment = ReportPickerFragment.newInstance(reportReasonChineseArray);
    fragment.show(activity.getSupportFragmentManager(), ReportPickerFragment.class.getName());
    fragment.setOnItemClickListener(
        (bottomSheetFragment, position) -> {
          // The picker passes -1 when the footer is pressed before any reason is tapped. That case
          // keeps the sheet open and shows a toast instead of sending.
          if (position >= 0) {
            bottomSheetFragment.dismiss();
            String[] reportReasonArray =
                activity.getResources().getStringArray(R.array.report_reason_english_array);
            postReportReason(activity, targetId, reportReasonArray[position], targetType);
            LogCollector.event(
                activity.getPageName() + ".show_report_click",
                reportReasonChineseArray[position]);
          } else {
            ToastUtil.showToast(
                activity.getString(com.alvivel.android.library.R.string.select_report_reason));
          }
        });
  }

  private void postReportReason(
      final AbsCompatActivity activity, String targetId, String reason, final String targetType) {
    // Prefers the host-aware scheduler helper when the activity is an IActivityHost. It falls back
    // to the plain helper when the activity is not a host or when that call yields null.
    CompletableTransformer transformer = null;
    if (activity instanceof IActivityHost) {
      transformer = RxHelper.rxCompletableSchedulerHelper((IActivityHost) activity, true);
    }
    if (transformer == null) {
      transformer = RxHelper.rxCompletableSchedulerHelper();
    }
    ReportRetrofitManager.getReportApiService()
        .reportWorks(targetId, targetType, reason)
        .compose(transformer)
        .subscribe(
            new EmptyResponseObserver() {
              // Only success is handled here; failure handling is left to EmptyResponseObserver.
              @Override
              public void onSuccess() {
                ToastUtil.showToast(
                    activity.getString(com.alvivel.android.library.R.string.report_success));
              }
            });
  }
}
