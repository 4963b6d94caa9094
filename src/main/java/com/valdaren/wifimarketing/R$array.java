/*
 * Two int constants: type is 0x7f060000, and like, though listed first, is 0x7f060001.
 */
package com.valdaren.wifimarketing;

public final class R$array {
    public static final int like = 0x7f060001;
    public static final int type = 0x7f060000;
}
