/*
 * One int constant, btn_sound, with value 0x7f050000.
 */
package com.valdaren.wifimarketing;

public final class R$raw {
    public static final int btn_sound = 0x7f050000;
}
