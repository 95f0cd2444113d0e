/*
 * Tests WddzActivity's subscription settings and its two sub-screens, YuJingActivity and
 * TingkeActivity. Each test starts with the stub server reset and a fresh database. Settings are
 * checked by what arrives at w_setsendmessage.flow, where each stop of WddzActivity in these tests
 * posts a "json" parameter. lastSent waits for the n-th post and parses it, and row lays out a
 * list before taking a child. The tests cover ticking areas and warning kinds, the push switch and
 * time rows, the air-quality row's stored time, and the warning screen's grid, toggle and sized
 * kind list.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.wddz;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.Start;
import norrira.com.cn.publicweather_py.bean.MoreItem;
import norrira.com.cn.publicweather_py.bean.WddzSet;
import norrira.com.cn.publicweather_py.bean.WddzYujing;
import norrira.com.cn.publicweather_py.db.DbHelp;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;
import stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WddzActivityTest {
	private static final String SENT = StubServer.API + "w_setsendmessage.flow";

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.reset();
		// A fresh database means each test starts without stored settings, so WddzSet index 0
		// later is the one this test wrote.
		Start.freshDb();
	}

	/** The settings JSON of the last send, once the stub server has it. */
	private static JsonObject lastSent(final int count) throws Exception {
		Start.idle(5000, () -> StubServer.received(SENT).size() >= count);
		List<Map<String, String>> sent = StubServer.received(SENT);
		// The wait needs at least count posts, but this needs exactly count, so an extra post
		// fails the test. The parsed json comes from the last one, at index count - 1.
		assertEquals(count, sent.size());
		return JsonParser.parseString(sent.get(count - 1).get("json")).getAsJsonObject();
	}

	private static View row(ListView list, int position) {
		// Layout runs on every call, so the row is found even after the list has been rebuilt.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(position);
	}

	@Test
	public void tickedAreasAndWarningKindsReachTheSettingsSentOnStop() throws Exception {
		ActivityController<WddzActivity> wddz = Robolectric.buildActivity(WddzActivity.class).setup();
		ListView list = (ListView) wddz.get().findViewById(R.id.morelistlv);
		list.performItemClick(row(list, 1), 1, 1);
		assertEquals(YuJingActivity.class.getName(), shadowOf(wddz.get()).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(row(list, 2), 2, 2);
		assertEquals(TingkeActivity.class.getName(), shadowOf(wddz.get()).getNextStartedActivity().getComponent().getClassName());
		// The first stop posts settings with no warning areas yet.
		wddz.pause().stop();
		assertEquals(0, lastSent(1).getAsJsonArray("yjareas").size());

		ActivityController<YuJingActivity> yujing = Robolectric.buildActivity(YuJingActivity.class).setup();
		GridView areas = (GridView) yujing.get().findViewById(R.id.fqxzagv);
		// The grid holds 12 areas and the kind list 10 groups; child 2 of group 1 is heavy-rain
		// yellow with the rainy icon.
		assertEquals(12, areas.getCount());
		areas.performItemClick(null, 0, 0);
		// Positions 0 and 1 become 天河 and 番禺, in that order, in yjareas below.
		areas.performItemClick(null, 1, 1);
		ExpandableListView kinds = (ExpandableListView) yujing.get().findViewById(R.id.yjlx);
		ExpandableListAdapter adapter = kinds.getExpandableListAdapter();
		assertEquals(10, adapter.getGroupCount());
		WddzYujing heavyRainYellow = (WddzYujing) adapter.getChild(1, 2);
		assertEquals("暴雨黄色", heavyRainYellow.getSignname() + heavyRainYellow.getSigncolor());
		assertEquals(R.drawable.pw_yj_rainy, heavyRainYellow.getResId());
		// A child view built with a null convertView is clicked through its itemrl to tick that
		// kind.
		adapter.getChildView(1, 2, false, null, kinds).findViewById(R.id.itemrl).performClick();
		yujing.get().findViewById(R.id.ts_sb).performClick();
		// The switch is turned on and the screen is stopped and destroyed, so its choices are
		// stored before WddzActivity reads them.
		yujing.pause().stop().destroy();

		ActivityController<TingkeActivity> tingke = Robolectric.buildActivity(TingkeActivity.class).setup();
		((GridView) tingke.get().findViewById(R.id.fqxzagv)).performItemClick(null, 11, 11);
		tingke.get().findViewById(R.id.ts_sb).performClick();
		tingke.pause().stop().destroy();

		// Restarting and stopping WddzActivity again posts the combined settings as the second
		// send.
		wddz.restart().resume().pause().stop();
		JsonObject json = lastSent(2);
		assertEquals("[\"天河\",\"番禺\"]", json.get("yjareas").toString());
		assertEquals("[\"从化\"]", json.get("tkareas").toString());
		// Kinds are sent as objects with signalname and signalcolor.
		assertEquals("[{\"signalname\":\"暴雨\",\"signalcolor\":\"黄色\"}]", json.get("signalname_colors").toString());
		assertEquals("Y", json.get("issend_yj").getAsString());
		assertEquals("Y", json.get("issend_tk").getAsString());
	}

	@Test
	public void pushSwitchStartsPushWithTheManifestKeyAndSwitchesShowAgainOnTheNextStart() throws Exception {
		Field loginType = PushManager.class.getDeclaredField("loginType");
		loginType.setAccessible(true);
		// loginType is static, so it is reset by reflection to -1; the 0 read after the click can
		// then only come from the switch.
		loginType.set(null, -1);
		WddzActivity activity = Robolectric.setupActivity(WddzActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.morelistlv);
		row(list, 0).findViewById(R.id.ts_sb).performClick();
		assertEquals(0, PushManager.getLoginType());
		assertEquals("placeholder-api-key", PushManager.getApiKey());
		assertTrue(SharepreferenceUtil.readBoolean(activity, FlowConsts.xmlname, "ists"));
		// Row 4's switch is turned on; the time it then stores is 18:00.
		row(list, 4).findViewById(R.id.ts_sb).performClick();

		ActivityController<WddzActivity> again = Robolectric.buildActivity(WddzActivity.class).setup();
		list = (ListView) again.get().findViewById(R.id.morelistlv);
		boolean[] shown = new boolean[6];
		for (int i = 0; i < 6; i++) {
			shown[i] = ((MoreItem) list.getAdapter().getItem(i)).isCheck();
			// Rows 0, 3, 4 and 5 carry switches, and rows 1 and 2 carry arrows instead.
			boolean switchRow = i == 0 || i >= 3;
			assertEquals(switchRow ? View.VISIBLE : View.GONE, row(list, i).findViewById(R.id.ts_sb).getVisibility());
			assertEquals(switchRow ? View.GONE : View.VISIBLE, row(list, i).findViewById(R.id.arrow_iv).getVisibility());
		}
		assertEquals("[true, false, false, false, true, false]", java.util.Arrays.toString(shown));
		assertEquals("18:00", ((TextView) row(list, 4).findViewById(R.id.timetv)).getText().toString());
		again.pause().stop();
		JsonObject json = lastSent(1);
		assertEquals("Y", json.get("issend").getAsString());
		assertEquals("Y", json.get("issend_24h").getAsString());
		assertEquals("18:00", json.get("sendtime_24h").getAsString());
		// With row 3 off, issend_3h is absent from the json, not sent as N.
		assertFalse(json.has("issend_3h"));
	}

	@Test
	public void airQualityRowTurnedOnByAClickStoresTheTimeItShows() throws Exception {
		WddzActivity activity = Robolectric.setupActivity(WddzActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.morelistlv);
		// onClick is called directly with the item and position 5, not through a view click. The
		// time then shown must equal sendtime_kqzl in the first stored WddzSet.
		activity.onClick((MoreItem) list.getAdapter().getItem(5), 5);
		String shown = ((TextView) row(list, 5).findViewById(R.id.timetv)).getText().toString();
		assertEquals(shown, DbHelp.getInstance(activity).findAll(WddzSet.class).get(0).getSendtime_kqzl());
	}

	@Test
	public void warningScreenSeedsOnceKeepsTicksAndSizesTheKindListToItsRows() throws Exception {
		ActivityController<YuJingActivity> first = Robolectric.buildActivity(YuJingActivity.class).setup();
		GridView areas = (GridView) first.get().findViewById(R.id.fqxzagv);
		View toggle = first.get().findViewById(R.id.fqxzrl);
		// The toggle row shows and then hides the area grid.
		toggle.performClick();
		assertEquals(View.VISIBLE, areas.getVisibility());
		toggle.performClick();
		assertEquals(View.GONE, areas.getVisibility());
		areas.performItemClick(null, 1, 1);
		areas.performItemClick(null, 2, 2);
		// Area 1 is tapped once and area 2 twice, so only area 1 stays ticked after the screen is
		// destroyed.
		areas.performItemClick(null, 2, 2);
		first.pause().stop().destroy();

		YuJingActivity again = Robolectric.setupActivity(YuJingActivity.class);
		areas = (GridView) again.findViewById(R.id.fqxzagv);
		// Still 12 areas after reopening, so the area list was seeded only once.
		assertEquals(12, areas.getCount());
		for (int i = 0; i < 3; i++) {
			View cell = areas.getAdapter().getView(i, null, areas);
			// Unticked cells hide their mark as INVISIBLE, not GONE.
			assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, cell.findViewById(R.id.iv_weather_isselector).getVisibility());
		}
		assertEquals("番禺", ((TextView) areas.getAdapter().getView(1, null, areas).findViewById(R.id.tv_area_name)).getText());
		ExpandableListView kinds = (ExpandableListView) again.findViewById(R.id.yjlx);
		assertEquals(10, kinds.getExpandableListAdapter().getGroupCount());
		// group 0 (台风) is open: 10 groups and its 5 warnings are measured into the list's height
		View groupRow = kinds.getExpandableListAdapter().getGroupView(0, true, null, kinds);
		groupRow.measure(0, 0);
		// The list height must fit 15 rows, the 10 groups plus group 0's 5 warnings, with 10
		// percent slack. For a 40-pixel row that is 15 * 40 * 9 / 10 = 540 pixels in int
		// arithmetic.
		assertTrue(kinds.getLayoutParams().height >= 15 * groupRow.getMeasuredHeight() * 9 / 10);
		ImageView typhoonIcon = (ImageView) groupRow.findViewById(R.id.yujingiv);
		// getCreatedFromResId tells which resource the icon drawable was built from.
		assertEquals(R.drawable.pw_wddz_taifeng, shadowOf(typhoonIcon.getDrawable()).getCreatedFromResId());
	}
}
