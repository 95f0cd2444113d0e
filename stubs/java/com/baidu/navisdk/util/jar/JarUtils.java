/*
 * Stand-in for the navigation SDK's resource loader: the SDK's resources are the app's here
 * (com.baidu.navisdk.R is generated from src/main/res), so it inflates with the activity's
 * inflater and hands out the resources of the last activity it inflated for.
 */
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class JarUtils {
	private static Resources resources;

	public static View inflate(Activity activity, int layout, ViewGroup root) {
		resources = activity.getResources();
		return activity.getLayoutInflater().inflate(layout, root);
	}

	public static Resources getResources() {
		return resources;
	}
}
