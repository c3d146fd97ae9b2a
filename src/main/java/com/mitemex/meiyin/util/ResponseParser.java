/*
 * Copies the server's JSON envelope into an ApiResponse field by field. The opt getters are used,
 * so an absent key leaves a default instead of throwing.
 */
package com.mitemex.meiyin.util;

import com.mitemex.meiyin.common.model.ApiResponse;

import org.json.JSONObject;

public class ResponseParser {

	/**
	 * Reads the envelope {"code","message","entity","list"}. A missing code gives 0. Null only for a
	 * null response.
	 */
	public static ApiResponse parseResponse(JSONObject response) {
		if (response == null) {
			return null;
		}
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.setCode(response.optInt("code"));
		apiResponse.setMessage(response.optString("message"));
		// An entity or list that is absent, or of another JSON type, ends up as null here.
		apiResponse.setObject(response.optJSONObject("entity"));
		apiResponse.setArray(response.optJSONArray("list"));
		return apiResponse;
	}
}
