/*
 * Service type injected into the security management action; it declares no members.
 */
package com.galnovan.app.security.service;

public class SysSecurityManageService {
}
