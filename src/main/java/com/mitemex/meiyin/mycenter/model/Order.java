/*
 * Model of an order: its line items, prices, shipping address, receiver contact, courier details,
 * status and an Alipay payment string. parse and parseList both go through parseOrder. parseOrder
 * builds the line items via OrderDetail.parseList, then sets the creation time separately because
 * the constructor does not take it.
 */
package com.mitemex.meiyin.mycenter.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mitemex.meiyin.util.DateUtil;

/**
 * Order
 */
public class Order {
	private Long id;

	/**
	 * Stays 0 when the JSON has no createTime or it is null.
	 */
	private long createTime;
	private String orderNo;
	private List<OrderDetail> details;
	private int totalPrice;
	private int finalPrice;
	private String address;
	private String postcode;
	private String receiver;
	private String mobile;
	private String expressName;
	private String expressNo;
	/**
	 * Raw integer status from JSON, 0 when absent.
	 */
	private int orderStatus;
	private String alipayInfo;

	public Order() {

	}

	public Order(Long id, String orderNo, List<OrderDetail> details, int totalPrice, int finalPrice, String address, String postcode, String receiver, String mobile, String expressName,
			String expressNo, int orderStatus, String alipayInfo) {
		this.id = id;
		this.orderNo = orderNo;
		this.details = details;
		this.totalPrice = totalPrice;
		this.finalPrice = finalPrice;
		this.address = address;
		this.postcode = postcode;
		this.receiver = receiver;
		this.mobile = mobile;
		this.expressName = expressName;
		this.expressNo = expressNo;
		this.orderStatus = orderStatus;
		this.alipayInfo = alipayInfo;
	}

	public static Order parse(JSONObject object) throws JSONException {

		// Null in gives null out; only a non-null object reaches parseOrder.
		return object != null ? parseOrder(object) : null;

	}

	public static List<Order> parseList(JSONArray array) throws JSONException {
		List<Order> list = new ArrayList<Order>();

		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				// parseOrder has no null check, so an element that is not a JSON object fails
				// there.
				Order entity = parseOrder(item);

				list.add(entity);
			}
		}

		return list;

	}

	private static Order parseOrder(JSONObject obj) throws JSONException {
		// An absent details array gives an empty list. OrderDetail.parseList uses getJSONObject,
		// though, so an element that is not an object throws JSONException.
		List<OrderDetail> details = OrderDetail.parseList(obj.optJSONArray("details"));

		// isNull makes an absent or JSON-null expressName or expressNo come through as Java null
		// instead of an optString result.
		Order order = new Order(obj.optLong("id"), obj.optString("orderNo"), details, obj.optInt("totalPrice"), obj.optInt("finalPrice"), obj.optString("address"), obj
				.optString("postcode"), obj.optString("receiver"), obj.optString("mobile"), obj.isNull("expressName") ? null : obj.optString("expressName"),
				obj.isNull("expressNo") ? null : obj.optString("expressNo"), obj.optInt("orderStatus"), obj.optString("alipayInfo"));

		// getString runs only for a present, non-null createTime. The pattern expects a date, a
		// literal T, a time with milliseconds, then a zone.
		if (obj.isNull("createTime") == false) {
			order.setCreateTime(DateUtil.parseDate(obj.getString("createTime"), "yyyy-MM-dd'T'HH:mm:ss.SSSzz"));
		}
		return order;
	}

	public Long getId() {
		return id;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public List<OrderDetail> getDetails() {
		return details;
	}

	public int getTotalPrice() {
		return totalPrice;
	}

	public int getFinalPrice() {
		return finalPrice;
	}

	public String getAddress() {
		return address;
	}

	public String getReceiver() {
		return receiver;
	}

	public String getMobile() {
		return mobile;
	}

	public String getExpressName() {
		return expressName;
	}

	public String getExpressNo() {
		return expressNo;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public String getAlipayInfo() {
		return alipayInfo;
	}

	public long getCreateTime() {
		return createTime;
	}
}
