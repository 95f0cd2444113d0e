/*
 * Stand-in for afinal's FinalDb annotation: a field holding the entities whose manyColumn carries
 * this entity's id (loaded through OneToManyLazyLoader).
 */
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OneToMany {
	String manyColumn();
}
