/*
 * Keeps a single shared list of logged-in user contexts, with at most one entry per user id.
 * register adds a context only when its user id is not yet listed, and remove drops every entry
 * with that id. Both are synchronized on the one instance, so the scan and the change happen as a
 * single step. getOnlineCount reports the list size, and getOnLineList returns the same list
 * object held here, not a copy.
 */
package com.galnovan.core.session;

import com.galnovan.core.organization.context.UserContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户在线列表 
 * <br/>获取在线用户的数量
 */
public class UserOnlineManage {
	/**
	 * Created on the first call to getInstance and reused after that.
	 */
	private static UserOnlineManage instance;
	private List<UserContext> onlineList;

	private UserOnlineManage() {
		onlineList = new ArrayList<UserContext>();
	}

	public static UserOnlineManage getInstance() {
		if (instance == null) {
			instance = new UserOnlineManage();
		}
		return instance;
	}

	/**
	 * 人员登录注册服务
	 * 
	 * @param uc
	 */
	public synchronized void register(UserContext uc) {
		if (uc != null) {
			// uc.get_userModel() must not be null here; a second login for the same user id is
			// ignored.
			if (!isRegister(uc.get_userModel().getUserid())) {
				onlineList.add(uc);
			}
		}
	}

	/**
	 * 判断某人员是否为已注册用户
	 * 
	 * @param userid
	 * @return
	 */
	private boolean isRegister(String userid) {
		// A linear scan by user id, called only from inside the synchronized register and remove.
		boolean flag = false;
		if (onlineList != null && onlineList.size() > 0) {
			Iterator iterator = onlineList.iterator();
			while (iterator.hasNext()) {
				UserContext model = (UserContext) iterator.next();
				if (model.get_userModel().getUserid().equals(userid)) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * 删除已注册用户缓存
	 * 
	 * @param uc
	 */
	public synchronized void remove(UserContext uc) {
		if (uc == null || "".equals(uc)) {
			return;
		}
		if (uc.get_userModel() == null || "".equals(uc.get_userModel())) {
			return;
		}
		// Skipping the sweep when the id isn't listed saves a full pass over the list.
		if (!isRegister(uc.get_userModel().getUserid())) {
			return;
		}
		if (onlineList != null && onlineList.size() > 0) {
			Iterator<UserContext> i = onlineList.iterator();
			while (i.hasNext()) {
				UserContext o = i.next();
				if (o == null || "".equals(o)) {
					continue;
				}
				if (o.get_userModel() == null || "".equals(o.get_userModel())) {
					continue;
				}
				if (o.get_userModel().getUserid()
						.equals(uc.get_userModel().getUserid())) {
					// Removing through the iterator avoids ConcurrentModificationException, and
					// the loop carries on to remove any further entries with the same id.
					i.remove();
				}
			}
		}
	}

	/**
	 * 获取在线人员数
	 * 
	 * @return
	 */
	public int getOnlineCount() {
		int num = 0;
		if (onlineList != null) {
			num = onlineList.size();
		}
		return num;
	}

	public List<UserContext> getOnLineList() {
		return onlineList;
	}

}
