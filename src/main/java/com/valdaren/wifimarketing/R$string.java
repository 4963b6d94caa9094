/*
 * One int constant, app_name, with value 0x7f090000.
 */
package com.valdaren.wifimarketing;

public final class R$string {
    public static final int app_name = 0x7f090000;
}
