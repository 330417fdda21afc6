package com.user.myanmar;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int calender_icon = 2131820580;
        public static final int default_web_client_id = 2131820604;
        public static final int firebase_database_url = 2131820614;
        public static final int gcm_defaultSenderId = 2131820615;
        public static final int google_api_key = 2131820616;
        public static final int google_app_id = 2131820617;
        public static final int google_crash_reporting_api_key = 2131820618;
        public static final int google_storage_bucket = 2131820619;
        public static final int project_id = 2131820722;
        public static final int refresh_icon = 2131820723;
        public static final int search_icon = 2131820731;

        private string() {
        }
    }

    public static final class style {
        public static final int Divider = 2131886353;
        public static final int Divider_Black = 2131886354;
        public static final int Theme_MyanmarUserApp = 2131886672;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    public static final class id {
        public static final int action_calender = 2131230779;
        public static final int action_chat = 2131230780;
        public static final int action_refresh = 2131230790;
        public static final int action_search = 2131230791;
        public static final int adView = 2131230795;
        public static final int cardOneTime = 2131230836;
        public static final int card_gchat_message_me = 2131230837;
        public static final int dateCard = 2131230874;
        public static final int dateTextView = 2131230875;
        public static final int detailListView = 2131230888;
        public static final int fouthCardTime = 2131230937;
        public static final int fourthCard = 2131230935;
        public static final int fourthCardTime = 2131230936;
        public static final int imageView2 = 2131230963;
        public static final int internet1 = 2131230968;
        public static final int internet2 = 2131230969;
        public static final int internetNumber1 = 2131230970;
        public static final int internetNumber2 = 2131230971;
        public static final int layout_gchat_chatbox = 2131230980;
        public static final int layout_gchat_container_me = 2131230981;
        public static final int layout_group_chat = 2131230982;
        public static final int linearLayout = 2131230990;
        public static final int lotteryTextProgressBar = 2131230993;
        public static final int mainProgressBar = 2131230994;
        public static final int mark = 2131230995;
        public static final int message_chat = 2131231021;
        public static final int modern1 = 2131231024;
        public static final int modern2 = 2131231025;
        public static final int modernNumber1 = 2131231026;
        public static final int modernNumber2 = 2131231027;
        public static final int my_toolbar = 2131231059;
        public static final int progressBar = 2131231099;
        public static final int recycler_gchat = 2131231105;
        public static final int scrollView = 2131231121;
        public static final int secondCard = 2131231133;
        public static final int secondCardTime = 2131231134;
        public static final int sendMsgBtn = 2131231138;
        public static final int set1 = 2131231139;
        public static final int set2 = 2131231140;
        public static final int set2Number = 2131231141;
        public static final int setNumber1 = 2131231142;
        public static final int textView = 2131231203;
        public static final int textView5 = 2131231204;
        public static final int text_gchat_indicator = 2131231205;
        public static final int text_gchat_message_me = 2131231206;
        public static final int thirdCard = 2131231216;
        public static final int thirdCardTime = 2131231217;
        public static final int toolbar = 2131231223;
        public static final int topCard = 2131231225;
        public static final int twoD1 = 2131231236;
        public static final int twoD2 = 2131231237;
        public static final int twoD2Value = 2131231238;
        public static final int twoDNumber1 = 2131231239;
        public static final int updatedDate = 2131231244;
        public static final int value1 = 2131231246;
        public static final int value2 = 2131231247;
        public static final int valueNumber1 = 2131231248;
        public static final int valueNumber2 = 2131231249;
        public static final int view = 2131231251;

        private id() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_adaptive_back = 2131623937;
        public static final int ic_launcher_adaptive_fore = 2131623938;

        private mipmap() {
        }
    }

    public static final class menu {
        public static final int appbar_menu_items = 2131558400;
        public static final int search_menu_item = 2131558401;

        private menu() {
        }
    }

    public static final class layout {
        public static final int activity_chat = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int activity_previous_result = 2131427358;
        public static final int list_items = 2131427377;
        public static final int message = 2131427396;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int calender = 2131165310;
        public static final int calender_icon = 2131165311;
        public static final int check_icon = 2131165312;
        public static final int circle = 2131165313;
        public static final int ic_baseline_chat_24 = 2131165340;
        public static final int ic_launcher_background = 2131165343;
        public static final int ic_launcher_foreground = 2131165344;
        public static final int launcher = 2131165352;
        public static final int refresh_icon = 2131165421;
        public static final int round_textview = 2131165422;
        public static final int search_icon = 2131165423;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int cardColor = 2131034158;
        public static final int dimWhite = 2131034212;
        public static final int greenColor = 2131034221;
        public static final int primaryColor = 2131034713;
        public static final int purple_200 = 2131034722;
        public static final int purple_500 = 2131034723;
        public static final int purple_700 = 2131034724;
        public static final int teal_200 = 2131034737;
        public static final int teal_700 = 2131034738;
        public static final int white = 2131034741;

        private color() {
        }
    }
}
