package com.galnovan.core.lookandfeel.interceptor;

import com.galnovan.app.navigation.sys.model.SysNavSystem;

import java.util.List;

/**
 * Supplies the menu and current-user HTML fragments, plus the main-page action path, for one
 * look-and-feel implementation.
 */
public interface LookAndFeelInterface {

	/**
	 * 顶部菜单HTML
	 * @param list
	 * @return
	 */
	public String getTopMenuHtml(List<SysNavSystem> list);
	
	/**
	 * 左部菜单HTML
	 * @param systemid
	 * @return
	 */
	public String getLeftMenuHtml(String systemid);
	
	/**
	 * 当前用户信息HTML
	 * @return
	 */
	public String getCurrentUserInfoHtml();
	
	/**
	 * 判断是不是显示轮询数据
	 * @return
	 */
	public boolean isShowPop();
	
	/**
	 * 返回主页面
	 * @return
	 */
	public String getActionPath();
}
