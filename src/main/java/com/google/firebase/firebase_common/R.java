package com.google.firebase.firebase_common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130968797;
        public static final int fontProviderAuthority = 2130968799;
        public static final int fontProviderCerts = 2130968800;
        public static final int fontProviderFetchStrategy = 2130968801;
        public static final int fontProviderFetchTimeout = 2130968802;
        public static final int fontProviderPackage = 2130968803;
        public static final int fontProviderQuery = 2130968804;
        public static final int fontStyle = 2130968805;
        public static final int fontWeight = 2130968807;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099766;
        public static final int notification_icon_bg_color = 2131099767;
        public static final int notification_material_background_media_default_color = 2131099768;
        public static final int primary_text_default_material_dark = 2131099773;
        public static final int ripple_material_light = 2131099778;
        public static final int secondary_text_default_material_dark = 2131099779;
        public static final int secondary_text_default_material_light = 2131099780;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165263;
        public static final int compat_button_inset_vertical_material = 2131165264;
        public static final int compat_button_padding_horizontal_material = 2131165265;
        public static final int compat_button_padding_vertical_material = 2131165266;
        public static final int compat_control_corner_material = 2131165267;
        public static final int notification_action_icon_size = 2131165378;
        public static final int notification_action_text_size = 2131165379;
        public static final int notification_big_circle_margin = 2131165380;
        public static final int notification_content_margin_start = 2131165381;
        public static final int notification_large_icon_height = 2131165382;
        public static final int notification_large_icon_width = 2131165383;
        public static final int notification_main_column_padding_top = 2131165384;
        public static final int notification_media_narrow_margin = 2131165385;
        public static final int notification_right_icon_size = 2131165386;
        public static final int notification_right_side_padding_top = 2131165387;
        public static final int notification_small_icon_background_padding = 2131165388;
        public static final int notification_small_icon_size_as_large = 2131165389;
        public static final int notification_subtext_size = 2131165390;
        public static final int notification_top_pad = 2131165391;
        public static final int notification_top_pad_large_text = 2131165392;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230851;
        public static final int notification_bg = 2131230852;
        public static final int notification_bg_low = 2131230853;
        public static final int notification_bg_low_normal = 2131230854;
        public static final int notification_bg_low_pressed = 2131230855;
        public static final int notification_bg_normal = 2131230856;
        public static final int notification_bg_normal_pressed = 2131230857;
        public static final int notification_icon_background = 2131230858;
        public static final int notification_template_icon_bg = 2131230859;
        public static final int notification_template_icon_low_bg = 2131230860;
        public static final int notification_tile_bg = 2131230861;
        public static final int notify_panel_notification_icon_bg = 2131230862;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131361798;
        public static final int action_container = 2131361806;
        public static final int action_divider = 2131361808;
        public static final int action_image = 2131361809;
        public static final int action_text = 2131361816;
        public static final int actions = 2131361818;
        public static final int async = 2131361827;
        public static final int blocking = 2131361832;
        public static final int cancel_action = 2131361835;
        public static final int chronometer = 2131361843;
        public static final int end_padder = 2131361871;
        public static final int forever = 2131361884;
        public static final int icon = 2131361891;
        public static final int icon_group = 2131361892;
        public static final int info = 2131361896;
        public static final int italic = 2131361899;
        public static final int line1 = 2131361905;
        public static final int line3 = 2131361906;
        public static final int media_actions = 2131361910;
        public static final int normal = 2131361920;
        public static final int notification_background = 2131361921;
        public static final int notification_main_column = 2131361922;
        public static final int notification_main_column_container = 2131361923;
        public static final int right_icon = 2131361937;
        public static final int right_side = 2131361938;
        public static final int status_bar_latest_event_content = 2131361980;
        public static final int text = 2131361990;
        public static final int text2 = 2131361991;
        public static final int time = 2131361999;
        public static final int title = 2131362002;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427332;
        public static final int google_play_services_version = 2131427336;
        public static final int status_bar_notification_info_maxnum = 2131427343;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558451;
        public static final int notification_action_tombstone = 2131558452;
        public static final int notification_media_action = 2131558453;
        public static final int notification_media_cancel_action = 2131558454;
        public static final int notification_template_big_media = 2131558455;
        public static final int notification_template_big_media_custom = 2131558456;
        public static final int notification_template_big_media_narrow = 2131558457;
        public static final int notification_template_big_media_narrow_custom = 2131558458;
        public static final int notification_template_custom_big = 2131558459;
        public static final int notification_template_icon_group = 2131558460;
        public static final int notification_template_lines_media = 2131558461;
        public static final int notification_template_media = 2131558462;
        public static final int notification_template_media_custom = 2131558463;
        public static final int notification_template_part_chronometer = 2131558464;
        public static final int notification_template_part_time = 2131558465;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131689524;
        public static final int status_bar_notification_info_overflow = 2131689560;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755287;
        public static final int TextAppearance_Compat_Notification_Info = 2131755288;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755289;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755290;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755291;
        public static final int TextAppearance_Compat_Notification_Media = 2131755292;
        public static final int TextAppearance_Compat_Notification_Time = 2131755293;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755294;
        public static final int TextAppearance_Compat_Notification_Title = 2131755295;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755296;
        public static final int Widget_Compat_NotificationActionContainer = 2131755464;
        public static final int Widget_Compat_NotificationActionText = 2131755465;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968797, 2130968805, 2130968806, 2130968807, 2130969105};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }
}
