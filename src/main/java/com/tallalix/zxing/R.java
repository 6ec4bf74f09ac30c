package com.tallalix.zxing;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int zxing_app_name = 2131624241;
        public static final int zxing_qr_tips = 2131624242;
        public static final int zxing_qr_title = 2131624243;

        private string() {
        }
    }

    public static final class drawable {
        public static final int dfqp_qr_back = 2131165290;
        public static final int dfqp_qr_code_bg = 2131165291;
        public static final int dfqp_qr_scan_line = 2131165292;
        public static final int dfqp_qr_shadow = 2131165293;
        public static final int dfqp_qr_title_bg = 2131165294;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int activity_capture = 2131361820;

        private layout() {
        }
    }

    public static final class style {
        public static final int zxing_AppBaseTheme = 2131689836;
        public static final int zxing_AppTheme = 2131689837;

        private style() {
        }
    }

    public static final class raw {
        public static final int beep = 2131558400;

        private raw() {
        }
    }

    public static final class id {
        public static final int back = 2131230757;
        public static final int capture_center = 2131230769;
        public static final int capture_container = 2131230770;
        public static final int capture_crop_view = 2131230771;
        public static final int capture_mask_bottom = 2131230772;
        public static final int capture_mask_left = 2131230773;
        public static final int capture_mask_right = 2131230774;
        public static final int capture_mask_top = 2131230775;
        public static final int capture_preview = 2131230776;
        public static final int capture_scan_line = 2131230777;
        public static final int decode = 2131230794;
        public static final int decode_failed = 2131230795;
        public static final int decode_succeeded = 2131230796;
        public static final int qr_tips_text_view = 2131231024;
        public static final int quit = 2131231025;
        public static final int restart_preview = 2131231027;
        public static final int return_scan_result = 2131231028;
        public static final int textView1 = 2131231094;
        public static final int titleBg = 2131231101;

        private id() {
        }
    }
}
