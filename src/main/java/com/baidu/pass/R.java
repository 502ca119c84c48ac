package com.baidu.pass;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int pass_base_ui_dialog_bg_color = 2131034246;
        public static final int pass_base_ui_dialog_bg_dark_color = 2131034247;
        public static final int pass_base_ui_dialog_content_text_color = 2131034248;
        public static final int pass_base_ui_dialog_content_text_dark_color = 2131034249;
        public static final int pass_base_ui_dialog_negative_btn_text_color = 2131034250;
        public static final int pass_base_ui_dialog_negative_btn_text_dark_color = 2131034251;
        public static final int pass_base_ui_dialog_positive_btn_text_color = 2131034252;
        public static final int pass_base_ui_dialog_positive_btn_text_dark_color = 2131034253;
        public static final int pass_base_ui_dialog_split_line_color = 2131034254;
        public static final int pass_base_ui_dialog_split_line_dark_color = 2131034255;
        public static final int pass_base_ui_dialog_title_dark_text_color = 2131034256;
        public static final int pass_base_ui_dialog_title_text_color = 2131034257;

        private color() {
        }
    }

    public static final class drawable {
        public static final int pass_base_ui_common_dialog_bg = 2131165700;
        public static final int pass_base_ui_common_dialog_dark_bg = 2131165701;

        private drawable() {
        }
    }

    public static final class id {
        public static final int negative_btn = 2131231162;
        public static final int pass_base_ui_dialog_content = 2131231172;
        public static final int pass_base_ui_dialog_horizontal_split_line = 2131231173;
        public static final int pass_base_ui_dialog_root_view = 2131231174;
        public static final int pass_base_ui_dialog_title = 2131231175;
        public static final int pass_base_ui_dialog_vertical_split_line = 2131231176;
        public static final int pass_base_ui_first_btn_layout = 2131231177;
        public static final int positive_btn = 2131231180;

        private id() {
        }
    }

    public static final class layout {
        public static final int pass_sdk_base_ui_common_dialog = 2131362018;

        private layout() {
        }
    }

    public static final class style {
        public static final int pass_base_ui_common_dialog_style = 2131558782;

        private style() {
        }
    }
}
