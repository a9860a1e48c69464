/*
 * Shows the dubbing videos chosen for one daka activity, lets the teacher reorder them by
 * dragging, send them to a screen that adds content, and publish them. onCreate reads the intent
 * extras and requests the activity detail; its DUBBING business ids drive a video-list request
 * whose result is put back into id order, stored in videoList and shown by updateUI. videoList is
 * the state shared by the numbered grid, the content list, the drag callback and the publish and
 * sort requests. A finished drag sends the new order as temporary info, and publishing sends it
 * for good and returns to the class detail screen.
 */
package com.alvivel.axt.activity.teacher.daka;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.adapter.DakaContentListAdapter;
import com.alvivel.axt.adapter.DakaNumListAdapter;
import com.alvivel.axt.event.DakaPublishedEvent;
import com.alvivel.axt.model.DakaDetailResponse;
import com.alvivel.axt.model.VideoResponse;
import com.alvivel.axt.model.util.TextColorUtil;
import com.alvivel.axt.service.dubbing.DubbingHelper;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.DakaBusiness;
import com.alvivel.axt.teacher.viewmodel.DakaViewModel;
import com.alvivel.axt.utils.DakaUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class DakaContentListActivity extends MainFrameActivity {

  /**
   * Matches the result from DakaAddContentActivity in onActivityResult; other request codes are
   * ignored.
   */
  private static final int DAKA_REQUEST_CODE = 250101;

  private DakaViewModel dakaViewModel;
  private TextView tvTitle;
  private TextView tvDakaDate;
  private Button btnDakaSort;
  private Button btnDakaSelect;
  private Button btnDakaPublish;
  private FrameLayout flDakaNumList;
  private RecyclerView rvDakaNumList;
  private RecyclerView rvDakaContent;
  private LinearLayout llDakaEmptyContent;
  private TextView tvDakaEmptyContent;
  private View viewMaskContent;
  private View viewMaskPublish;
  private String tvDakaTitle;
  private String clazzId;
  private String dakaDays;
  private String dakaMakeupTimes;
  private String dakaIntroduction;
  private String dakaStartDate;
  private String dakaEndDate;
  private String activityUuid;
  private int startYear;
  private int startMonth;
  private int startDay;
  private int endYear;
  private int endMonth;
  private int endDay;
  /**
   * The selected videos in their current order; onMove reorders this list in place and only
   * notifies the adapters, so adapter positions are expected to equal its indices.
   */
  private List<VideoResponse.Video> videoList = new ArrayList<>();
  /**
   * True while the sort panel is hidden; onDakaSort flips it after each toggle.
   */
  private boolean isArrowDown = true;
  /**
   * Rebuilt from videoList in onDakaPublish and also passed to the add-content screen.
   */
  private List<DakaBusiness> dakaBusinessList = new ArrayList<>();
  private DakaNumListAdapter dakaNumListAdapter;
  private DakaContentListAdapter dakaContentListAdapter;
  private List<Integer> businessUpperIdList;
  private DakaDetailResponse dakaDetailResponse;
  private List<DakaDetailResponse.TempActivityInfo> tempActivityInfo;
  /**
   * Set only after a successful publish, so that onBackPressed goes to the class detail screen
   * instead of returning a result.
   */
  private boolean isPublish = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_daka_content_list);
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_daka_content_list);
    setAlo7Title(R.string.daka_select_content_title);
    setAlo7TitleColor(getColor(R.color.black_alpha_75));
    // getData must run before initView, which formats the title, dates and empty text from these
    // extras; getDakaDetail only starts a request, and its callback uses views and adapters
    // assigned further down, so it must be delivered after onCreate completes.
    getData();
    getDakaDetail();
    initView();

    dakaNumListAdapter = new DakaNumListAdapter(videoList);
    // Ten columns; GridSpacingItemDecoration reads this span count back to find rows and columns.
    rvDakaNumList.setLayoutManager(new GridLayoutManager(this, 10));
    rvDakaNumList.setAdapter(dakaNumListAdapter);
    // Five pixels between columns, ten between rows, sixteen above the first row and twenty below
    // the last.
    rvDakaNumList.addItemDecoration(new GridSpacingItemDecoration(5, 10, 16, 20));
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback());
    itemTouchHelper.attachToRecyclerView(rvDakaNumList);

    btnDakaSort.setOnClickListener(this::onDakaSort);
    btnDakaSelect.setOnClickListener(this::onDakaSelect);
    btnDakaPublish.setOnClickListener(this::onDakaPublish);

    setupViewModel();
  }

  private void setupViewModel() {
    dakaViewModel = new ViewModelProvider(this).get(DakaViewModel.class);
  }

  private void getData() {
    activityUuid = getIntent().getStringExtra("activityUuid");
    tvDakaTitle = getIntent().getStringExtra("dakaTitle");
    dakaDays = getIntent().getStringExtra("dakaDays");
    dakaStartDate = getIntent().getStringExtra("dakaStartDate");
    dakaEndDate = getIntent().getStringExtra("dakaEndDate");
    clazzId = getIntent().getStringExtra("clazzId");
    dakaIntroduction = getIntent().getStringExtra("dakaIntroduction");
    dakaMakeupTimes = getIntent().getStringExtra("dakaMakeupTimes");
  }

  private void initView() {
    tvTitle = findViewById(R.id.tv_daka_title);
    tvDakaDate = findViewById(R.id.tv_daka_date);
    btnDakaSort = findViewById(R.id.btn_daka_sort);
    flDakaNumList = findViewById(R.id.fl_daka_num_list);
    rvDakaNumList = findViewById(R.id.rv_daka_num_list);
    rvDakaContent = findViewById(R.id.rv_daka_content);
    llDakaEmptyContent = findViewById(R.id.ll_daka_empty_content);
    tvDakaEmptyContent = findViewById(R.id.tv_daka_empty_content);
    btnDakaSelect = findViewById(R.id.btn_daka_select_content);
    btnDakaPublish = findViewById(R.id.btn_daka_publish);
    viewMaskContent = findViewById(R.id.view_mask_daka_content);
    viewMaskPublish = findViewById(R.id.view_mask_daka_publish);
    tvTitle.setText(tvDakaTitle);
    getYearMonthDay();
    tvDakaDate.setText(
        String.format(
            getString(R.string.daka_date),
            startYear,
            startMonth,
            startDay,
            endYear,
            endMonth,
            endDay));
    // The empty-state text embeds the day count, and dakaDays is also passed to TextColorUtil as
    // the part of that text it styles.
    String dakaEmptyContent = String.format(getString(R.string.daka_empty_content), dakaDays);
    tvDakaEmptyContent.setText(
        TextColorUtil.setTextColorAndSize(
            this,
            dakaEmptyContent,
            dakaDays,
            R.color.daka_empty_content_text,
            R.color.daka_text_color,
            13,
            21));
  }

  private void getDakaDetail() {
    TeacherHelper2.getInstance()
        .getDakaDetail(activityUuid)
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new ResponseObserver<DakaDetailResponse>(this) {
              @Override
              public void onSuccess(DakaDetailResponse dakaDetailResponse) {
                DakaContentListActivity.this.dakaDetailResponse = dakaDetailResponse;
                // Only DUBBING business ids are fetched, in the order the detail gives them; that
                // order is kept for the video list.
                List<String> videoIds = dakaDetailResponse.getBusinessIds("DUBBING");
                getDakaDubbingVideos(videoIds);
              }
            });
  }

  private void getDakaDubbingVideos(List<String> videoIds) {
    DubbingHelper.getInstance()
        .getVideoList(videoIds)
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(
            new ResponseObserver<VideoResponse>(this) {
              @Override
              public void onSuccess(VideoResponse videoListResponse) {
                // Cleared first because this also runs after returning from the add screen, so a
                // refetch replaces the list instead of appending to it.
                videoList.clear();
                List<VideoResponse.Video> videoDataList = videoListResponse.getData();
                if (videoDataList != null && !videoDataList.isEmpty()) {
                  // The response order is not relied on: each requested id is looked up in the
                  // data and missing ones are dropped, e.g. ids "7","3","9" with data for 3 and 7
                  // give videos 7 then 3.
                  List<VideoResponse.Video> orderedVideos =
                      videoIds.stream()
                          .map(
                              id ->
                                  videoDataList.stream()
                                      .filter(video -> String.valueOf(video.getId()).equals(id))
                                      .findFirst()
                                      .orElse(null))
                          .filter(video -> video != null)
                          .collect(Collectors.toList());
                  videoList.addAll(orderedVideos);
                }

                // Runs even when no videos came back, so the empty state and disabled publish
                // button are shown.
                updateUI();
              }
            });
  }

  private void updateUI() {
    // 设置已选内容计数
    int totalCount = dakaDetailResponse.getData().getDay();
    // Right title shows selected versus total, with the selected count styled apart from the rest.
    setRightTitle(
        TextColorUtil.setTextColor(
            this,
            String.format(getString(R.string.daka_selected_num), videoList.size(), totalCount),
            String.valueOf(videoList.size()),
            R.color.alo7_dark_gray_alpha_35,
            R.color.daka_selected_num));

    // 根据内容数量显示/隐藏相应视图
    boolean isContentFull = videoList.size() == totalCount;
    // When the list is empty this is true only if the total is zero, so an activity with zero days
    // shows the empty content list instead of the empty-state view.
    if (!videoList.isEmpty() || isContentFull) {
      rvDakaContent.setVisibility(View.VISIBLE);
      llDakaEmptyContent.setVisibility(View.GONE);
      // Publishing needs exactly dakaDays videos, e.g. 20 selected for "21" days keeps it
      // disabled; a non-numeric dakaDays throws NumberFormatException here.
      btnDakaPublish.setEnabled(videoList.size() == Integer.parseInt(dakaDays));
      // Created on the first non-empty result only; later results reuse it, and code that calls it
      // elsewhere relies on videoList being non-empty.
      if (dakaContentListAdapter == null) {
        dakaContentListAdapter = new DakaContentListAdapter(this, videoList);
        rvDakaContent.setLayoutManager(new LinearLayoutManager(this));
        rvDakaContent.setAdapter(dakaContentListAdapter);
      } else {
        dakaContentListAdapter.updateData(videoList);
      }
    } else {
      rvDakaContent.setVisibility(View.GONE);
      llDakaEmptyContent.setVisibility(View.VISIBLE);
      btnDakaPublish.setEnabled(false);
    }
    // The grid gets a copy each time, so later changes to videoList reach it only through notify
    // calls or another update.
    dakaNumListAdapter.updateData(new ArrayList<>(videoList));
  }

  /**
   * Hands the current selection and its ids to the add-content screen; a RESULT_OK reply makes
   * onActivityResult refetch the detail.
   */
  private void onDakaSelect(View view) {
    Intent intent = new Intent(this, DakaAddContentActivity.class);
    intent.putExtra("dakaDays", dakaDays);
    intent.putExtra("clazzId", clazzId);
    intent.putExtra("activityUuid", activityUuid);
    intent.putExtra("businessUpperIdList", (Serializable) businessUpperIdList);
    intent.putExtra("dakaBusinessSet", (Serializable) dakaBusinessList);
    intent.putExtra("videoList", (Serializable) videoList);
    intent.putExtra("videoIds", (Serializable) DakaUtil.getVideoIds(videoList));
    startActivityForResult(intent, DAKA_REQUEST_CODE);
  }

  /**
   * Returns quietly on an empty selection, which the disabled publish button normally prevents.
   */
  private void onDakaPublish(View view) {
    if (videoList.isEmpty()) {
      return;
    }
    // Rebuilt from the current videoList so the published order is the order left by any dragging.
    dakaBusinessList.clear();
    for (int i = 0; i < videoList.size(); i++) {
      int id = videoList.get(i).getId();
      dakaBusinessList.add(new DakaBusiness("DUBBING", String.valueOf(id)));
    }
    Alo7Dialog alo7Dialog = new Alo7Dialog(this);
    alo7Dialog.withIcon(R.drawable.pic_popup_book);
    alo7Dialog.withTitle(getString(R.string.confirm_assign));
    alo7Dialog.withContent(getString(R.string.publish_daka_dialog_content, tvDakaTitle));
    alo7Dialog.withLeft(getString(R.string.cancel));
    alo7Dialog
        .withRight(
            getString(R.string.confirm),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the request starts; cancelling only dismisses it and
                // sends nothing.
                alo7Dialog.dismiss();
                TeacherHelper2.getInstance()
                    .publishDakaActivity(activityUuid, dakaBusinessList)
                    .compose(RxHelper.rxCompletableSchedulerHelper(DakaContentListActivity.this, true))
                    .subscribe(
                        new EmptyResponseObserver(DakaContentListActivity.this) {
                          @Override
                          public void onSuccess() {
                            // Order on success: flag, publish event for listeners, class detail
                            // screen, finish, then the toast.
                            isPublish = true;
                            EventBus.getDefault().post(new DakaPublishedEvent());
                            jumpToClazzDetail();
                            finish();
                            ToastUtil.showToast(getString(R.string.publish_success));
                          }
                        });
              }
            })
        .show();
  }

  /**
   * Toggles the numbered sort panel; while it is open the two masks consume every touch, so the
   * content list and publish area cannot be used during sorting.
   */
  private void onDakaSort(View view) {
    if (isArrowDown) {
      btnDakaSort.setCompoundDrawablesWithIntrinsicBounds(
          0, 0, R.drawable.ic_triangle_up, 0);
      flDakaNumList.setVisibility(View.VISIBLE);
      viewMaskContent.setVisibility(View.VISIBLE);
      viewMaskPublish.setVisibility(View.VISIBLE);
      viewMaskContent.setOnTouchListener((v, event) -> true);
      viewMaskPublish.setOnTouchListener((v, event) -> true);
    } else {
      btnDakaSort.setCompoundDrawablesWithIntrinsicBounds(
          0, 0, R.drawable.ic_triangle_down, 0);
      flDakaNumList.setVisibility(View.GONE);
      viewMaskContent.setVisibility(View.GONE);
      viewMaskPublish.setVisibility(View.GONE);
      // On closing, both adapters get fresh copies of videoList so they match the order set by
      // dragging.
      dakaNumListAdapter.updateData(new ArrayList<>(videoList));
      // The content adapter is still null when no video has been loaded, hence the guard.
      if (!videoList.isEmpty()) {
        dakaContentListAdapter.updateData(new ArrayList<>(videoList));
      }
    }
    isArrowDown = !isArrowDown;
  }

  /**
   * Expects year-month-day text split on "-"; the start date is first cut at "T" to drop a time
   * part, the end date is split as is, and a null or short value throws.
   */
  private void getYearMonthDay() {
    String[] dates = dakaStartDate.split("T")[0].split("-");
    startYear = Integer.parseInt(dates[0]);
    startMonth = Integer.parseInt(dates[1]);
    startDay = Integer.parseInt(dates[2]);

    String[] endDates = dakaEndDate.split("-");
    endYear = Integer.parseInt(endDates[0]);
    endMonth = Integer.parseInt(endDates[1]);
    endDay = Integer.parseInt(endDates[2]);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful reply from the add screen triggers a refetch, which rebuilds videoList and
    // the UI.
    if (requestCode == DAKA_REQUEST_CODE && resultCode == RESULT_OK) {
      getDakaDetail();
    }
  }

  /**
   * With CLEAR_TOP, an existing class detail screen in the task is brought forward and the
   * activities above it are cleared.
   */
  private void jumpToClazzDetail() {
    Intent intent = new Intent(this, ClazzDetailActivityV2.class);
    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  @Override
  protected void processBeforeFinish() {
    // Routes the frame's own finish path through onBackPressed so both exits handle the result the
    // same way.
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // After a publish the user goes to class detail; otherwise the extras this screen received are
    // returned with RESULT_OK and the screen finishes without calling the superclass.
    if (isPublish) {
      jumpToClazzDetail();
      finish();
    } else {
      Intent intent = new Intent();
      intent.putExtra("activityUuid", activityUuid);
      intent.putExtra("dakaTitle", tvDakaTitle);
      intent.putExtra("dakaDays", dakaDays);
      intent.putExtra("dakaStartDate", dakaStartDate);
      intent.putExtra("dakaEndDate", dakaEndDate);
      intent.putExtra("dakaIntroduction", dakaIntroduction);
      intent.putExtra("dakaMakeupTimes", dakaMakeupTimes);
      intent.putExtra("clazzId", clazzId);
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  /**
   * Saves the current order as temporary info after a drag; with zero or one item there is no
   * order to save, so nothing is sent.
   */
  public void notifySort() {
    if (Objects.requireNonNull(rvDakaNumList.getAdapter()).getItemCount() <= 1) {
      return;
    }
    // Every video is sent as a DUBBING business in list order, so the server gets the whole order,
    // not just the moved item.
    List<DakaBusiness> dakaBusinessSet = new ArrayList<>();
    for (int i = 0; i < videoList.size(); i++) {
      DakaBusiness dakaBusiness =
          new DakaBusiness("DUBBING", String.valueOf(videoList.get(i).getId()));
      dakaBusinessSet.add(dakaBusiness);
    }
    TeacherHelper2.getInstance()
        .updateDakaTempInfo(activityUuid, dakaBusinessSet)
        .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
        .subscribe(
            new EmptyResponseObserver(this) {
              @Override
              public void onSuccess() {
                ToastUtil.showToast(getString(R.string.action_success));
              }

              // Only delegates to the default failure handling; no order is rolled back on
              // failure.
              @Override
              public void onFail(HelperError helperError) {
                super.onFail(helperError);
              }
            });
  }

  /**
   * Drag-only behaviour for the numbered grid: long press starts a drag in any of four directions,
   * and swiping is turned off by the zero swipe flags.
   */
  class ItemMoveCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean isLongPressDragEnabled() {
      return true;
    }

    @Override
    public int getMovementFlags(
        @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
      return makeMovementFlags(
          ItemTouchHelper.UP
              | ItemTouchHelper.DOWN
              | ItemTouchHelper.LEFT
              | ItemTouchHelper.RIGHT,
          0);
    }

    @Override
    public boolean onMove(
        @NonNull RecyclerView recyclerView,
        @NonNull RecyclerView.ViewHolder viewHolder,
        @NonNull RecyclerView.ViewHolder target) {
      // Called for each step of a drag, so one gesture may move the item several times.
      int fromPosition = viewHolder.getAdapterPosition();
      int toPosition = target.getAdapterPosition();
      // Returning false tells ItemTouchHelper that no move happened.
      if (fromPosition == toPosition) {
        return false;
      }

      // Remove then insert shifts the items in between, e.g. moving from 0 to 2 in A,B,C gives
      // B,C,A.
      VideoResponse.Video video = videoList.remove(fromPosition);
      videoList.add(toPosition, video);

      dakaNumListAdapter.notifyItemMoved(fromPosition, toPosition);
      // The content adapter is non-null here because the grid has items only after updateUI has
      // created it for a non-empty list.
      dakaContentListAdapter.notifyItemMoved(fromPosition, toPosition);
      dakaDetailResponse.getData().setTempActivityInfo(tempActivityInfo);
      return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

    @Override
    public void clearView(
        @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
      // Runs once when the drag ends, so the server is updated once per gesture instead of once
      // per step.
      super.clearView(recyclerView, viewHolder);
      notifySort();
    }
  }

  /**
   * Sets per-cell spacing in the numbered grid from the item's position and the grid's span count.
   */
  public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRightSpace;
    private int topBottomSpace;
    private int topFirstRowSpace;
    private int bottomLastRowSpace;

    public GridSpacingItemDecoration(
        int leftRightSpace, int topBottomSpace, int topFirstRowSpace, int bottomLastRowSpace) {
      this.leftRightSpace = leftRightSpace;
      this.topBottomSpace = topBottomSpace;
      this.topFirstRowSpace = topFirstRowSpace;
      this.bottomLastRowSpace = bottomLastRowSpace;
    }

    @Override
    public void getItemOffsets(
        @NonNull Rect outRect,
        @NonNull View view,
        @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      int position = parent.getChildAdapterPosition(view);
      int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
      int childCount = parent.getAdapter().getItemCount();
      // Positions below the span count form the first row and get the larger top gap.
      if (position < spanCount) {
        outRect.top = topFirstRowSpace;
      } else {
        outRect.top = topBottomSpace;
      }

      // The last spanCount positions get the bottom gap; with 23 items and 10 columns that is 13
      // to 22, which also covers part of the row above the short last row.
      if (position >= childCount - spanCount) {

        outRect.bottom = bottomLastRowSpace;
      } else {
        outRect.bottom = topBottomSpace;
      }

      // First column has no left offset, so the grid lines up with its container's left edge.
      if (position % spanCount == 0) {
        outRect.left = 0;
      } else {
        outRect.left = leftRightSpace;
      }

      // Last column gets a right offset of 15 instead of leftRightSpace, e.g. position 9 gives (9
      // + 1) % 10 == 0.
      if ((position + 1) % spanCount == 0) {
        outRect.right = 15;
      } else {
        outRect.right = leftRightSpace;
      }
    }
  }
}
