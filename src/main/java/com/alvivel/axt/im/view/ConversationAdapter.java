/*
 * Feeds a RecyclerView with optional status bar rows at the top, followed by one row per
 * conversation kept newest first by sorted timestamp. getItemCount rebuilds typeMaps and headCount
 * on every call, and getItemViewType, onBindViewHolder and the position helpers read those values.
 * Positions therefore match only when getItemCount has run after the last change to the list or to
 * the connection state. A conversation row at adapter position p maps to list index p - headCount.
 * updateConversation applies change events by editing, moving or resorting entries and then
 * notifying the view.
 */
package com.alvivel.axt.im.view;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.im.event.ClientConnectionEvent;
import com.alvivel.axt.im.event.ConversationChangeEvent;
import com.alvivel.axt.im.handler.WebImStatusHandler;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.view.msgviewholder.ConversationVH;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes stored in typeMaps; header types always come before items, and
     * TYPE_HEAD_SEARCH is never added because hasSearchBar returns false.
     */
    private static final int TYPE_ITEM = 3;
    private static final int TYPE_HEAD_SEARCH = 1;
    private static final int TYPE_HEAD_NETWORK = 2;
    private static final int TYPE_HEAD_WEB_IM = 4;
    /**
     * The list passed to setConversations is held directly, so sorting and edits here also change
     * the caller's list.
     */
    private List<AXTIMConversation> mConversations = new ArrayList<>();
    /**
     * Number of header rows before the first conversation, recomputed in getItemCount; with the
     * checks shown it is 0 or 1.
     */
    private int headCount;
    /**
     * One entry per adapter position giving its view type, rebuilt by getItemCount.
     */
    private List<Integer> typeMaps;
    ConversationVH.JumpFromFragment jumpFromFragment;

    public ConversationAdapter(ConversationVH.JumpFromFragment jumpFromFragment) {
        this.jumpFromFragment = jumpFromFragment;
    }

    /**
     * A linear scan by id that returns the first matching list index, or -1 when none matches.
     */
    private static int indexOfConversation(List<AXTIMConversation> conversations, String conversationId) {
        for (int i = 0, len = conversations.size(); i < len; i++) {
            AXTIMConversation conversation = conversations.get(i);
            String id = conversation.getId();
            if (id.equals(conversationId)) {
                return i;
            }
        }
        return -1;
    }

    public List<AXTIMConversation> getConversations() {
        return mConversations;
    }

    /**
     * A null list becomes a fresh empty list; otherwise the given list is kept, sorted in place,
     * and every row is redrawn.
     */
    public void setConversations(List<AXTIMConversation> conversations) {
        if (conversations == null) {
            mConversations = new ArrayList<>();
        } else {
            mConversations = conversations;
            Collections.sort(mConversations, new Comparator<AXTIMConversation>() {
                @Override
                public int compare(AXTIMConversation lhs, AXTIMConversation rhs) {
                    // The arguments are swapped to get descending order: for timestamps 5 and 9,
                    // compare(5, 9) returns Long.compare(9, 5) = 1, so 9 sorts first.
                    return Long.compare(rhs.getSortedTimestamp(), lhs.getSortedTimestamp());
                }
            });
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the stored conversation with the event's id, skipping stored entries whose id is null,
     * and applies the change according to the event type; an id not in the list is inserted at the
     * top instead.
     */
    public void updateConversation(ConversationChangeEvent event) {
        AXTIMConversation conversation = event.conversation;
        for (int i = 0; i < mConversations.size(); i++) {
            if (mConversations.get(i).getId() != null && mConversations.get(i).getId().equals(conversation.getId())) {
                AXTIMConversation dataConversation = mConversations.get(i);
                switch (event.getType()) {
                    case DRAFT:
                        // A non-empty draft moves the conversation to list index 0 without
                        // sorting, so it sits above newer ones; an empty draft lets resortItem put
                        // it back by timestamp.
                        dataConversation.setDraft(conversation.getDraft());
                        //草稿不为空，置顶显示
                        if (TextUtils.isEmpty(dataConversation.getDraft())) {
                            resortItem();
                            notifyDataSetChanged();
                        } else {
                            mConversations.remove(i);
                            mConversations.add(0, dataConversation);
                            notifyDataSetChanged();
                        }
                        break;
                    case UNREAD_COUNT:
                        // Only the counts and the mention flag are copied into the stored object
                        // and its position does not change, so only its own row is redrawn; e.g.
                        // list index 2 with one header is row 3.
                        dataConversation.setUnreadCount(conversation.getUnreadCount());
                        dataConversation.setMentioned(conversation.isMentioned());
                        notifyItemChanged(i + getInsertedPos());
                        break;
                    case MESSAGE_DELETE_OR_RECALL:
                        // The event's object replaces the stored one, and the list is resorted by
                        // timestamp before a full redraw.
                        mConversations.set(i, conversation);
                        resortItem();
                        notifyDataSetChanged();
                        break;
                    default:
                        // At list index 0 the entry is not moved or resorted: the event object
                        // replaces it and only row headCount is redrawn. Anywhere else it is
                        // removed and reinserted, and resortItem then decides its final place.
                        if (i == 0) {
                            mConversations.set(0, conversation);
                            notifyItemChanged(getInsertedPos());
                        } else {
                            mConversations.remove(i);
                            mConversations.add(getInsertedPos(), conversation);
                            resortItem();
                            notifyDataSetChanged();
                        }
                        break;
                }
                // Only the first matching entry is updated.
                return;
            }
        }

        // A conversation not yet in the list is added at index 0 of the data list and
        // announced at adapter position headCount.
        mConversations.add(0, conversation);
        notifyItemInserted(getInsertedPos());
    }

    /**
     * Uses the same newest-first order as setConversations but sends no notification, so each
     * caller does its own.
     */
    private void resortItem() {
        Collections.sort(mConversations, new Comparator<AXTIMConversation>() {

            @Override
            public int compare(AXTIMConversation lhs, AXTIMConversation rhs) {
                // newest first
                return Long.compare(rhs.getSortedTimestamp(), lhs.getSortedTimestamp());
            }
        });
    }

    /**
     * delete session
     * @param conversation
     */
    public void deleteConversation(AXTIMConversation conversation){
        // The position must be read before removal, because afterwards indexOf no longer finds the
        // object.
        final int deletePos = getDeletePos(conversation);
        mConversations.remove(conversation);
        this.notifyItemRemoved(deletePos);
        // getItemCount here rebuilds typeMaps for the shorter list, so the range covers every row
        // from the removed spot to the end. For example, headCount 1 and list index 2 give
        // deletePos 3, and with 5 conversations left the count is 6 - 3 = 3.
        this.notifyItemRangeChanged(deletePos, getItemCount() - deletePos);
    }


    /**
     * The adapter position of the first conversation row, right after the header rows;
     * updateConversation also uses it as a list index.
     */
    private int getInsertedPos() {
        return headCount;
    }

    private int getDeletePos(AXTIMConversation conversation){
        // indexOf matches with equals, and headCount comes from the most recent getItemCount call.
        return mConversations.indexOf(conversation) + headCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 2, 3 and 4 ever appear in typeMaps, and each of them has a case here; the
        // header holders are plain wrappers around the status bar layouts and are never bound.
        switch (viewType) {
            case TYPE_HEAD_NETWORK:
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_connection_status_bar, parent, false)) {
                };
            case TYPE_HEAD_WEB_IM:
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_web_im_status_bar, parent, false)) {
                };
            case TYPE_ITEM:
                return new ConversationVH(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEAD_SEARCH:
            case TYPE_HEAD_NETWORK:
            case TYPE_HEAD_WEB_IM:
                break;
            case TYPE_ITEM:
                ConversationVH conversationVH = (ConversationVH) holder;
                // Adapter position minus headCount gives the list index, e.g. position 1 with one
                // header binds mConversations.get(0).
                conversationVH.setAXTIMConversation(mConversations.get(position - headCount), jumpFromFragment);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads typeMaps from the last getItemCount call; a position outside it throws
        // IndexOutOfBoundsException.
        return typeMaps.get(position);
    }

    @Override
    public int getItemCount() {
        // Rebuilt on each call so the headers follow the current network and web IM state. For
        // example, a network status other than resumed with three conversations gives [2, 3, 3,
        // 3], headCount 1 and a count of 4.
        typeMaps = new ArrayList<>();
        int baseOffset = 0;
        if (hasSearchBar()) {
            typeMaps.add(TYPE_HEAD_SEARCH);
            baseOffset += 1;
        }
        if (hasNetworkBar()) {
            typeMaps.add(TYPE_HEAD_NETWORK);
            baseOffset += 1;
        }else if (WebImStatusHandler.isWebImOnline()){
            typeMaps.add(TYPE_HEAD_WEB_IM);
            baseOffset++;
        }
        headCount = baseOffset;

        for (AXTIMConversation conversation : mConversations) {
            typeMaps.add(TYPE_ITEM);
        }
        return typeMaps.size();
    }

    // the status bar is shown unless the client reports status 2
    private boolean hasNetworkBar() {
        return AVImClientManager.getNetworkStatus() != ClientConnectionEvent.CONNECTION_RESUMED;
    }

    /**
     * Always false, so no search row is added and headCount counts status bars only.
     */
    private boolean hasSearchBar() {
        return false;
    }
}
