/*
 * Stand-in for the navigation SDK's map-mode controller: keeps the mode it is set to.
 */
package com.baidu.navisdk.ui.routeguide.control;

public class MapModeController {
	private static MapModeController instance;
	private int mode;

	public static synchronized MapModeController getInstance() {
		if (instance == null) {
			instance = new MapModeController();
		}
		return instance;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
