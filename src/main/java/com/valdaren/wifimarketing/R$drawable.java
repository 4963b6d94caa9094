/*
 * Declares 158 int constants whose values climb by exactly one per line, from accounticon at
 * 0x7f020000 to xiayibu at 0x7f02009d, with the names listed in character-sorted order. A value
 * follows a name's sort position, not any number inside the name, so adding to the value of one
 * member of a numbered family can land on a different name. Each field is a static final int set
 * to a constant, so Java inlines its value into every class that reads it, and a changed value
 * reaches only code recompiled against it.
 */
package com.valdaren.wifimarketing;

public final class R$drawable {
    /**
     * Lowest value in the class; each later line is one higher, so a constant equals this value
     * plus its position counting from zero, e.g. ad, third in the list, is 0x7f020002.
     */
    public static final int accounticon = 0x7f020000;
    public static final int actionbar_back = 0x7f020001;
    public static final int ad = 0x7f020002;
    public static final int arrow = 0x7f020003;
    public static final int biaoti = 0x7f020004;
    public static final int btn_close1 = 0x7f020005;
    public static final int btn_close2 = 0x7f020006;
    public static final int btn_connect = 0x7f020007;
    public static final int btn_exchange = 0x7f020008;
    public static final int btn_exit = 0x7f020009;
    public static final int btn_qq1 = 0x7f02000a;
    public static final int btn_qq2 = 0x7f02000b;
    public static final int btn_sign1 = 0x7f02000c;
    public static final int btn_sign2 = 0x7f02000d;
    public static final int btn_wx1 = 0x7f02000e;
    public static final int choujiangpai = 0x7f02000f;
    public static final int cicle = 0x7f020010;
    public static final int completinfo = 0x7f020011;
    public static final int connect = 0x7f020012;
    public static final int connect_item = 0x7f020013;
    public static final int delete_selector = 0x7f020014;
    public static final int down = 0x7f020015;
    public static final int exchange = 0x7f020016;
    public static final int exchangeicon = 0x7f020017;
    public static final int fragment_me_btn_f = 0x7f020018;
    public static final int fragment_me_btn_selector = 0x7f020019;
    public static final int fragment_me_btn_t = 0x7f02001a;
    public static final int fragment_me_exchange_recode = 0x7f02001b;
    public static final int fragment_me_gold_num = 0x7f02001c;
    public static final int fragment_me_has_earn = 0x7f02001d;
    public static final int fragment_me_has_exchange = 0x7f02001e;
    public static final int fragment_me_msg_feedback = 0x7f02001f;
    public static final int fragment_me_tody_have = 0x7f020020;
    public static final int fragment_me_user_data = 0x7f020021;
    public static final int goldicon = 0x7f020022;
    public static final int home_fragment_advertising = 0x7f020023;
    /**
     * how_1 through how_4 hold 0x7f020024 to 0x7f020027, so here suffix and value step together
     * and how_1 + 3 gives how_4.
     */
    public static final int how_1 = 0x7f020024;
    public static final int how_2 = 0x7f020025;
    public static final int how_3 = 0x7f020026;
    public static final int how_4 = 0x7f020027;
    public static final int ic_launcher = 0x7f020028;
    public static final int image_show_view_dot_default = 0x7f020029;
    public static final int image_show_view_dot_focus = 0x7f02002a;
    public static final int img_01 = 0x7f02002b;
    public static final int img_02 = 0x7f02002c;
    public static final int img_03 = 0x7f02002d;
    public static final int img_04 = 0x7f02002e;
    public static final int list_btn_check = 0x7f02002f;
    public static final int list_btn_uncheck = 0x7f020030;
    public static final int loading_logo = 0x7f020031;
    /**
     * In this triple _f (0x7f020032) and _t (0x7f020033) come first and login_btn_selector follows
     * at 0x7f020034, whereas fragment_me_btn_selector falls between its _f and _t, so no single
     * layout holds for such groups.
     */
    public static final int login_btn_login_back_f = 0x7f020032;
    public static final int login_btn_login_back_t = 0x7f020033;
    public static final int login_btn_selector = 0x7f020034;
    public static final int login_input_pic = 0x7f020035;
    public static final int login_top_logo = 0x7f020036;
    public static final int logining = 0x7f020037;
    public static final int logo = 0x7f020038;
    /**
     * draw sorts before drow, so luck_draw_btn_selector takes 0x7f020039, ahead of luck_drow_btn_f
     * and luck_drow_btn_t at 0x7f02003a and 0x7f02003b.
     */
    public static final int luck_draw_btn_selector = 0x7f020039;
    public static final int luck_drow_btn_f = 0x7f02003a;
    public static final int luck_drow_btn_t = 0x7f02003b;
    public static final int main_bg = 0x7f02003c;
    public static final int main_bottom_back = 0x7f02003d;
    public static final int main_rb_exchange_f = 0x7f02003e;
    public static final int main_rb_exchange_t = 0x7f02003f;
    public static final int main_rb_me_f = 0x7f020040;
    public static final int main_rb_me_t = 0x7f020041;
    public static final int main_rb_wifi_f = 0x7f020042;
    public static final int main_rb_wifi_t = 0x7f020043;
    public static final int main_red_point = 0x7f020044;
    public static final int point = 0x7f020045;
    public static final int psi_back_normal = 0x7f020046;
    public static final int psi_back_selected = 0x7f020047;
    /**
     * qiandao is 0x7f020048 and qiandao0 to qiandao3 follow at 0x7f020049 to 0x7f02004c, so
     * qiandao0 + n gives the constant with suffix n for n from 0 to 3.
     */
    public static final int qiandao = 0x7f020048;
    public static final int qiandao0 = 0x7f020049;
    public static final int qiandao1 = 0x7f02004a;
    public static final int qiandao2 = 0x7f02004b;
    public static final int qiandao3 = 0x7f02004c;
    public static final int shangyibu = 0x7f02004d;
    public static final int shengyushijian = 0x7f02004e;
    public static final int sign_bk = 0x7f02004f;
    public static final int sign_two_btn_back = 0x7f020050;
    public static final int suggesticon = 0x7f020051;
    public static final int text_back_normal = 0x7f020052;
    public static final int text_back_selected = 0x7f020053;
    public static final int tiaomu = 0x7f020054;
    public static final int tiaomu0 = 0x7f020055;
    public static final int tiaomu1 = 0x7f020056;
    public static final int tiaomu1b = 0x7f020057;
    /**
     * Sorting places tiaomu1b10 to tiaomu1b13 right after tiaomu1b1, so tiaomu1b0 + 2 gives
     * 0x7f02005a, which is tiaomu1b10, not tiaomu1b2 at 0x7f02005e; only suffixes 0 and 1 match
     * their offset.
     */
    public static final int tiaomu1b0 = 0x7f020058;
    public static final int tiaomu1b1 = 0x7f020059;
    public static final int tiaomu1b10 = 0x7f02005a;
    public static final int tiaomu1b11 = 0x7f02005b;
    public static final int tiaomu1b12 = 0x7f02005c;
    public static final int tiaomu1b13 = 0x7f02005d;
    /**
     * tiaomu1b2 to tiaomu1b9 are consecutive again, 0x7f02005e to 0x7f020065, so within this run
     * the value is tiaomu1b2 plus the suffix minus two.
     */
    public static final int tiaomu1b2 = 0x7f02005e;
    public static final int tiaomu1b3 = 0x7f02005f;
    public static final int tiaomu1b4 = 0x7f020060;
    public static final int tiaomu1b5 = 0x7f020061;
    public static final int tiaomu1b6 = 0x7f020062;
    public static final int tiaomu1b7 = 0x7f020063;
    public static final int tiaomu1b8 = 0x7f020064;
    public static final int tiaomu1b9 = 0x7f020065;
    public static final int tiaomu1c = 0x7f020066;
    public static final int tiaomu2 = 0x7f020067;
    public static final int tiaomu2b = 0x7f020068;
    public static final int tiaomu2b1 = 0x7f020069;
    /**
     * There is no tiaomu2b0, and tiaomu2b10 again sits between tiaomu2b1 (0x7f020069) and
     * tiaomu2b2 (0x7f02006b).
     */
    public static final int tiaomu2b10 = 0x7f02006a;
    public static final int tiaomu2b2 = 0x7f02006b;
    public static final int tiaomu2b3 = 0x7f02006c;
    public static final int tiaomu2b4 = 0x7f02006d;
    public static final int tiaomu2b5 = 0x7f02006e;
    public static final int tiaomu2b6 = 0x7f02006f;
    public static final int tiaomu2b7 = 0x7f020070;
    public static final int tiaomu2b8 = 0x7f020071;
    public static final int tiaomu2b9 = 0x7f020072;
    public static final int tiaomu2c = 0x7f020073;
    /**
     * tiaomu2c1 to tiaomu2c6, and later tiaomu3b1 to tiaomu3b4 and tiaomu5b1 to tiaomu5b3, have
     * only single-digit suffixes, so each of those runs is consecutive in suffix order.
     */
    public static final int tiaomu2c1 = 0x7f020074;
    public static final int tiaomu2c2 = 0x7f020075;
    public static final int tiaomu2c3 = 0x7f020076;
    public static final int tiaomu2c4 = 0x7f020077;
    public static final int tiaomu2c5 = 0x7f020078;
    public static final int tiaomu2c6 = 0x7f020079;
    public static final int tiaomu3 = 0x7f02007a;
    public static final int tiaomu3b = 0x7f02007b;
    public static final int tiaomu3b1 = 0x7f02007c;
    public static final int tiaomu3b2 = 0x7f02007d;
    public static final int tiaomu3b3 = 0x7f02007e;
    public static final int tiaomu3b4 = 0x7f02007f;
    public static final int tiaomu4 = 0x7f020080;
    public static final int tiaomu4b = 0x7f020081;
    public static final int tiaomu4b1 = 0x7f020082;
    public static final int tiaomu5 = 0x7f020083;
    public static final int tiaomu5b = 0x7f020084;
    public static final int tiaomu5b1 = 0x7f020085;
    public static final int tiaomu5b2 = 0x7f020086;
    public static final int tiaomu5b3 = 0x7f020087;
    public static final int title_back = 0x7f020088;
    public static final int tuichu = 0x7f020089;
    public static final int up = 0x7f02008a;
    public static final int user_data_input_back = 0x7f02008b;
    public static final int user_icons = 0x7f02008c;
    /**
     * weekbk1 to weekbk3 are 0x7f02008d to 0x7f02008f, consecutive in suffix order.
     */
    public static final int weekbk1 = 0x7f02008d;
    public static final int weekbk2 = 0x7f02008e;
    public static final int weekbk3 = 0x7f02008f;
    public static final int weeksignin = 0x7f020090;
    public static final int wifi_fragment_psi_selector = 0x7f020091;
    public static final int wifi_fragment_text_selector = 0x7f020092;
    public static final int wifi_fragment_title_name = 0x7f020093;
    public static final int wifi_fragment_top_back = 0x7f020094;
    public static final int xiafangcaidan = 0x7f020095;
    /**
     * The a and b variants of each xiafangcaidan number are adjacent with a first; xiafangcaidan4
     * has no variant and takes 0x7f02009c.
     */
    public static final int xiafangcaidan1a = 0x7f020096;
    public static final int xiafangcaidan1b = 0x7f020097;
    public static final int xiafangcaidan2a = 0x7f020098;
    public static final int xiafangcaidan2b = 0x7f020099;
    public static final int xiafangcaidan3a = 0x7f02009a;
    public static final int xiafangcaidan3b = 0x7f02009b;
    public static final int xiafangcaidan4 = 0x7f02009c;
    /**
     * Highest value in the class: 0x7f02009d is 157 above accounticon, one less than the 158
     * constants declared.
     */
    public static final int xiayibu = 0x7f02009d;
}
