/*
 * Lets a teacher pick dubbing videos from one album for a daka activity, while keeping a selection
 * that spans all albums. The launch intent supplies the ids already selected, and they are held
 * twice: as id strings in videoIds and as DUBBING-typed DakaBusiness entries. The album's videos
 * and the class's already-published dubbing ids load asynchronously into lists the adapter reads.
 * The adapter reports selection changes back through a callback. Confirming saves the whole
 * selection to the server as temporary info and, on success, returns it to the caller as a result
 * before finishing.
 */
package com.alvivel.axt.activity.teacher.daka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.adapter.DubbingAlbumVideoListAdapter;
import com.alvivel.axt.model.DakaHistoryPublishedBean;
import com.alvivel.axt.model.DubbingAlbumVideoResponse;
import com.alvivel.axt.model.util.TextColorUtil;
import com.alvivel.axt.service.dubbing.DubbingHelper;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.DakaBusiness;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DakaDubbingAlbumVideoListActivity extends MainFrameActivity {

    private RecyclerView rvAlbumVideoList;
    private Button btnCancel;
    private Button btnConfirmSelect;
    private DubbingAlbumVideoListAdapter adapter;
    /**
     * Videos of this album, filled once by getVideos; the adapter holds the same list object, so
     * it is only changed in place.
     */
    private List<DubbingAlbumVideoResponse.Data.Video> albumVideoList = new ArrayList<>();
    /**
     * Business ids of dubbing items the class has already published, parsed to Integer and handed
     * to the adapter.
     */
    private List<Integer> publishedList = new ArrayList<>();
    /**
     * Selected video ids across all albums, as strings. After getData replaces it with the
     * intent's list, it is only cleared and refilled in place, so the adapter's reference stays
     * current.
     */
    private List<String> videoIds = new ArrayList<>();
    private String albumId;
    private String dakaDays;
    private String clazzId;
    private String activityUuid;
    /**
     * The same selection as DakaBusiness entries; the adapter callback may replace this reference
     * with the adapter's own list.
     */
    private List<DakaBusiness> dakaBusinessList = new ArrayList<>();

    private String rightTitle;


    private static final int REQUEST_CODE_DAKA_ADD_CONTENT = 250102;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dubbing_album_video_list);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_daka_album_video_list);
        setAlo7Title(R.string.daka_select_content);
        // getData must run before initView, which parses dakaDays and counts videoIds, and before
        // the adapter is built from these fields. Both requests start before adapter is assigned
        // below, and their success handlers call adapter.notifyDataSetChanged.
        getData();
        initView();
        getVideos();
        getPublishedVideos();
        rvAlbumVideoList.setLayoutManager(new LinearLayoutManager(this));
        // The callback takes the adapter's full selection, then rebuilds videoIds from its
        // business ids so the two lists agree, and refreshes the count and the Cancel button.
        adapter = new DubbingAlbumVideoListAdapter(this, albumId, dakaBusinessList,albumVideoList,publishedList, videoIds, dakaDays, dakaBusinessList -> {
            this.dakaBusinessList = dakaBusinessList;
            videoIds.clear();
            for (DakaBusiness dakaBusiness : this.dakaBusinessList) {
                videoIds.add(dakaBusiness.getBusinessId());
            }
            updateRightTitle(this.dakaBusinessList.size());
        });
        rvAlbumVideoList.setAdapter(adapter);
        btnCancel.setOnClickListener(this::cancelSelectVideo);
        btnConfirmSelect.setOnClickListener(this::confirmSelectVideo);
    }

    /**
     * Compares ids as strings, so video id 7 matches "7"; an empty video list gives false.
     */
    private boolean getHasSelected(List<DubbingAlbumVideoResponse.Data.Video> albumVideoList) {
        for (DubbingAlbumVideoResponse.Data.Video video : albumVideoList) {
            if (videoIds.contains(String.valueOf(video.getId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * videoIds must arrive as a list of id strings; each id becomes a DUBBING entry in
     * dakaBusinessList.
     */
    private void getData() {
        albumId = getIntent().getStringExtra("albumId");
        dakaDays = getIntent().getStringExtra("dakaDays");
        clazzId = getIntent().getStringExtra("clazzId");
        videoIds = (List<String>) getIntent().getSerializableExtra("videoIds");
        activityUuid = getIntent().getStringExtra("activityUuid");
        for (String id : videoIds) {

            DakaBusiness dakaBusiness = new DakaBusiness("DUBBING", id);
            dakaBusinessList.add(dakaBusiness);
        }

    }

    private void initView() {
        // dakaDays must hold a decimal integer, or parseInt throws NumberFormatException; the same
        // holds in updateRightTitle.
        rightTitle = String.format(getString(R.string.daka_selected_num), videoIds.size(), Integer.parseInt(dakaDays));
        setRightTitle(TextColorUtil.setTextColor(this, rightTitle, String.format("%d", videoIds.size()), R.color.alo7_dark_gray_alpha_35, R.color.daka_selected_num));
        rvAlbumVideoList = findViewById(R.id.rv_album_video_list);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirmSelect = findViewById(R.id.btn_confirm_select);
    }

    /**
     * Cancel is enabled only while some video of this album is selected, so it stays disabled
     * until the album list has loaded.
     */
    private void checkBtnStatus() {
        boolean hasSelected = getHasSelected(albumVideoList);
        btnCancel.setEnabled(hasSelected);
    }


    /**
     * Clears this album's videos from the selection and keeps the rest: with videoIds [3, 7, 12]
     * and an album holding 7 and 12, only 3 remains. Both lists are filtered so they stay in step.
     */
    private void cancelSelectVideo(View view) {
        List<String> selectedIds = new ArrayList<>();
        for (DubbingAlbumVideoResponse.Data.Video albumVideo : albumVideoList) {
            selectedIds.add(String.valueOf(albumVideo.getId()));
        }
        videoIds.removeIf(selectedIds::contains);
        dakaBusinessList.removeIf(dakaBusiness -> selectedIds.contains(dakaBusiness.getBusinessId()));
        updateRightTitle(videoIds.size());
        adapter.notifyDataSetChanged();
        checkBtnStatus();
    }

    /**
     * What gets saved follows videoIds, and every entry is typed DUBBING.
     */
    private void syncDakaBusinessList() {
        dakaBusinessList.clear();

        for (String id : videoIds) {
            DakaBusiness dakaBusiness = new DakaBusiness("DUBBING", id);
            dakaBusinessList.add(dakaBusiness);
        }
    }

    private void confirmSelectVideo(View view) {
        // Ignores further clicks for 2000 ms, so one tap sends one save request.
        preventViewMultipleClick(view, 2000);
        syncDakaBusinessList();
        TeacherHelper2.getInstance().updateDakaTempInfo(activityUuid, dakaBusinessList).compose(RxHelper.rxCompletableSchedulerHelper(this, true)).subscribe(new EmptyResponseObserver(this) {
            @Override
            public void onSuccess() {
                // The result carries the selection under dakaBusinessSet, together with the launch
                // values.
                Intent intent = new Intent(DakaDubbingAlbumVideoListActivity.this, DakaAddContentActivity.class);
                intent.putExtra("dakaDays", dakaDays);
                intent.putExtra("clazzId", clazzId);
                intent.putExtra("activityUuid", activityUuid);
                intent.putExtra("dakaBusinessSet", (Serializable) dakaBusinessList);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(HelperError error) {
                super.onFail(error);
            }
        });
    }

    /**
     * Formats the count against dakaDays, for example 2 against "5", and passes the count's digits
     * with two color resources to TextColorUtil. It then re-checks the Cancel button.
     */
    private void updateRightTitle(int videoSize) {
        rightTitle = String.format(getString(R.string.daka_selected_num), videoSize, Integer.parseInt(dakaDays));
        setRightTitle(TextColorUtil.setTextColor(this, rightTitle, String.format("%d", videoSize), R.color.alo7_dark_gray_alpha_35, R.color.daka_selected_num));
        checkBtnStatus();
    }


    /**
     * Only DUBBING entries of the class history are kept, and their business ids must be numeric
     * for Integer.valueOf.
     */
    private void getPublishedVideos() {
        TeacherHelper2.getInstance().getDakaHistoryPublished(clazzId).compose(RxHelper.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<DakaHistoryPublishedBean>(this) {
            @Override
            public void onSuccess(DakaHistoryPublishedBean dakaHistoryPublishedBean) {
                for (DakaHistoryPublishedBean.Data data : dakaHistoryPublishedBean.getData()) {
                    if (data.getBusinessType().equals("DUBBING")) {
                        publishedList.add(Integer.valueOf(data.getBusinessId()));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getVideos() {
        // Fetches the album's videos in a single call with the arguments 0, 1000 and "manual",
        // then appends them and refreshes the adapter and the Cancel state.
        DubbingHelper.getInstance().getAlbumVideoList(albumId, 0, 1000, "manual").compose(RxHelper.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<DubbingAlbumVideoResponse>(this) {
            @Override
            public void onSuccess(DubbingAlbumVideoResponse dubbingAlbumVideoResponse) {
                List<DubbingAlbumVideoResponse.Data.Video> videos = dubbingAlbumVideoResponse.getData().getVideos();
                albumVideoList.addAll(videos);
                adapter.notifyDataSetChanged();
                checkBtnStatus();
            }

            @Override
            public void onFail(HelperError error) {
                super.onFail(error);
            }
        });

    }
}
