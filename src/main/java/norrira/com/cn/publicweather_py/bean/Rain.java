/*
 * Mutable state of one raindrop; the fields are public so callers can update position and motion
 * in place without setters.
 */
package norrira.com.cn.publicweather_py.bean;

import android.graphics.Bitmap;

/**
 * 一滴雨：图片、位置，每帧下落的距离(speed)和横向偏移(offset)
 */
public class Rain {
	public Bitmap bitmap;
	public float x;
	public float y;
	public float speed;
	public float offset;

	public Rain(Bitmap bitmap, float x, float y, float speed, float offset) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.offset = offset;
	}
}
