/*
 * Stand-in for the navigation SDK's route-plan model: the node being picked and where it was
 * picked from.
 */
package com.baidu.navisdk.model;

public class RoutePlanModel {
	private final PointSelectNode pointSelectNode = new PointSelectNode();

	public PointSelectNode getPointSelectNode() {
		return pointSelectNode;
	}

	public static class PointSelectNode {
		private int from;

		public void setFrom(int from) {
			this.from = from;
		}
	}
}
