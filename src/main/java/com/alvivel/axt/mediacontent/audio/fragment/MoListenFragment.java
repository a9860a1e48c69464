/*
 * Concrete audio screen that fills the shared layout for one track. It sets the name and subtitle,
 * loads the cover with Glide, and asks MusicPlayer to prepare the lyrics, passing each outcome to
 * the lyric view. It adds no extra content view.
 */
package com.alvivel.axt.mediacontent.audio.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.mediacontent.audio.LrcCallback;
import com.alvivel.axt.mediacontent.audio.MusicPlayer;
import com.alvivel.axt.mediacontent.model.MediaItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 听听Fragment
 */

public class MoListenFragment extends AbsAudioFragment {
    private RequestOptions mRequestOptions;

    public static MoListenFragment newInstance() {
        return new MoListenFragment();
    }

    @Override
    public void fillContent(MediaItem audio) {
        getStoryVoiceName().setText(audio.getName());
        // A null or empty subtitle is shown as an empty string, which clears any text left from
        // the previous track.
        getStoryVoiceSubTitle().setText(TextUtils.isEmpty(audio.getSubtitle()) ? "" : audio.getSubtitle());
        // Options are built once per fragment and reused for later tracks; building them needs the
        // fragment's resources for the corner radius.
        if (mRequestOptions == null) {
            // The default image serves as both placeholder and error image, and loads skip the
            // memory cache but may use the disk cache.
            mRequestOptions = new RequestOptions()
                    .error(R.drawable.img_storydefault)
                    .placeholder(R.drawable.img_storydefault)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true);

            // Center crop runs before rounded corners, so the corners are cut from the already
            // cropped image.
            mRequestOptions = mRequestOptions.transform(new MultiTransformation<>(new CenterCrop(),
                    new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.common_corner_radius))));
        }

        Glide.with(this)
                .load(audio.getCover())
                .apply(mRequestOptions)
                .into(getStoryCoverImg());

        // Results come back through the callback, and each branch checks that the lyric view
        // exists before touching it.
        MusicPlayer.prepareLrc(audio.getLyric(), new LrcCallback() {
            @Override
            public void prepared() {
                if (getLrcView() != null) {
                    getLrcView().reset();
                }
            }

            @Override
            public void failed(int msgCode) {

                if (getLrcView() == null) {
                    return;
                }

                // Only network errors and empty lyrics set a label; any other code leaves the
                // lyric view unchanged.
                if (msgCode == LrcCallback.NETWORK_ERROR) {
                    getLrcView().setLabel(AxtApplication.getContext().getString(R.string.no_network_tip));
                } else if (msgCode == LrcCallback.EMPTY_LRC) {
                    getLrcView().setLabel(AxtApplication.getContext().getString(R.string.no_lrc));
                }
            }

            @Override
            public void success(String data) {
                if (getLrcView() != null) {
                    getLrcView().loadLrc(data);
                }
            }
        });
    }

    @Override
    protected View addContentView(ViewGroup storyViewContainer) {
        // Returning null leaves the content container empty.
        return null;
    }
}
