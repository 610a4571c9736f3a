/*
 * Declares a service class with no members, injected into SysGCfreeAction.
 */
package com.galnovan.core.gc.service;

public class SysGCfreeService {
}
