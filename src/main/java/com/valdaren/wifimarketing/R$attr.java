/*
 * An empty final class with no constants to reference.
 */
package com.valdaren.wifimarketing;

public final class R$attr {
}
