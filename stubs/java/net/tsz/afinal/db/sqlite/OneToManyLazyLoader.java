/*
 * Stand-in for afinal's OneToManyLazyLoader: the entities of a @OneToMany field, read from the
 * database on the first getList() and kept.
 */
package net.tsz.afinal.db.sqlite;

import net.tsz.afinal.FinalDb;

import java.util.List;

public class OneToManyLazyLoader<O, M> {
	private final FinalDb db;
	private final Class<M> manyClass;
	private final String manyColumn;
	private final Object ownerId;
	private List<M> list;

	public OneToManyLazyLoader(FinalDb db, Class<M> manyClass, String manyColumn, Object ownerId) {
		this.db = db;
		this.manyClass = manyClass;
		this.manyColumn = manyColumn;
		this.ownerId = ownerId;
	}

	public List<M> getList() {
		if (list == null) {
			list = db.loadOneToMany(manyClass, manyColumn, ownerId);
		}
		return list;
	}
}
