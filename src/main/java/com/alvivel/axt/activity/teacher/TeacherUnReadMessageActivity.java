package com.alvivel.axt.activity.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.record.TeacherClazzRecordDetailActivity;
import com.alvivel.axt.databinding.UnReadMessageItemBinding;
import com.alvivel.axt.model.SocialActivityMessageV2;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Comments and likes that parents and teachers left on the teacher's class records and homework.
 * With "read_state" 2 (from the class list badge or a push) only unread messages are listed,
 * otherwise all of them. Listed unread messages are marked read on the server. Pull down reloads,
 * pull up loads the next page. Views are bound by TeacherUnReadMessageActivity_ViewBinding.
 */
public class TeacherUnReadMessageActivity extends MainFrameActivity {
    public static final String KEY_READ_STATE = "read_state";
    public static final int READ_STATE_UNREAD = 2;

    PullToRefreshView pullToRefreshHistoryMessage;
    ListView messageListView;

    private final List<SocialActivityMessageV2.Message> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private Boolean hasRead;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unread_message);
        ButterKnife.bind(this);
        // Unread only when asked for; null lists read and unread alike.
        hasRead = getIntent().getIntExtra(KEY_READ_STATE, 0) == READ_STATE_UNREAD ? Boolean.FALSE : null;

        adapter = new MessageAdapter();
        messageListView.setAdapter(adapter);
        messageListView.setOnItemClickListener((parent, view, position, id) -> openCommentable(messages.get(position)));
        pullToRefreshHistoryMessage.setOnHeaderRefreshListener(view -> loadMessages(true));
        pullToRefreshHistoryMessage.setOnFooterRefreshListener(view -> loadMessages(false));
        loadMessages(true);
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.im_messages);
    }

    private void loadMessages(final boolean refresh) {
        final int requestPage = refresh ? 1 : page;
        TeacherHelper2.getInstance().getSocialActivityMessages(null, hasRead, null, requestPage)
                .compose(RxHelper.rxSchedulerHelper(this, refresh && messages.isEmpty()))
                .subscribe(new ResponseObserver<SocialActivityMessageV2>(this) {
                    @Override
                    public void onSuccess(SocialActivityMessageV2 data) {
                        pullToRefreshHistoryMessage.onHeaderRefreshComplete();
                        pullToRefreshHistoryMessage.onFooterRefreshComplete();
                        List<SocialActivityMessageV2.Message> result = data.getResult() == null
                                ? new ArrayList<>() : data.getResult();
                        if (refresh) {
                            messages.clear();
                        }
                        messages.addAll(result);
                        // The next page is asked for only after this one arrived.
                        page = requestPage + 1;
                        adapter.notifyDataSetChanged();
                        markRead(result);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        pullToRefreshHistoryMessage.onHeaderRefreshComplete();
                        pullToRefreshHistoryMessage.onFooterRefreshComplete();
                    }
                });
    }

    /**
     * The unread ones of a page are reported read once they are on screen.
     */
    private void markRead(List<SocialActivityMessageV2.Message> shown) {
        List<Long> unreadIds = new ArrayList<>();
        for (SocialActivityMessageV2.Message message : shown) {
            if (!message.isRead()) {
                unreadIds.add(message.getId());
            }
        }
        if (unreadIds.isEmpty()) {
            return;
        }
        TeacherHelper2.getInstance().putSocialActivityMessageRead(unreadIds)
                .compose(RxHelper.rxCompletableSchedulerHelper(this, false, false))
                .subscribe(() -> {
                }, throwable -> {
                    // Marking read is best effort; the messages show as unread again next time.
                });
    }

    /**
     * A comment on a class record opens that record; other messages have no page of their own.
     */
    private void openCommentable(SocialActivityMessageV2.Message message) {
        if (message.isCommentableRecord()) {
            getActivityJumper().to(TeacherClazzRecordDetailActivity.class)
                    .add("KEY_CLAZZ_ID", String.valueOf(message.getClazzId()))
                    .add("KEY_CLAZZ_RECORD_ID", String.valueOf(message.getCommentableId()))
                    .jump();
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public SocialActivityMessageV2.Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UnReadMessageItemBinding item;
            if (convertView == null) {
                item = UnReadMessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                item.getRoot().setTag(item);
            } else {
                item = (UnReadMessageItemBinding) convertView.getTag();
            }
            SocialActivityMessageV2.Message message = getItem(position);
            item.commenterName.setText(message.getCommenterName());
            item.time.setText(message.getCommentTime());
            ImageUtil.loadToImageView(message.getIconFilesLarge(), item.roundAvatar);
            // A voice comment plays its recording; any other comment shows its text.
            if (message.isVoiceCommentType() && message.getCommentVoice() != null) {
                item.commentText.setVisibility(View.GONE);
                item.commentVoice.setVisibility(View.VISIBLE);
                item.commentVoice.setAXTResource(message.getCommentVoice());
            } else {
                item.commentVoice.setVisibility(View.GONE);
                item.commentText.setVisibility(View.VISIBLE);
                item.commentText.setText(message.getCommentTextReplaceEmoji());
            }
            // What was commented on: a photo, a recording or its description.
            if (StringUtils.isNotBlank(message.getCommentableOriginPhoto())) {
                item.recordPic.setVisibility(View.VISIBLE);
                ImageUtil.loadToImageView(message.getCommentableOriginPhoto(), item.recordPic);
            } else {
                item.recordPic.setVisibility(View.GONE);
            }
            if (message.getCommentableVoice() != null) {
                item.commentableVoice.setVisibility(View.VISIBLE);
                item.commentableVoice.setAXTResource(message.getCommentableVoice());
            } else {
                item.commentableVoice.setVisibility(View.GONE);
            }
            item.recordDescribe.setText(message.getCommentableDescription());
            return item.getRoot();
        }
    }
}
