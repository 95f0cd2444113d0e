/*
 * Checks two mappings for the warning strip, both keyed by Chinese type names. YujingBus.getResId
 * picks the drawable for a warning type and colour, and gives 0 when there is none.
 * Consts.getYujingpy gives the type's key in the warning page URL and returns an unknown type
 * unchanged.
 */
package norrira.com.cn.publicweather_py.bus;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.util.Consts;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The warning strip's rules: the sign by type and colour, and the type's key in the page URL. */
public class YujingBusTest {

	@Test
	public void aSignByTypeAndColourAndNoneForAPairWithoutOne() {
		assertEquals(R.drawable.pw_yj_rainy, YujingBus.getResId("暴雨", "黄色"));
		assertEquals(R.drawable.pw_yj_tfw, YujingBus.getResId("台风", "白色"));
		assertEquals(R.drawable.pw_yj_wineb, YujingBus.getResId("雷雨大风", "蓝色"));
		assertEquals(R.drawable.pw_yj_hazey, YujingBus.getResId("灰霾", "黄色"));
		// A type and colour pair with no drawable yields 0, not an exception.
		assertEquals(0, YujingBus.getResId("冰雹", "黄色"));
		assertEquals(0, YujingBus.getResId("霜冻", "黄色"));
	}

	@Test
	public void theWarningPageKeyOfEachTypeTheSignsKnow() {
		assertEquals("wumai", Consts.getYujingpy("灰霾"));
		assertEquals("leiyudafeng", Consts.getYujingpy("雷雨大风"));
		assertEquals("baoyu", Consts.getYujingpy("暴雨"));
		// With no key for the type, the name itself is returned.
		assertEquals("霜冻", Consts.getYujingpy("霜冻"));
	}
}
