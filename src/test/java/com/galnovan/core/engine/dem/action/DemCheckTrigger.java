package com.galnovan.core.engine.dem.action;

import java.util.HashMap;

import com.galnovan.core.engine.dem.trigger.DemTriggerEvent;
import com.galnovan.core.organization.context.UserContext;

/**
 * A user's trigger: refuses records named "拒绝", and files the others under the user's id in 城市 (CS).
 */
public class DemCheckTrigger extends DemTriggerEvent {

	public DemCheckTrigger(UserContext userContext, HashMap hashMap) {
		super(userContext, hashMap);
	}

	public boolean execute() {
		// Returning false refuses the record before anything is written to the map.
		if ("拒绝".equals(getHashMap().get("KHMC"))) {
			return false;
		}
		// Writes into the caller's own map, so the stored CS is the user's ID, not what was
		// entered.
		getHashMap().put("CS", getUserContext().get_userModel().getUserid());
		return true;
	}
}
