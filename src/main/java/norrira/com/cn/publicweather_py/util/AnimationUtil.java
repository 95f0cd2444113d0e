/*
 * Makes a selection mark pop in from nothing.
 */
package norrira.com.cn.publicweather_py.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * 动画
 */
public class AnimationUtil {

	/**
	 * 选中标记从无放大弹出
	 */
	public static void addScaleAnimation(View view) {
		// Scales both axes from 0 to 1 about the view's centre, at 0.5 of its own size; the
		// overshoot interpolator goes briefly past full size before settling, over 300 ms.
		ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(300);
		animation.setInterpolator(new OvershootInterpolator());
		view.startAnimation(animation);
	}
}
