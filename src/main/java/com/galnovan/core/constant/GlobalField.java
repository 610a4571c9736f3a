/*
 * Holds the string key for the application prefix, equal to its own name.
 */
package com.galnovan.core.constant;

public class GlobalField {
	/** 应用前缀标识*/
	public static final String PRE_PATH = "PRE_PATH";
}
