/*
 * Feeds a ListView with aggregated parent messages, drawing each one as a MessageItemView with a
 * date and a new-message red dot. Class messages show the class name, content and class icon, and
 * open ParentClazzRecordListActivity. Every other message shows as a test report and opens
 * IDAReportActivity with its report URL. A click first clears the message's new flag and saves it
 * through AggregateMessageManager, then starts the screen for a result so
 * ParentMessageListActivity can reload the list on return. setData must be called before the list
 * asks for a count.
 */
package com.alvivel.axt.activity.parent.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.parent.record.ParentClazzRecordListActivity;
import com.alvivel.axt.ext.app.data.local.AggregateMessageManager;
import com.alvivel.axt.model.AggregateMessage;
import com.alvivel.axt.model.AggregateMessageMeta;
import com.alvivel.axt.view.parent.message.MessageItemView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

class MessageAdapter extends BaseAdapter {
    /**
     * Must equal ParentMessageListActivity.CLAZZ_LIST_CODE, since that activity matches returning
     * results against its own constant.
     */
    public static final int CLAZZ_LIST_CODE = 20;
    Context context;
    List<AggregateMessage> aggregateMessageList;
    /**
     * Holds the row view that getView bound most recently; the click listeners read the captured
     * message instead of this field.
     */
    MessageItemView messageItemView;

    MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the list reference; callers must call notifyDataSetChanged or set the adapter
     * again to redraw.
     */
    public void setData(List<AggregateMessage> aggregateMessageList) {
        this.aggregateMessageList = aggregateMessageList;
    }

    @Override
    public int getCount() {
        return aggregateMessageList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int index, View wrapper, ViewGroup viewRoot) {
        // A new row stores itself as its own tag, so a recycled row is recovered through getTag.
        if (wrapper == null) {
            messageItemView = new MessageItemView(context);
            wrapper = messageItemView;
            wrapper.setTag(messageItemView);
        } else {
            messageItemView = (MessageItemView) wrapper.getTag();
        }

        final AggregateMessage aggregateMessage = aggregateMessageList.get(index);
        final AggregateMessageMeta aggregateMessageMeta = aggregateMessage.getMeta();
        initMessage(aggregateMessage, messageItemView);

        // A listener is installed on every bind and replaces the one from the row's previous
        // message, so a recycled row opens the message it now shows.
        if (aggregateMessage.isClazzMessage()) {
            messageItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    processMessageClick(aggregateMessage);
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CLAZZ_ID", aggregateMessage.getMeta().getClazzId());
                    bundle.putString("KEY_CLAZZ_NAME", aggregateMessage.getMeta().getClazzName());
                    ActivityUtil.jump((Activity) context, ParentClazzRecordListActivity.class, CLAZZ_LIST_CODE, bundle);
                }
            });

            // Blank class content (null, empty or whitespace) falls back to the no-status text.
            messageItemView.setTitle(aggregateMessageMeta.getClazzName())
                    .setSubTitle(StringUtils.isBlank(aggregateMessageMeta.getContent()) ?
                            context.getString(R.string.no_status_message) : aggregateMessageMeta.getContent())
                    .setRoundIcon(aggregateMessageMeta.getClazzIcon().getMinPhoto());
        } else {
            messageItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    processMessageClick(aggregateMessage);
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_TITLE", aggregateMessageMeta.getContent());
                    bundle.putString("KEY_URL", aggregateMessageMeta.getReportUrl());
                    ActivityUtil.jump((Activity) context, IDAReportActivity.class, ParentMessageListActivity.REPORT_CODE, bundle);
                }
            });
            messageItemView.setTitle(context.getString(R.string.test_report))
                    .setSubTitle(aggregateMessageMeta.getContent())
                    .setRoundIcon(R.drawable.icon_report_blue);
        }

        return wrapper;
    }

    private MessageItemView initMessage(AggregateMessage aggregateMessage, MessageItemView messageItemView) {
        return messageItemView.setDate(aggregateMessage.getCreateAt())
                .setRedDot(aggregateMessage.isNewMessage());
    }

    private void processMessageClick(AggregateMessage aggregateMessage) {
        aggregateMessage.setNewMessage(false);
        AggregateMessageManager.getInstance().createOrUpdate(aggregateMessage);
    }
}
