/*
 * Adapter-backed pager. The child for position p is laid out at x = p * width, and scrollX picks
 * the visible page. mLoadedViews maps positions to children, and fillBuffer keeps only positions
 * within mSideBuffer of mCurrentAdapterIndex. Dragging moves scrollX directly. snapToPage then
 * picks the page, refills the buffer and starts the Scroller, which computeScroll advances each
 * frame.
 */
package norrira.com.cn.publicweather_py.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * 横向翻页视图：适配器的每一项占满一页，左右滑动或 setSelection 换页；当前页两侧各保留 mSideBuffer 页。
 */
public class ViewFlow extends AdapterView<Adapter> {

	private static final int SNAP_VELOCITY = 600;

	private Adapter mAdapter;
	private int mSideBuffer = 2;
	private int mCurrentAdapterIndex;
	private final SparseArray<View> mLoadedViews = new SparseArray<View>();
	private final Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private final int mTouchSlop;
	private float mLastMotionX;
	private boolean mDragging;

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Takes effect at the next fillBuffer call.
	 */
	public void setmSideBuffer(int sideBuffer) {
		mSideBuffer = sideBuffer;
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		// A new adapter drops all loaded children and restarts at position 0.
		removeAllViewsInLayout();
		mLoadedViews.clear();
		mCurrentAdapterIndex = 0;
		fillBuffer();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// Returns null when that position has no loaded view.
		return mLoadedViews.get(mCurrentAdapterIndex);
	}

	@Override
	public int getSelectedItemPosition() {
		return mCurrentAdapterIndex;
	}

	@Override
	public void setSelection(int position) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		mScroller.forceFinished(true);
		// The position is clamped to the adapter range, and the jump is instant; any running
		// scroll animation is cancelled first.
		mCurrentAdapterIndex = Math.max(0, Math.min(mAdapter.getCount() - 1, position));
		fillBuffer();
		scrollTo(mCurrentAdapterIndex * getWidth(), 0);
		requestLayout();
	}

	/** 载入当前页两侧 mSideBuffer 页以内的视图，移除其外的 */
	private void fillBuffer() {
		if (mAdapter == null) {
			return;
		}
		int first = Math.max(0, mCurrentAdapterIndex - mSideBuffer);
		int last = Math.min(mAdapter.getCount() - 1, mCurrentAdapterIndex + mSideBuffer);
		// Walks backwards because removeAt shifts later indices. For example, current 5 with
		// buffer 2 keeps positions 3..7.
		for (int i = mLoadedViews.size() - 1; i >= 0; i--) {
			int position = mLoadedViews.keyAt(i);
			if (position < first || position > last) {
				removeViewInLayout(mLoadedViews.valueAt(i));
				mLoadedViews.removeAt(i);
			}
		}
		for (int position = first; position <= last; position++) {
			if (mLoadedViews.get(position) == null) {
				// No convertView is passed, so every newly loaded position gets a fresh view.
				View child = mAdapter.getView(position, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
				mLoadedViews.put(position, child);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child gets exactly this view's measured size, which is one full page.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < mLoadedViews.size(); i++) {
			// For example, width 1080 puts position 3 at left 3240.
			int left = mLoadedViews.keyAt(i) * width;
			mLoadedViews.valueAt(i).layout(left, 0, left + width, b - t);
		}
		// Skipped during a drag or animation, so a layout pass doesn't make the page jump.
		if (mScroller.isFinished() && !mDragging) {
			scrollTo(mCurrentAdapterIndex * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			// A touch that lands while the scroller is moving is taken at once, catching the page
			// mid-flight.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
				mDragging = true;
			}
			break;
		default:
			mDragging = false;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mAdapter == null || mAdapter.getCount() == 0 || getWidth() == 0) {
			// Declines when there are no pages or no width to divide by.
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.forceFinished(true);
			mLastMotionX = ev.getX();
			mDragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			int maxX = (mAdapter.getCount() - 1) * getWidth();
			// Moving the finger left raises scrollX, and the result is clamped between the first
			// and last page.
			int x = getScrollX() + (int) (mLastMotionX - ev.getX());
			mLastMotionX = ev.getX();
			scrollTo(Math.max(0, Math.min(maxX, x)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocity = mVelocityTracker.getXVelocity();
			// Picks the nearest page by rounding: width 1000 and scrollX 2600 give (2600+500)/1000
			// = 3.
			int page = (getScrollX() + getWidth() / 2) / getWidth();
			// A fast fling overrides rounding only if the page isn't already past the current one.
			// For example, current 2, scrollX 2300 and velocity +900 give page 1.
			if (velocity > SNAP_VELOCITY && page >= mCurrentAdapterIndex) {
				page = mCurrentAdapterIndex - 1;
			} else if (velocity < -SNAP_VELOCITY && page <= mCurrentAdapterIndex) {
				page = mCurrentAdapterIndex + 1;
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDragging = false;
			snapToPage(page);
			break;
		}
		return true;
	}

	private void snapToPage(int page) {
		// Clamping turns -1 or count into the nearest valid page.
		mCurrentAdapterIndex = Math.max(0, Math.min(mAdapter.getCount() - 1, page));
		int dx = mCurrentAdapterIndex * getWidth() - getScrollX();
		mScroller.startScroll(getScrollX(), 0, dx, 0);
		// The buffer is refilled before layout so the destination page exists when the animation
		// reaches it.
		fillBuffer();
		requestLayout();
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			// Keeps frames coming until the Scroller reports it has finished.
			postInvalidate();
		}
	}

	/** 页面切换的监听（FlowIndicator 实现它） */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
