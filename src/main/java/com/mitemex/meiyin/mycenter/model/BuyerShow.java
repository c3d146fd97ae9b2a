/*
 * Serializable model of a buyer show: an image URL, a hot count, a remark, the Design it relates
 * to and its owner. parseList turns a JSON array into these objects. It hands the nested design to
 * Design.parse and the owner to UserInfo.fromJson.
 */
package com.mitemex.meiyin.mycenter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.mitemex.meiyin.loginregister.account.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyerShow implements Serializable {
	private Long id;
	private String url;
	private int hot;
	private String remark;
	private Design design;
	private UserInfo owner;

	public BuyerShow() {

	}

	public BuyerShow(Long id, String url, int hot, String remark, Design design, UserInfo owner) {
		this.id = id;
		this.url = url;
		this.hot = hot;
		this.remark = remark;
		this.design = design;
		this.owner = owner;
	}

	/**
	 * A null array yields an empty list. Missing keys fall back to the optX defaults (0 or an
	 * empty string), and a missing design object gives a null design. If an array slot is not an
	 * object, item is null and the next call throws.
	 */
	public static List<BuyerShow> parseList(JSONArray array) throws JSONException {
		List<BuyerShow> list = new ArrayList<BuyerShow>();

		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				JSONObject designObj = item.optJSONObject("design");

				Design design = Design.parse(designObj);

				JSONObject ownerObject = item.optJSONObject("owner");
				UserInfo owner = UserInfo.fromJson(ownerObject);
				// id is boxed from optLong, so it is 0 rather than null when absent.
				BuyerShow entity = new BuyerShow(item.optLong("id"), item.optString("url"), item.optInt("hot"), item.optString("remark"), design, owner);
				list.add(entity);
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

	public int getHot() {
		return hot;
	}

	public UserInfo getOwner() {
		return owner;
	}

}
