package com.alvivel.axt.activity.parent.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.VoiceBaseFramActivity;
import com.alvivel.axt.activity.parent.message.ParentUnreadMessageActivity;
import com.alvivel.axt.event.CommentNeedToBeSentEvent;
import com.alvivel.axt.event.kibana.model.PageKibanaLogEvent;
import com.alvivel.axt.event.kibana.utils.KibanaUtils;
import com.alvivel.axt.manager.ClazzRecordManager;
import com.alvivel.axt.ext.app.data.local.CommentManager;
import com.alvivel.axt.ext.app.data.local.ResourceManager;
import com.alvivel.axt.manager.SocialActivityMessageManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.SocialActivityMessage;
import com.alvivel.axt.service.retrofitservice.helper.ClazzRecordHelper;
import com.alvivel.axt.service.retrofitservice.helper.CommentHelper;
import com.alvivel.axt.service.retrofitservice.helper.EnhancementHelper;
import com.alvivel.axt.service.retrofitservice.helper.EnhancementProxyHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ParentClazzRecordHelper;
import com.alvivel.axt.service.retrofitservice.helper.UploadHelper;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.CommentUtil;
import com.alvivel.axt.view.PlayerButton;
import com.alvivel.axt.view.comment.BaseCommentsView;
import com.alvivel.axt.view.comment.NewCommentLayoutView;
import com.alvivel.axt.view.custom.DoubleImageTextButton;
import com.alvivel.axt.view.custom.ExpandableLongTextView;
import com.alvivel.axt.view.custom.NewMessageView;
import com.alvivel.axt.view.custom.NoMoreInfoView;
import com.alvivel.axt.view.custom.clazzrecord.NineGridImageView;
import com.alvivel.axt.view.custom.clazzrecord.NineGridImageViewAdapter;
import com.alvivel.axt.view.fav.FanNamesLayout;
import com.alvivel.axt.view.pulltorefresh.PullToRefreshLayout;
import com.alvivel.axt.view.pulltorefresh.PullableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Class-record feed for one class, seeded from the local store and then refreshed from the server.
 * Paging uses the first or last record's id as the boundary.
 */
public class ParentClazzRecordListActivity extends VoiceBaseFramActivity {
    public static final String TAG = ParentClazzRecordListActivity.class.getName();
    private final String EVENT_PULL_DOWN = "EVENT_PULL_DOWN";
    private final String EVENT_PULL_UP = "EVENT_PULL_UP";
    private final String EVENT_ERROR = "EVENT_ERROR";
    private final String EVENT_DELETE_COMMENT = "EVENT_DELETE_COMMENT";
    private final String EVENT_DELETE_COMMENT_FAILED = "EVENT_DELETE_COMMENT_FAILED";
    private final String EVENT_POST_COMMNET = "EVENT_POST_COMMNET";
    private final String EVENT_GET_UNREAD_MESSAGE = "EVENT_GET_UNREAD_MESSAGE";
    private final String GET_DATA_FROM_DB = "GET_DATA_FROM_DB";
    private final String EVENT_GET_NEWER_RECORD_COMMENTS = "EVENT_GET_NEWER_RECORD_COMMENTS";
    private final String EVENT_GET_NEWER_RECORD_COMMENTS_FAILED = "EVENT_GET_NEWER_RECORD_COMMENTS_FAILED";
    private final String UPLOAD_VOICE = "UPLOAD_VOICE";
    private final String UPLOAD_VOICE_ERR = "UPLOAD_VOICE_ERR";
    /**
     * Sentinel for "no record index pending" in postCommentForRecordId and
     * deleteCommnetInRecordId.
     */
    private final int INITPOSITION = -1;

    @InjectView(R.id.content_view)
    PullableListView listView;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout pullToRefreshLayout;
    @InjectView(R.id.empty_view)
    LinearLayout empty;

