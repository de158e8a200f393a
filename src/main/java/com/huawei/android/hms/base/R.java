package com.huawei.android.hms.base;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099803;
        public static final int emui_color_gray_10 = 2131099804;
        public static final int emui_color_gray_7 = 2131099805;
        public static final int upsdk_blue_text_007dff = 2131100212;
        public static final int upsdk_category_button_select_pressed = 2131100213;
        public static final int upsdk_color_gray_1 = 2131100214;
        public static final int upsdk_color_gray_10 = 2131100215;
        public static final int upsdk_color_gray_7 = 2131100216;
        public static final int upsdk_white = 2131100217;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2131165791;
        public static final int upsdk_margin_m = 2131165792;
        public static final int upsdk_margin_xs = 2131165793;
        public static final int upsdk_master_body_2 = 2131165794;
        public static final int upsdk_master_subtitle = 2131165795;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 2131231897;
        public static final int upsdk_cancel_bg = 2131231898;
        public static final int upsdk_cancel_normal = 2131231899;
        public static final int upsdk_cancel_pressed_bg = 2131231900;
        public static final int upsdk_third_download_bg = 2131231901;
        public static final int upsdk_update_all_button = 2131231902;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131361856;
        public static final int allsize_textview = 2131361898;
        public static final int appsize_textview = 2131361908;
        public static final int cancel_bg = 2131362076;
        public static final int cancel_imageview = 2131362078;
        public static final int content_layout = 2131362154;
        public static final int content_textview = 2131362156;
        public static final int divider = 2131362227;
        public static final int download_info_progress = 2131362228;
        public static final int enable_service_text = 2131362255;
        public static final int hms_message_text = 2131362439;
        public static final int hms_progress_bar = 2131362440;
        public static final int hms_progress_text = 2131362441;
        public static final int name_layout = 2131362894;
        public static final int name_textview = 2131362895;
        public static final int scroll_layout = 2131363161;
        public static final int size_layout = 2131363204;
        public static final int third_app_dl_progress_text = 2131363323;
        public static final int third_app_dl_progressbar = 2131363324;
        public static final int third_app_warn_text = 2131363325;
        public static final int version_layout = 2131363569;
        public static final int version_textview = 2131363570;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131558445;
        public static final int hms_download_progress = 2131558611;
        public static final int upsdk_app_dl_progress_dialog = 2131558885;
        public static final int upsdk_ota_update_view = 2131558886;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886189;
        public static final int hms_abort = 2131886512;
        public static final int hms_abort_message = 2131886513;
        public static final int hms_base_google = 2131886514;
        public static final int hms_base_vmall = 2131886515;
        public static final int hms_bindfaildlg_message = 2131886516;
        public static final int hms_bindfaildlg_title = 2131886517;
        public static final int hms_cancel = 2131886518;
        public static final int hms_check_failure = 2131886519;
        public static final int hms_check_no_update = 2131886520;
        public static final int hms_checking = 2131886521;
        public static final int hms_confirm = 2131886522;
        public static final int hms_download_failure = 2131886523;
        public static final int hms_download_no_space = 2131886524;
        public static final int hms_download_retry = 2131886525;
        public static final int hms_downloading = 2131886526;
        public static final int hms_downloading_loading = 2131886527;
        public static final int hms_downloading_new = 2131886528;
        public static final int hms_gamebox_name = 2131886529;
        public static final int hms_install = 2131886530;
        public static final int hms_install_message = 2131886531;
        public static final int hms_retry = 2131886535;
        public static final int hms_update = 2131886536;
        public static final int hms_update_continue = 2131886537;
        public static final int hms_update_message = 2131886538;
        public static final int hms_update_message_new = 2131886539;
        public static final int hms_update_nettype = 2131886540;
        public static final int hms_update_title = 2131886541;
        public static final int upsdk_app_dl_installing = 2131887424;
        public static final int upsdk_app_download_info_new = 2131887425;
        public static final int upsdk_app_size = 2131887426;
        public static final int upsdk_app_version = 2131887427;
        public static final int upsdk_cancel = 2131887428;
        public static final int upsdk_checking_update_prompt = 2131887429;
        public static final int upsdk_choice_update = 2131887430;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131887431;
        public static final int upsdk_detail = 2131887432;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131887433;
        public static final int upsdk_install = 2131887434;
        public static final int upsdk_no_available_network_prompt_toast = 2131887435;
        public static final int upsdk_ota_app_name = 2131887436;
        public static final int upsdk_ota_cancel = 2131887437;
        public static final int upsdk_ota_force_cancel_new = 2131887438;
        public static final int upsdk_ota_notify_updatebtn = 2131887439;
        public static final int upsdk_ota_title = 2131887440;
        public static final int upsdk_storage_utils = 2131887441;
        public static final int upsdk_store_url = 2131887442;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131887443;
        public static final int upsdk_third_app_dl_install_failed = 2131887444;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131887445;
        public static final int upsdk_update_check_no_new_version = 2131887446;
        public static final int upsdk_updating = 2131887447;

        private string() {
        }
    }

    public static final class style {
        public static final int upsdkDlDialog = 2131952417;

        private style() {
        }
    }
}
