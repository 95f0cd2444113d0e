/*
 * Stand-in for the navigation SDK's listener of the point picker (the picker calls none of it).
 */
package com.baidu.navisdk.ui.routeguide.subview;

public interface PickPointListener {
}
