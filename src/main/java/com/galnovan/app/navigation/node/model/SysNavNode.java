/*
 * Hibernate bean for one navigation node. directoryId places it in a directory, parentNodeId links
 * it to a parent node or is 0 at the top, and orderIndex orders siblings. For example, a node with
 * parentNodeId 0 and directoryId 5 is listed by getDirectoryNodeList(5). A node with parentNodeId
 * 12 appears only in getSubNodeList(12).
 */
package com.galnovan.app.navigation.node.model;

import java.io.Serializable;

/**
 * 导航节点(目录下的菜单功能，可有下级节点)，表SYS_NAV_NODE
 * <br/>parentNodeId为0时是目录下的顶级节点；权限类型NODE
 */
public class SysNavNode implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private Long directoryId;
	private Long parentNodeId;
	private String nodeName;
	private String nodeUrl;
	private Long orderIndex;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDirectoryId() {
		return directoryId;
	}

	public void setDirectoryId(Long directoryId) {
		this.directoryId = directoryId;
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
