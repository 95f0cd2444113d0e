/*
 * Stand-in for the chart library's ColorTemplate (the library is a renderer): colour sets for
 * data sets; VORDIPLOM_COLORS1 is the blue set the rain bars take.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
	public static final int[] VORDIPLOM_COLORS = {
			Color.rgb(255, 196, 90), Color.rgb(255, 140, 120), Color.rgb(200, 230, 120),
			Color.rgb(140, 210, 255), Color.rgb(220, 160, 255)};
	public static final int[] VORDIPLOM_COLORS1 = {
			Color.rgb(70, 150, 230), Color.rgb(46, 181, 170), Color.rgb(90, 120, 220)};
}
