/*
 * Stand-in for the Baidu map SDK's initializer (the map is a renderer and is not rebuilt):
 * it only remembers the application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context context;

	public static void initialize(Context c) {
		context = c.getApplicationContext();
	}
}
