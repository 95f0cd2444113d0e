/*
 * A view that shows a looping frame animation as its background. The fifteen frames are looked up
 * by the drawable names image1 to image15, and each is held for 500 ms. The animation starts only
 * when the D-pad centre key is pressed.
 */
package norrira.com.cn.publicweather_py.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

public class FrameView extends View {

	// 动画显示容器
	AnimationDrawable mAnimationDrawable;

	// 帧动画的图片
	Drawable mDrawable;

	Context mContext;

	public FrameView(Context context) {
		super(context);
		mContext = context;
		mAnimationDrawable = new AnimationDrawable();

		for (int i = 1; i <= 15; i++) {
			// 按名称 image1 ~ image15 加载帧图片
			 int resourcesId = getResources().getIdentifier("image" + i,"drawable", mContext.getPackageName());
			 mDrawable = getResources().getDrawable(resourcesId);
			 mAnimationDrawable.addFrame(mDrawable, 500);
		}

		mAnimationDrawable.setOneShot(false);
		setBackgroundDrawable(mAnimationDrawable);
	}


	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			mAnimationDrawable.start();
		}
		// Returning true consumes every key press, not only the centre key.
		return true;
	}

}
