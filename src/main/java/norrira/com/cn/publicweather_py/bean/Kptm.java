/*
 * Popular-science article entry: a title and the web address to open.
 */
package norrira.com.cn.publicweather_py.bean;

/**
 * 科普文章：标题和网页地址
 */
public class Kptm {
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
