/*
 * Stand-in for the navigation SDK's route-guide status cache: the kind of point being picked
 * (1 via point, 2 end point).
 */
package com.baidu.navisdk.ui.routeguide.model;

public class RGCacheStatus {
	public static int sPickPointType;
}
