/*
 * Steps through FunctionHelpActivity's four-page ViewFlow guide with the next button, which is
 * visible before each of the three turns and gone on the last page. It then builds a touch
 * sequence by hand to check that a slow drag to the right turns back one page.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.more;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.widget.viewflow.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FunctionHelpActivityTest {

	@Test
	public void nextTurnsThePagesAndHidesOnTheLastAndSwipesTurnBack() {
		FunctionHelpActivity activity = Robolectric.setupActivity(FunctionHelpActivity.class);
		ViewFlow guide = (ViewFlow) activity.findViewById(R.id.guide);
		View next = activity.findViewById(R.id.nextiv);
		assertEquals("功能介绍", ((TextView) activity.findViewById(R.id.city_title)).getText().toString());
		assertEquals(4, guide.getAdapter().getCount());

		for (int page = 1; page <= 3; page++) {
			assertEquals(View.VISIBLE, next.getVisibility());
			next.performClick();
			// Three clicks move the selection 0 to 1, 1 to 2 and 2 to 3.
			assertEquals(page, guide.getSelectedItemPosition());
		}
		assertEquals(View.GONE, next.getVisibility());

		// a slow drag to the right over more than half the page goes back one page
		int width = guide.getWidth();
		long t = SystemClock.uptimeMillis();
		// The drag runs from x 10 to 10 plus 0.6 of the width, e.g. 10, 154, 298 for a width of
		// 480. It passes half the page, and 500 ms per step keeps it slow, so it counts as a drag
		// rather than a fling.
		float[] xs = { 10, 10 + width * 0.3f, 10 + width * 0.6f };
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 100, 0));
		for (int i = 1; i < xs.length; i++) {
			guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 500 * i, MotionEvent.ACTION_MOVE, xs[i], 100, 0));
		}
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, xs[2], 100, 0));
		// The page goes from 3 back to 2.
		assertEquals(2, guide.getSelectedItemPosition());
	}
}
