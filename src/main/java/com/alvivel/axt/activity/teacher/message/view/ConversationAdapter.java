package com.alvivel.axt.activity.teacher.message.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.model.AXTIMTypeConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center list: one ConversationVH per conversation, in the order given.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationVH> {
    private final ConversationVH.JumpFromFragment jumpFromFragment;
    private List<AXTIMTypeConversation> conversations = new ArrayList<>();

    public ConversationAdapter(ConversationVH.JumpFromFragment jumpFromFragment) {
        this.jumpFromFragment = jumpFromFragment;
    }

    /**
     * Keeps the list given; the caller redraws with notifyDataSetChanged.
     */
    public void setConversations(List<AXTIMTypeConversation> conversations) {
        this.conversations = conversations == null ? new ArrayList<>() : conversations;
    }

    @Override
    public ConversationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationVH(parent);
    }

    @Override
    public void onBindViewHolder(ConversationVH holder, int position) {
        holder.setConversation(conversations.get(position), jumpFromFragment);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }
}
