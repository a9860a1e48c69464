/*
 * Shows dubbing columns as tabs for picking daka content, with the number of picked videos against
 * the day count in the title bar. Each onResume reloads the daka from the server, refills
 * businessUpperIdList and videoIds from it, then rebuilds the tab pager and selects the tab that
 * was selected before. dakaDays, clazzId and activityUuid come from the launching Intent and are
 * passed on to the pager adapter. Leaving the screen hands dakaBusinessList back to the caller; a
 * result with REQUEST_CODE_DAKA_ADD_CONTENT may have replaced it first.
 */
package com.alvivel.axt.activity.teacher.daka;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.adapter.ColumnPagerAdapter;
import com.alvivel.axt.model.DakaDetailResponse;
import com.alvivel.axt.model.DubbingAlbumVideoResponse;
import com.alvivel.axt.model.DubbingColumnResponse;
import com.alvivel.axt.model.util.TextColorUtil;
import com.alvivel.axt.service.dubbing.DubbingHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.DakaBusiness;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DakaAddContentActivity extends MainFrameActivity {

  private TabLayout tabLayout;
  private ViewPager columnViewPager;
  private ColumnPagerAdapter pagerAdapter;
  private String dakaDays;
  private String clazzId;
  private String activityUuid;
  /**
   * Upper ids flattened from every entry of the daka detail and cleared before each refill.
   */
  private List<Integer> businessUpperIdList;
  /**
   * Ids of picked dubbing videos. Each reload replaces the list with the server's, and it feeds
   * both the adapter and the title count.
   */
  public List<String> videoIds = new ArrayList<>();
  private static final int REQUEST_CODE_DAKA_ADD_CONTENT = 250102;
  private List<DakaBusiness> dakaBusinessList;
  private List<DubbingAlbumVideoResponse.Data.Video> selectedVideoList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_daka_add_content);

    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_daka_add_content);

    setAlo7Title(R.string.daka_add_content);

    fetchData();

    // Must run after fetchData, which supplies the dakaDays parsed for the title.
    updateRightTitle();

    // These views are only looked up here. fetchColumn first uses them, and it is reached from
    // onResume, which runs after onCreate.
    tabLayout = findViewById(R.id.column_title_tab_layout);
    columnViewPager = findViewById(R.id.column_view_pager);
  }

  private void updateRightTitle() {
    int selectedNum = videoIds.size();
    // For example, 3 picks of 10 days fills the format with 3 and 10 and passes "3" as the part to
    // color.
    setRightTitle(TextColorUtil
        .setTextColor(this, String.format(getString(R.string.daka_selected_num), selectedNum, Integer.parseInt(dakaDays)),
            String.valueOf(selectedNum), R.color.alo7_dark_gray_alpha_35,
            R.color.daka_selected_num));
  }

  private void fetchData() {
    dakaDays = getIntent().getStringExtra("dakaDays");
    clazzId = getIntent().getStringExtra("clazzId");
    activityUuid = getIntent().getStringExtra("activityUuid");
    dakaBusinessList = (List<DakaBusiness>) getIntent().getSerializableExtra("dakaBusinessSet");
    selectedVideoList = (List<DubbingAlbumVideoResponse.Data.Video>) getIntent()
        .getSerializableExtra("selectedVideo");

    if (selectedVideoList == null) {
      selectedVideoList = new ArrayList<>();
    }

    if (businessUpperIdList == null) {
      businessUpperIdList = new ArrayList<>();
    }

  }

  private void fetchColumn() {
    DubbingHelper.getInstance()
        .getCloumns()
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(new ResponseObserver<DubbingColumnResponse>(this) {
          @Override
          public void onSuccess(DubbingColumnResponse response) {
            // Saved before the adapter is replaced so the same tab can be selected again. The null
            // check covers a position the new tab set lacks, such as -1 when nothing was selected.
            int lastColumnId = DakaAddContentActivity.this.tabLayout.getSelectedTabPosition();

            // Wraps the current picks as DUBBING business entries for the adapter.
            List<DakaBusiness> selectedVideo = videoIds.stream()
                .map(v -> new DakaBusiness(v, "DUBBING"))
                .collect(Collectors.toList());

            pagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), response.getData(),selectedVideo, dakaDays, clazzId, activityUuid, businessUpperIdList, videoIds);
            columnViewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(columnViewPager);

            TabLayout.Tab lastTab = tabLayout.getTabAt(lastColumnId);
            if (lastTab != null) {
              lastTab.select();
            }
          }
          @Override
          public void onFail(HelperError error) {
            super.onFail(error);

          }
        });
  }

  private void getDakaDetail() {
    TeacherHelper2.getInstance().getDakaDetail(activityUuid).compose(
        RxHelper.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<DakaDetailResponse>(this) {
      @Override
      public void onSuccess(DakaDetailResponse dakaDetail) {

        // Cleared first so repeated onResume calls don't pile up ids.
        businessUpperIdList.clear();
        List<DakaDetailResponse.BusinessIdToUpperIds> mDakaDetailBeans = dakaDetail.getData().getBusinessIdToUpperIds();
        for (int i = 0; i < mDakaDetailBeans.size(); i++) {
          List<Integer> businessIdToUpperIds = mDakaDetailBeans.get(i).getBusinessUpperId();
          businessUpperIdList.addAll(businessIdToUpperIds);
        }


        videoIds = dakaDetail.getBusinessIds("DUBBING");

        // Columns are fetched only after the ids are loaded, so the adapter gets the current
        // picks.
        fetchColumn();

        updateRightTitle();
      }
    });
  }


  @Override
  protected void processBeforeFinish() {
    // Sends the title-bar exit through onBackPressed so the result is set the same way.
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    // Ends with RESULT_OK and the current business list, which is null if none was passed in or
    // returned.
    intent.putExtra("dakaBusinessSet", (Serializable) dakaBusinessList);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result from the content-adding screen replaces the list that goes back to the caller.
    if (requestCode == REQUEST_CODE_DAKA_ADD_CONTENT && resultCode == RESULT_OK) {
      // daka content add OK and back will change
      dakaBusinessList = (List<DakaBusiness>) data.getSerializableExtra("dakaBusinessSet");

    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads each time the screen comes back, including after a child screen, so the picks and
    // the count reflect the server.
    getDakaDetail();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    columnViewPager.setAdapter(null);
  }
}
