package com.alvivel.android.media;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int lrcAnimationDuration = 2130969435;
        public static final int lrcCurrentTextColor = 2130969436;
        public static final int lrcDividerHeight = 2130969437;
        public static final int lrcLabel = 2130969438;
        public static final int lrcNormalTextColor = 2130969439;
        public static final int lrcPadding = 2130969440;
        public static final int lrcPlayDrawable = 2130969441;
        public static final int lrcTextGravity = 2130969442;
        public static final int lrcTextSize = 2130969443;
        public static final int lrcTimeTextColor = 2130969444;
        public static final int lrcTimeTextSize = 2130969445;
        public static final int lrcTimelineColor = 2130969446;
        public static final int lrcTimelineHeight = 2130969447;
        public static final int lrcTimelineTextColor = 2130969448;

        private attr() {
        }
    }

    public static final class color {
        public static final int media_player_bottom_progress_bg_color = 2131100579;
        public static final int media_player_loading_text_color = 2131100580;
        public static final int media_player_progress_color = 2131100581;
        public static final int media_player_retry_btn_color = 2131100582;
        public static final int media_player_retry_btn_disabled_color = 2131100583;
        public static final int media_player_retry_btn_pressed_color = 2131100584;
        public static final int media_player_secondary_progress_color = 2131100585;
        public static final int media_player_video_error_text_color = 2131100586;
        public static final int transparent = 2131100780;

        private color() {
        }
    }

    public static final class dimen {
        public static final int media_player_back_width = 2131166396;
        public static final int media_player_battery_height = 2131166397;
        public static final int media_player_battery_right_margin = 2131166398;
        public static final int media_player_battery_width = 2131166399;
        public static final int media_player_bottom_layout_height = 2131166400;
        public static final int media_player_bottom_layout_horizontal_padding = 2131166401;
        public static final int media_player_bottom_progress_height = 2131166402;
        public static final int media_player_btn_stroke_width = 2131166403;
        public static final int media_player_clarity_left_padding = 2131166404;
        public static final int media_player_fullscreen_btn_left_margin = 2131166405;
        public static final int media_player_loading_icon_height = 2131166406;
        public static final int media_player_loading_icon_width = 2131166407;
        public static final int media_player_loading_text_size = 2131166408;
        public static final int media_player_loading_text_top_margin = 2131166409;
        public static final int media_player_position_text_size = 2131166410;
        public static final int media_player_replay_text_size = 2131166411;
        public static final int media_player_replay_top_margin = 2131166412;
        public static final int media_player_retry_btn_height = 2131166413;
        public static final int media_player_retry_btn_padding_end = 2131166414;
        public static final int media_player_retry_btn_padding_start = 2131166415;
        public static final int media_player_retry_btn_radius = 2131166416;
        public static final int media_player_seek_thumb_diameter = 2131166417;
        public static final int media_player_seekbar_height = 2131166418;
        public static final int media_player_seekbar_horizontal_padding = 2131166419;
        public static final int media_player_seekbar_radius = 2131166420;
        public static final int media_player_seekbar_vertical_padding = 2131166421;
        public static final int media_player_subtitle_bottom_margin = 2131166422;
        public static final int media_player_subtitle_text_size = 2131166423;
        public static final int media_player_tiny_back_height = 2131166424;
        public static final int media_player_tiny_back_left_margin = 2131166425;
        public static final int media_player_tiny_back_top_margin = 2131166426;
        public static final int media_player_tiny_back_width = 2131166427;
        public static final int media_player_title_size = 2131166428;
        public static final int media_player_title_vertical_padding = 2131166429;
        public static final int media_player_top_layout_horizontal_padding = 2131166430;
        public static final int media_player_top_layout_top_margin = 2131166431;
        public static final int media_player_top_right_icon_end_margin = 2131166432;
        public static final int media_player_video_error_text_size = 2131166433;
        public static final int media_player_video_error_top_margin = 2131166434;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int alo7_media_player_bottom_progress = 2131230852;
        public static final int btn_play = 2131231062;
        public static final int btn_small_stroke_bg = 2131231088;
        public static final int btn_small_stroke_bg_disabled = 2131231089;
        public static final int btn_small_stroke_bg_enabled = 2131231090;
        public static final int btn_small_stroke_bg_pressed = 2131231091;
        public static final int ic_back_white = 2131231271;
        public static final int ic_play = 2131231405;
        public static final int ic_share_white = 2131231456;
        public static final int ic_videolost = 2131231489;
        public static final int media_player_seek_progress = 2131231877;
        public static final int media_player_seek_thumb = 2131231878;
        public static final int media_player_seek_thumb_normal = 2131231879;
        public static final int media_player_seek_thumb_pressed = 2131231880;
        public static final int video_loading_animation = 2131232171;
        public static final int videoexport_w_1 = 2131232181;
        public static final int videoexport_w_2 = 2131232182;
        public static final int videoexport_w_3 = 2131232183;
        public static final int videoexport_w_4 = 2131232184;
        public static final int videoexport_w_5 = 2131232185;
        public static final int videoexport_w_6 = 2131232186;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back = 2131296413;
        public static final int back_tiny = 2131296418;
        public static final int battery_level = 2131296424;
        public static final int battery_time_layout = 2131296425;
        public static final int bottom_progress = 2131296451;
        public static final int bottom_seek_progress = 2131296453;
        public static final int center = 2131296548;
        public static final int clarity = 2131296665;
        public static final int current = 2131296847;
        public static final int fullscreen = 2131297138;
        public static final int layout_bottom = 2131297444;
        public static final int layout_top = 2131297449;
        public static final int left = 2131297450;
        public static final int loading = 2131297595;
        public static final int loading_layout = 2131297602;
        public static final int poster = 2131297952;
        public static final int replay_text = 2131298085;
        public static final int retry_btn = 2131298098;
        public static final int retry_layout = 2131298099;
        public static final int right = 2131298102;
        public static final int start = 2131298313;
        public static final int start_layout = 2131298320;
        public static final int subtitle = 2131298401;
        public static final int surface_container = 2131298413;
        public static final int title = 2131298552;
        public static final int top_right_icon = 2131298588;
        public static final int total = 2131298592;
        public static final int video_current_time = 2131298875;

        private id() {
        }
    }

    public static final class layout {
        public static final int default_media_player = 2131493134;
        public static final int layout_video_loading = 2131493324;

        private layout() {
        }
    }

    public static final class string {
        public static final int media_player_loading_text = 2131887392;
        public static final int media_player_playing_failed = 2131887393;
        public static final int media_player_video_error = 2131887394;
        public static final int reload = 2131887959;

        private string() {
        }
    }

    public static final class style {
        public static final int MediaPlayerRetryBtnStyle = 2131951987;
        public static final int MediaPlayerRetryBtnTextStyle = 2131951988;
        public static final int VideoSubtitleStyle = 2131952443;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] LrcView = new int[]{2130969435, 2130969436, 2130969437, 2130969438, 2130969439,
                2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447,
                2130969448};
        public static final int LrcView_lrcAnimationDuration = 0;
        public static final int LrcView_lrcCurrentTextColor = 1;
        public static final int LrcView_lrcDividerHeight = 2;
        public static final int LrcView_lrcLabel = 3;
        public static final int LrcView_lrcNormalTextColor = 4;
        public static final int LrcView_lrcPadding = 5;
        public static final int LrcView_lrcPlayDrawable = 6;
        public static final int LrcView_lrcTextGravity = 7;
        public static final int LrcView_lrcTextSize = 8;
        public static final int LrcView_lrcTimeTextColor = 9;
        public static final int LrcView_lrcTimeTextSize = 10;
        public static final int LrcView_lrcTimelineColor = 11;
        public static final int LrcView_lrcTimelineHeight = 12;
        public static final int LrcView_lrcTimelineTextColor = 13;

        private styleable() {
        }
    }
}
