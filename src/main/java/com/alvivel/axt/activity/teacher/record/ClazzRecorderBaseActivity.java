/*
 * Base screen for showing one class record; subclasses do the loading, comments and deletion.
 * onCreate inflates the detail layout and reads the user role. It resolves the class and record
 * ids from parsed models or, failing those, plain extras, and then calls initData. initView binds
 * a record to a view holder, stores it as currentClazzRecord and sets up the title-bar menu, whose
 * share and delete options lead to the share library and to deleteRecord. Like clicks go to the
 * server and rebind the record on success, and comment clicks call popCommentComponent.
 */
package com.alvivel.axt.activity.teacher.record;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.adapter.ClazzRecordListAdapter;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.databinding.ActivityTeacherClazzRecordDetailBinding;
import com.alvivel.axt.host.IActivityHost;
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.CommentV2;
import com.alvivel.axt.utils.AxtShareUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.viewholder.ClazzRecordViewHolder;
import com.alvivel.logcollector.LogCollector;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the record-click callbacks so the like and comment actions can be handled here.
 */
public abstract class ClazzRecorderBaseActivity extends CreateRecordBaseActivity implements ClazzRecordListAdapter.OnRecordClickListener {

    protected ClazzRecordViewHolder clazzRecordViewHolder;
    public List<CommentV2> currentComments = new ArrayList<>();
    public String recordId;
    public String clazzId;
    public ClazzV2 currentClazz;
    public String currentUserRoleId;
    protected ActivityTeacherClazzRecordDetailBinding binding;
    /**
     * Set to true only after a successful like in this class.
     */
    protected boolean hasUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTeacherClazzRecordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.scroll_layout);
        binding.commentView.setActivityDisplayed(this);
        // The bundle is read only when the matching model is absent.
        Bundle bundle = getIntent().getExtras();
        currentUserRoleId = AxtApplication.getCurrentUserRoleId();

        currentClazz = getBaseJsonModelFromIntent("KEY_CLAZZ");
        // Prefers the parsed class model's id; the plain KEY_CLAZZ_ID extra is used only if no
        // KEY_CLAZZ model was found.
        clazzId = (null == currentClazz) ? bundle.getString("KEY_CLAZZ_ID") : currentClazz.getId();

        // Uses currentClazzRecord when it is already set at this point, otherwise the
        // KEY_CLAZZ_RECORD_ID extra.
        recordId = (null == currentClazzRecord) ? bundle.getString("KEY_CLAZZ_RECORD_ID") : currentClazzRecord.getId();
        // Called last so the subclass sees clazzId, recordId, currentClazz and currentUserRoleId
        // already filled in.
        initData();
    }

    private void initTitle() {
        String clazzName = getIntent().getStringExtra("KEY_CLAZZ_NAME");
        setDoubleLineMiddleTitle(getString(R.string.clazz_record_detail_title), clazzName);
    }

    public abstract void initData();

    public void initView(final ClazzRecordV2 clazzRecord) {
        initTitle();
        // A new view holder is made on each call, given this activity and its activity jumper.
        clazzRecordViewHolder = new ClazzRecordViewHolder(findViewById(R.id.clazz_record_content_root), this, getActivityJumper());
        // Stored before binding so the field and the view show the same record.
        currentClazzRecord = clazzRecord;
        clazzRecordViewHolder.bindData(currentClazzRecord);
        hideLoadingDialog();
        setTitleRightIcon(R.drawable.ic_title_more);
        titleRightLayout.setVisibility(View.VISIBLE);
        titleRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogCollector.event2("classmoment_detail_share_show", null);
                String[] optionList;
                // Only the publishing teacher of an unfinished class may delete the record
                boolean showDelete = AxtApplication.getCurrentUserRoleId().equals(clazzRecord.getPublishedTeacherId()) && !AxtUtil.IS_CLAZZ_END;
                if (showDelete) {
                    optionList = new String[]{getString(R.string.share), getString(R.string.delete)};
                } else {
                    optionList = new String[]{getString(R.string.share)};
                }
                // Option index 0 is always share; index 1 exists only when showDelete added the
                // delete entry.
                DialogUtil.showListDialog(ClazzRecorderBaseActivity.this, "", optionList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // With no record id the share is dropped silently, since the share
                            // model is built from recordId.
                            if (StringUtils.isEmpty(recordId)) {
                                return;
                            }
                            LogCollector.event2("classmoment_detail_share_click", null);
                            Alo7Share.createBuilder(ClazzRecorderBaseActivity.this)
                                    .setShareModel(new ShareModel.ShareModelBuilder()
                                            .setWechatModel(AxtShareUtil.createClazzRecordWechatMinProgramShareModel(recordId))
                                            .build())
                                    .setShareEngineListener(new SimpleShareEngineListenerWrap() {
                                        @Override
                                        public void onTrigger(Platform platform) {
                                            super.onTrigger(platform);
                                            LogCollector.event2("classmoment_detail_share_wx_click", null);
                                        }
                                    })
                                    .share();
                        } else if (which == 1) {
                            // Deletion runs only after the user confirms, through the subclass's
                            // deleteRecord.
                            DialogUtil.showAlertWithCancelAndConfirm(ClazzRecorderBaseActivity.this, getString(R.string.confirm_to_delete), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteRecord();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Taps on the record body do nothing on this screen.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, ClazzRecordV2 data) {

    }


    @Override
    public void onLikeClick(View view, RecyclerView.ViewHolder holder, final ClazzRecordV2 data) {
        // Blocks repeat taps on the like control for 1000 ms to avoid sending duplicate like
        // requests.
        ViewUtil.preventViewMultipleClick(view, 1000);
        // Runs with no activity host and no observer context; failures produce no change on this
        // screen.
        TeacherHelper2.getInstance().likeClazzRecord(data.getId())
                .compose(RxHelper.rxCompletableSchedulerHelper((IActivityHost) null, false))
                .subscribe(new EmptyResponseObserver(null) {
                    @Override
                    public void onSuccess() {
                        // Local like state changes only after the server call succeeds, then the
                        // record is rebound to refresh the view.
                        data.selfLiked();
                        hasUpdate = true;
                        clazzRecordViewHolder.bindData(data);
                    }
                });
    }

    @Override
    public void onCommentClick(View view, RecyclerView.ViewHolder holder, ClazzRecordV2 data) {
        // The comment tap is handed to the subclass's popCommentComponent.
        popCommentComponent();
    }

    public abstract void popCommentComponent();

    public abstract void deleteRecord();

    public abstract void loadComment(List<CommentV2> comments);


    /**
     * Shows the record status string on the first line and the given title on the second.
     */
    protected void setMiddleTitle(String title) {
        setDoubleLineMiddleTitle(getString(R.string.clazz_record_status), title);
    }

    @Override
    public void finish() {
        // Stops audio from AudioUtil before closing, for each path that calls finish().
        AudioUtil.getInstance().playStop();
        super.finish();
    }


}
