/*
 * Settings list row holding a name, an on/off state and a time text.
 */
package norrira.com.cn.publicweather_py.bean;

/**
 * 设置列表的一行：名称、开关状态和时间
 */
public class MoreItem {
	private String name;
	private boolean check;
	/**
	 * Not set by the constructor, so it stays null until setTime is called.
	 */
	private String time;

	public MoreItem(String name, boolean check) {
		this.name = name;
		this.check = check;
	}

	public String getName() {
		return name;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
