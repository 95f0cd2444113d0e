/*
 * Exercises MoreActivity's settings list. It covers the location switch on row 0, rows 2 to 5
 * opening help, feedback, recommend and about, and row 1's update check against the stub server.
 * setUp lays the list out at 480x2000 so its rows exist as child views. tapRow clicks a row by
 * position, press clicks a dialog button and drains the main looper, and started names an explicit
 * intent's target. Tests that use the network start and reset the stub server, then wait with
 * Start.idle.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.Start;
import norrira.com.cn.publicweather_py.activity.main.DemoApplication;
import norrira.com.cn.publicweather_py.activity.main.WeatherMainActivity;
import norrira.com.cn.publicweather_py.bean.MoreItem;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.service.IndexService;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;
import stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	private MoreActivity activity;
	private ListView list;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(MoreActivity.class);
		list = (ListView) activity.findViewById(R.id.morelistlv);
		// Without measure and layout the ListView has no children, and getChildAt would return
		// null.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
	}

	private void tapRow(int position) {
		// The position doubles as the row id.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Presses a dialog button; the dialog hands the press on through the main looper. */
	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String started(Intent intent) {
		// Only explicit intents work here; an implicit one has no component, and the call then
		// throws NullPointerException.
		return intent.getComponent().getClassName();
	}

	@Test
	public void locationSwitchOnlyOnItsRowStoresIsdwAndStartsOrStopsTheClient() {
		assertEquals("更多", ((android.widget.TextView) activity.findViewById(R.id.city_title)).getText().toString());
		for (int i = 0; i < 6; i++) {
			// Of the six rows, only row 0 shows a switch.
			assertEquals(i == 0 ? View.VISIBLE : View.GONE, list.getChildAt(i).findViewById(R.id.ts_sb).getVisibility());
		}
		DemoApplication app = DemoApplication.getInstance();
		// Switching on stores isdw as true and starts the location client. A second MoreActivity
		// reads the stored value back, so row 0 comes up checked.
		list.getChildAt(0).findViewById(R.id.ts_sb).performClick();
		assertTrue(SharepreferenceUtil.readBoolean(activity, FlowConsts.xmlname, "isdw"));
		assertTrue(app.mLocationClient.isStarted());
		MoreActivity again = Robolectric.setupActivity(MoreActivity.class);
		ListView shown = (ListView) again.findViewById(R.id.morelistlv);
		assertTrue(((MoreItem) shown.getAdapter().getItem(0)).isCheck());

		// A second click reverses both steps and clears the district to an empty string.
		list.getChildAt(0).findViewById(R.id.ts_sb).performClick();
		assertFalse(SharepreferenceUtil.readBoolean(activity, FlowConsts.xmlname, "isdw"));
		assertFalse(app.mLocationClient.isStarted());
		assertEquals("", app.getDistrict());
	}

	@Test
	public void rowsOpenHelpFeedbackAboutAndRecommendWithTheDownloadAddress() throws Exception {
		StubServer.start();
		StubServer.reset();
		// Runs IndexService once so that it stores downloadurl in preferences. The wait ends when
		// that string is non-empty.
		Robolectric.buildService(IndexService.class).create().startCommand(0, 1);
		Start.idle(5000, () -> SharepreferenceUtil.readString(activity, FlowConsts.xmlname, "downloadurl").length() > 0);
		tapRow(2);
		assertEquals(FunctionHelpActivity.class.getName(), started(shadowOf(activity).getNextStartedActivity()));
		tapRow(3);
		assertEquals(SuggestActivity.class.getName(), started(shadowOf(activity).getNextStartedActivity()));
		tapRow(5);
		assertEquals(AboutActivity.class.getName(), started(shadowOf(activity).getNextStartedActivity()));
		// Row 4 shares text through a chooser instead of opening a screen of this app.
		tapRow(4);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share text ends with the download prompt and an apk address built from SERVER_IP.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("客户端下载请戳：" + FlowConsts.SERVER_IP + "files/publicweather_py.apk"));
	}

	@Test
	public void updateCheckSaysNewestOrOffersTheNewVersionAndDownloadsAndInstallsIt() throws Exception {
		StubServer.start();
		StubServer.reset();
		// IndexService has not kept the download address: the check's own reply gives it
		tapRow(1);
		Start.idle(5000, () -> ShadowToast.getTextOfLatestToast() != null);
		// After the reset the reported version is not newer, so the check ends in a toast and no
		// dialog.
		assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// a forced update's 取消 only closes the dialog, an optional one's goes back to the main screen
		StubServer.setVersion("2.5", "Y");
		tapRow(1);
		Start.idle(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		StubServer.setVersion("2.5", "N");
		// Clearing the last dialog makes the wait below stop only for the new one, not the dialog
		// already pressed.
		ShadowAlertDialog.reset();
		tapRow(1);
		Start.idle(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("升级提示", shadowOf(tip).getTitle().toString());
		assertTrue(shadowOf(tip).getMessage().toString().startsWith("1.城市管理支持搜索拼音"));
		press(tip, DialogInterface.BUTTON_NEGATIVE);
		// For the optional update, cancelling starts the main screen.
		assertEquals(WeatherMainActivity.class.getName(), started(shadowOf(activity).getNextStartedActivity()));

		// Storage must be mounted before the download can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowAlertDialog.reset();
		tapRow(1);
		Start.idle(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// Pressing the positive button downloads the apk, then the activity finishes, so the wait
		// for that allows up to 10000.
		Start.idle(10000, () -> activity.isFinishing());
		File apk = new File(Environment.getExternalStorageDirectory(), "norrira/publicweather_py.apk");
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.parse("file://" + apk.getPath()), install.getData());
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/publicweather_py.apk").toPath()), Files.readAllBytes(apk.toPath()));
	}
}
