/*
 * Four consecutive int constants, 0x7f040000 to 0x7f040003, for in_ and out_ leftright and
 * rightleft.
 */
package com.valdaren.wifimarketing;

public final class R$anim {
    public static final int in_leftright = 0x7f040000;
    public static final int in_rightleft = 0x7f040001;
    public static final int out_leftright = 0x7f040002;
    public static final int out_rightleft = 0x7f040003;
}
