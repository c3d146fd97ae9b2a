/*
 * Income model filled only by parseList, which turns a JSON array of objects into records in array
 * order. It has no setters.
 */
package com.mitemex.meiyin.mycenter.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One income record. type is the TransactionType code as a string ("1" for income).
 */
public class IncomeRecord {

	private String type;
	private double amount;

	public static List<IncomeRecord> parseList(JSONArray array) throws JSONException {
		List<IncomeRecord> list = new ArrayList<IncomeRecord>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			IncomeRecord record = new IncomeRecord();
			// getString and getDouble throw on a missing key, which fails the whole list; numbers
			// and numeric strings are coerced.
			record.type = item.getString("type");
			record.amount = item.getDouble("amount");
			list.add(record);
		}
		return list;
	}

	public String getType() {
		return type;
	}

	public double getAmount() {
		return amount;
	}
}