    private String currentUserRoleId;
    private List<ClazzRecord> records = new ArrayList<ClazzRecord>();
    private Clazz currentClazz;

    private NewMessageView newMessageView;
    private RecordListAdapter adapter;
    private String clazzId;
    private String clazzName;
    private boolean isFromHomePage;
    private int recordPosition;
    private Comment commentToBeSend;
    private String deleteCommentId;
    private Integer deleteCommnetInRecordId = INITPOSITION;
    private Integer postCommentForRecordId = INITPOSITION;

    private boolean isFirstTime = true;
    private boolean loadDataFromLocal = true;


    /**
     * Undoes the bottom margin that receiver adds once the comment input goes away, so the content
     * fills the screen again.
     */
    private BroadcastReceiver dismissReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "ACTION_COMMENT_WILL_DISMISS".equals(intent.getAction())) {
                LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                tParams.setMargins(0, 0, 0, 0);
                lib_title_main_content_layout.setLayoutParams(tParams);
                lib_title_main_content_layout.invalidate();

            }
        }
    };

    // Lifts the content above the comment input and scrolls the commented item into view.
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "ACTION_WILL_COMMENT".equals(intent.getAction())) {
                LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                tParams.setMargins(0, 0, 0, 0);
                lib_title_main_content_layout.setLayoutParams(tParams);
                lib_title_main_content_layout.invalidate();
                lib_title_main_content_layout.requestLayout();

                pullToRefreshLayout.invalidate();
                listView.invalidate();
                final int position = intent.getIntExtra("POSOTION", 0);
                int y = intent.getIntExtra("y", 0);
                android.util.Log.e("+++++y+++++", "" + y);
                android.util.Log.e("+++++position+++++", "" + position);
                LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The margin is reset to zero first and then set to y, so repeated broadcasts
                // never add margins together.
                Params.setMargins(0, 0, 0, y);
                lib_title_main_content_layout.setLayoutParams(Params);
                lib_title_main_content_layout.invalidate();
                lib_title_main_content_layout.requestLayout();

                pullToRefreshLayout.invalidate();
                listView.invalidate();

                // The height is read before the delay, and the item may not be on screen yet;
                // getViewByPosition then builds a detached view.
                final View commentView = getViewByPosition(position, listView);
                final int height = commentView.getHeight();
                int[] location = new int[2];
                commentView.getLocationInWindow(location);

                listView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Puts the item's bottom edge on the list's bottom edge. For example, a
                        // list 1200 high and an item 300 high place the item's top at 900.
                        int scrollOffset = listView.getHeight() - height;
                        android.util.Log.e("++++++scroll Offset+++", "" + scrollOffset);
                        listView.smoothScrollToPositionFromTop(position, scrollOffset);
                    }

                }, 200);

            }
        }
    };

    
    /**
     * Voice comments upload the audio first when online. Offline, the audio and the comment are
     * only stored locally and no request is made.
     */
    public void setVoiceComment(CommentNeedToBeSentEvent event, Comment commentToBeSend, int position) {

        File orignalFile = new File(event.getVoicePath());
        HashMap<String, String> eventAttrs = new HashMap<String, String>();
        eventAttrs.put("extname", event.getExtname());
        eventAttrs.put("audioDuration", String.valueOf(event.getVoiceDurationInSeconds()));

        if (Device.isNetworkConnected()) {
            UploadHelper uploadHelper = getHelper(UPLOAD_VOICE, UploadHelper.class);
            uploadHelper.setErrorCallbackEvent(UPLOAD_VOICE_ERR);
            uploadHelper.uploadMp3Remote(orignalFile, eventAttrs, false);
            // Only one pending voice upload is tracked; a second call replaces the stored position
            // and comment before the first finishes.
            recordPosition = position;
            this.commentToBeSend = commentToBeSend;
        } else {
            Resource resource = new Resource();
            resource.setLocalResourceInfo(orignalFile, eventAttrs);
            HashMap<String, String> files = new HashMap<String, String>();
            files.put("origin", orignalFile.getAbsolutePath());
            resource.setFiles(files);
            ResourceManager.getInstance().create(resource);
            commentToBeSend.setCommentVoiceLocalInfo(resource);
            CommentManager.getInstance().create(commentToBeSend);
        }
    }
    

    /**
     * Both receivers registered here are unregistered in finish(), not in onPause or onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_clazz_record_list);
        ButterKnife.inject(this);
        currentUserRoleId = AxtApplication.getCurrentUserRoleId();
        init();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_WILL_COMMENT");
        registerReceiver(receiver, intentFilter);

        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("ACTION_COMMENT_WILL_DISMISS");
        registerReceiver(dismissReceiver, intentFilter1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is hidden until the EVENT_GET_UNREAD_MESSAGE reply shows the fresh value.
        newMessageView.goneMessageCount();
        getUnReadMessage();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * pullDown runs while records is still empty, so it asks for the newest page with no boundary.
     * The local records added next are shown until that reply arrives and clears them.
     */
    private void init() {
        Intent intent = getIntent();
        clazzId = intent.getStringExtra("KEY_CLAZZ_ID");
        clazzName = intent.getStringExtra("KEY_CLAZZ_NAME");
        isFromHomePage = intent.getBooleanExtra("KEY_ISFROM_HOME_PAGE", false);
        currentClazz = new Clazz();
        currentClazz.setId(clazzId);
        currentClazz.setName(clazzName);
        adapter = new RecordListAdapter();
        initView();
        pullDown();
        initDataFromDB();
        showTitleProgress(getString(R.string.loading));
        listView.setAdapter(adapter);

    }

    private NoMoreInfoView noMoreInfoView;

    private void initView() {
        if (isFromHomePage) {
            this.lib_title_middle_text.setText(getString(R.string.clazz_record));
        } else {
            this.lib_title_middle_text.setText(clazzName);
        }

        noMoreInfoView = new NoMoreInfoView(this);
        newMessageView = new NewMessageView(ParentClazzRecordListActivity.this);
        listView.addHeaderView(newMessageView);
        initUnReadMessage();

        // The list stays hidden until local or server data shows there is something to display.
        pullToRefreshLayout.setVisibility(View.GONE);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullDown();
                getUnReadMessage();
                // Cleared only after the request is issued, so the first user refresh still passes
                // true to getClazzRecords.
                isFirstTime = false;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullUp();
                getUnReadMessage();
                isFirstTime = false;
            }
        });

        newMessageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Message type 1 opens the unread-message screen for this class.
                bundle.putInt("KEY_MESSAGETYPE", ParentUnreadMessageActivity.MESSAGE_TYPE_CLAZZ);
                bundle.putString("KEY_CLAZZ_ID", clazzId);
                ActivityUtil.jump(ParentClazzRecordListActivity.this, ParentUnreadMessageActivity.class, bundle);

            }
        });

    }

    private void initDataFromDB() {
        List<ClazzRecord> clazzRecord = ClazzRecordManager.getInstance().getForClazzId(clazzId);
        if (CollectionUtils.isNotEmpty(clazzRecord)) {
            empty.setVisibility(View.GONE);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            // Records are inserted at the front, but pullDownSucces drops them on the first server
            // reply because loadDataFromLocal is still true.
            records.addAll(0, clazzRecord);
            adapter.notifyDataSetChanged();
        } else {
            empty.setVisibility(View.VISIBLE);
            pullToRefreshLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the locally cached unread count at once; zero when the store returns null or an empty
     * list.
     */
    private void initUnReadMessage() {
        List<SocialActivityMessage> currentUnreadMessages = SocialActivityMessageManager.getInstance().getUnReadMessageByClazzAndType(clazzId,
                "commentable_type");
        updateUnReadMessage(CollectionUtils.isEmpty(currentUnreadMessages) ? 0 : currentUnreadMessages.size(), null);
    }

    private void getUnReadMessage() {
        EnhancementHelper unReadMessageHelper = HelperCenter.get(EnhancementHelper.class, this, EVENT_GET_UNREAD_MESSAGE);
        EnhancementProxyHelper myProxyHelper = new EnhancementProxyHelper(unReadMessageHelper);
        myProxyHelper.getUnreadMessageCount(currentClazz, "ClazzroomRecord");
    }

    /**
     * Asks for up to 10 records newer than the first one held (direction 0). With no records, the
     * boundary is null.
     */
    private void pullDown() {
        String boundaryId = null;
        if (records.size() > 0) {
            boundaryId = records.get(0).getId();
        }
        ParentClazzRecordHelper clazzRecordHelper = HelperCenter.get(ParentClazzRecordHelper.class, this, EVENT_PULL_DOWN);
        clazzRecordHelper.getClazzRecords(clazzId, boundaryId, 10, 0, isFirstTime);
        clazzRecordHelper.setErrorCallbackEvent(EVENT_ERROR);
    }

    @OnEvent(EVENT_GET_NEWER_RECORD_COMMENTS)
    void getNewerRecordComments(boolean result) {
        if (result) {
            adapter.notifyDataSetChanged();
        }
        // Runs on success and on failure, so the empty view and the refresh spinner are always
        // settled.
        onRefreshEnd();
    }

    @OnEvent(EVENT_GET_NEWER_RECORD_COMMENTS_FAILED)
    void getNewerRecordCommentsFailed(HelperError helperError) {
        onRefreshEnd();
    }

    private void onRefreshEnd() {
        if (CollectionUtils.isNotEmpty(records)) {
            empty.setVisibility(View.GONE);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            pullToRefreshLayout.setVisibility(View.GONE);
        }

        pullToRefreshLayout.refreshFinish(0);
    }

    /**
     * Asks for up to 10 records older than the last one held (direction 1).
     */
    private void pullUp() {
        String boundaryId = null;
        if (records.size() > 0) {
            boundaryId = records.get(records.size() - 1).getId();
        }
        ParentClazzRecordHelper clazzRecordHelper = HelperCenter.get(ParentClazzRecordHelper.class, this, EVENT_PULL_UP);
        clazzRecordHelper.getClazzRecords(clazzId, boundaryId, 10, 1, false);
        clazzRecordHelper.setErrorCallbackEvent(EVENT_ERROR);
    }

    @OnEvent(EVENT_PULL_DOWN)
    private void pullDownSucces(List<ClazzRecord> entrys) {
        hideTitleProgress();
        // The first load shows the title progress instead of the pull-to-refresh header, so only
        // later refreshes need refreshFinish.
        if (!isFirstTime) {
            pullToRefreshLayout.refreshFinish(0);
        }
        // Clears once, the first time, so local placeholder records are not duplicated by the
        // server page.
        if (loadDataFromLocal) {
            records.clear();
            loadDataFromLocal = false;
        }
        if (CollectionUtils.isNotEmpty(entrys)) {
            records.addAll(0, entrys);
            adapter.notifyDataSetChanged();
        }
        // Comment refresh covers every record held. Its reply ends the refresh through
        // onRefreshEnd.
        ClazzRecordHelper clazzRecordHelper = HelperCenter.get(ClazzRecordHelper.class, this, EVENT_GET_NEWER_RECORD_COMMENTS);
        clazzRecordHelper.setErrorCallbackEvent(EVENT_GET_NEWER_RECORD_COMMENTS_FAILED);
        clazzRecordHelper.getNewRecordComments(clazzId, records);
        // An access log is sent on every successful pull-down, not only the first.
        KibanaUtils.sendActivityAccessLog(pageActiveStopWatch, this, PageKibanaLogEvent.create());
    }

    @OnEvent(EVENT_PULL_UP)
    private void pullUpSucces(List<ClazzRecord> entrys) {
        pullToRefreshLayout.loadmoreFinish(0);
        if (CollectionUtils.isNotEmpty(entrys)) {
            records.addAll(entrys);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page means the end of the list. The footer count check keeps the "no more"
            // footer from being added twice.
            if (listView.getFooterViewsCount() <= 0) {
                noMoreInfoView.setBackgroundResource(R.color.bg_color_gray);
                noMoreInfoView.setTipInfo(getString(R.string.no_more_record));
                listView.addFooterView(noMoreInfoView);
            }
        }
    }

    @OnEvent(EVENT_ERROR)
    private void ActionError(HelperError error) {
        hideTitleProgress();
        if (!isFirstTime) {
            pullToRefreshLayout.loadmoreFinish(0);
            pullToRefreshLayout.loadmoreFinish(0);
        }
        super.toastNetworkError(error);
    }

    @OnEvent(EVENT_GET_UNREAD_MESSAGE)
    private void updateUnReadMessage(int messageCount, String displayName) {
        newMessageView.setBackgroundColor(getColorByResId(R.color.bg_color_gray));
        if (messageCount == 0) {
            newMessageView.goneMessageCount();
        } else {
            newMessageView.showMessageCount();
            newMessageView.setText(messageCount);
        }

    }

    @OnEvent(EVENT_POST_COMMNET)
    public void postComment(Comment result) {
        hideProgressDialog();
        // postCommentForRecordId is an index into records, set by sendCommentRemote. -1 means
        // nothing is pending.
        if (!postCommentForRecordId.equals(INITPOSITION)) {
            // A null or empty comment list gets a new list holding just the posted comment.
            if (CollectionUtils.isNotEmpty(records.get(postCommentForRecordId).getComments())) {
                records.get(postCommentForRecordId).getComments().add(result);
            } else {
                List<Comment> temp = new ArrayList<Comment>();
                temp.add(result);
                records.get(postCommentForRecordId).setComments(temp);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnEvent("EVENT_POST_COMMNET_ERROR")
    public void postCommentError(HelperError error) {
        hideProgressDialog();
        super.toastNetworkError(error);
    }

    @OnEvent(EVENT_DELETE_COMMENT)
    public void deleteComment(Comment result) {
        hideProgressDialog();

        // deleteCommnetInRecordId is used as an index into records, and deleteCommentId must be
        // non-null.
        if (CollectionUtils.isNotEmpty(records.get(deleteCommnetInRecordId).getComments())) {
            // Builds a new list without the deleted id rather than removing from the existing one.
            List<Comment> comments = new ArrayList<Comment>();
            for (Comment comment : records.get(deleteCommnetInRecordId).getComments()) {
                if (!deleteCommentId.equals(comment.getId())) {
                    comments.add(comment);
                }
            }
            records.get(deleteCommnetInRecordId).setComments(comments);
        }

        // Posted to the UI thread so the adapter is only refreshed there.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    @OnEvent(EVENT_DELETE_COMMENT_FAILED)
    public void deleteCommentFailed(HelperError error) {
        globalErrorHandler(error);
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering a receiver that is not registered throws, so a repeated finish() is caught
        // here instead of crashing.
        try {
            unregisterReceiver(receiver);
            unregisterReceiver(dismissReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class RecordListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Record ids must parse with Long.decode. A leading 0 is read as octal, "0x" or "#" as
            // hex, and any other text throws NumberFormatException.
            return Long.decode(records.get(position).getId());
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // Views are recycled through the tag, so every field set below must be set on both
                // branches to clear stale values.
                convertView = getLayoutInflater().inflate(getResources().getLayout(R.layout.list_item_parent_clazzrecords), null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.user_avater);
                holder.textView = (TextView) convertView.findViewById(R.id.user_name);
                holder.pulishedTime = (TextView) convertView.findViewById(R.id.published_time);
                holder.desc = (ExpandableLongTextView) convertView.findViewById(R.id.expandable_text_view);
                holder.ImageVies = (NineGridImageView) convertView.findViewById(R.id.status_pics);
                holder.playerButton = (PlayerButton) convertView.findViewById(R.id.status_voice_play_button);
                holder.likeAndCommentBtn = (DoubleImageTextButton) convertView.findViewById(R.id.right_corner_button);
                holder.commentsLayout = (LinearLayout) convertView.findViewById(R.id.coment_layout);
                holder.commentLayoutView = (NewCommentLayoutView) convertView.findViewById(R.id.comment_view);

                holder.clazzTitle = (TextView) convertView.findViewById(R.id.clazz_title);
                holder.clazzComtent = (TextView) convertView.findViewById(R.id.clazz_comtent);
                holder.clazzTime = (TextView) convertView.findViewById(R.id.clazz_time);
                holder.fanNamesLayout = (FanNamesLayout) convertView.findViewById(R.id.fans_name_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.commentLayoutView.setActivityDisplayed(ParentClazzRecordListActivity.this);
            final ClazzRecord record = records.get(position);
            holder.fanNamesLayout.setFanNames(record.getFavResources());
            holder.textView.setText(record.getPublisherName());
            // With no publishing teacher, the avatar is left as is, which may be a recycled image.
            if (record.getPublishTeacher() != null) {
                record.getPublishTeacher().loadIconUrl(holder.imageView);
            }
            holder.pulishedTime.setText(AxtDateTimeUtils.getAxtDisplayDateTime(ParentClazzRecordListActivity.this, record.getModelPublishedAt()));

            if (StringUtils.isNotBlank(record.getDesc())) {
                holder.desc.setText(record.getDesc());
                ViewUtil.setVisible(holder.desc);
            } else {
                ViewUtil.setGone(holder.desc);
            }

            if (CollectionUtils.isEmpty(record.getPhotoResources())) {
                ViewUtil.setGone(holder.ImageVies);
            } else {
                holder.ImageVies.setAdapter(new NineGridImageViewAdapter(ParentClazzRecordListActivity.this, true));
                holder.ImageVies.setImagesData(record.getPhotoResources());
                ViewUtil.setVisible(holder.ImageVies);
            }

            if (CollectionUtils.isEmpty(record.getVoiceResources())) {
                holder.playerButton.setVisibility(View.GONE);
            } else {
                holder.playerButton.setVisibility(View.VISIBLE);
                holder.playerButton.init();
                // Only the first voice resource is playable.
                holder.playerButton.setAXTResource(record.getVoiceResources().get(0));
            }

            holder.likeAndCommentBtn.setFirstBtnVisible(View.VISIBLE);
            // Fav state is worked out for the current role on every bind, so a fav change only
            // needs notifyDataSetChanged.
            boolean isClazzRecordFaved = FavResource.isFavedAsCurrentRole(currentUserRoleId, record.getFavResources(), false);
            holder.likeAndCommentBtn.initClazzRecordCornerBtn(record, isClazzRecordFaved, new DoubleImageTextButton.FavCustomProcessor() {

                @Override
                public void customProcessor() {
                    adapter.notifyDataSetChanged();

                }
            });
            holder.likeAndCommentBtn.setSecondIcon(R.drawable.icon_comment_gray);
            holder.likeAndCommentBtn.setSecondOnClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommentUtil commentUtil = new CommentUtil();
                    commentUtil.showPostCommentControl(ParentClazzRecordListActivity.this, listView, position, TAG);
                    commentUtil.setSendComment(new CommentUtil.SendComment() {

                        @Override
                        public void sendComment(CommentNeedToBeSentEvent neededToBeSentEvent) {
                            Comment tempComment = new Comment();
                            postComment(neededToBeSentEvent, tempComment, neededToBeSentEvent.getTargetStamp());

                        }
                    });
                }
            });
            if (CollectionUtils.isNotEmpty(record.getComments())) {
                android.util.Log.e("record.getComments():", "" + record.getComments().size());
            } else {
                android.util.Log.e("record.getComments():", "" + 0);
            }

            if (StringUtils.isNotBlank(record.getTitle())) {
                holder.clazzTitle.setText(String.format(getString(R.string.clazz_title_with_content), record.getTitle()));
                ViewUtil.setVisible(holder.clazzTitle);
            } else {
                ViewUtil.setGone(holder.clazzTitle);
            }

            if (StringUtils.isNotBlank(record.getContent())) {
                holder.clazzComtent.setText(String.format(getString(R.string.clazz_content_with_content), record.getContent()));
                ViewUtil.setVisible(holder.clazzComtent);
            } else {
                ViewUtil.setGone(holder.clazzComtent);
            }

            if (StringUtils.isNotBlank(record.getStartAt())) {
                String chineseDayDesc = AxtDateTimeUtils.getDayDesc(ParentClazzRecordListActivity.this,
                        AxtDateTimeUtils.getDateWithTime(record.getStartAt()));
                holder.clazzTime.setText(String.format(getString(R.string.clazz_start_time_with_content), chineseDayDesc));
                ViewUtil.setVisible(holder.clazzTime);
            } else {
                ViewUtil.setGone(holder.clazzTime);
            }

            // The comments shown and counted come from CommentManager by record id, not from
            // record.getComments(). Empty comments are removed first.
            List<Comment> commentsForRecord = CommentManager.getInstance().queryCommentsWithRelatedByRecordId(record.getId());
            Comment.removeEmptyComments(commentsForRecord);
            if (CollectionUtils.isEmpty(commentsForRecord)) {
                holder.commentLayoutView.setVisibility(View.GONE);
            } else {
                holder.commentLayoutView.setVisibility(View.VISIBLE);
                holder.commentLayoutView.loadCommentsCanReplyAndDelete(commentsForRecord, convertView, TAG,
                        new HandleComment(position), null);
            }

            holder.likeAndCommentBtn.setSecondBtnVisible(View.VISIBLE);
            if (CollectionUtils.isNotEmpty(commentsForRecord)) {
                holder.likeAndCommentBtn.setSecondText(String.valueOf(commentsForRecord.size()));
            } else {
                holder.likeAndCommentBtn.setSecondText("0");
            }

            // Expand state is kept on the record, so a recycled row shows each record's own state.
            if (record.isExpandableState()) {
                holder.desc.expandTextContent();
            } else {
                holder.desc.shrinkTextContent();
            }
            holder.desc.setOnExpandableListener(new ExpandableLongTextView.OnExpandableListener() {

                @Override
                public void onExpandable(boolean isExpanded) {
                    record.setExpandableState(isExpanded);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            TextView textView;
            TextView pulishedTime;
            NewCommentLayoutView commentLayoutView;
            ExpandableLongTextView desc;
            NineGridImageView ImageVies;
            PlayerButton playerButton;
            DoubleImageTextButton likeAndCommentBtn;
            LinearLayout commentsLayout;
            TextView clazzTitle;
            TextView clazzComtent;
            TextView clazzTime;
            FanNamesLayout fanNamesLayout;
        }

        /**
         * Captures the record at bind time. setCommentToBeSend uses that record's id.
         */
        private class HandleComment implements BaseCommentsView.HandleComment {

            private ClazzRecord record;
            private int position;

            public HandleComment(int position) {
                this.position = position;
                record = records.get(position);
            }

            @Override
            public void deleteComment(Comment comment, int removedCommentPosition, Object targetStamp) {
                if (TAG.equals(targetStamp)) {
                    CommentHelper senHelperForParent = getHelper(EVENT_DELETE_COMMENT, CommentHelper.class);
                    senHelperForParent.setErrorCallbackEvent(EVENT_DELETE_COMMENT_FAILED);
                    senHelperForParent.parentDeleteComment(comment.getId(), comment);
                    deleteCommentId = comment.getId();
                    deleteCommnetInRecordId = removedCommentPosition;
                    android.util.Log.e("删除评论的位置：", "" + removedCommentPosition);
                    showProgressDialogCancelByTimeout("");
                }
            }

            @Override
            public void sendComment(Comment tempComment, CommentNeedToBeSentEvent neededToBeSentEvent) {
                sendCommentRemote(tempComment, neededToBeSentEvent.getPosition());
            }

            @Override
            public Comment setCommentToBeSend(CommentNeedToBeSentEvent neededToBeSentEvent) {
                Comment tempComment = new Comment();
                // The record id rides in the comment's id slot. sendCommentRemote nulls it before
                // posting.
                tempComment.setId(record.getId());
                return tempComment;
            }

        }

    }

    public void deleteComment(Comment comment, int removedCommentPosition, Object targetStamp) {
        if (TAG.equals(targetStamp)) {
            CommentHelper senHelper = getHelper(EVENT_DELETE_COMMENT, CommentHelper.class);
            senHelper.setErrorCallbackEvent(EVENT_DELETE_COMMENT_FAILED);
            senHelper.parentDeleteComment(comment.getId(), comment);
            deleteCommentId = comment.getId();
            deleteCommnetInRecordId = removedCommentPosition;
            android.util.Log.e("删除评论的位置：", "" + removedCommentPosition);
            showProgressDialogCancelByTimeout("");
        }
    }

    /**
     * position must index records; it picks the record the comment is posted to. A null comment
     * only hides the dialog and shows a failure toast.
     */
    public void sendCommentRemote(Comment commentToBeSend, int position) {
        if (commentToBeSend != null) {
            // Comments from this screen are always posted on the "private" channel.
            commentToBeSend.setChannel("private");
            commentToBeSend.setId(null);
            CommentHelper senHelper = getHelper(EVENT_POST_COMMNET, CommentHelper.class);
            senHelper.parentCreateRecordComment(clazzId, records.get(position).getId(), commentToBeSend);
            senHelper.setErrorCallbackEvent("EVENT_POST_COMMNET_ERROR");
            postCommentForRecordId = position;
            android.util.Log.e("评论的位置：", "" + position);
            // The dialog is queued on the UI thread, so this method can be called from other
            // threads.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showProgressDialog();
                }
            });
        } else {
            hideProgressDialog();
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.comment_failed));
        }
    }
    
    protected void postComment(CommentNeedToBeSentEvent neededToBeSentEvent, Comment commentToBeSend, Object targetStamp) {
        if (neededToBeSentEvent.isVoice()) {
            setVoiceComment(neededToBeSentEvent, commentToBeSend, neededToBeSentEvent.getPosition());
        } else {
            commentToBeSend.setCommentText(neededToBeSentEvent.getText());
            sendCommentRemote(commentToBeSend, neededToBeSentEvent.getPosition());
        }
    }
    

    /**
     * Positions are ListView positions, which count the header view. Off-screen positions get a
     * freshly built view that is not attached to the list.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }

    }

    @OnEvent(UPLOAD_VOICE)
    public void setUploadMp3(Resource resource) {
        commentToBeSend.setCommentVoiceId(resource.getId());
        sendCommentRemote(commentToBeSend, recordPosition);
    }

    @OnEvent(UPLOAD_VOICE_ERR)
    public void setUploadMp3Err(HelperError error) {
        AxtDialogUtil.showErrorToastWithImage(getString(R.string.loading_error_from_net));
    }

    @OnEvent(GET_DATA_FROM_DB)
    public void getDataFromDB(List<ClazzRecord> clazzRecords) {

    }

}
