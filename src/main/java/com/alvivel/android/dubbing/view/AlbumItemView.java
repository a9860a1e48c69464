/*
 * Renders one album as a title bar above a grid of up to four video tiles. loadByData fills the
 * title from the album, shows the first four videos in the tiles first to fourth, and stores each
 * shown Video in a matching field. A tile click later reads that field and hands the video, with
 * its 1-based position, to the registered AlbumItemClickListener. The fourth tile and the row
 * spacer are null-checked, so the inflated layout may omit them. Tiles without a video become
 * INVISIBLE or GONE, depending on whether the card_number_one_row resource equals PAD_SPAN_COUNT.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.utils.widget.ViewUtil;

import java.util.List;

public class AlbumItemView extends LinearLayout {


    /**
     * Videos last shown in each tile, read by the click handlers. A tile that has never been
     * filled keeps null, and its click is ignored.
     */
    private Video firstVideo;
    private Video secondVideo;
    private Video thirdVideo;
    private Video fourthVideo;

    DubbingColumnTitleView listTitle;
    DubbingGridItem first;
    DubbingGridItem second;
    DubbingGridItem third;
    DubbingGridItem fourth;
    View rowSpace;
    /**
     * Compared with the card_number_one_row resource to decide whether the grid is the wide one,
     * which changes how empty tiles are hidden.
     */
    public static int PAD_SPAN_COUNT = 3;

    /**
     * Minimum video counts for showing the first through fourth tile.
     */
    public static int VIDEO_SIZE_ONE = 1;
    public static int VIDEO_SIZE_TWO = 2;
    public static int VIDEO_SIZE_THREE = 3;
    public static int VIDEO_SIZE_FOUR = 4;


    public interface AlbumItemClickListener {
        void onAlbumItemClick(Video video, int position);
    }

    public AlbumItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(AlbumItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private AlbumItemClickListener itemClickListener;


    public AlbumItemView(Context context) {
        this(context, null);
    }

    public AlbumItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view, so the child lookups below work only after the
     * inflate call. The fourth tile gets a click listener only if the layout contains it.
     */
    public AlbumItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context, R.color.alo7_white));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.dubbing_album_grid_layout, this);
        listTitle = findViewById(R.id.list_title);
        first = findViewById(R.id.first);
        second = findViewById(R.id.second);
        third = findViewById(R.id.third);
        fourth = findViewById(R.id.fourth);
        rowSpace = findViewById(R.id.row_space);
        first.setOnClickListener(this::clickFirst);
        second.setOnClickListener(this::clickSecond);
        third.setOnClickListener(this::clickThird);
        if (fourth != null) {
            fourth.setOnClickListener(this::clickFourth);
        }
    }

    /**
     * An album with no videos hides every tile but keeps the title. Passing true to
     * toggleIconVisibility hides the icon, because that flag means invisible, while the arrow is
     * shown. The hot icon drawable is set only for lists that are not the recommend list.
     */
    public void loadByData(Album album, boolean isRecommendList) {

        listTitle.toggleIconVisibility(true);
        listTitle.toggleArrowVisibility(true);
        if (!isRecommendList) {
            listTitle.setColumnIcon(R.drawable.ic_hot2);
        }
        listTitle.setColumnName(album.getName());
        listTitle.setColumnDesc(album.getDescription());

        List<Video> videos = album.getVideos();

        int spanDefGridCounts = getResources().getInteger(R.integer.card_number_one_row);
        boolean isWideGrid = (PAD_SPAN_COUNT == spanDefGridCounts);

        if (videos == null || videos.size() <= 0) {
            ViewUtil.setGone(first);
            ViewUtil.setGone(second);
            ViewUtil.setGone(third);
            if (fourth != null) {
                ViewUtil.setGone(fourth);
            }

        } else {
            int count = videos.size();
            // The spacer shows only when there are more videos than cards in one row. With two
            // cards a row, three videos show it and two hide it.
            if (rowSpace !=null && count <= spanDefGridCounts) {
                rowSpace.setVisibility(GONE);
            } else if (rowSpace != null) {
                rowSpace.setVisibility(VISIBLE);
            }

            if (count >= VIDEO_SIZE_ONE) {
                ViewUtil.setVisible(first);
                firstVideo = videos.get(0);
                first.showUI(firstVideo);
            } else {
                ViewUtil.setGone(first);
            }

            if (count >= VIDEO_SIZE_TWO) {
                ViewUtil.setVisible(second);
                secondVideo = videos.get(1);
                second.showUI(secondVideo);
            } else {
                // INVISIBLE keeps the second tile's space in the layout, where GONE would give
                // that space up.
                second.setVisibility(INVISIBLE);
            }
            if (count >= VIDEO_SIZE_THREE) {
                ViewUtil.setVisible(third);
                thirdVideo = videos.get(2);
                third.showUI(thirdVideo);
            } else {
                // In the wide grid a missing third tile stays INVISIBLE and keeps its space;
                // otherwise it is removed with GONE.
                third.setVisibility(isWideGrid ? INVISIBLE : GONE);
            }
            if (count >= VIDEO_SIZE_FOUR) {
                ViewUtil.setVisible(fourth);
                fourthVideo = videos.get(3);
                if (fourth != null) {
                    fourth.showUI(fourthVideo);
                }
            } else {
                // In the wide grid a missing fourth tile is always GONE. Otherwise three videos
                // leave it INVISIBLE so its space stays, and fewer make it GONE. For example, two
                // cards a row and count 3 give a visible third tile and an INVISIBLE fourth.
                if (fourth != null) {
                    if (isWideGrid) {
                        fourth.setVisibility(GONE);
                    } else {
                        fourth.setVisibility(count >= VIDEO_SIZE_THREE ? INVISIBLE : GONE);
                    }
                }
            }
        }

    }

    public void setColumnTitle(String title) {
        listTitle.setColumnName(title);
    }




    /**
     * Each click handler first passes the view and 1000 ms to ViewUtil.preventViewMultipleClick,
     * then reports its tile's stored video with a 1-based position.
     */
    public void clickFirst(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        gotoDetail(firstVideo, 1);
    }

    public void clickSecond(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        gotoDetail(secondVideo, 2);
    }

    public void clickThird(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        gotoDetail(thirdVideo, 3);
    }

    public void clickFourth(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        gotoDetail(fourthVideo, 4);
    }


    /**
     * Does nothing when the tile has no stored video or no listener is set.
     */
    private void gotoDetail(Video video, int index) {
        if (video == null) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onAlbumItemClick(video, index);
        }
    }

    public DubbingColumnTitleView getColumnTitleView() {
        return listTitle;
    }

    /**
     * True hides the title icon, matching the flag's sense in DubbingColumnTitleView.
     */
    public void toggleColumnIconVisibility(boolean isInVisible){
        if (listTitle != null){
            listTitle.toggleIconVisibility(isInVisible);
        }
    }

    public void toggleColumnDescVisibility(boolean isInVisible){
        if (listTitle != null){
            listTitle.toggleDescVisibility(isInVisible);
        }
    }

    public void setColumnNameTextViewStyle(Typeface typeface, @ColorRes int id){
        if (listTitle != null){
            listTitle.setColumnTextViewStyle(typeface, id);
        }
    }

    public void toggleArrowVisibility(boolean isVisible){
        listTitle.toggleArrowVisibility(isVisible);
    }

    public void setTitleTextSize(float size){
        listTitle.setTitleTextSize(size);
    }
}
