/*
 * Stand-in for the navigation SDK's route-guide state machine: it has no states here and only
 * keeps the last event it was given.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

public class RouteGuideFSM {
	private static RouteGuideFSM instance;
	private String lastEvent;

	public static synchronized RouteGuideFSM getInstance() {
		if (instance == null) {
			instance = new RouteGuideFSM();
		}
		return instance;
	}

	public void run(String event) {
		lastEvent = event;
	}
}
