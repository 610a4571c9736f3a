/*
 * One node in the mobile navigation tree. It belongs to a system through systemId and to a parent
 * node through parentNodeId, where 0 means top level. SysMoblieNavNodeDao reads nodes by these two
 * keys, sorted by orderIndex and then id.
 */
package com.galnovan.plugs.moblie.model;

import java.io.Serializable;

/**
 * 移动端导航节点，表SYS_MOBLIE_NAV_NODE
 * <br/>parentNodeId为0时是系统下的顶级节点；移动导航权限类型NODE
 */
public class SysMoblieNavNode implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private Long systemId;
	/**
	 * 0 for a top-level node, otherwise the id of another node. The DAO compares against 0, so
	 * null does not count as top level.
	 */
	private Long parentNodeId;
	private String nodeName;
	private String nodeUrl;
	/**
	 * Sort key among siblings; equal values fall back to id order.
	 */
	private Long orderIndex;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSystemId() {
		return systemId;
	}

	public void setSystemId(Long systemId) {
		this.systemId = systemId;
	}

	public Long getParentNodeId() {
		return parentNodeId;
	}

	public void setParentNodeId(Long parentNodeId) {
		this.parentNodeId = parentNodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getNodeUrl() {
		return nodeUrl;
	}

	public void setNodeUrl(String nodeUrl) {
		this.nodeUrl = nodeUrl;
	}

	public Long getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Long orderIndex) {
		this.orderIndex = orderIndex;
	}
}
