/*
 * Displays an album introduction built from the album's first resource: a title, a formatted
 * subtitle line and an image shown at full screen width. The constructor inflates the layout and
 * binds the three child views, which setMediaItem then fills; setMediaItem returns the view for
 * chaining. The image loads asynchronously through Glide, and the image view is sized inside the
 * load callback so its height keeps the bitmap's aspect ratio at screen width.
 */
package com.alvivel.axt.mediacontent.video.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.common.ScreenUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.mediacontent.audio.util.NumberFormatUtil;
import com.alvivel.axt.mediacontent.model.MediaAlbum;
import com.alvivel.axt.mediacontent.model.MediaItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class AlbumTheatreIntroduceView extends FrameLayout {
    /**
     * These three views are bound once in the constructor and written only by setMediaItem and its
     * image callback.
     */
    TextView introductionTitle;
    TextView introductionTitleExtra;
    ImageView theatreIntroduction;

    public AlbumTheatreIntroduceView(Context context) {
        this(context, null);
    }

    public AlbumTheatreIntroduceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumTheatreIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_album_theatre_introduce, this);

        introductionTitle = findViewById(R.id.introduction_title);
        introductionTitleExtra = findViewById(R.id.introduction_title_extra);
        theatreIntroduction = findViewById(R.id.theatre_introduction_content);
    }

    /**
     * With a null or empty resource list nothing is changed, so earlier text and image stay
     * visible.
     */
    public AlbumTheatreIntroduceView setMediaItem(MediaAlbum album) {
        List<MediaItem> resources = album.getResources();

        if (resources != null && !resources.isEmpty()) {
            MediaItem firstMediaItem = resources.get(0);

            introductionTitle.setText(firstMediaItem.getName());

            // The string resource receives two arguments in order: the album name, then the first
            // item's reading count as formatted by NumberFormatUtil.formatEndTenThousand.
            introductionTitleExtra.setText(
                    String.format(
                            getContext()
                                    .getString(R.string.theatre_video_introduction_title_extra),
                            album.getName(),
                            NumberFormatUtil.formatEndTenThousand(
                                    firstMediaItem.getReadingCount())));

            // Images may be kept in Glide's disk cache under its automatic strategy but are never
            // kept in the memory cache.
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true);

            // The first item's description is passed to Glide as the image source. The result
            // arrives in onResourceReady after setMediaItem has already returned.
            Glide.with(this)
                    .as(BitmapDrawable.class)
                    .apply(options)
                    .load(firstMediaItem.getDescription())
                    .into(
                            new SimpleTarget<BitmapDrawable>() {
                                @Override
                                public void onResourceReady(
                                        BitmapDrawable resource,
                                        Transition<? super BitmapDrawable> transition) {
                                    ViewGroup.LayoutParams params =
                                            theatreIntroduction.getLayoutParams();
                                    params.width = ScreenUtil.getScreenWidth();
                                    // The 1.0f factor makes the division floating point before the
                                    // cast truncates. For example, an 800 by 1200 image on a
                                    // 1080-pixel-wide screen gives 1200 / 800 * 1080 = 1620.
                                    params.height =
                                            (int)
                                                    (1.0f
                                                            * resource.getIntrinsicHeight()
                                                            / resource.getIntrinsicWidth()
                                                            * ScreenUtil.getScreenWidth());

                                    theatreIntroduction.setImageDrawable(resource);
                                }
                            });
        }

        return this;
    }
}
