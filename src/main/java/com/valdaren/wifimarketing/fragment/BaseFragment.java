/*
 * Consumes every touch event on any view that registers it as its touch listener, so no touch
 * passes on.
 */
package com.valdaren.wifimarketing.fragment;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

public class BaseFragment extends Fragment implements View.OnTouchListener{
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
