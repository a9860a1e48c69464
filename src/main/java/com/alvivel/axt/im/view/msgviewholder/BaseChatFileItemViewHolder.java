/*
 * Builds each row of the chat file list around a new ChatFileItemView, which becomes the item
 * view, and registers the holder as that view's click listener. Subclasses fill the row in
 * bindData and handle taps in onClick. The checkbox methods pass straight through to the view. The
 * base onClick does nothing, so the super calls in subclasses have no effect.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alvivel.axt.im.view.ChatFileItemView;

public abstract class BaseChatFileItemViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {
    protected ChatFileItemView chatFileItemView;

    public BaseChatFileItemViewHolder(Context context) {
        super(new ChatFileItemView(context));
        // This cast always succeeds, because the constructor has just passed a ChatFileItemView to
        // super as the item view.
        chatFileItemView = (ChatFileItemView) itemView;
        chatFileItemView.setOnClickListener(this);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public abstract void bindData(Object model);

    public void showCheckBox() {
        chatFileItemView.showCheckBox();
    }

    public void hideCheckBox() {
        chatFileItemView.hideCheckBox();
    }

    public CheckBox getCheckBox() {
        return chatFileItemView.getFileSelectedCheckBox();
    }

    @Override
    public void onClick(View v) {

    }
}
