/*
 * Serializable model of a design: image and show URLs, review status code, a usage flag, comments,
 * hot count, owner, unit price and name. parse handles a single JSON object and parseList an
 * array, both mapping the same keys through the same constructor call. Comments are parsed by
 * Comment.parseList and the owner by UserInfo.fromJson.
 */
package com.mitemex.meiyin.mycenter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.mitemex.meiyin.loginregister.account.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Design implements Serializable {

	private Long id;
	private String url;
	/**
	 * The AUDIT code is the default only for the no-arg constructor. Parsed designs take the raw
	 * status string from JSON.
	 */
	private String status = DesignStatus.AUDIT.getCode();
	/**
	 * Filled from the JSON key isAllowUse, and false when that key is absent.
	 */
	private boolean allowUse = false;
	private List<Comment> comments;
	private int hot;
	private UserInfo owner;
	private int unitPrice;
	private String name;
	private String showUrl;

	public Design() {

	}

	public Design(Long id, String url, String status, boolean allowUse, List<Comment> comments, int hot, UserInfo owner, int unitPrice, String name, String showUrl) {
		this.id = id;
		this.url = url;
		this.status = status;
		this.allowUse = allowUse;
		this.comments = comments;
		this.hot = hot;
		this.owner = owner;
		this.unitPrice = unitPrice;
		this.name = name;
		this.showUrl = showUrl;
	}

	/**
	 * Returns null for a null object, so BuyerShow and CartItem can end up holding a null design.
	 */
	public static Design parse(JSONObject item) throws JSONException {
		if (item != null) {
			JSONArray commentsArray = item.optJSONArray("comments");
			JSONObject ownerObject = item.optJSONObject("owner");

			// Never null: an absent comments array gives an empty list.
			List<Comment> comments = Comment.parseList(commentsArray);

			Design design = new Design(item.optLong("id"), item.optString("url"), item.optString("status"), item.optBoolean("isAllowUse"), comments, item.optInt("hot"), UserInfo
					.fromJson(ownerObject), item.optInt("unitPrice"), item.optString("name"), item.optString("showUrl"));

			return design;
		}

		return null;
	}

	/**
	 * Repeats parse's mapping inline for each element, so any change to the keys must be made in
	 * both places.
	 */
	public static List<Design> parseList(JSONArray array) throws JSONException {
		List<Design> list = new ArrayList<Design>();

		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// Unlike parse, this has no null check. An element that is not an object makes
				// item null, and the next line throws.
				JSONObject item = array.optJSONObject(i);
				JSONArray commentsArray = item.optJSONArray("comments");
				JSONObject ownerObject = item.optJSONObject("owner");

				List<Comment> comments = Comment.parseList(commentsArray);

				Design design = new Design(item.optLong("id"), item.optString("url"), item.optString("status"), item.optBoolean("isAllowUse"), comments, item.optInt("hot"), UserInfo
						.fromJson(ownerObject), item.optInt("unitPrice"), item.optString("name"), item.optString("showUrl"));
				list.add(design);
			}
		}

		return list;

	}

	public Long getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public UserInfo getOwner() {
		return owner;
	}

	public int getUnitPrice() {
		return unitPrice;
	}

	public String getShowUrl() {
		return showUrl;
	}

	public String getName() {
		return name;
	}

}
