/*
 * Declares a GcModel class with no fields or methods.
 */
package com.galnovan.core.gc.model;

public class GcModel {
}
