/*
 * Stub server: stands in for the app's interface server (every FlowConsts endpoint under
 * http://api.weather.example/pyinterface/) and the files it names for download, the location
 * server (/sdk.php) and the crash server (/cpi/crash), for the start and the tests. One
 * com.sun.net.httpserver on 127.0.0.1 and a free port; the JVM's HTTP proxy setting
 * (http.proxyHost/http.proxyPort) points the app's hosts at it, so it receives proxy-form
 * requests (absolute URIs) and routes them by path. Its data is stubs/server/data.json (cities with
 * a week of forecast, current weather and warnings, stations with hourly curves, the system
 * parameters, the districts the location server names, the files); replies are built from it by
 * the request's parameters, dated from the moment they answer. What the app sends is kept and can
 * be read back.
 *
 * StubServer.start() starts it once per JVM (from any class loader) and sets the proxy setting;
 * received(path), setVersion(version, isforce), setForecastTime(pattern), fail(path, times) and
 * reset() reach the running server over loopback.
 * A new endpoint is one line in ROUTES: route("/path", StubServer::handler), where the handler
 * returns the reply (a JsonElement or any object, sent as JSON; byte[] as it is).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
	/** The app's interface path (FlowConsts.SERVER_IP without its host). */
	public static final String API = "/pyinterface/";
	static final String PORT_PROPERTY = "stubserver.port";

	/** A reply to one request. */
	public interface Endpoint {
		Object answer(Request request) throws Exception;
	}

	/** One request as the server saw it: its path, its query and form parameters and its body. */
	public static class Request {
		public final String method;
		public final String path;
		public final Map<String, String> params;
		public final String body;
		final HttpExchange exchange;

		Request(HttpExchange exchange, String body) {
			this.exchange = exchange;
			this.method = exchange.getRequestMethod();
			this.path = exchange.getRequestURI().getPath();
			this.body = body;
			this.params = parseForm(exchange.getRequestURI().getRawQuery());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
				params.putAll(parseForm(body));
			}
		}
	}

	/** Path, or path prefix ending in "/", to its endpoint. */
	private static final Map<String, Endpoint> ROUTES = new LinkedHashMap<String, Endpoint>();

	static {
		route(API + "getSystemParam.flow", StubServer::systemParam);
		route(API + "getCityList.flow", StubServer::cityList);
		route(API + "getCityWeather.flow", StubServer::cityWeather);
		route(API + "indexPageData.flow", StubServer::indexPage);
		route(API + "getStationAndWeather.flow", StubServer::stations);
		route(API + "w_stationcurvelist.flow", StubServer::stationCurve);
		route(API + "w_gd.flow", StubServer::stationForecast);
		route(API + "w_setsendmessage.flow", StubServer::setSendMessage);
		route(API + "feedback.flow", StubServer::feedback);
		route(API + "files/", StubServer::file);
		route("/sdk.php", StubServer::location);
		route("/cpi/crash", StubServer::crash);
		route("/_stub/", StubServer::controlPage);
	}

	public static void route(String path, Endpoint endpoint) {
		ROUTES.put(path, endpoint);
	}

	private static final Gson GSON = new Gson();
	private static JsonObject data;
	private static final Map<String, List<Map<String, String>>> RECEIVED = new LinkedHashMap<String, List<Map<String, String>>>();
	/** Path to the number of its next requests answered with an error (500). */
	private static final Map<String, Integer> FAILS = new LinkedHashMap<String, Integer>();
	private static final String FTIME = "yyyy-MM-dd 08:00:00";
	private static String ftime = FTIME;

	// ---------------------------------------------------------------- start and control

	/**
	 * Starts the server once per JVM and points the JVM's HTTP proxy setting at it.
	 *
	 * @return its port
	 */
	public static int start() {
		synchronized (System.getProperties()) {
			String running = System.getProperty(PORT_PROPERTY);
			if (running == null) {
				try {
					data = load();
					HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
					server.createContext("/", StubServer::handle);
					server.setExecutor(Executors.newCachedThreadPool(r -> {
						Thread t = new Thread(r, "stubserver");
						t.setDaemon(true);
						return t;
					}));
					server.start();
					running = String.valueOf(server.getAddress().getPort());
					System.setProperty(PORT_PROPERTY, running);
				} catch (IOException e) {
					throw new IllegalStateException("stub server: " + e, e);
				}
			}
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", running);
			return Integer.parseInt(running);
		}
	}

	/** The parameters of each request the app sent to path, oldest first, since the last reset. */
	public static List<Map<String, String>> received(String path) {
		return GSON.fromJson(call("received", "path", path), new TypeToken<List<Map<String, String>>>() {
		}.getType());
	}

	/** The version (and isforce "Y"/"N") getSystemParam.flow serves until reset(). */
	public static void setVersion(String version, String isforce) {
		call("version", "version", version, "isforce", isforce);
	}

	/** The pattern of the week forecast's ftime that indexPageData.flow serves until reset(). */
	public static void setForecastTime(String pattern) {
		call("ftime", "pattern", pattern);
	}

	/** Answers the next times requests to path with an error (500), as a server that is down. */
	public static void fail(String path, int times) {
		call("fail", "path", path, "times", String.valueOf(times));
	}

	/** Reloads the data file, forgets what was received and answers every request again. */
	public static void reset() {
		call("reset");
	}

	private static String call(String action, String... params) {
		try {
			StringBuilder url = new StringBuilder("http://127.0.0.1:" + start() + "/_stub/" + action + "?");
			for (int i = 0; i < params.length; i += 2) {
				url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
			}
			HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection(Proxy.NO_PROXY);
			try (InputStream in = c.getInputStream()) {
				return new String(readAll(in), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new IllegalStateException("stub server: " + e, e);
		}
	}

	private static synchronized Object controlPage(Request r) throws IOException {
		String action = r.path.substring("/_stub/".length());
		if (action.equals("received")) {
			List<Map<String, String>> list = RECEIVED.get(r.params.get("path"));
			return list == null ? new JsonArray() : list;
		} else if (action.equals("version")) {
			system().addProperty("version", r.params.get("version"));
			system().addProperty("isforce", r.params.get("isforce"));
		} else if (action.equals("ftime")) {
			ftime = r.params.get("pattern");
		} else if (action.equals("fail")) {
			FAILS.put(r.params.get("path"), Integer.valueOf(r.params.get("times")));
		} else if (action.equals("reset")) {
			data = load();
			RECEIVED.clear();
			FAILS.clear();
			ftime = FTIME;
		}
		return reply("0", "", null);
	}

	private static JsonObject load() throws IOException {
		try (InputStreamReader in = new InputStreamReader(new java.io.FileInputStream(new File(dir(), "data.json")),
				StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	/** stubs/server, from the project's root (the start's and the tests' working directory). */
	private static File dir() {
		return new File(System.getProperty("basedir", System.getProperty("user.dir")), "stubs/server");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			Request request = new Request(exchange, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			Endpoint endpoint = ROUTES.get(request.path);
			String key = request.path;
			if (endpoint == null) {
				for (Map.Entry<String, Endpoint> e : ROUTES.entrySet()) {
					if (e.getKey().endsWith("/") && request.path.startsWith(e.getKey())) {
						endpoint = e.getValue();
						key = e.getKey();
					}
				}
			}
			if (endpoint == null) {
				send(exchange, 404, "text/plain", ("no such page: " + request.path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (!key.endsWith("/")) {
				synchronized (StubServer.class) {
					RECEIVED.computeIfAbsent(request.path, k -> new ArrayList<Map<String, String>>()).add(request.params);
				}
			}
			Object answer;
			synchronized (StubServer.class) {
				Integer fails = FAILS.get(request.path);
				if (fails != null && fails > 0) {
					FAILS.put(request.path, fails - 1);
					throw new IOException("down");
				}
				answer = endpoint.answer(request);
			}
			if (answer == null) {
				return;
			}
			byte[] body = answer instanceof byte[] ? (byte[]) answer
					: (answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
			send(exchange, 200, "application/json;charset=UTF-8", body);
		} catch (Exception e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	// ---------------------------------------------------------------- the interface

	/** getSystemParam.flow: the version on offer, its download address and the city list's version. */
	static Object systemParam(Request r) {
		return reply("0", "", system());
	}

	/** getCityList.flow: the catalogue of cities. */
	static Object cityList(Request r) {
		JsonArray list = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("cities")) {
			JsonObject c = e.getAsJsonObject();
			list.add(pick(c, "city", "cityno", "province", "pinyin", "ishot", "sn"));
		}
		return reply("0", "", list);
	}

	/** getCityWeather.flow, citynos "no1,no2,": today's weather and temperatures of each known city. */
	static Object cityWeather(Request r) {
		String citynos = r.params.get("citynos");
		if (citynos == null || citynos.trim().isEmpty()) {
			return reply("1", "缺少参数citynos", null);
		}
		JsonArray list = new JsonArray();
		for (String no : citynos.split(",")) {
			JsonObject c = city(no.trim());
			if (c != null) {
				JsonArray today = c.getAsJsonArray("week").get(0).getAsJsonArray();
				list.add(object("cityno", no.trim(), "weather", weatherName(today.get(0)), "tmax", today.get(2).getAsString(),
						"tmin", today.get(3).getAsString()));
			}
		}
		return reply("0", "", list);
	}

	/** indexPageData.flow, cityno (longitude, latitude): the city's page. */
	static Object indexPage(Request r) {
		JsonObject c = city(r.params.get("cityno"));
		if (c == null) {
			return reply("1", "没有该城市的天气数据", null);
		}
		Calendar now = Calendar.getInstance();
		JsonObject sk = c.getAsJsonObject("sk").deepCopy();
		sk.addProperty("ddatetime", time(hour(now, 0)));
		JsonArray week = new JsonArray();
		for (int i = 0; i < 7; i++) {
			JsonArray d = c.getAsJsonArray("week").get(i).getAsJsonArray();
			Calendar day = (Calendar) now.clone();
			day.add(Calendar.DAY_OF_MONTH, i);
			week.add(object("ftime", new SimpleDateFormat(ftime).format(day.getTime()),
					"f12weather_icon", d.get(0).getAsString(), "l12weather_icon", d.get(1).getAsString(),
					"f12weather_p", weatherName(d.get(0)), "l12weather_p", weatherName(d.get(1)),
					"tmax", d.get(2).getAsString(), "tmin", d.get(3).getAsString(),
					"f12windd", d.get(4).getAsString(), "l12windd", d.get(4).getAsString(),
					"f12windl", d.get(5).getAsString(), "l12windl", d.get(5).getAsString()));
		}
		JsonObject page = object("cityno", c.get("cityno").getAsString(), "gz_24_yb", forecastText(city("59287"), "广州市今天"));
		page.add("sk", sk);
		page.add("yb7day", week);
		page.add("yujing", alerts(c, "yujing", "ddatetime", now));
		page.add("yingji", alerts(c, "yingji", "logtime", now));
		page.add("tingke", alerts(c, "tingke", "efftime", now));
		JsonObject yb = new JsonObject();
		yb.add("suggestion", data.getAsJsonArray("suggestions"));
		yb.add("day7", week);
		page.add("yb", yb);
		JsonObject sun = data.getAsJsonObject("sun");
		String hm = new SimpleDateFormat("HH:mm").format(now.getTime());
		String next = hm.compareTo(sun.get("sunrise").getAsString()) < 0 || hm.compareTo(sun.get("sunset").getAsString()) >= 0
				? "sunrise" : "sunset";
		page.add("sun", object("suntime", sun.get(next).getAsString(), "url_sun", sun.get("url_sun").getAsString()));
		return reply("0", "", page);
	}

	/**
	 * getStationAndWeather.flow, areacode (a city or district name, URL-encoded by the app before
	 * its form encoding): its stations' latest readings, nearest to the area's centre first. A
	 * station without coordinates sends them empty; its distance is its district's.
	 */
	static Object stations(Request r) throws IOException {
		String area = r.params.get("areacode");
		if (area != null) {
			area = URLDecoder.decode(area, "UTF-8");
		}
		JsonObject centre = area == null ? null : cityByName(area);
		if (centre == null) {
			return reply("1", "没有该地区的站点", null);
		}
		Calendar now = Calendar.getInstance();
		int h = now.get(Calendar.HOUR_OF_DAY);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("stations")) {
			JsonObject s = e.getAsJsonObject();
			if (!area.equals(s.get("city").getAsString()) && !area.equals(s.get("district").getAsString())) {
				continue;
			}
			double speed = s.getAsJsonArray("wind").get(h).getAsDouble();
			double dayrf = 0;
			for (int i = 0; i <= h; i++) {
				dayrf += s.getAsJsonArray("rain").get(i).getAsDouble();
			}
			JsonObject o = pick(s, "stationid", "address", "type", "visiblelevel", "height", "district", "province", "wdidd", "rh",
					"v1", "ps");
			o.addProperty("longitude", s.get("lon").getAsString());
			o.addProperty("latitude", s.get("lat").getAsString());
			boolean located = !s.get("lon").getAsString().isEmpty();
			o.addProperty("distance", String.format(Locale.ROOT, "%.1f", km(centre, located ? s : cityByName(s.get("district").getAsString()))));
			o.addProperty("temp", s.getAsJsonArray("temp").get(h).getAsString());
			o.addProperty("wdidf", String.valueOf(speed));
			o.addProperty("wdidl", String.valueOf(beaufort(speed)));
			o.addProperty("hourrf", s.getAsJsonArray("rain").get(h).getAsString());
			o.addProperty("dayrf", String.format(Locale.ROOT, "%.1f", dayrf));
			o.addProperty("ddatetime", time(hour(now, 0)));
			list.add(o);
		}
		list.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
		return reply("0", "", list);
	}

	/** w_stationcurvelist.flow, stationid: the station's last 24 hours, oldest first. */
	static Object stationCurve(Request r) {
		JsonObject s = station(r.params.get("stationid"));
		if (s == null) {
			return reply("1", "没有该站点", null);
		}
		Calendar now = Calendar.getInstance();
		JsonArray list = new JsonArray();
		for (int i = 23; i >= 0; i--) {
			int h = hour(now, -i).get(Calendar.HOUR_OF_DAY);
			list.add(object("hour", String.format(Locale.ROOT, "%02d", h), "ctemp", s.getAsJsonArray("temp").get(h).getAsString(),
					"wddf", s.getAsJsonArray("wind").get(h).getAsString(), "hourrf", s.getAsJsonArray("rain").get(h).getAsString()));
		}
		return reply("0", "", list);
	}

	/** w_gd.flow, stationid: the short-range forecast for the station's district. */
	static Object stationForecast(Request r) {
		JsonObject s = station(r.params.get("stationid"));
		if (s == null) {
			return reply("1", "没有该站点", null);
		}
		String district = s.get("district").getAsString();
		Calendar now = Calendar.getInstance();
		JsonArray d = cityByName(district).getAsJsonArray("week").get(0).getAsJsonArray();
		int h = now.get(Calendar.HOUR_OF_DAY);
		return reply("0", "", object("ftime", time(hour(now, 0)), "yubao", district + "未来3小时" + weatherName(d.get(h >= 8 && h < 20 ? 0 : 1))
				+ "，气温" + d.get(3).getAsString() + "～" + d.get(2).getAsString() + "℃，" + d.get(4).getAsString() + d.get(5).getAsString() + "级。"));
	}

	/** w_setsendmessage.flow, json: the push settings (a WddzSet as JSON). */
	static Object setSendMessage(Request r) {
		try {
			JsonParser.parseString(r.params.get("json")).getAsJsonObject();
		} catch (RuntimeException e) {
			return reply("1", "参数json格式错误", null);
		}
		return reply("0", "设置成功", null);
	}

	/** feedback.flow, content: a feedback form, kept as received (received(path)); an empty one is refused. */
	static Object feedback(Request r) {
		String content = r.params.get("content");
		if (content == null || content.trim().isEmpty()) {
			return reply("1", "反馈内容不能为空", null);
		}
		return reply("0", "感谢您的反馈", null);
	}

	/** files/NAME: a file the data names, from stubs/server/files, with Range for resumed downloads. */
	static Object file(Request r) throws IOException {
		String name = r.path.substring((API + "files/").length());
		JsonObject files = data.getAsJsonObject("files");
		File f = new File(dir(), "files/" + name);
		if (!files.has(name) || !f.isFile()) {
			send(r.exchange, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
			return null;
		}
		long from = 0;
		String range = r.exchange.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			from = Long.parseLong(range.substring(6, range.indexOf('-')));
		}
		if (from >= f.length() && from > 0) {
			send(r.exchange, 416, "text/plain", new byte[0]);
			return null;
		}
		byte[] body = new byte[(int) (f.length() - from)];
		try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
			in.seek(from);
			in.readFully(body);
		}
		if (from > 0) {
			r.exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (f.length() - 1) + "/" + f.length());
		}
		send(r.exchange, from > 0 ? 206 : 200, files.get(name).getAsString(), body);
		return null;
	}

	/**
	 * sdk.php (the location server), longitude, latitude, radius, coortype (addr): the position with,
	 * when addr is asked, the province, city, district (and street) of the nearest district.
	 */
	static Object location(Request r) {
		JsonObject here = object("lon", r.params.get("longitude"), "lat", r.params.get("latitude"));
		JsonObject fix = object("longitude", r.params.get("longitude"), "latitude", r.params.get("latitude"), "radius",
				r.params.get("radius"), "coortype", r.params.get("coortype"));
		if (r.params.containsKey("addr")) {
			JsonObject nearest = null;
			for (JsonElement e : data.getAsJsonArray("districts")) {
				if (nearest == null || km(here, e.getAsJsonObject()) < km(here, nearest)) {
					nearest = e.getAsJsonObject();
				}
			}
			for (String key : new String[] { "province", "city", "district", "street" }) {
				if (nearest.has(key)) {
					fix.add(key, nearest.get(key));
				}
			}
		}
		return fix;
	}

	/** cpi/crash (the crash server), action: a report's JSON, kept with the request as "body". */
	static Object crash(Request r) {
		JsonParser.parseString(r.body);
		r.params.put("body", r.body);
		JsonObject o = new JsonObject();
		o.addProperty("en", 0);
		return o;
	}

	// ---------------------------------------------------------------- helpers

	private static JsonObject reply(String status, String message, Object data) {
		JsonObject o = object("status", status, "message", message, "errormsg", message);
		if (data != null) {
			o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
		}
		return o;
	}

	private static JsonObject system() {
		return data.getAsJsonObject("system");
	}

	private static JsonObject city(String cityno) {
		return find("cities", "cityno", cityno);
	}

	private static JsonObject cityByName(String name) {
		return find("cities", "city", name);
	}

	private static JsonObject station(String stationid) {
		return find("stations", "stationid", stationid);
	}

	private static JsonObject find(String list, String key, String value) {
		for (JsonElement e : data.getAsJsonArray(list)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The city's warnings, emergency or class-suspension notices, stamped hoursAgo before now. */
	private static JsonArray alerts(JsonObject c, String kind, String timeKey, Calendar now) {
		JsonArray list = new JsonArray();
		if (c.has(kind)) {
			for (JsonElement e : c.getAsJsonArray(kind)) {
				JsonObject a = e.getAsJsonObject().deepCopy();
				a.addProperty(timeKey, time(hour(now, -a.remove("hoursAgo").getAsInt())));
				if (kind.equals("yujing")) {
					a.addProperty("city", "广州");
					a.addProperty("area", c.get("city").getAsString());
				}
				list.add(a);
			}
		}
		return list;
	}

	private static String forecastText(JsonObject c, String lead) {
		JsonArray d = c.getAsJsonArray("week").get(0).getAsJsonArray();
		return lead + "白天" + weatherName(d.get(0)) + "，夜间" + weatherName(d.get(1)) + "，气温" + d.get(3).getAsString() + "～"
				+ d.get(2).getAsString() + "℃，" + d.get(4).getAsString() + d.get(5).getAsString() + "级。";
	}

	private static String weatherName(JsonElement icon) {
		return data.getAsJsonObject("weathernames").get(icon.getAsString()).getAsString();
	}

	private static Calendar hour(Calendar now, int add) {
		Calendar c = (Calendar) now.clone();
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.add(Calendar.HOUR_OF_DAY, add);
		return c;
	}

	private static String time(Calendar c) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
	}

	/** Great-circle distance between two places' lon/lat, in km. */
	private static double km(JsonObject a, JsonObject b) {
		double la1 = Math.toRadians(a.get("lat").getAsDouble()), la2 = Math.toRadians(b.get("lat").getAsDouble());
		double dl = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
		return 2 * 6371.0 * Math.asin(Math.sqrt(h));
	}

	private static int beaufort(double speed) {
		double[] limits = { 0.3, 1.6, 3.4, 5.5, 8.0, 10.8, 13.9, 17.2, 20.8, 24.5, 28.5, 32.7 };
		int level = 0;
		while (level < limits.length && speed >= limits[level]) {
			level++;
		}
		return level;
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			if (from.has(k)) {
				o.add(k, from.get(k));
			}
		}
		return o;
	}

	private static JsonObject object(String... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.addProperty(kv[i], kv[i + 1]);
		}
		return o;
	}

	private static Map<String, String> parseForm(String form) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				try {
					map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
							eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				} catch (IOException | IllegalArgumentException e) {
					map.put(pair, "");
				}
			}
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
