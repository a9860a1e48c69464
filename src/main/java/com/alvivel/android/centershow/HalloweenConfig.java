package com.alvivel.android.centershow;

/**
 * The look of the sing-and-dance show screens in one place: the layouts, backgrounds and colours
 * the screens read, and the text of the share card. A themed season (Halloween) swaps these
 * resources here without touching the screens.
 */
public class HalloweenConfig {

    /**
     * Text colour (ARGB) of the "change video" button on the preview screen.
     */
    private static final int CHANGE_VIDEO_TEXT_COLOR = 0xFFFFC000;

    private HalloweenConfig() {
    }

    /**
     * Layout of the entry page's top part; it holds every id CenterShowEntryTopView looks up.
     */
    public static int getEntryTopLayoutRes() {
        return R.layout.view_no_center_show_works;
    }

    /**
     * Layout of the work player card; it holds every id CenterShowPlayView looks up.
     */
    public static int getCenterShowVideoLayout() {
        return R.layout.view_center_show_play;
    }

    /**
     * A bitmap drawable: it is decoded with BitmapFactory, so it must not be an xml drawable.
     */
    public static int getEntryPageBackground() {
        return R.drawable.center_show_entry_page_bg;
    }

    public static int getGoToRecordBtnBackground() {
        return R.drawable.center_show_go_to_record_btn_bg;
    }

    public static int getStartRecordBtnBackground() {
        return R.drawable.center_show_start_record_btn_bg;
    }

    public static int getOthersVideoListBackground() {
        return R.drawable.center_show_others_video_list_bg;
    }

    public static int getCenterShowVideoListBackground() {
        return R.drawable.center_show_video_list_bg;
    }

    public static int getShareContainerBackground() {
        return R.drawable.center_show_share_container_bg;
    }

    /**
     * A colour resource id.
     */
    public static int getMyCenterShowWorksBg() {
        return R.color.center_show_my_works_bg;
    }

    /**
     * A colour resource id.
     */
    public static int getDividerColor() {
        return R.color.center_show_divider;
    }

    /**
     * A colour value, not a resource id.
     */
    public static int getChangeVideoTextColor() {
        return CHANGE_VIDEO_TEXT_COLOR;
    }

    /**
     * Title of the shared mini program card and of the Moments poster.
     */
    public static String getShareContent() {
        return "快来看看我的才艺秀，为我点个赞吧！";
    }
}
