/*
 * Keeps an in-memory list of chat messages and turns each one into a RecyclerView row.
 * getItemViewType picks a view-type code from the message's class and whether the current user
 * sent it. onCreateViewHolder maps that code to a holder, and onBindViewHolder fills the holder
 * and decides whether its time header shows. Only addMessage, replaceMessage and disableLongClick
 * call notifyDataSetChanged themselves, so after setMessageList, addMessageList or removeMessage
 * the caller must trigger the refresh.
 */
package com.alvivel.axt.im.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.im.handler.LeanCloudChatHandler;
import com.alvivel.axt.im.model.AXTIMLongAudioMessage;
import com.alvivel.axt.im.model.AXTShareCardWithUrlMessage;
import com.alvivel.axt.im.model.AxtSystemMessage;
import com.alvivel.axt.im.view.msgviewholder.BaseIMMessageViewHolder;
import com.alvivel.axt.im.view.msgviewholder.LeftDefaultMessageViewHolder;
import com.alvivel.axt.im.view.msgviewholder.LeftFileMessageHolder;
import com.alvivel.axt.im.view.msgviewholder.LeftImageMessageHolder;
import com.alvivel.axt.im.view.msgviewholder.LeftLongVoiceMessageViewHolder;
import com.alvivel.axt.im.view.msgviewholder.LeftMessageHolder;
import com.alvivel.axt.im.view.msgviewholder.LeftShareUrlViewHolder;
import com.alvivel.axt.im.view.msgviewholder.LeftTextMessageViewHolder;
import com.alvivel.axt.im.view.msgviewholder.LeftVideoMessageHolder;
import com.alvivel.axt.im.view.msgviewholder.LeftVoiceMessageHolder;
import com.alvivel.axt.im.view.msgviewholder.RightDefaultMessageViewHolder;
import com.alvivel.axt.im.view.msgviewholder.RightFileMessageHolder;
import com.alvivel.axt.im.view.msgviewholder.RightImageMessageHolder;
import com.alvivel.axt.im.view.msgviewholder.RightLongVoiceMessageViewHolder;
import com.alvivel.axt.im.view.msgviewholder.RightMessageHolder;
import com.alvivel.axt.im.view.msgviewholder.RightShareUrlViewHolder;
import com.alvivel.axt.im.view.msgviewholder.RightTextMessageViewHolder;
import com.alvivel.axt.im.view.msgviewholder.RightVideoMessageHolder;
import com.alvivel.axt.im.view.msgviewholder.RightVoiceMessageHolder;
import com.alvivel.axt.im.view.msgviewholder.SystemMessageViewHolder;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;

import java.util.ArrayList;
import java.util.List;

