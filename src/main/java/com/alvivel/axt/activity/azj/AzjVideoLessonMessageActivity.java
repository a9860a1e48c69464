/*
 * Shows a vertical list of video lesson messages inside the MainFrameActivity frame: onCreate
 * inflates the layout through the base class and gives the injected recycler a linear layout
 * manager and an adapter.
 */
package com.alvivel.axt.activity.azj;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.view.AzjVideoLessonMessageAdapter;
import com.google.common.collect.Lists;

public class AzjVideoLessonMessageActivity extends MainFrameActivity {

    @InjectView(R.id.lesson_inform_recyclerview)
    RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_video_lesson_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        AzjVideoLessonMessageAdapter azjVideoLessonMessageAdapter = new AzjVideoLessonMessageAdapter();
        // The adapter starts with an empty list, so no messages appear until its list is replaced.
        azjVideoLessonMessageAdapter.setDataList(Lists.newArrayList());
        mRecyclerView.setAdapter(azjVideoLessonMessageAdapter);
    }
}
