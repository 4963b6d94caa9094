/*
 * Three consecutive int constants from 0x7f0a0000, in listed order: AppBaseTheme, AppTheme,
 * image_show_view_dot_style.
 */
package com.valdaren.wifimarketing;

public final class R$style {
    public static final int AppBaseTheme = 0x7f0a0000;
    public static final int AppTheme = 0x7f0a0001;
    public static final int image_show_view_dot_style = 0x7f0a0002;
}
