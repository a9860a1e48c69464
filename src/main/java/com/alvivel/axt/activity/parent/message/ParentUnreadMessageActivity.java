package com.alvivel.axt.activity.parent.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.android.lib.adapter.CommonBaseAdapter;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.manager.SocialActivityMessageManager;
import com.alvivel.axt.model.SocialActivityMessage;

import java.util.List;

/**
 * The unread comments and likes on the children's class records, newest first. With
 * "KEY_MESSAGETYPE" 1 only those of the class "KEY_CLAZZ_ID" are listed, otherwise all of them.
 */
public class ParentUnreadMessageActivity extends MainFrameActivity {
    public static final int MESSAGE_TYPE_CLAZZ = 1;

    private int messageType;
    private String clazzId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_unread_message);
        List<SocialActivityMessage> messages = messageType == MESSAGE_TYPE_CLAZZ
                ? SocialActivityMessageManager.getInstance().queryMessagesByClazz(clazzId, false)
                : SocialActivityMessageManager.getInstance().getUnreadMessages();
        SocialActivityMessage.sortUnreadMessagesByCreateDate(messages);
        MessageAdapter adapter = new MessageAdapter();
        adapter.setDataList(messages);
        ((ListView) findViewById(R.id.message_list)).setAdapter(adapter);
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        messageType = getIntent().getIntExtra("KEY_MESSAGETYPE", 0);
        clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.im_messages);
    }

    class MessageAdapter extends CommonBaseAdapter<SocialActivityMessage> {

        MessageAdapter() {
            super(R.layout.un_read_message_item);
        }

        @Override
        public void onDrawItemView(View view, SocialActivityMessage message) {
            ((TextView) $(view, R.id.commenter_name)).setText(
                    message.getCommenter() == null ? "" : message.getCommenter().getName());
            ((TextView) $(view, R.id.comment_text)).setText(message.getCommentTextReplaceEmoji());
            ((TextView) $(view, R.id.record_describe)).setText(message.getCommentableContent());
        }
    }
}
