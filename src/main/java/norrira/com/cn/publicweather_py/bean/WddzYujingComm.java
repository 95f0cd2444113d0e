/*
 * afinal table of warning-type groups, each with an id and a name. Its signals are loaded on
 * demand through a one-to-many lazy loader that joins on their parentId column.
 */
package norrira.com.cn.publicweather_py.bean;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.OneToMany;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.OneToManyLazyLoader;

/**
 * 预警类型分组（表wddzyujingcomm），其下的预警信号由WddzYujing.parent指向它
 */
@Table(name = "wddzyujingcomm")
public class WddzYujingComm implements Serializable {
	@Id
	private int id;
	private String name;
	/**
	 * transient keeps the loader out of Java serialization, so a deserialized group has data set
	 * to null.
	 */
	@OneToMany(manyColumn = "parentId")
	private transient OneToManyLazyLoader<WddzYujingComm, WddzYujing> data;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public OneToManyLazyLoader<WddzYujingComm, WddzYujing> getData() {
		return data;
	}
}
