/*
 * Shows the teacher's message list by first running two fetches, system messages and the periodic
 * report entry, in parallel and then building the rows from local data. The lists those fetches
 * emit are only logged. When the merged stream completes or fails, showMessages reads the newest
 * stored system message and the cached report counts. getNoticeMessage then adds the remote
 * conversations, and processMessageList saves the combined list and hands a copy to the adapter.
 * Tapping a row clears its unread state on a background thread and opens a detail screen; any
 * returning result only redraws the adapter.
 */
package com.alvivel.axt.activity.teacher.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.TeacherUnReadMessageActivity;
import com.alvivel.axt.activity.teacher.message.view.ConversationAdapter;
import com.alvivel.axt.activity.teacher.message.view.ConversationVH;
import com.alvivel.axt.databinding.FragmentConversationBinding;
import com.alvivel.axt.manager.AXTIMTypeConversationManager;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.manager.SystemMessageManagerV2;
import com.alvivel.axt.model.AXTIMTypeConversation;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.aofc.AOFCResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HelperUtil;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.SystemMessageV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.collect.Lists;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class TeacherMessageListActivity extends MainFrameActivity {

    private static final int REQUEST_CODE_VISA_EXPIRED = 20;
    ConversationAdapter mAdapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Both sources are built when the activity object is created but are subscribed only in
     * syncMessage.
     */
    Observable<List<SystemMessageV2>> obs1 = TeacherHelper2.getInstance().getSystemMessages();
    Observable<List<SystemMessageV2>> obs2 = AOFCHelper.getInstance().getAOCPeriodicReportsEntry();
    /**
     * Shared row list: showMessages fills it and getNoticeMessage appends to it, so it is both the
     * working list and the list that gets saved.
     */
    protected List<AXTIMTypeConversation> imWithTypeConversations = new ArrayList<>();
    private FragmentConversationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentConversationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.chat_layout);
        initAdapter();
        initRecyclerView();
        syncMessage();
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        setAlo7Title(R.string.im_messages);
        setTitleRightIcon(R.drawable.ic_title_comment);
        // The right title icon opens the unread-message screen, and preventViewMultipleClick runs
        // on the view before the jump.
        titleRightLayout.setOnClickListener(
                v -> {
                    preventViewMultipleClick(v);
                    getActivityJumper().to(TeacherUnReadMessageActivity.class).jump();
                });
    }

    private void initAdapter() {
        ConversationVH.JumpFromFragment jumpFromFragment = new ConversationVH.JumpFromFragment() {

            @Override
            public void jump(AXTIMTypeConversation conversation) {
                // Each branch clears the row's in-memory flag before leaving, so the redraw in
                // onActivityResult shows it as read without reloading.
                if (conversation.isNotification()) {
                    conversation.setUnRead(false);
                    // Marking every system message read is fire-and-forget on the io scheduler,
                    // and the screen opens without waiting for it.
                    Completable.fromAction(new Action() {
                        @Override
                        public void run() throws Exception {
                            SystemMessageManagerV2.getInstance().updateAllToRead();
                        }
                    }).subscribeOn(Schedulers.io()).subscribe(HelperUtil.getEmptyCompletableObserver());
                    getActivityJumper().to(SystemMessageListActivity.class).requestCode(11).jump();

                } else if (conversation.isAOCReport()) {
                    conversation.setUnRead(false);
                    Completable.fromAction(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Resets the cached unread count so the next
                            // createAOCPeriodicReportEntryVO builds the entry as read.
                            KeyValueCacheManager.getInstance().saveAOCPeriodicReportUnreadCount(0L);
                        }
                    }).subscribeOn(Schedulers.io()).subscribe(HelperUtil.getEmptyCompletableObserver());
                    LogDataMap map = new LogDataMap();
                    map.put("business_type", "AOC");
                    LogCollector.event(getPageName() + ".sectionReport_click", null, map);

                    getActivityJumper().to(AOCReportListActivity.class).requestCode(11).jump();
                } else if (conversation.isVisaExpiredClazzMessage()) {
                    getActivityJumper().to(VisaExpiredClazzListActivity.class)
                        .requestCode(REQUEST_CODE_VISA_EXPIRED)
                        .jump();
                }
            }
        };
        mAdapter = new ConversationAdapter(jumpFromFragment);
    }


    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(mLinearLayoutManager);
        // The manager set on the previous line is replaced here, so this one, built from the
        // view's context, is the one in use.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
        binding.recyclerView.setAdapter(mAdapter);
    }

    protected void syncMessage() {
        // merge completes only after both sources complete, but it errors as soon as either one
        // errors; both paths end in showMessages, so the list is shown even when offline.
        Observable.merge(obs1, obs2).compose(RxHelper.<List<SystemMessageV2>>rxSchedulerHelper(this, true)).subscribe(new Observer<List<SystemMessageV2>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<SystemMessageV2> systemMessages) {
                Log.d("syncMessage", "get notification message list success");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("syncMessage", "get notification message list failed", e);
                showMessages();
            }

            @Override
            public void onComplete() {
                showMessages();
            }
        });

    }

    private void showMessages() {
        // Only the first element of the sorted list becomes a row, so at most one system-message
        // conversation is shown.
        List<SystemMessageV2> messages = SystemMessageManagerV2.getInstance().getAllMessagesSortedByCreatedTime();
        if (CollectionUtil.isNotEmpty(messages)) {
            // The shared list is cleared only when at least one system message exists; otherwise
            // new rows are appended after whatever it already holds.
            imWithTypeConversations.clear();
            imWithTypeConversations.add(AXTIMTypeConversation.convertSystemMessageToConversation(messages.get(0)));
        }
        AXTIMTypeConversation aTypeConversation = createAOCPeriodicReportEntryVO();
        if (aTypeConversation != null) {
            imWithTypeConversations.add(aTypeConversation);
        }
        getNoticeMessage(imWithTypeConversations);
    }

    private void getNoticeMessage(List<AXTIMTypeConversation> conversationList) {
        // Remote conversations are appended after the local rows; on failure the local rows alone
        // are still saved and shown.
        AOFCHelper.getInstance().getAllMessage().compose(RxHelper.<List<AXTIMTypeConversation>>rxSchedulerHelper(this, true))
                .subscribe(new AOFCResponseObserver<List<AXTIMTypeConversation>>(this) {
                    @Override
                    public void onSuccess(List<AXTIMTypeConversation> typeConversations) {
                        conversationList.addAll(typeConversations);
                        processMessageList(conversationList);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        processMessageList(conversationList);
                    }
                });
    }

    private void processMessageList(List<AXTIMTypeConversation> conversationList) {
        AXTIMTypeConversationManager.getInstance().saveRemoteList(conversationList);
        // The adapter gets its own copy, so later changes to the shared list do not alter what is
        // displayed.
        List<AXTIMTypeConversation> typeConversationList = Lists.newArrayList(conversationList);
        mAdapter.setConversations(typeConversationList);
    }

    /**
     * Builds the periodic-report row from three cached strings, or returns null when the total is
     * missing or exactly "0". For example, total "3", unread "2" and a valid ISO latest date give
     * a row sorted at that date, unread, with the draft text formatted with "2".
     */
    private AXTIMTypeConversation createAOCPeriodicReportEntryVO() {
        KeyValueCacheManager cacheManager = KeyValueCacheManager.getInstance();
        String unReadCount = cacheManager.getAOCPeriodicReportUnreadCount();
        String totalCount = cacheManager.getAOCPeriodicReportCount();
        String latestDate = cacheManager.getAOCPeriodicReportLatestDate();
        if (totalCount == null || StringUtils.equals(totalCount, "0")) {
            return null;
        }
        AXTIMTypeConversation aocConversation = new AXTIMTypeConversation();

        // The sort time defaults to now and is kept when the date fails to parse; it is applied
        // only when a latest date exists, so a null date leaves the timestamp unset.
        long sortTime = new DateTime().getMillis();
        if (latestDate != null) {
            DateTime dateTime;
            try {
                dateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(latestDate);
                sortTime = dateTime.getMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            aocConversation.setSortedTimestamp(sortTime);
        }

        aocConversation.setMessageType("AOCMessage");
        aocConversation.justSetDraft(AxtApplication.getContext().getString(R.string.unread_message_count, unReadCount));
        try {
            // A null or non-numeric unread string throws here, which is caught, and the unread
            // flag keeps its default; "0" gives false.
            aocConversation.setUnRead(Integer.valueOf(unReadCount) > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return aocConversation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code (11 and 20) and any result code; it redraws the existing
        // rows and does not fetch again.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // The result is RESULT_OK on every exit, so the caller is always told to refresh.
        setResult(RESULT_OK);
        super.finish();
    }

}
