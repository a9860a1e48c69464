/*
 * Full-screen preview of a chat video, built on IMVideoViewActivity. It hides the title bar, its
 * line and the bottom bar, shows the more button and starts playback at once. The more button
 * offers a single forward action that passes the messages received in the intent on to
 * ForwardMessageActivity.
 */
package com.alvivel.axt.im.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.audio.AudioUtil;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.ArrayList;

public class ChatFileVideoPreViewActivity extends IMVideoViewActivity {

    ArrayList<AVIMMessage> avimMessages;
    @InjectView(R.id.more)
    ImageView more;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_im_video_view);
        // Stops any audio AudioUtil is playing before the video starts.
        AudioUtil.getInstance().playStop();
        ViewUtil.setGone(lib_title_layout);
        ViewUtil.setGone(lib_title_line);
        ViewUtil.setGone(bottomLayout);
        ViewUtil.setVisible(more);
        playVideoOnClick();
    }

    @OnClick(R.id.more)
    public void onClickMore() {
        DialogUtil.showListDialog(this, null, new String[]{getString(R.string.forward)}, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is not checked because the list has a single item, the forward entry.
                getActivityJumper().to(ForwardMessageActivity.class).addParcelableArrayList(
                        "KEY_OPERATIONMESSAGE", avimMessages).jump();
            }
        });
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // path and url are parent fields filled from the intent. The keys VIDEO_PATH and Video_url
        // differ in case, so senders must match each one exactly.
        path = bundle.getString("VIDEO_PATH");
        url = bundle.getString("Video_url");
        avimMessages = bundle.getParcelableArrayList("KEY_OPERATIONMESSAGE");
    }
}
