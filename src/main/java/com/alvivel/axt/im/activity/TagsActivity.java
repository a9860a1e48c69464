/*
 * Shows the fixed TagsUtil.TAGS list in a vertical RecyclerView under a "select tags" title. The
 * adapter is filled before it is attached. LinearLayoutManager with only a context lays rows out
 * vertically.
 */
package com.alvivel.axt.im.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.im.util.TagsUtil;
import com.alvivel.axt.im.view.TagsAdapter;

public class TagsActivity extends MainFrameActivity {
    public static final String TAG = "TAG";

    @InjectView(R.id.tag_recyclerView)
    RecyclerView tagRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // tagRecyclerView is used right after this call, so it must already be bound by this
        // point.
        super.onCreate(savedInstanceState, R.layout.tags_layout);
        TagsAdapter adapter = new TagsAdapter();
        adapter.setTagsData(TagsUtil.TAGS);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tagRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setTopTitleBar() {
        setTitleMiddleText(getString(R.string.select_tags));
    }
}
