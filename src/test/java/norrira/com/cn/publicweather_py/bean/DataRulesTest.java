/*
 * Checks three rules of the data layer. Yujing and WddzYujing objects that differ only in their
 * name hash alike and compare equal, while a filled object never equals an empty one. Simple XML
 * reads the repeated day7 elements into the week list in document order. FlowConsts.refleshIp with
 * the default server gives back every endpoint URL unchanged.
 */
package norrira.com.cn.publicweather_py.bean;

import norrira.com.cn.publicweather_py.net.FlowConsts;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The data classes' matching and XML lists, and the server addresses. */
public class DataRulesTest {

	@Test
	public void beansMatchOnOneFieldEvenWhenItIsMissingAndHashTheSame() {
		Set<Yujing> set = new HashSet<Yujing>();
		set.add(new Yujing("暴雨黄色", "yellow", "u1", 0));
		// The two warnings differ only in their first argument, so contains succeeding shows that
		// both equals and hashCode ignore it.
		assertTrue(set.contains(new Yujing("暴雨预警", "yellow", "u1", 0)));
		Set<WddzYujing> wddz = new HashSet<WddzYujing>();
		WddzYujing a = new WddzYujing(), b = new WddzYujing();
		a.setSignname("暴雨黄色"); a.setUrl("u1");
		b.setSignname("暴雨预警"); b.setUrl("u1");
		wddz.add(a);
		assertTrue(wddz.contains(b));

		// In each pair the left object sets a field that the no-argument object leaves unset, so
		// equals must return false instead of matching or throwing on the missing value.
		assertFalse(new Yujing("a", "", "u1", 0).equals(new Yujing()));
		assertFalse(new WddzYujing().equals(b));
		assertFalse(new Suggestion("a", "", "").equals(new Suggestion()));
		assertFalse(new WxytPic("t", "", "").equals(new WxytPic()));
		assertFalse(new Zhjc("t").equals(new Zhjc()));
		Wxyt w = new Wxyt();
		w.setUrl("u");
		assertFalse(w.equals(new Wxyt()));
	}

	@Test
	public void theWeekForecastReadsFromRepeatedXmlElements() throws Exception {
		// Persister parses the string straight into Data, and the two day7 children of yb7day must
		// come back as a two-item list whose second item is the second date.
		Data data = new Persister().read(Data.class, "<data><cityno>59481</cityno><yb7day>"
				+ "<day7><ftime>2024-05-01</ftime></day7><day7><ftime>2024-05-02</ftime></day7>"
				+ "</yb7day></data>");
		assertEquals(2, data.getYb7day().size());
		assertEquals("2024-05-02", data.getYb7day().get(1).getFtime());
	}

	@Test
	public void aNewServerAddressKeepsEachEndpointsFile() {
		// Each URL is saved before the call because refleshIp may reassign these static fields.
		String sys = FlowConsts.w_sys, cities = FlowConsts.w_citylist, page = FlowConsts.w_firstleaf,
				stations = FlowConsts.w_stationlist, weather = FlowConsts.w_cityweather,
				feedback = FlowConsts.w_backmsgadd;
		FlowConsts.refleshIp(FlowConsts.SERVER_IP);
		assertEquals(sys, FlowConsts.w_sys);
		assertEquals(cities, FlowConsts.w_citylist);
		assertEquals(page, FlowConsts.w_firstleaf);
		assertEquals(stations, FlowConsts.w_stationlist);
		assertEquals(weather, FlowConsts.w_cityweather);
		assertEquals(feedback, FlowConsts.w_backmsgadd);
	}
}
