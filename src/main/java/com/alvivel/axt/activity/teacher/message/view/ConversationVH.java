package com.alvivel.axt.activity.teacher.message.view;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.AXTIMTypeConversation;

/**
 * Row of the message center: the kind of message (system, reports, expired visas...), its latest
 * text and time, and a red dot while unread. A tap hands the row to JumpFromFragment. Views are
 * bound by ConversationVH_ViewBinding.
 */
public class ConversationVH extends RecyclerView.ViewHolder {
    RoundIconWithRedDot mIcon;
    TextView mName;
    TextView mMessageTime;
    TextView mState;
    TextView mMessageCount;
    ImageView mSendingStatus;
    ImageView mIsMuted;

    public interface JumpFromFragment {
        void jump(AXTIMTypeConversation conversation);
    }

    public ConversationVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setConversation(final AXTIMTypeConversation conversation, final JumpFromFragment jumpFromFragment) {
        mName.setText(conversation.getTitleByType());
        mState.setText(conversation.getDraft());
        conversation.setIconByType(mIcon);
        // Message-center rows have no mute, sending state or count.
        ViewUtil.setGone(mIsMuted);
        ViewUtil.setGone(mSendingStatus);
        ViewUtil.setGone(mMessageCount);
        if (conversation.getSortedTimestamp() > 0) {
            ViewUtil.setVisible(mMessageTime);
            mMessageTime.setText(DateUtils.getRelativeTimeSpanString(conversation.getSortedTimestamp()));
        } else {
            ViewUtil.setGone(mMessageTime);
        }
        if (conversation.isUnRead()) {
            mIcon.showRedDot();
        } else {
            mIcon.hideRedDot();
        }
        itemView.setOnClickListener(v -> jumpFromFragment.jump(conversation));
    }
}
