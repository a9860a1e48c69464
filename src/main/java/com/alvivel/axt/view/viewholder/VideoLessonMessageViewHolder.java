/*
 * Wraps a newly created AzjVideoLessonMessageItemView as a RecyclerView row.
 */
package com.alvivel.axt.view.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.view.AzjVideoLessonMessageItemView;

public class VideoLessonMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * The same object as itemView, kept with its concrete type so callers need no cast.
     */
    AzjVideoLessonMessageItemView azjVideoLessonMessageItemView;

    public VideoLessonMessageViewHolder(Context context) {
        super(new AzjVideoLessonMessageItemView(context));
        this.azjVideoLessonMessageItemView = (AzjVideoLessonMessageItemView) this.itemView;
    }

    public void bindData(Object data) {
    }
}
