/*
 * Binds AbstractSpinerAdapter to String items and only passes the context through.
 */
package com.valdaren.wifimarketing.view;

import android.content.Context;

public class CustemSpinerAdapter extends AbstractSpinerAdapter<String>{
	public CustemSpinerAdapter(Context context) {
        super(context);
    }

}
