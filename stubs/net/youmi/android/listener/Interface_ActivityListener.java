// Stand-in for the Youmi ad SDK's listener of the offer wall being closed; the stand-in wall never
// opens, so it is never called.
package net.youmi.android.listener;

import android.content.Context;

public interface Interface_ActivityListener {

	void onActivityDestroy(Context context);
}
