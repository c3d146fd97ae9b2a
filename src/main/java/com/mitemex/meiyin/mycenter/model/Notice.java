/*
 * Notice model created only through parse, which copies three text fields from each object of a
 * JSON array into a list in the same order.
 */
package com.mitemex.meiyin.mycenter.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One notice record. Missing keys give empty strings.
 */
public class Notice {

	private String title;
	private String subtitle;
	private String content;

	public static List<Notice> parse(JSONArray array) throws JSONException {
		List<Notice> list = new ArrayList<Notice>();
		for (int i = 0; i < array.length(); i++) {
			// Every element must be a JSON object; anything else throws JSONException and no list
			// is returned.
			JSONObject item = array.getJSONObject(i);
			Notice notice = new Notice();
			notice.title = item.optString("title");
			notice.subtitle = item.optString("subtitle");
			notice.content = item.optString("content");
			list.add(notice);
		}
		return list;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getContent() {
		return content;
	}
}
