/*
 * Five int constants, 0x7f080000 to 0x7f080004, whose value order of 18, 22, 20, 12, 14 does not
 * follow the sizes.
 */
package com.valdaren.wifimarketing;

public final class R$dimen {
    public static final int font_size_12 = 0x7f080003;
    public static final int font_size_14 = 0x7f080004;
    public static final int font_size_18 = 0x7f080000;
    public static final int font_size_20 = 0x7f080002;
    public static final int font_size_22 = 0x7f080001;
}
