/*
 * Holds JSON parsing shared by DesignManager and BuyerShowManager, which both extend it.
 */
package com.mitemex.meiyin.helper;

import com.mitemex.meiyin.model.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseManager {

	/**
	 * A missing or non-object "owner" gives null. An owner lacking username, id or headPicUrl
	 * throws JSONException to the caller.
	 */
	protected static UserBean parseOwner(JSONObject designRefObj) throws JSONException {
		UserBean owner = null;
		JSONObject jsonUserObj = designRefObj.optJSONObject("owner");
		if (jsonUserObj == null) {
			owner = null;
		} else {
			owner = new UserBean();
			owner.name = jsonUserObj.getString("username");
			owner.id = jsonUserObj.getLong("id");
			owner.headPicUrl = jsonUserObj.getString("headPicUrl");
		}

		return owner;
	}
	
}
