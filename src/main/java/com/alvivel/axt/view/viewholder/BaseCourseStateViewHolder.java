/*
 * Base for lesson rows. It creates its own AzjVideoLessonItemView as the row view and keeps a
 * typed reference to it. Subclasses fill the view in bindData, and the gray divider can be turned
 * on or off through the two helpers.
 */
package com.alvivel.axt.view.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.view.AzjVideoLessonItemView;

public abstract class BaseCourseStateViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    protected AzjVideoLessonItemView azjVideoLessonItemView;

    public BaseCourseStateViewHolder(Context context) {
        super(new AzjVideoLessonItemView(context));
        this.context = context;
        azjVideoLessonItemView = (AzjVideoLessonItemView) this.itemView;
    }

    public abstract void bindData(Object data);

    public void hideGrayLine() {
        azjVideoLessonItemView.hideGrayLine();
    }

    public void showGrayLine() {
        azjVideoLessonItemView.showGrayLine();
    }
}
