package com.valdaren.wifimarketing;

public final class R {
}
