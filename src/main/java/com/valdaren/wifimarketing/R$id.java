/*
 * Declares 241 int constants whose values all lie between 0x7f0b0000 (RelativeLayout1) and
 * 0x7f0b00f0 (tv_hours) and do not follow the listed name order. Related names often sit in short
 * consecutive runs, such as a _ll entry followed by its _iv entry, but numbered names elsewhere do
 * not rise with their numbers, so a value must be looked up by name, never computed from a
 * neighbour. Each field is a static final int constant, so its value is compiled into the code
 * that reads it.
 */
package com.valdaren.wifimarketing;

public final class R$id {
    public static final int ImageWeek = 0x7f0b00c9;
    public static final int ItemImage = 0x7f0b0097;
    public static final int ItemText = 0x7f0b0098;
    /**
     * Java names are case-sensitive: RelativeLayout1 (0x7f0b0000) and relativeLayout1 (0x7f0b0093)
     * are separate constants with unrelated values.
     */
    public static final int RelativeLayout1 = 0x7f0b0000;
    /**
     * TextView01 (0x7f0b0054) is one above TextView02 (0x7f0b0053), so in this pair the value
     * falls as the suffix rises; TextView03 to TextView05 then run upward from 0x7f0b00a8.
     */
    public static final int TextView01 = 0x7f0b0054;
    public static final int TextView02 = 0x7f0b0053;
    public static final int TextView03 = 0x7f0b00a8;
    public static final int TextView04 = 0x7f0b00a9;
    public static final int TextView05 = 0x7f0b00aa;
    public static final int TextWeek = 0x7f0b00ca;
    /**
     * The same name appears in R$layout as 0x7f030001; the two values are unrelated, so the class
     * prefix decides which one is meant, and choujiangpai likewise differs between here and
     * R$drawable.
     */
    public static final int actionbar_return = 0x7f0b0009;
    public static final int actionbar_title = 0x7f0b000a;
    public static final int bt91dian = 0x7f0b009e;
    public static final int btdhytmfll = 0x7f0b007f;
    public static final int btduomeng = 0x7f0b009d;
    /**
     * btnBackToAccount1 to btnBackToAccount6 are scattered, with low halves 0x0008, 0x0055,
     * 0x0081, 0x00b8, 0x00ec and 0x00bf, so the sixth is below the fifth.
     */
    public static final int btnAccountInfo = 0x7f0b00ab;
    public static final int btnBackToAccount1 = 0x7f0b0008;
    public static final int btnBackToAccount2 = 0x7f0b0055;
    public static final int btnBackToAccount3 = 0x7f0b0081;
    public static final int btnBackToAccount4 = 0x7f0b00b8;
    public static final int btnBackToAccount5 = 0x7f0b00ec;
    public static final int btnBackToAccount6 = 0x7f0b00bf;
    public static final int btnBackToLastPage = 0x7f0b00b7;
    /**
     * btnBackToWifi1 to btnBackToWifi3 fall as the suffix rises: 0x7f0b00e0, 0x7f0b00c4,
     * 0x7f0b007a.
     */
    public static final int btnBackToWifi1 = 0x7f0b00e0;
    public static final int btnBackToWifi2 = 0x7f0b00c4;
    public static final int btnBackToWifi3 = 0x7f0b007a;
    public static final int btnBackTount2 = 0x7f0b0091;
    public static final int btnBuyGold = 0x7f0b00ac;
    public static final int btnConnectWifi = 0x7f0b0099;
    public static final int btnExchangeOk = 0x7f0b00a4;
    public static final int btnExchangeWifiTime = 0x7f0b00e8;
    public static final int btnExitLogin = 0x7f0b00af;
    public static final int btnLastPage = 0x7f0b008a;
    public static final int btnLogin = 0x7f0b008e;
    public static final int btnOrderFind = 0x7f0b00ad;
    public static final int btnOrderOK = 0x7f0b00b9;
    public static final int btnSign = 0x7f0b00b4;
    public static final int btnSuggest = 0x7f0b00ae;
    public static final int btn_choujiang = 0x7f0b00a2;
    public static final int btn_mzsign = 0x7f0b00a0;
    public static final int btn_xszll = 0x7f0b009c;
    public static final int btother = 0x7f0b009f;
    public static final int btrhhdmfll = 0x7f0b007c;
    public static final int btwcygxzrw = 0x7f0b007d;
    public static final int btwsgrsx = 0x7f0b007e;
    public static final int btxszlt = 0x7f0b007b;
    public static final int btyoumi = 0x7f0b009b;
    /**
     * button1 to button7 are consecutive, 0x7f0b00e1 to 0x7f0b00e7, so button1 + (n - 1) is the
     * constant with suffix n for n from 1 to 7; btnExchangeWifiTime follows at 0x7f0b00e8.
     */
    public static final int button1 = 0x7f0b00e1;
    public static final int button2 = 0x7f0b00e2;
    public static final int button3 = 0x7f0b00e3;
    public static final int button4 = 0x7f0b00e4;
    public static final int button5 = 0x7f0b00e5;
    public static final int button6 = 0x7f0b00e6;
    public static final int button7 = 0x7f0b00e7;
    public static final int buy_gold_btn_buy = 0x7f0b000c;
    public static final int buy_gold_item_ll = 0x7f0b004b;
    public static final int buy_gold_item_rb_select = 0x7f0b004c;
    public static final int buy_gold_item_tv_gold = 0x7f0b004e;
    public static final int buy_gold_item_tv_money = 0x7f0b004d;
    public static final int buy_gold_lv_gold = 0x7f0b000b;
    public static final int choujiangpai = 0x7f0b00c5;
    public static final int editText1 = 0x7f0b0082;
    public static final int editText2 = 0x7f0b00b5;
    public static final int exchange_btn_exchange = 0x7f0b0063;
    public static final int exchange_gold_num = 0x7f0b0062;
    public static final int exchange_ll_10days = 0x7f0b005e;
    public static final int exchange_ll_10days_iv = 0x7f0b005f;
    public static final int exchange_ll_15days = 0x7f0b0060;
    public static final int exchange_ll_15days_iv = 0x7f0b0061;
    public static final int exchange_ll_1days = 0x7f0b0058;
    public static final int exchange_ll_1days_iv = 0x7f0b0059;
    /**
     * Each exchange_ll_ entry is directly followed by its _iv entry, and the pairs rise in the
     * order 1hours (0x7f0b0056), 1days, 2days, 5days, 10days, 15days (0x7f0b0060), after which
     * exchange_gold_num and exchange_btn_exchange take 0x7f0b0062 and 0x7f0b0063.
     */
    public static final int exchange_ll_1hours = 0x7f0b0056;
    public static final int exchange_ll_1hours_iv = 0x7f0b0057;
    public static final int exchange_ll_2days = 0x7f0b005a;
    public static final int exchange_ll_2days_iv = 0x7f0b005b;
    public static final int exchange_ll_5days = 0x7f0b005c;
    public static final int exchange_ll_5days_iv = 0x7f0b005d;
    public static final int exchange_recode_item_detail = 0x7f0b00c8;
    public static final int exchange_recode_item_ll = 0x7f0b00c6;
    public static final int exchange_recode_item_time = 0x7f0b00c7;
    public static final int exchange_recode_lvfs = 0x7f0b000d;
    public static final int feed_msg_btn_submit = 0x7f0b000f;
    public static final int feed_msg_user_msg = 0x7f0b000e;
    public static final int fl_image_cycle = 0x7f0b00ed;
    public static final int fragment_me_rl_exchange_recode = 0x7f0b006b;
    public static final int fragment_me_rl_msg_feedback = 0x7f0b006c;
    public static final int fragment_me_rl_user_data = 0x7f0b006a;
    public static final int fragment_me_tv_exitlogin = 0x7f0b006d;
    public static final int fragment_me_tv_time = 0x7f0b0066;
    public static final int fragment_me_tv_user_name = 0x7f0b0065;
    public static final int fragment_me_user_icons = 0x7f0b0064;
    public static final int frameBtnGold = 0x7f0b0095;
    public static final int frameBtnUser = 0x7f0b0096;
    public static final int frameBtnWifi = 0x7f0b0094;
    public static final int freegoldtitle = 0x7f0b0079;
    public static final int how_to_btn_commit = 0x7f0b0010;
    public static final int imageButton1 = 0x7f0b0001;
    public static final int imageView1 = 0x7f0b0011;
    public static final int imageView10 = 0x7f0b00be;
    public static final int imageView3 = 0x7f0b00b6;
    public static final int imageView4 = 0x7f0b00dd;
    public static final int imageView5 = 0x7f0b00de;
    /**
     * image_show_view_v_dot0 to image_show_view_v_dot4 are 0x7f0b0046 to 0x7f0b004a, directly
     * after image_show_view_vp at 0x7f0b0045, so dot n equals image_show_view_v_dot0 + n.
     */
    public static final int image_show_view_v_dot0 = 0x7f0b0046;
    public static final int image_show_view_v_dot1 = 0x7f0b0047;
    public static final int image_show_view_v_dot2 = 0x7f0b0048;
    public static final int image_show_view_v_dot3 = 0x7f0b0049;
    public static final int image_show_view_v_dot4 = 0x7f0b004a;
    public static final int image_show_view_vp = 0x7f0b0045;
    public static final int imageviewte5 = 0x7f0b00b2;
    public static final int imageviewte8 = 0x7f0b0087;
    public static final int imageviewte88 = 0x7f0b008b;
    public static final int img = 0x7f0b0084;
    public static final int info = 0x7f0b0086;
    /**
     * The sex, like and type groups each take three consecutive values in the order tv_pre_,
     * tv_value_, iv_dropdown_: sex at 0x7f0b0038 to 0x7f0b003a (its first name is
     * tv_pre_type_sex), like at 0x7f0b003e to 0x7f0b0040, type at 0x7f0b0041 to 0x7f0b0043.
     */
    public static final int iv_dropdown_like = 0x7f0b0040;
    public static final int iv_dropdown_sex = 0x7f0b003a;
    public static final int iv_dropdown_type = 0x7f0b0043;
    public static final int linearLayout1 = 0x7f0b0012;
    public static final int linearLayout2 = 0x7f0b0013;
    public static final int listview = 0x7f0b00ea;
    public static final int ll_indication_group = 0x7f0b00ee;
    /**
     * ll_lowwarn (0x7f0b0037) comes just before the sex group and ll_lowwarn_2 (0x7f0b003d) just
     * before the like group, with user_data_et_age and user_data_et_occupation between them at
     * 0x7f0b003b and 0x7f0b003c.
     */
    public static final int ll_lowwarn = 0x7f0b0037;
    public static final int ll_lowwarn_2 = 0x7f0b003d;
    public static final int login_btn_login = 0x7f0b0017;
    public static final int login_btn_randompwd = 0x7f0b0014;
    public static final int login_ed_id = 0x7f0b0015;
    public static final int login_ed_pwd = 0x7f0b0016;
    public static final int luck_btn_start_end = 0x7f0b001d;
    public static final int luck_ll_start_end_ll = 0x7f0b001b;
    public static final int lucky_draw_tv_details = 0x7f0b0018;
    public static final int lucky_draw_tv_gold = 0x7f0b001c;
    public static final int lucky_draw_tv_remaintimes = 0x7f0b001e;
    public static final int main_fl = 0x7f0b0020;
    public static final int main_iv_exchange = 0x7f0b0024;
    public static final int main_iv_me = 0x7f0b0027;
    public static final int main_iv_point = 0x7f0b001f;
    public static final int main_iv_red_point = 0x7f0b0025;
    public static final int main_iv_wheel = 0x7f0b001a;
    public static final int main_iv_wifi = 0x7f0b0022;
    public static final int main_rl = 0x7f0b0019;
    public static final int main_rl_exchange = 0x7f0b0023;
    public static final int main_rl_me = 0x7f0b0026;
    public static final int main_rl_wifi = 0x7f0b0021;
    public static final int mainframePages = 0x7f0b0092;
    public static final int me_fragment_tv_earn_tody = 0x7f0b0069;
    public static final int me_fragment_tv_has_exchange = 0x7f0b0068;
    public static final int me_fragment_tv_totalgold = 0x7f0b0067;
    /**
     * The new_user_task_ entries come as name then _iv pairs from 0x7f0b0028 to 0x7f0b0031 in the
     * order new_user_back, hao_get_free, user_data, down_task, exchange_1days, which is not the
     * alphabetical order of this listing.
     */
    public static final int new_user_task_down_task = 0x7f0b002e;
    public static final int new_user_task_down_task_iv = 0x7f0b002f;
    public static final int new_user_task_exchange_1days = 0x7f0b0030;
    public static final int new_user_task_exchange_1days_iv = 0x7f0b0031;
    public static final int new_user_task_hao_get_free = 0x7f0b002a;
    public static final int new_user_task_hao_get_free_iv = 0x7f0b002b;
    public static final int new_user_task_new_user_back = 0x7f0b0028;
    public static final int new_user_task_new_user_back_iv = 0x7f0b0029;
    public static final int new_user_task_user_data = 0x7f0b002c;
    public static final int new_user_task_user_data_iv = 0x7f0b002d;
    public static final int orderdate = 0x7f0b00bd;
    public static final int orderid = 0x7f0b00bb;
    public static final int orderimg = 0x7f0b00ba;
    public static final int ordermoney = 0x7f0b00bc;
    /**
     * radioGroup1 is 0x7f0b004f and radio0 to radio2 follow at 0x7f0b0050 to 0x7f0b0052, but
     * radio3 and radio4 jump to 0x7f0b00a6 and 0x7f0b00a7, so radio0 + n matches the suffix only
     * for n up to 2.
     */
    public static final int radio0 = 0x7f0b0050;
    public static final int radio1 = 0x7f0b0051;
    public static final int radio2 = 0x7f0b0052;
    public static final int radio3 = 0x7f0b00a6;
    public static final int radio4 = 0x7f0b00a7;
    public static final int radioGroup1 = 0x7f0b004f;
    public static final int relativeLayout1 = 0x7f0b0093;
    public static final int relativeLayout2 = 0x7f0b0002;
    public static final int relativeLayout3 = 0x7f0b0080;
    public static final int relativeSignin = 0x7f0b00df;
    public static final int setting_item_view_iv_next = 0x7f0b00c3;
    public static final int setting_item_view_tv_content = 0x7f0b00c2;
    public static final int setting_item_view_tv_title = 0x7f0b00c1;
    public static final int sign_100days_ll = 0x7f0b00d9;
    public static final int sign_100days_ll_iv = 0x7f0b00da;
    public static final int sign_10days_ll = 0x7f0b00cf;
    public static final int sign_10days_ll_iv = 0x7f0b00d0;
    public static final int sign_15days_ll = 0x7f0b00d1;
    public static final int sign_15days_ll_iv = 0x7f0b00d2;
    public static final int sign_200days_ll = 0x7f0b00db;
    public static final int sign_200days_ll_iv = 0x7f0b00dc;
    /**
     * Each sign_ entry is followed by its _iv entry, and the pairs rise from 0x7f0b00cb by day
     * count, 2, 5, 10, 15, 30, 60, 80, 100, 200, ending at 0x7f0b00dc.
     */
    public static final int sign_2days_ll = 0x7f0b00cb;
    public static final int sign_2days_ll_iv = 0x7f0b00cc;
    public static final int sign_30days_ll = 0x7f0b00d3;
    public static final int sign_30days_ll_iv = 0x7f0b00d4;
    public static final int sign_5days_ll = 0x7f0b00cd;
    public static final int sign_5days_ll_iv = 0x7f0b00ce;
    public static final int sign_60days_ll = 0x7f0b00d5;
    public static final int sign_60days_ll_iv = 0x7f0b00d6;
    public static final int sign_80days_ll = 0x7f0b00d7;
    public static final int sign_80days_ll_iv = 0x7f0b00d8;
    public static final int sign_tv_exchange_gold_time = 0x7f0b0035;
    public static final int sign_tv_get_leiji = 0x7f0b0034;
    public static final int sign_tv_get_richang = 0x7f0b0033;
    public static final int sign_tv_tips = 0x7f0b0032;
    public static final int slideShowAd = 0x7f0b00a1;
    public static final int textPwd = 0x7f0b008f;
    public static final int textSendPwd = 0x7f0b0090;
    public static final int textTel = 0x7f0b008c;
    public static final int textView = 0x7f0b00e9;
    /**
     * textView0 to textView3 descend from 0x7f0b0006 to 0x7f0b0003 while textView4 is 0x7f0b0007,
     * so for n from 0 to 3 the value is textView0 minus n.
     */
    public static final int textView0 = 0x7f0b0006;
    public static final int textView1 = 0x7f0b0005;
    public static final int textView2 = 0x7f0b0004;
    public static final int textView3 = 0x7f0b0003;
    public static final int textView4 = 0x7f0b0007;
    public static final int textView40 = 0x7f0b00a3;
    public static final int textView5 = 0x7f0b00b0;
    public static final int textView6 = 0x7f0b00a5;
    public static final int textView7 = 0x7f0b0083;
    public static final int textView8 = 0x7f0b00b1;
    public static final int textView9 = 0x7f0b00eb;
    public static final int textviewloading = 0x7f0b0089;
    public static final int textviewremin = 0x7f0b009a;
    public static final int textviewve2 = 0x7f0b008d;
    public static final int textviewverb = 0x7f0b00b3;
    public static final int textviewversion = 0x7f0b0088;
    public static final int title = 0x7f0b0085;
    public static final int title_connect = 0x7f0b0070;
    public static final int title_connect_rl = 0x7f0b006f;
    public static final int title_connect_state = 0x7f0b0071;
    /**
     * Highest value in the class; 0x7f0b00f0 minus 0x7f0b0000 is 240, one below the 241 constants
     * declared.
     */
    public static final int tv_hours = 0x7f0b00f0;
    public static final int tv_pre_like = 0x7f0b003e;
    public static final int tv_pre_type = 0x7f0b0041;
    public static final int tv_pre_type_sex = 0x7f0b0038;
    public static final int tv_text = 0x7f0b00ef;
    public static final int tv_value_like = 0x7f0b003f;
    public static final int tv_value_sex = 0x7f0b0039;
    public static final int tv_value_type = 0x7f0b0042;
    public static final int user_data_btn_submit = 0x7f0b0044;
    public static final int user_data_et_age = 0x7f0b003b;
    public static final int user_data_et_name = 0x7f0b0036;
    public static final int user_data_et_occupation = 0x7f0b003c;
    public static final int viewOrderList = 0x7f0b00c0;
    public static final int wifi_fragment_ad = 0x7f0b0072;
    public static final int wifi_fragment_time = 0x7f0b006e;
    public static final int wifi_fragment_tv_lucky = 0x7f0b0074;
    public static final int wifi_fragment_tv_register = 0x7f0b0073;
    public static final int wifi_psi_beiduo = 0x7f0b0078;
    public static final int wifi_psi_duo_meng = 0x7f0b0077;
    public static final int wifi_psi_new_user = 0x7f0b0075;
    public static final int wifi_psi_you_mi = 0x7f0b0076;
}
