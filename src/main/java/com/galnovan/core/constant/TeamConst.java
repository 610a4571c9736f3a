/*
 * Integer codes for team type (active 0, dormant 1) and for member type (user 0, team 1).
 */
package com.galnovan.core.constant;

public interface TeamConst {
	  /** 团队-类型:活动型 */
	  int TEAM_TYPE_ACTIVE = 0;
	  /** 团队-类型:休眠型 */
	  int TEAM_TYPE_SLEEP = 1;   
	  
	  /** 团队-成员类型:人员 */
	  int TEAM_MEMBER_TYPE_USER = 0;
	  /** 团队-成员类型:团队 */
	  int TEAM_MEMBER_TYPE_TEAM = 1; 

}
