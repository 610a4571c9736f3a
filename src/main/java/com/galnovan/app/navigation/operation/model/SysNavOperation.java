/*
 * Hibernate bean for one operation on a navigation node, keyed by a string id and tied to its node
 * through nodeId, which holds a SysNavNode id. SysNavOperationDAO orders a node's operations by
 * orderIndex, then id.
 */
package com.galnovan.app.navigation.operation.model;

import java.io.Serializable;

/**
 * 导航操作(导航节点页面上的按钮等动作)，表SYS_NAV_OPERATION
 * <br/>权限类型OPERA
 */
public class SysNavOperation implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private Long nodeId;
	private String operationName;
	private Long orderIndex;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Long getNodeId() {
		return nodeId;
	}

	public void setNodeId(Long nodeId) {
		this.nodeId = nodeId;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public Long getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Long orderIndex) {
		this.orderIndex = orderIndex;
	}
}
