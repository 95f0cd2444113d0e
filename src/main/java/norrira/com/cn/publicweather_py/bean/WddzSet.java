/*
 * Stores one user's push settings as a row of the afinal table wddzset, keyed by the int id marked
 * @Id. Each issend flag and sendtime value is kept as a String, so callers decide which values
 * mean on or off. Three lists hold tk areas, yj areas, and WddzSetsignalname name/color pairs.
 */
package norrira.com.cn.publicweather_py.bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "wddzset")
public class WddzSet {
	/**
	 * Primary key for wddzset. As an int it is 0 in a newly built object until set.
	 */
	@Id
	private int id;
	private String userid;
	private String issend;
	private String issend_yj;
	private String issend_tk;
	private String issend_24h;
	private String sendtime_24h;
	private String issend_3h;
	private String sendtime_3h;
	private String issend_kqzl;
	private String sendtime_kqzl;
	/**
	 * The three lists start empty rather than null, so callers can add to them right after
	 * construction. A setter given null removes that guarantee.
	 */
	private List<String> tkareas = new ArrayList<String>();
	private List<String> yjareas= new ArrayList<String>();
	private List<WddzSetsignalname> signalname_colors = new ArrayList<WddzSetsignalname>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getIssend() {
		return issend;
	}

	public void setIssend(String issend) {
		this.issend = issend;
	}

	public String getIssend_yj() {
		return issend_yj;
	}

	public void setIssend_yj(String issend_yj) {
		this.issend_yj = issend_yj;
	}

	public String getIssend_tk() {
		return issend_tk;
	}

	public void setIssend_tk(String issend_tk) {
		this.issend_tk = issend_tk;
	}

	public String getIssend_24h() {
		return issend_24h;
	}

	public void setIssend_24h(String issend_24h) {
		this.issend_24h = issend_24h;
	}

	public String getSendtime_24h() {
		return sendtime_24h;
	}

	public void setSendtime_24h(String sendtime_24h) {
		this.sendtime_24h = sendtime_24h;
	}

	public String getIssend_3h() {
		return issend_3h;
	}

	public void setIssend_3h(String issend_3h) {
		this.issend_3h = issend_3h;
	}

	public String getSendtime_3h() {
		return sendtime_3h;
	}

	public void setSendtime_3h(String sendtime_3h) {
		this.sendtime_3h = sendtime_3h;
	}

	public String getIssend_kqzl() {
		return issend_kqzl;
	}

	public void setIssend_kqzl(String issend_kqzl) {
		this.issend_kqzl = issend_kqzl;
	}

	public String getSendtime_kqzl() {
		return sendtime_kqzl;
	}

	public void setSendtime_kqzl(String sendtime_kqzl) {
		this.sendtime_kqzl = sendtime_kqzl;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this object. The list
	 * setters likewise keep the reference they are given.
	 */
	public List<String> getTkareas() {
		return tkareas;
	}

	public void setTkareas(List<String> tkareas) {
		this.tkareas = tkareas;
	}

	public List<WddzSetsignalname> getSignalname_colors() {
		return signalname_colors;
	}

	public void setSignalname_colors(
			List<WddzSetsignalname> signalname_colors) {
		this.signalname_colors = signalname_colors;
	}

	public List<String> getYjareas() {
		return yjareas;
	}

	public void setYjareas(List<String> yjareas) {
		this.yjareas = yjareas;
	}


}
