/*
 * Serializable model of one comment: id, body text and the author as a UserInfo. parseList
 * converts a JSON array into a list of these, and Design uses it for a design's comments.
 */
package com.mitemex.meiyin.mycenter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.mitemex.meiyin.loginregister.account.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Comment implements Serializable {
	private Long id;
	private String body;
	private UserInfo owner;

	public Comment() {

	}

	public Comment(Long id, String body, UserInfo owner) {
		this.id = id;
		this.body = body;
		this.owner = owner;
	}

	public static List<Comment> parseList(JSONArray array) throws JSONException {
		List<Comment> list = new ArrayList<Comment>();

		// A null array, which Design passes when comments is absent, yields an empty list rather
		// than null.
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				JSONObject ownerObject = item.optJSONObject("owner");
				UserInfo owner = UserInfo.fromJson(ownerObject);
				Comment entity = new Comment(item.optLong("id"), item.optString("body"), owner);
				list.add(entity);
			}
		}

		return list;

	}

	public String getBody() {
		return body;
	}

	public UserInfo getOwner() {
		return owner;
	}

}
