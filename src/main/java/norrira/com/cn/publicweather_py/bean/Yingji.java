/*
 * Emergency notice with title, content and logtime, all strings; Serializable so it can be put
 * into an Intent or Bundle.
 */
package norrira.com.cn.publicweather_py.bean;

import java.io.Serializable;

/**
 * 应急信息
 */
public class Yingji implements Serializable {
	private String title;
	private String content;
	private String logtime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLogtime() {
		return logtime;
	}

	public void setLogtime(String logtime) {
		this.logtime = logtime;
	}
}
