/*
 * Shows one MediaAlbum: an introduction view chosen by the album's moduleType, above a player set
 * up with the album's first resource. start passes the album as an intent extra. onCreate wires
 * the player and enables state saving from the base class, then parseIntentData builds the
 * content, which must come after the views are looked up.
 */
package com.alvivel.axt.mediacontent.video;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.mediacontent.model.MediaAlbum;
import com.alvivel.axt.mediacontent.model.MediaItem;
import com.alvivel.axt.mediacontent.video.view.AlbumDefaultIntroduceView;
import com.alvivel.axt.mediacontent.video.view.AlbumTheatreIntroduceView;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.bumptech.glide.Glide;

public class ContentVideoActivity extends BaseContentVideoActivity {

    public static final String VIDEO_MODULE_TYPE_DEFAULT = "default";
    public static final String VIDEO_MODULE_TYPE_LIBRARY = "library";
    public static final String VIDEO_MODULE_TYPE_THEATRE = "theater";

    private static final String KEY_MEDIA_ALBUM = "media_album";

    LinearLayout introduceViewGroup;
    private MediaAlbum mMediaAlbum;

    /**
     * The album travels as a serializable extra under KEY_MEDIA_ALBUM and is read back in
     * parseIntentData.
     */
    public static void start(Activity activity, MediaAlbum mediaAlbum) {
        ActivityJumper.of(activity).to(ContentVideoActivity.class)
                .add(KEY_MEDIA_ALBUM, mediaAlbum)
                .jump();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_content);

        DisplayForAPI35Util.setActivityBottomMargin(ContentVideoActivity.this, R.id.fl_video_content);

        mediaPlayer = findViewById(R.id.media_player);
        introduceViewGroup = findViewById(R.id.ll_album_introduce);

        // Enabled only after mediaPlayer is assigned above, since the base onPause reads the
        // player whenever saving is on.
        setSaveMediaPlayerState(true);
        mediaPlayer.setMediaPreparedListener(this);
        mediaPlayer.setMediaCompletedListener(this);
        mediaPlayer.hideBackButton();
        parseIntentData();
    }

    private void parseIntentData() {
        mMediaAlbum = (MediaAlbum) getIntent().getSerializableExtra(KEY_MEDIA_ALBUM);
        inflateContent(mMediaAlbum);
    }

    private void inflateContent(MediaAlbum mediaAlbum) {
        FrameLayout contentView;
        String moduleType = mediaAlbum.getModuleType();
        // "theater" selects the theatre introduction, while "library", "default" and any other
        // value use the default introduction with the library book detail heading. Both branches
        // then set the title and set up the player.
        switch (moduleType) {
            case VIDEO_MODULE_TYPE_THEATRE:
                contentView = new AlbumTheatreIntroduceView(this).setMediaItem(mediaAlbum);
                introduceViewGroup.addView(contentView);
                setAlo7Title(mediaAlbum.getName());
                setUpMediaPlayer();
                break;

            // Placed ahead of the library and default labels so that unknown types share their
            // branch.
            default:
            case VIDEO_MODULE_TYPE_LIBRARY:
            case VIDEO_MODULE_TYPE_DEFAULT:
                contentView = new AlbumDefaultIntroduceView(this).setData(getString(R.string.hawaii_library_book_detail), mediaAlbum);
                introduceViewGroup.addView(contentView);
                setAlo7Title(mediaAlbum.getName());
                setUpMediaPlayer();
                break;
        }
    }


    /**
     * Plays only the first resource. A null album, a null or empty resource list, or a null first
     * item puts the player in the error state, and nothing is loaded.
     */
    private void setUpMediaPlayer() {
        // 8: error state
        if (mMediaAlbum == null || mMediaAlbum.getResources() == null || mMediaAlbum.getResources().isEmpty()) {
            mediaPlayer.setState(Jzvd.STATE_ERROR);
            return;
        }

        MediaItem mediaItem = mMediaAlbum.getResources().get(0);
        if (mediaItem == null) {
            mediaPlayer.setState(Jzvd.STATE_ERROR);
            return;
        }

        // Exceptions from loading the poster or setting up the player are printed and swallowed,
        // which leaves the screen open.
        try {
            Glide.with(this).load(mediaItem.getCover())
                    .into(mediaPlayer.posterImageView);

            mediaPlayer.setUp(mediaItem.getUrl(), "");
            mediaPlayer.posterImageView.setClickable(true);
            mediaPlayer.setSeekable(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
