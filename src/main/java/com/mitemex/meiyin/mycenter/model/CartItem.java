/*
 * Model of one shopping-cart line: chosen gender, size and color, a count, integer unit and total
 * prices, and the Design ordered. parseList builds a list of these from a JSON array, parsing the
 * nested design with Design.parse.
 */
package com.mitemex.meiyin.mycenter.model;

import java.util.ArrayList;
import java.util.List;

import com.mitemex.meiyin.loginregister.account.Gender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartItem {
	private Long id;
	/**
	 * This default applies only to the no-arg constructor. parseList always passes the JSON
	 * gender, which is an empty string when absent.
	 */
	private String gender = Gender.MALE.getLabel();
	private String size;
	private String color;
	private int count;
	private int unitPrice;
	/**
	 * Taken from JSON as sent, not computed here from count and unitPrice.
	 */
	private int totalPrice;
	private Design design;

	public CartItem() {

	}

	public CartItem(Long id, String gender, String size, String color, int count, int unitPrice, int totalPrice, Design design) {
		this.id = id;
		this.gender = gender;
		this.size = size;
		this.color = color;
		this.count = count;
		this.unitPrice = unitPrice;
		this.totalPrice = totalPrice;
		this.design = design;
	}

	public static List<CartItem> parseList(JSONArray array) throws JSONException {
		List<CartItem> list = new ArrayList<CartItem>();

		// A null array gives an empty list. An element that is not an object makes item null, and
		// the next optJSONObject call throws NullPointerException.
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				JSONObject designObj = item.optJSONObject("design");

				// Null when the entry has no design object.
				Design design = Design.parse(designObj);

				CartItem entity = new CartItem(item.optLong("id"), item.optString("gender"), item.optString("size"), item.optString("color"), item.optInt("count"), item
						.optInt("unitPrice"), item.optInt("totalPrice"), design);
				list.add(entity);
			}
		}

		return list;

	}

	public Long getId() {
		return id;
	}

	public String getGender() {
		return gender;
	}

	public String getSize() {
		return size;
	}

	public String getColor() {
		return color;
	}

	public int getCount() {
		return count;
	}

	public int getTotalPrice() {
		return totalPrice;
	}

	public Design getDesign() {
		return design;
	}

}
