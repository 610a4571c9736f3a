package com.galnovan.core.licence;

/**
 * 许可证常量
 * 
 *
 */
public class LicenceConstant {
	/**许可证类型- 无*/
	public final static int LICENCE_TYPE_NO=0;
	/**许可证类型-企业版*/
	public final static int LICENCE_TYPE_ENTERPRICE=1;
	/**许可证类型-开发版*/
	public final static int LICENCE_TYPE_DEV=2;
	/**许可证类型-个人版*/
	public final static int LICENCE_TYPE_PERSONAL=3;
}
