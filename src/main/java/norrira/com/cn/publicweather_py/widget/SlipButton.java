/*
 * An on/off switch drawn as a pill with a white knob. nowChoose holds the state: performClick
 * flips it and reports it, and onDraw reads it.
 */
package norrira.com.cn.publicweather_py.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点一下切换开/关并通知监听器；setCheck 只设置状态，不通知。
 */
public class SlipButton extends View {

	private static final int COLOR_ON = Color.rgb(0x4C, 0xAF, 0x50);
	private static final int COLOR_OFF = Color.rgb(0xBD, 0xBD, 0xBD);

	private boolean nowChoose = false;
	private OnChangedListener chgLsn;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SlipButton(Context context) {
		this(context, null);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Clickable, so taps reach performClick through standard View click handling.
		setClickable(true);
	}

	public void setCheck(boolean isChecked) {
		nowChoose = isChecked;
		invalidate();
	}

	public void SetOnChangedListener(OnChangedListener l) {
		chgLsn = l;
	}

	@Override
	public boolean performClick() {
		// The state flips before the listener runs, so OnChanged receives the new value.
		// super.performClick then fires any OnClickListener.
		nowChoose = !nowChoose;
		invalidate();
		if (chgLsn != null) {
			chgLsn.OnChanged(nowChoose);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The default size is 52dp by 30dp unless the parent's spec overrides it.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// r = h/2 fully rounds the track ends. The knob has radius r-3 and sits at the left end
		// when off, the right end when on.
		float w = getWidth(), h = getHeight(), r = h / 2;
		paint.setColor(nowChoose ? COLOR_ON : COLOR_OFF);
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(nowChoose ? w - r : r, r, r - 3, paint);
	}

	public interface OnChangedListener {
		void OnChanged(boolean CheckState);
	}
}
