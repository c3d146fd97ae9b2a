/*
 * Model of one order line: gender, size, color, count, unit and total price, the design image URL,
 * and optionally the design's name. parseList fills these from a JSON array for Order.parseOrder.
 * It reads the image URL from the key dUrl and the name from a nested design object when one is
 * present.
 */
package com.mitemex.meiyin.mycenter.model;

import java.util.ArrayList;
import java.util.List;

import com.mitemex.meiyin.loginregister.account.Gender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetail {
	private Long id;
	/**
	 * The default holds only for the no-arg constructor; parseList passes the JSON value.
	 */
	private String gender = Gender.MALE.getLabel();
	private String size;
	private String color;
	private int count;
	private int unitPrice;
	private int totalPrice;
	private String designUrl;
	/**
	 * Stays null when the entry has no design key, and is set only through setDesignName.
	 */
	private String designName;

	public OrderDetail() {

	}

	public OrderDetail(Long id, String gender, String size, String color, int count, int unitPrice, int totalPrice, String designUrl) {
		this.id = id;
		this.gender = gender;
		this.size = size;
		this.color = color;
		this.count = count;
		this.unitPrice = unitPrice;
		this.totalPrice = totalPrice;
		this.designUrl = designUrl;
	}

	public static List<OrderDetail> parseList(JSONArray array) throws JSONException {
		List<OrderDetail> list = new ArrayList<OrderDetail>();

		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// getJSONObject, unlike the optJSONObject used in the other models, throws
				// JSONException for an element that is not an object, which aborts the whole list.
				JSONObject item = array.getJSONObject(i);

				OrderDetail entity = new OrderDetail(item.optLong("id"), item.optString("gender"), item.optString("size"), item.optString("color"), item.optInt("count"), item
						.optInt("unitPrice"), item.optInt("totalPrice"), item.optString("dUrl"));

				// has is true even when design is JSON null; in that case getJSONObject throws. A
				// design object without a name also throws.
				if (item.has("design")) {
					entity.setDesignName(item.getJSONObject("design").getString("name"));
				}
				list.add(entity);
			}
		}

		return list;

	}

	public String getGender() {
		return gender;
	}

	public void setDesignName(String designName) {
		this.designName = designName;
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

	public String getDesignUrl() {
		return designUrl;
	}

	public String getDesignName() {
		return designName;
	}
}
