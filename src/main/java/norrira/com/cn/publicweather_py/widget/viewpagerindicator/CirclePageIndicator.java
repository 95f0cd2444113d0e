/*
 * Sizes itself to one row of dots and draws nothing until a pager with an adapter is attached. The
 * stored pager is read afresh on every draw for both the page count and the current page. Redraws
 * happen only through setViewPager, setCurrentItem, notifyDataSetChanged and onPageSelected, so
 * scrolling alone does not move the filled dot. setCurrentItem needs setViewPager to have been
 * called first.
 */
package norrira.com.cn.publicweather_py.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页卡指示器：每页一个圆点，居中排成一行，当前页为实心白点，其余为半透明的点。
 * setViewPager 之后它是 ViewPager 的页卡监听，页卡事件再转给 setOnPageChangeListener 设的监听。
 */
public class CirclePageIndicator extends View implements PageIndicator {
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Radius in pixels, 3 dp. It also sets the dot spacing and the measured height; for example,
	 * at density 1.5 it is 4.5 px.
	 */
	private final float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * getResources().getDisplayMetrics().density;
		// Alpha is 100 out of 255, so the dots for other pages are partly see-through white.
		pagePaint.setColor(Color.argb(100, 255, 255, 255));
		currentPaint.setColor(Color.WHITE);
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		// A ViewPager keeps only one listener set this way, so any earlier one is replaced. Hand
		// it to setOnPageChangeListener to keep its events.
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		// Must come after setViewPager(view), because setCurrentItem acts on the stored pager.
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// viewPager is null until setViewPager has run.
		viewPager.setCurrentItem(item);
		invalidate();
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Redraws before forwarding the event, so the filled dot moves even when no listener is
		// set.
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Dot diameter plus vertical padding plus 1 px. For example, radius 4.5 with no padding
		// gives (int) 9.0 + 1 = 10.
		int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
		// Width is whatever the parent offers; height is the dot row, capped or overridden by the
		// spec.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float step = 4 * radius;
		// First centre, chosen so the row is centred. For example, width 360, radius 4.5 and 3
		// pages give step 18 and x = 180 - 18 = 162, so the dots sit at 162, 180 and 198.
		float x = getWidth() / 2f - step * (count - 1) / 2f;
		// Vertical centre of the area inside the padding.
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x + step * i, y, radius, i == viewPager.getCurrentItem() ? currentPaint : pagePaint);
		}
	}
}
