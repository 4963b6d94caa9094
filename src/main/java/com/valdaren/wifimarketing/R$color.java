/*
 * Declares fourteen int constants that together use each value from 0x7f070000 to 0x7f07000d
 * exactly once, in an order unrelated to the names; gray_line holds the lowest.
 */
package com.valdaren.wifimarketing;

public final class R$color {
    public static final int back_deep_gray = 0x7f07000c;
    public static final int back_point = 0x7f07000a;
    public static final int back_wihte = 0x7f07000b;
    public static final int font_black = 0x7f070002;
    public static final int font_black_gray = 0x7f070003;
    public static final int font_white = 0x7f070001;
    public static final int gray_line = 0x7f070000;
    public static final int text_back_point = 0x7f070004;
    public static final int text_color = 0x7f07000d;
    public static final int top_title_back = 0x7f070005;
    /**
     * In value order the wifi_fragment_text_ constants run yes, no, point, unpoint, from
     * 0x7f070006 to 0x7f070009.
     */
    public static final int wifi_fragment_text_no = 0x7f070007;
    public static final int wifi_fragment_text_point = 0x7f070008;
    public static final int wifi_fragment_text_unpoint = 0x7f070009;
    public static final int wifi_fragment_text_yes = 0x7f070006;
}
