/*
 * Shows a chat's files, images, videos and long voice messages in a RecyclerView, grouped under
 * string header rows. The data list mixes header strings with message objects. getItemViewType
 * maps each element to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it. getItemCount also rebuilds spaceState, the column of each element
 * within its section, which other code reads through getSpaceState. In multi-select mode, checkbox
 * listeners keep selectedItem up to date and tell onClickSelectListener whether anything is
 * selected.
 */
package com.alvivel.axt.im.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.im.model.AXTIMLongAudioMessage;
import com.alvivel.axt.im.view.msgviewholder.BaseChatFileItemViewHolder;
import com.alvivel.axt.im.view.msgviewholder.ChatFileItemViewHolder;
import com.alvivel.axt.im.view.msgviewholder.ChatHeaderViewHolder;
import com.alvivel.axt.im.view.msgviewholder.ChatImageItemViewHolder;
import com.alvivel.axt.im.view.msgviewholder.ChatLongVoiceViewHolder;
import com.alvivel.axt.im.view.msgviewholder.ChatVideoItemViewHolder;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;
import com.google.common.collect.Lists;

import java.util.List;

public class ChatFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIDEO_TYPE = 1;
    private final int IMAGE_TYPE = 2;
    private final int FILE_TYPE = 3;
    private final int TEXT_TYPE = 4;
    private final int LONG_VOICE_TYPE = 5;
    /**
     * Items per row within a section; getItemCount uses it to compute each item's column.
     */
    private static final int COLUMN_COUNT = 4;

    private List<Object> dataList;
    /**
     * One entry per element of dataList: -1 for a header, otherwise the item's column from 0 to 3.
     */
    private List<Integer> spaceState;
    private List<String> timeTabs;
    private boolean isMultiSelect = false;
    /**
     * Survives setData calls and is emptied only by clearSelectedItem.
     */
    private List<AVIMMessage> selectedItem = Lists.newArrayList();
    private OnClickSelectListener onClickSelectListener;

    public interface OnClickSelectListener {
        void onClick(boolean isSelect);
    }

    /**
     * Uses the same test that getItemViewType uses for TEXT_TYPE.
     */
    public boolean isHeader(int position) {
        return dataList.get(position) instanceof String;
    }

    public void setData(List<Object> data) {
        dataList = data;
        // Header texts are collected afresh after each setData. One is appended the first time
        // each header text is bound.
        timeTabs = Lists.newArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0, returned for any object no branch recognizes, matches no case here.
        switch (viewType) {
            case VIDEO_TYPE:
                return new ChatVideoItemViewHolder(parent.getContext());
            case IMAGE_TYPE:
                return new ChatImageItemViewHolder(parent.getContext());
            case FILE_TYPE:
                return new ChatFileItemViewHolder(parent.getContext());
            case TEXT_TYPE:
                return new ChatHeaderViewHolder(parent.getContext());
            case LONG_VOICE_TYPE:
                return new ChatLongVoiceViewHolder(parent.getContext());
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        final Object item = dataList.get(position);
        if (type == TEXT_TYPE) {
            ChatHeaderViewHolder chatHeaderViewHolder = (ChatHeaderViewHolder) holder;
            chatHeaderViewHolder.bindData(item);
            if (!timeTabs.contains(item)) {
                timeTabs.add((String) item);
            }
        } else {
            BaseChatFileItemViewHolder chatFileItemViewHolder = (BaseChatFileItemViewHolder) holder;
            chatFileItemViewHolder.bindData(item);

            if (isMultiSelect) {
                chatFileItemViewHolder.showCheckBox();

                // The position is stored on the checkbox so the listener reads the row the box is
                // bound to now, since the box is reused across positions.
                chatFileItemViewHolder.getCheckBox().setTag(position);
                // The listener is replaced before setChecked below, so the setChecked call for
                // this bind fires the listener for this position rather than the one left from an
                // earlier row.
                chatFileItemViewHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Every non-header element must be an AVIMMessage for this cast to hold.
                        AVIMMessage avimMessage = (AVIMMessage) dataList.get((int)(Integer) buttonView.getTag());
                        if (isChecked) {
                            if (!selectedItem.contains(avimMessage)) {
                                selectedItem.add(avimMessage);
                            }
                        } else {
                            if (selectedItem.contains(avimMessage)) {
                                selectedItem.remove(avimMessage);
                            }
                        }
                        // Reports true while at least one item is selected and false once the last
                        // one is unchecked; onClickSelectListener must be set before multi-select
                        // rows are bound.
                        if (CollectionUtils.isEmpty(selectedItem)) {
                            onClickSelectListener.onClick(false);
                        } else {
                            onClickSelectListener.onClick(true);
                        }
                    }
                });
                // Restores the box from selectedItem, so a recycled row shows the state of the
                // item it now holds.
                chatFileItemViewHolder.getCheckBox().setChecked(selectedItem.contains(item));
            } else {
                chatFileItemViewHolder.hideCheckBox();
            }
        }
    }

    /**
     * Needs setData to have run first; spaceState is rebuilt from scratch on every call.
     */
    @Override
    public int getItemCount() {
        int i = 0;
        spaceState = Lists.newArrayList();
        for (Object object : dataList) {
            if (object instanceof String) {
                spaceState.add(-1);
                i = 0;
            } else {
                // A header resets i to 0 and the i++ below makes it 1, so the items that follow
                // get (1-1)%4=0, then 1, 2, 3, 0, 1, which is their column in rows of four.
                spaceState.add((i - 1) % COLUMN_COUNT);
            }
            i++;
        }
        return dataList.size();
    }

    public List<Integer> getSpaceState() {
        return spaceState;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = dataList.get(position);
        if (object instanceof String) {
            return TEXT_TYPE;
        }
        // Image and video are tested before file, so an object matching more than one of these
        // gets the first type that matches.
        if (object instanceof AVIMImageMessage) {
            return IMAGE_TYPE;
        }
        if (object instanceof AVIMVideoMessage) {
            return VIDEO_TYPE;
        }
        if (object instanceof AVIMFileMessage) {
            return FILE_TYPE;
        }

        if (object instanceof AXTIMLongAudioMessage) {
            return LONG_VOICE_TYPE;
        }

        return 0;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public void setMultiSelect(boolean isMultiSelect) {
        this.isMultiSelect = isMultiSelect;
    }

    /**
     * Holds header texts in the order they were first bound since the last setData.
     */
    public List<String> getTimeTabs() {
        return timeTabs;
    }

    public void clearSelectedItem() {
        selectedItem.clear();
    }

    public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
        this.onClickSelectListener = onClickSelectListener;
    }

    public List<AVIMMessage> getSelectedItem() {
        return selectedItem;
    }
}
