/*
 * Pairs a signal name with a signal color as plain strings. The class is annotated for the afinal
 * table wddzsetsignalname and serves as the element type of WddzSet's signalname_colors list.
 */
package norrira.com.cn.publicweather_py.bean;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "wddzsetsignalname") 
public class WddzSetsignalname {
	private String signalname;
	private String signalcolor;

	public String getSignalname() {
		return signalname;
	}

	public void setSignalname(String signalname) {
		this.signalname = signalname;
	}

	public String getSignalcolor() {
		return signalcolor;
	}

	public void setSignalcolor(String signalcolor) {
		this.signalcolor = signalcolor;
	}
}
