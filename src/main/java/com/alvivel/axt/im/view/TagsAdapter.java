/*
 * RecyclerView adapter that shows a list of tag strings as clickable rows. Tapping a row wraps its
 * tag in square brackets, returns it as the OK result of the hosting TagsActivity, and finishes
 * that activity. setTagsData must be called before the list is measured. It does not notify the
 * adapter, so the caller has to trigger a refresh.
 */
package com.alvivel.axt.im.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.im.activity.TagsActivity;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter {

    private List<String> tagsData;

    public void setTagsData(List<String> tagsData) {
        this.tagsData = tagsData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TagViewHolder) holder).bindData(tagsData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list here throws a NullPointerException, so setTagsData must have been called
        // first.
        return tagsData.size();
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {
        private final ViewDisplayInfoClickable tagItemView;

        public TagViewHolder(Context context) {
            // The row view is created in code rather than inflated. The layout params make it span
            // the full width and wrap its height.
            super(new ViewDisplayInfoClickable(context));
            tagItemView = (ViewDisplayInfoClickable) itemView;
            tagItemView.setIsLineFill(false, true);
            tagItemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        public void bindData(final String tag) {
            tagItemView.setTitle(tag);
            tagItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // For example, the tag math is returned under the extra key TAG as [math].
                    intent.putExtra("TAG", "[" + tag + "]");
                    // The cast requires the row's context to be a TagsActivity. Any other host
                    // throws a ClassCastException on click.
                    TagsActivity activity = (TagsActivity) tagItemView.getContext();
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }
}
