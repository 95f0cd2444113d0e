/*
 * Runs LocationClient under Robolectric against StubServer. Each test places a simulated GPS fix
 * at 23.13, 113.36, starts the client and uses Start.idle to poll until the listener has fixes or
 * V.W has changed. setUp resets StubServer and sets V.W to 0, so counts from an earlier test
 * cannot leak in. The listener records each fix in order and notes whether every call came on the
 * main looper. The three cases are one answered request, a server that fails twice and then
 * answers on the next scan, and no reachable server.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import norrira.com.cn.publicweather_py.Start;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location request: device position → LocationClient → X → location server → listener. */
@RunWith(RobolectricTestRunner.class)
public class XTest {
	private final List<BDLocation> fixes = new ArrayList<BDLocation>();
	/**
	 * Starts true, and the &= below turns it false for good once any delivery happens off the main
	 * looper.
	 */
	private boolean onMainThread = true;
	private LocationClient client;

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		// The tests wait for V.W == 1, so it must start at 0 in each test.
		V.W = 0;
		Context context = RuntimeEnvironment.getApplication();
		Location position = new Location(LocationManager.GPS_PROVIDER);
		position.setLongitude(113.36);
		position.setLatitude(23.13);
		position.setAccuracy(30);
		position.setTime(System.currentTimeMillis());
		// Makes this the position the shadowed LocationManager reports for GPS.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(position);
		client = new LocationClient(context);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				onMainThread &= Looper.myLooper() == Looper.getMainLooper();
				fixes.add(location);
			}
		});
	}

	@After
	public void stop() {
		client.stop();
	}

	/**
	 * Always high accuracy, gcj02 and with address. The tests pass 0 for a single request and 5000
	 * for repeated scans.
	 */
	private void start(int scanSpan) {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("gcj02");
		option.setScanSpan(scanSpan);
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.start();
	}

	@Test
	public void positionInTianheReachesTheListenerAsTianhe() throws Exception {
		start(0);
		Start.idle(10000, () -> !fixes.isEmpty());
		assertEquals("天河区", fixes.get(0).getDistrict());
		assertEquals("广州市", fixes.get(0).getCity());
		assertEquals(23.13, fixes.get(0).getLatitude(), 1e-9);
		assertTrue(onMainThread);
		// The coordinate type set in start() must reach the server as the coortype request
		// parameter.
		assertEquals("gcj02", StubServer.received("/sdk.php").get(0).get("coortype"));
	}

	@Test
	public void serverFailingTwiceFailsOneRunAndTheNextScanAnswers() throws Exception {
		// The first two /sdk.php requests get a failure from StubServer; later ones are answered.
		StubServer.fail("/sdk.php", 2);
		start(5000);
		Start.idle(15000, () -> V.W == 1);
		// attempts 1 and 3 go through the proxy; the direct attempt 2 cannot reach the placeholder host
		assertEquals(2, StubServer.received("/sdk.php").size());
		assertTrue(fixes.isEmpty());
		Start.idle(15000, () -> {
			// Each poll moves the main looper clock on by 5000 ms, the scan span, so the next scan
			// falls due without waiting that long in real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
			return !fixes.isEmpty() && V.W == 0;
		});
		assertEquals("天河区", fixes.get(0).getDistrict());
		assertEquals(0, V.W);
	}

	@Test
	public void noServerGivesNoFixAndCountsTheFailedRun() throws Exception {
		// Takes a free port and closes it, so nothing listens there. Pointing http.proxyPort at it
		// makes the proxied attempts fail.
		ServerSocket socket = new ServerSocket(0);
		int nothingListening = socket.getLocalPort();
		socket.close();
		String stubPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(nothingListening));
		try {
			start(0);
			Start.idle(15000, () -> V.W == 1);
		} finally {
			// Restored in finally, so later tests reach StubServer even if the wait throws.
			System.setProperty("http.proxyPort", stubPort);
		}
		// Waits a little longer so a late fix or a second change to V.W would show in the asserts
		// below.
		Start.idle(200);
		assertEquals(1, V.W);
		assertTrue(fixes.isEmpty());
	}
}
