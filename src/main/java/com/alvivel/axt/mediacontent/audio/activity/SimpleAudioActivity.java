/*
 * Plays one audio clip described entirely by intent extras: a display name, an audio path and an
 * image URL. initView must run before parseIntent, because parseIntent writes into the views that
 * initView looks up. The title line is hidden and the status bar is set to white, and the image
 * falls back to the music icon while loading and on error.
 */
package com.alvivel.axt.mediacontent.audio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.glide.GlideApp;
import com.alvivel.axt.mediacontent.audio.view.SimpleAudioView;

public class SimpleAudioActivity extends BaseAppCompatActivity {
    public static final String AUDIO_NAME = "audio_name";
    public static final String AUDIO_PATH = "audio_path";
    public static final String AUDIO_IMG = "audio_img";

    private ImageView audioImg;
    private TextView audioText;
    private SimpleAudioView audioView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The colour is applied before setContentView, and the third argument is passed as true.
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        setContentView(R.layout.activity_simple_audio);
        initView();
        parseIntent();
    }

    private void initView() {
        titleLine.setVisibility(View.GONE);
        audioImg = findViewById(R.id.audio_img);
        audioText = findViewById(R.id.audio_text);
        audioView = findViewById(R.id.audio_view);
    }

    private void parseIntent() {
        audioText.setText(getIntent().getStringExtra(AUDIO_NAME));
        // The path string goes to SimpleAudioView unchanged; this screen does not play or check
        // it.
        audioView.setDataSource(getIntent().getStringExtra(AUDIO_PATH));
        GlideApp.with(this).load(getIntent().getStringExtra(AUDIO_IMG))
                .placeholder(R.drawable.ic_res_music).error(R.drawable.ic_res_music).into(audioImg);
    }
}
