/*
 * Stand-in for the Baidu map SDK's point of interest on the map (the app reads nothing of it).
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
