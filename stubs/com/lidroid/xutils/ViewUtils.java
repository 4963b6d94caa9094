// Replacement for the xUtils 2 library, written for this app from its callers: binds @ViewInject
// fields and @OnClick methods of an activity to the views of its content.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	private static final String TAG = "ViewUtils";

	private ViewUtils() {
	}

	/**
	 * Looks at the activity's class and its superclasses up to android.app.Activity. Ids that are
	 * not in the content view leave the field null and get no listener.
	 */
	public static void inject(Activity activity) {
		Class<?> c = activity.getClass();
		while (c != null && c != Activity.class) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = activity.findViewById(inject.value());
				if (view == null) {
					Log.w(TAG, "no view for " + c.getSimpleName() + "." + field.getName());
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(activity, view);
				} catch (Exception e) {
					Log.e(TAG, "cannot set " + c.getSimpleName() + "." + field.getName(), e);
				}
			}
			for (Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				Class<?>[] types = method.getParameterTypes();
				if (types.length != 1 || types[0] != View.class) {
					Log.e(TAG, c.getSimpleName() + "." + method.getName() + " does not take (View)");
					continue;
				}
				method.setAccessible(true);
				View.OnClickListener listener = new MethodClick(activity, method);
				for (int id : onClick.value()) {
					View view = activity.findViewById(id);
					if (view != null) {
						view.setOnClickListener(listener);
					}
				}
			}
			c = c.getSuperclass();
		}
	}

	private static class MethodClick implements View.OnClickListener {

		private final Object target;
		private final Method method;

		MethodClick(Object target, Method method) {
			this.target = target;
			this.method = method;
		}

		@Override
		public void onClick(View v) {
			try {
				method.invoke(target, v);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
