/*
 * Holds one mutable static int counter, starting at zero, shared by all callers.
 */
package com.galnovan.core.constant;

public class Number {
    public static int tipcount = 0;
}
