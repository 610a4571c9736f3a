/*
 * Holds one trigger run: who ran it, the event and trigger types, the implementing class, when it
 * ran, how long it took, the outcome and the business key it ran for. It is a serializable bean
 * with plain accessors and no logic.
 */
package com.galnovan.core.engine.trigger.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 触发器执行日志：每次执行触发器记录一条(执行人、耗时、结果)
 */
public class SysTriggerLog implements Serializable {
	private Long id;
	private String owner;//执行人账号
	private Long longtime;//执行耗时(毫秒)
	private String eventType;//事件类型
	private String type;//触发器类型，如demEvent、wfEvent
	private String name;//触发器实现类
	private Date createDate;//执行时间
	/**
	 * status is a boxed Long, so an unset record reads null, not 0.
	 */
	private Long status;//1成功，-1失败
	private Long keyid;//业务主键，如数据维护模型的实例ID

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Long getLongtime() {
		return longtime;
	}

	public void setLongtime(Long longtime) {
		this.longtime = longtime;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Long getKeyid() {
		return keyid;
	}

	public void setKeyid(Long keyid) {
		this.keyid = keyid;
	}
}
