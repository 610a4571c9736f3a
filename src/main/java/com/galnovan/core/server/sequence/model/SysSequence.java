/*
 * Serializable bean for one sequence row holding id, key, current value and description, all as
 * strings. The static DATABASE_ENTITY is the table and entity name that SysSequenceDAO builds all
 * its HQL and SQL from.
 */
package com.galnovan.core.server.sequence.model;

import java.io.Serializable;

/**
 * 系统序列号表SysSequence
 *
 */
public class SysSequence implements Serializable{
	
	//系统序列号表名
	public static String DATABASE_ENTITY = "SysSequence";
	
	public static String getDATABASE_ENTITY() {
		return DATABASE_ENTITY;
	}

	/**
	 * DATABASE_ENTITY is static, so changing it here redirects every later query built from it,
	 * for all callers in the running program.
	 */
	public static void setDATABASE_ENTITY(String database_entity) {
		DATABASE_ENTITY = database_entity;
	}

	//主键ID，具有唯一性。
	private String id;
	//关键词。表示要获取哪个表或对象的序列号
	private String sequencekey;
	//序列号。该值表示当前key值对应的序列号的当前值。
	private String sequencevalue;
	//描述.该属性用于描述当前key值的来源
	private String sequencedesc;
		
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSequencekey() {
		return sequencekey;
	}
	public void setSequencekey(String sequencekey) {
		this.sequencekey = sequencekey;
	}
	public String getSequencevalue() {
		return sequencevalue;
	}
	public void setSequencevalue(String sequencevalue) {
		this.sequencevalue = sequencevalue;
	}
	public String getSequencedesc() {
		return sequencedesc;
	}
	public void setSequencedesc(String sequencedesc) {
		this.sequencedesc = sequencedesc;
	}
	
}
