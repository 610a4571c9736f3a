/*
 * Long flag values, 1 for enabled and 0 for disabled.
 */
package com.galnovan.core.constant;

public class SysConst {
    /** Y|启用 */
    public final static Long on = new Long(1);
    /** N 关闭 */
    public final static Long off = new Long(0);
}
