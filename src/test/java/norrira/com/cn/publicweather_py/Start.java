package norrira.com.cn.publicweather_py;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import norrira.com.cn.publicweather_py.activity.main.StationSKActivity;
import norrira.com.cn.publicweather_py.activity.main.WeatherMainActivity;
import norrira.com.cn.publicweather_py.bean.StationList;
import norrira.com.cn.publicweather_py.db.DbHelp;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;
import stubserver.StubServer;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/**
 * The start: runs the app under Robolectric as Android starts it (its Application, then the
 * launcher activity or the one named by -Dactivity=, with a string extra for each -Dextra.NAME=),
 * writes target/screen.png and prints the screen's texts.
 * mvn -q test-compile exec:java@start [-Dactivity=class] [-Dextra.NAME=value]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class Start {

	static final String LAUNCHER = "norrira.com.cn.publicweather_py.activity.main.WeatherMainActivity";

	public static void main(String[] args) {
		org.junit.runner.Result result = new JUnitCore().run(Start.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Lets background replies reach the main thread for the given time. */
	public static void idle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background replies reach the main thread until done() holds, for at most maxMillis. */
	public static void idle(long maxMillis, Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + maxMillis;
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.call() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * A fresh database for this run: DbHelp keeps its FinalDb in a static field, which outlives one
	 * Robolectric application (and its files) in the same JVM.
	 */
	public static void freshDb() throws Exception {
		Field field = DbHelp.class.getDeclaredField("finalDb");
		field.setAccessible(true);
		field.set(null, null);
	}

	/**
	 * The launcher's first start, as the app makes it: WeatherMainActivity writes the home district
	 * 番禺 to the prefs, saves it as the first city and starts IndexService, which keeps the stub
	 * server's system parameters.
	 */
	public static void firstStart() throws Exception {
		StubServer.start();
		freshDb();
		final Context context = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(WeatherMainActivity.class).setup();
		runStartedServices();
		idle(5000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return SharepreferenceUtil.readString(context, FlowConsts.xmlname, "newcversion").length() > 0;
			}
		});
	}

	/** Runs the services the app has asked to start, as Android does. */
	@SuppressWarnings("unchecked")
	public static void runStartedServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class<? extends Service> c = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			Robolectric.buildService(c, intent).create().startCommand(0, 1);
		}
	}

	@Test
	public void run() throws Exception {
		String name = System.getProperty("activity", LAUNCHER);
		StubServer.start();
		if (!name.equals(LAUNCHER)) {
			firstStart();
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(name);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith("extra.")) {
				intent.putExtra(key.substring("extra.".length()), System.getProperty(key));
			}
		}
		if (c == StationSKActivity.class) {
			// The station its opener, the map's station bubble, hands it (a station of the stub server).
			intent.putExtra("value", new StationList("G1100", "天河体育中心", "113.33", "23.14", "6.2"));
		}
		Activity activity = Robolectric.buildActivity(c, intent).setup().get();
		runStartedServices();
		idle(Long.getLong("wait", 3000));
		View root = activity.getWindow().getDecorView();
		if (name.equals(LAUNCHER)) {
			// the page scrolled by half a screen, as a user does to see the week chart below the
			// current conditions
			scrollFirstList(root, root.getHeight() / 2);
			idle(500);
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + c.getSimpleName() + " -> " + png.getAbsolutePath());
		printTexts(root);
	}

	static boolean scrollFirstList(View v, int by) {
		if (v instanceof AbsListView && v.isShown()) {
			((AbsListView) v).scrollListBy(by);
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (scrollFirstList(((ViewGroup) v).getChildAt(i), by)) {
					return true;
				}
			}
		}
		return false;
	}

	static void printTexts(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
