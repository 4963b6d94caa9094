package com.valdaren.wifimarketing.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every activity. A support FragmentActivity, because MonocerusMainActivity hosts the
 * support fragments of its three tabs.
 */
public class BaseActivity extends FragmentActivity {
}
