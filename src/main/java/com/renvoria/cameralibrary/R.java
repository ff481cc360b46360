package com.renvoria.cameralibrary;

public final class R {
    public static final class anim {
        public static final int focusview_show = 2130772012;
        public static final int tempview_show = 2130772036;
    }
    public static final class attr {
        public static final int animat_id = 2130968621;
        public static final int focus_fail_id = 2130968968;
        public static final int focus_focusing_id = 2130968969;
        public static final int focus_success_id = 2130968970;
    }
    public static final class color {
        public static final int main_menu_bg = 2131099859;
    }
    public static final class dimen {
        public static final int bottom_bar_height = 2131165260;
        public static final int shutter_bottom_size = 2131165459;
        public static final int thumbnail_imageview_size = 2131165480;
        public static final int top_menu_bar_height = 2131165489;
    }
    public static final class drawable {
        public static final int btn_play_vedio = 2131230892;
        public static final int focus_focus_failed = 2131231102;
        public static final int focus_focused = 2131231103;
        public static final int focus_focusing = 2131231104;
        public static final int gg_ic_video_play = 2131231109;
        public static final int gg_ic_video_play_on = 2131231110;
    }
    public static final class id {
        public static final int cameraView = 2131296470;
        public static final int focusImageView = 2131296647;
        public static final int tempImageView = 2131297168;
        public static final int zoomSeekBar = 2131297593;
    }
    public static final class layout {
        public static final int cameracontainer = 2131492977;
    }
    public static final class string {
        public static final int Files = 2131755019;
        public static final int Image = 2131755023;
        public static final int Thumbnail = 2131755043;
        public static final int Video = 2131755052;
    }
    public static final class styleable {
        public static final int FocusImageView_focus_fail_id = 0;
        public static final int FocusImageView_focus_focusing_id = 1;
        public static final int FocusImageView_focus_success_id = 2;
        public static final int TempImageView_animat_id = 0;
        public static final int[] FocusImageView = {2130968968, 2130968969, 2130968970};
        public static final int[] TempImageView = {2130968621};
    }
}
