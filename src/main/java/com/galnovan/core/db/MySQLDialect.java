/*
 * Extends Hibernate's MySQL dialect, mapping JDBC type code 3 to big-decimal and LONGVARCHAR to
 * text.
 */
package com.galnovan.core.db;

import java.sql.Types;

import org.hibernate.Hibernate;

public class MySQLDialect extends org.hibernate.dialect.MySQLDialect {
	public MySQLDialect() {
		registerHibernateType(3, Hibernate.BIG_DECIMAL.getName());
		registerHibernateType(Types.LONGVARCHAR, Hibernate.TEXT.getName());
	}
}
