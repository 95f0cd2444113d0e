/*
 * afinal table row for a class-suspension subscription area, holding an int id, the area name and
 * the check flag that marks it selected.
 */
package norrira.com.cn.publicweather_py.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 停课订阅区域（表tingkearea），checkState为"Y"的已选
 */
@Table(name = "tingkearea")
public class AreaTingke {
	@Id
	private int id;
	private String name;
	private String checkState;

	/**
	 * No-argument constructor for afinal, so it can build objects from rows read out of the table.
	 */
	public AreaTingke() {
	}

	public AreaTingke(String name, String checkState) {
		this.name = name;
		this.checkState = checkState;
	}

	public String getName() {
		return name;
	}

	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}
}