public class IMMessageItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View-type codes shared by getItemViewType and the switch in onCreateViewHolder; every value
	 * must stay distinct, since duplicate constant case labels do not compile.
	 */
	private final int ITEM_LEFT_DEFAULT = -1;
	private final int ITEM_RIGHT_DEFAULT = -2;

	private final int ITEM_LEFT_TEXT = 0;
	private final int ITEM_LEFT_IMAGE = 1;
	private final int ITEM_LEFT_VOICE = 2;
	private final int ITEM_LEFT_VIDEO = 3;

	private final int ITEM_RIGHT_TEXT = 4;
	private final int ITEM_RIGHT_IMAGE = 5;
	private final int ITEM_RIGHT_VOICE = 6;
	private final int ITEM_RIGHT_VIDEO = 7;

	private final int ITEM_LEFT_SHARE_URL = 9;
	private final int ITEM_RIGHT_SHARE_URL = 10;

	private final int ITEM_SYSTEM_MESSAGE = 8;
	private final int ITEM_LEFT_FILE = 11;
	private final int ITEM_RIGHT_FILE = 12;

	private final int ITEM_LEFT_LONG_VOICE = 13;
	private final int ITEM_RIGHT_LONG_VOICE = 14;
	
	/**
	 * Largest gap between neighbouring rows that still hides the time header: 2 * 60 * 1000 =
	 * 120000, compared with differences of getTimestamp values.
	 */
	private final long TIME_INTERVAL = 2 * 60 * 1000;

	private List<AVIMMessage> messageList = new ArrayList<AVIMMessage>();
	/**
	 * One-way flag that disableLongClick turns on and onBindViewHolder passes to each holder it
	 * binds afterwards.
	 */
	private boolean disableLongClick = false;

	/**
	 * Copies the given elements into the adapter's own list; a null list leaves the adapter empty.
	 */
	public void setMessageList(List<AVIMMessage> list) {
		messageList.clear();
		if(list != null) {
			messageList.addAll(list);
		}
	}

	/**
	 * Inserts the batch ahead of the current first row and keeps the batch's order, so [c,d] added
	 * to [e,f] gives [c,d,e,f].
	 */
	public void addMessageList(List<AVIMMessage> list) {
		messageList.addAll(0, list);
	}
	
	/**
	 * Upsert: the first row that LeanCloudChatHandler.isEqualMessage matches is overwritten in
	 * place and keeps its position; with no match the message is appended as the last row.
	 */
	public void addMessage(AVIMMessage message) {
		boolean isExist = false;
		for(int i = 0; i < messageList.size(); i++) {
			AVIMMessage msg = messageList.get(i);
			if(LeanCloudChatHandler.isEqualMessage(message, msg)) {
				messageList.set(i, message);
				isExist = true;
				break;
			}
		}
		if(!isExist) {
			messageList.add(message);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Removes only the first element that equals the argument; a message that is absent leaves the
	 * list unchanged.
	 */
	public void removeMessage(AVIMMessage message) {
		messageList.remove(message);
	}

	public AVIMMessage getFirstMessage() {
		if(messageList != null && messageList.size() > 0) {
			return messageList.get(0);
		}
		return null;
	}

	/**
	 * Builds the holder for a code from getItemViewType and passes the parent's context and the
	 * parent itself; a code outside the listed cases yields null.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch(viewType) {
			case ITEM_LEFT_DEFAULT:
				return new LeftDefaultMessageViewHolder(parent.getContext(), parent);
			case ITEM_RIGHT_DEFAULT:
				return new RightDefaultMessageViewHolder(parent.getContext(), parent);
			case ITEM_LEFT_TEXT:
				return new LeftTextMessageViewHolder(parent.getContext(), parent);
			case ITEM_LEFT_IMAGE:
				return new LeftImageMessageHolder(parent.getContext(), parent);
			case ITEM_LEFT_VOICE:
				return new LeftVoiceMessageHolder(parent.getContext(), parent);
			case ITEM_LEFT_VIDEO:
				return new LeftVideoMessageHolder(parent.getContext(), parent);
			case ITEM_RIGHT_TEXT:
				return new RightTextMessageViewHolder(parent.getContext(), parent);
			case ITEM_RIGHT_IMAGE:
				return new RightImageMessageHolder(parent.getContext(), parent);
			case ITEM_RIGHT_VOICE:
				return new RightVoiceMessageHolder(parent.getContext(), parent);
			case ITEM_RIGHT_VIDEO:
				return new RightVideoMessageHolder(parent.getContext(), parent);
			case ITEM_SYSTEM_MESSAGE :
				return new SystemMessageViewHolder(parent.getContext(), parent);
			case ITEM_LEFT_SHARE_URL:
				return new LeftShareUrlViewHolder(parent.getContext(), parent);
			case ITEM_RIGHT_SHARE_URL:
				return new RightShareUrlViewHolder(parent.getContext(), parent);
			case ITEM_LEFT_FILE :
				return new LeftFileMessageHolder(parent.getContext(), parent);
			case ITEM_RIGHT_FILE :
				return new RightFileMessageHolder(parent.getContext(), parent);
			case ITEM_LEFT_LONG_VOICE :
				return new LeftLongVoiceMessageViewHolder(parent.getContext(), parent);
			case ITEM_RIGHT_LONG_VOICE :
				return new RightLongVoiceMessageViewHolder(parent.getContext(), parent);
			default:
				return null;
		}
	}

	/**
	 * The cast requires every holder created above to be a BaseIMMessageViewHolder, otherwise
	 * binding throws ClassCastException.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if(disableLongClick) {
			((BaseIMMessageViewHolder)viewHolder).setDisableLongClick(true);
		}
		((BaseIMMessageViewHolder)viewHolder).bindData(messageList.get(position));

		// Only left and right holders carry a time header, so system-message rows skip this; the
		// result depends on the previous row.
		if(viewHolder instanceof LeftMessageHolder) {
			((LeftMessageHolder)viewHolder).showTimeView(shouldShowTime(position));
		} else if(viewHolder instanceof RightMessageHolder) {
			((RightMessageHolder)viewHolder).showTimeView(shouldShowTime(position));
		}
	}

	/**
	 * Sets the flag, then rebinds every row so that holders already on screen receive it too.
	 */
	public void disableLongClick() {
		disableLongClick = true;
		notifyDataSetChanged();
	}

	/**
	 * Checks run in a fixed order: system messages first, whoever sent them; then the side, where
	 * getFrom equal to the current LeanCloud uid means the right (own) side; then the content
	 * class. The first matching instanceof wins, and unmatched classes fall back to the side's
	 * default code.
	 */
	@Override
	public int getItemViewType(int position) {
		AVIMMessage message = messageList.get(position);
		if(message instanceof AxtSystemMessage){
			return ITEM_SYSTEM_MESSAGE;
		}else if(message.getFrom().equals(AxtApplication.getCurrentLeanCloudUid())) {
			if(message instanceof AVIMTextMessage) {
				return ITEM_RIGHT_TEXT;
			} else if(message instanceof AVIMImageMessage) {
				return ITEM_RIGHT_IMAGE;
			} else if(message instanceof AVIMAudioMessage) {
				return ITEM_RIGHT_VOICE;
			} else if(message instanceof AVIMVideoMessage) {
				return ITEM_RIGHT_VIDEO;
			} else if(message instanceof AXTShareCardWithUrlMessage){
				return ITEM_RIGHT_SHARE_URL;
			} else if(message instanceof AXTIMLongAudioMessage) {
				return ITEM_RIGHT_LONG_VOICE;
			} else if(message instanceof AVIMFileMessage) {
				return ITEM_RIGHT_FILE;
			} else {
				return ITEM_RIGHT_DEFAULT;
			}
		} else {
			if(message instanceof AVIMTextMessage) {
				return ITEM_LEFT_TEXT;
			} else if(message instanceof AVIMImageMessage) {
				return ITEM_LEFT_IMAGE;
			} else if(message instanceof AVIMAudioMessage) {
				return ITEM_LEFT_VOICE;
			} else if(message instanceof AVIMVideoMessage) {
				return ITEM_LEFT_VIDEO;
			} else if(message instanceof AXTShareCardWithUrlMessage){
				return ITEM_LEFT_SHARE_URL;
			} else if(message instanceof AXTIMLongAudioMessage) {
				return ITEM_LEFT_LONG_VOICE;
			} else if(message instanceof AVIMFileMessage) {
				return ITEM_LEFT_FILE;
			} else {
				return ITEM_LEFT_DEFAULT;
			}
		}
	}

	@Override
	public int getItemCount() {
		return messageList.size();
	}

	/**
	 * Row 0 always shows its time; a later row shows it only when it is more than 120000 after the
	 * previous row. Example: previous 1000 and this 121001 gives 120001, so shown; this 121000
	 * gives exactly 120000, so hidden.
	 */
	private boolean shouldShowTime(int position) {
		if(position == 0) {
			return true;
		}

		long preTime = messageList.get(position - 1).getTimestamp();
		long thisTime = messageList.get(position).getTimestamp();
		if(thisTime - preTime > TIME_INTERVAL) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the live internal list, not a copy, so changes made through it reach the adapter
	 * without any notify call.
	 */
	public List<AVIMMessage> getMessageList() {
		return messageList;
	}

	/**
	 * Linear search that returns the first message whose id matches, or null; messageId must be
	 * non-null because equals is called on it.
	 */
	public AVIMMessage getMessage(String messageId) {
		for(AVIMMessage msg : messageList) {
			if(messageId.equals(msg.getMessageId())) {
				return msg;
			}
		}

		return null;
	}

	/**
	 * When old is present and the replacement is non-null, the replacement takes old's index.
	 * Otherwise old is only removed, which does nothing if it is absent. All rows are then
	 * refreshed.
	 */
	public void replaceMessage(AVIMMessage old, AVIMMessage type) {
		int index = messageList.indexOf(old);
		if(index >= 0 && type != null) {
			messageList.set(index, type);
		} else {
			messageList.remove(old);
		}

		notifyDataSetChanged();
	}
}
