/*
 * Feeds the message-center RecyclerView. The fragment gives a JumpFromFragment once, at
 * construction, and the rows through setConversations. Each bind passes one conversation and that
 * same listener to ConversationVH.setConversation, which draws the row and sends taps back.
 */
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
     * Keeps the list given and redraws the rows.
     */
    public void setConversations(List<AXTIMTypeConversation> conversations) {
        // The caller's list is held, not copied, so later edits to it only show after another
        // setConversations or notify. A null list becomes empty, so getItemCount returns 0.
        this.conversations = conversations == null ? new ArrayList<>() : conversations;
        notifyDataSetChanged();
    }

    @Override
    public ConversationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationVH(parent);
    }

    @Override
    public void onBindViewHolder(ConversationVH holder, int position) {
        // The click listener is set again on every bind, so a recycled row jumps to the
        // conversation it shows now.
        holder.setConversation(conversations.get(position), jumpFromFragment);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }
}
