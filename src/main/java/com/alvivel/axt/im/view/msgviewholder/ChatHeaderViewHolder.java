/*
 * A header row in the chat file list: a SearchGroupItemView whose group-name label holds a time
 * string. bindData casts its model to String, and getTime reads the label back.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.im.view.SearchGroupItemView;

public class ChatHeaderViewHolder extends RecyclerView.ViewHolder {
    private SearchGroupItemView searchGroupItemView;

    public ChatHeaderViewHolder(Context context) {
        super(new SearchGroupItemView(context));
        searchGroupItemView = (SearchGroupItemView) itemView;
    }

    public void bindData(Object model) {
        setTime((String) model);
    }

    public void setTime(String time) {
        searchGroupItemView.setSearchGroupName(time);
    }

    public String getTime() {
        return searchGroupItemView.getSearchGroupName();
    }
}
