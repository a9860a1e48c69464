package com.alvivel.android.alo7share;

public final class R {

    public static final class color {
        public static final int white=0x7f06048e;
        private color() {}
    }

    public static final class string {

        public static final int app_name=0x7f120084;

        public static final int share_item_name_qq=0x7f1207e9;

        public static final int share_item_name_we_chat=0x7f1207ea;

        public static final int share_item_name_we_chat_circle=0x7f1207eb;



        private string() {}
    }
    public static final class style {

        public static final int Theme_Light_Dialog = 0x7f130277;
        public static final int dialogStyle= 0x7f1304c2;


        private style() {}
    }
    public static final class dimen {
        public static final int share_dialog_item_height = 0x7f0705fb;
        public static final int share_icon_text_margin = 0x7f0705fd;

        private dimen() {}
    }

    public static final class id {


        public static final int qq_container = 0x7f0906e8;
        public static final int we_chat_circle_container = 0x7f090a94;
        public static final int we_chat_container = 0x7f090a95;


        private id() {}
    }
    public static final class drawable {


        public static final int ic_share_friendcircle = 0x7f0802dd;
        public static final int ic_share_qq = 0x7f0802de;
        public static final int ic_share_wechat = 0x7f0802df;

        private drawable() {}
    }

    public static final class layout {


        public static final int dialog_share_contentview = 0x7f0c0129;


        private layout() {}
    }

    public static final class xml {

        public static final int share_provider_paths = 0x7f150003;

        private xml() {}
    }

    public static final class anim {


        public static final int share_dialog_enter= 0x7f010034;
        public static final int share_dialog_exit= 0x7f010035;
        private anim() {}
    }


    private R() {}
}
