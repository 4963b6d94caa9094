/*
 * Declares 47 int constants that rise by one per line, from account_info at 0x7f030000 to
 * view_time_texviews at 0x7f03002e, with the names in character-sorted order, so each value is
 * 0x7f030000 plus the line's position counting from zero. As static final int constants they are
 * inlined into the classes that read them.
 */
package com.valdaren.wifimarketing;

public final class R$layout {
    public static final int account_info = 0x7f030000;
    /**
     * actionbar_return also names the R$id constant 0x7f0b0009; the values are unrelated, so the
     * class prefix decides which is meant.
     */
    public static final int actionbar_return = 0x7f030001;
    public static final int activity_buy_gold = 0x7f030002;
    public static final int activity_exchange_recode = 0x7f030003;
    public static final int activity_feedmsg = 0x7f030004;
    public static final int activity_how_to_get = 0x7f030005;
    public static final int activity_loading = 0x7f030006;
    /**
     * activity_login (0x7f030007) and login (0x7f030019) are different constants, as are
     * activity_loading and loading.
     */
    public static final int activity_login = 0x7f030007;
    public static final int activity_luck_draw = 0x7f030008;
    public static final int activity_luck_draw_item = 0x7f030009;
    public static final int activity_monocerus_main = 0x7f03000a;
    public static final int activity_new_user_task = 0x7f03000b;
    public static final int activity_sign = 0x7f03000c;
    public static final int activity_user_data = 0x7f03000d;
    public static final int advertisement_show = 0x7f03000e;
    public static final int buy_gold_lv_item = 0x7f03000f;
    public static final int buygold = 0x7f030010;
    public static final int exchange_item = 0x7f030011;
    public static final int fragment_exchange = 0x7f030012;
    public static final int fragment_me = 0x7f030013;
    public static final int fragment_wifi = 0x7f030014;
    public static final int freegold = 0x7f030015;
    public static final int givegold = 0x7f030016;
    public static final int goldlist_item = 0x7f030017;
    public static final int loading = 0x7f030018;
    public static final int login = 0x7f030019;
    public static final int logining = 0x7f03001a;
    public static final int mainframe = 0x7f03001b;
    public static final int mainitem = 0x7f03001c;
    /**
     * mainpage, mainpage2 and mainpage3 are 0x7f03001d to 0x7f03001f, with the unnumbered name in
     * the first slot.
     */
    public static final int mainpage = 0x7f03001d;
    public static final int mainpage2 = 0x7f03001e;
    public static final int mainpage3 = 0x7f03001f;
    public static final int mylogin = 0x7f030020;
    public static final int orderfind = 0x7f030021;
    public static final int orderfind_item = 0x7f030022;
    public static final int orderfindres = 0x7f030023;
    public static final int personal_setting_item_view = 0x7f030024;
    public static final int randomaward = 0x7f030025;
    public static final int recode_item = 0x7f030026;
    public static final int sign_item = 0x7f030027;
    public static final int sign_list_item = 0x7f030028;
    public static final int signin = 0x7f030029;
    public static final int spiner_item_layout = 0x7f03002a;
    public static final int spiner_window_layout = 0x7f03002b;
    public static final int suggest = 0x7f03002c;
    public static final int view_image_cycle = 0x7f03002d;
    public static final int view_time_texviews = 0x7f03002e;
}
