/*
 * Fetches designs with blocking requests and parses them into DesignBean objects, following the
 * same pattern as BuyerShowManager. Both public methods query the same endpoint, one with "Id" and
 * one with "uid". Both rely on requestDesigns, which reads either a "list" array or a single
 * "entity" object. A null result means the request or parsing failed; an empty list means the
 * reply carried neither field.
 */
package com.mitemex.meiyin.helper;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.mitemex.meiyin.model.DesignBean;

import org.apache.http.HttpStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DesignManager extends BaseManager {

	public DesignManager() {
	}

	public static DesignBean getDesign(long id) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("Id", String.valueOf(id));

		String url = "http://www.teeprint.example/shop/app/dg/last";
		List<DesignBean> designList = requestDesigns(url, HttpMethod.GET, params);
		// Only the first design is returned; a null or empty result gives null.
		if (designList != null && !designList.isEmpty()) {
			return designList.get(0);
		}
		return null;
	}

	public static List<DesignBean> getLastDesigns(String uid) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("uid", uid);

		String url = "http://www.teeprint.example/shop/app/dg/last";
		return requestDesigns(url, HttpMethod.GET, params);
	}

	/**
	 * Non-200 replies and any exception, including a missing field in one list item, leave designs
	 * null, so a partial list is never returned.
	 */
	private static List<DesignBean> requestDesigns(String url, HttpMethod httpMethod, RequestParams params) {
		List<DesignBean> designs = null;
		HttpUtils httpClient = HttpClientFactory.createHttpClient();
		try {
			ResponseStream response = httpClient.sendSync(httpMethod, url, params);
			if (response.getStatusCode() != HttpStatus.SC_OK) {
				Log.i("DesignManager", "status code not return 200");
			} else {
				Log.i("DesignManager", "requestMyDesign: " + response.readString());
				JSONObject jsonObj = new JSONObject(response.readString());
				List<DesignBean> parsedDesigns = new ArrayList<DesignBean>();
				if (!jsonObj.isNull("list")) {
					JSONArray jsonUserArray = jsonObj.getJSONArray("list");
					for (int i = 0; i < jsonUserArray.length(); i++) {
						DesignBean design = parseDesign(jsonUserArray.getJSONObject(i));
						parsedDesigns.add(design);
					}
				} else if (!jsonObj.isNull("entity")) {
					DesignBean design = parseDesign(jsonObj.getJSONObject("entity"));
					parsedDesigns.add(design);
				}
				designs = parsedDesigns;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return designs;
	}

	/**
	 * Every field except owner is required. A missing id, name, url, showUrl, unitPrice or hot
	 * throws JSONException, which voids the whole request. owner may be absent, in which case it
	 * becomes null.
	 */
	private static DesignBean parseDesign(JSONObject jsonDesignObj) throws JSONException {
		DesignBean design = new DesignBean();
		design.id = jsonDesignObj.getLong("id");
		design.name = jsonDesignObj.getString("name");
		design.url = jsonDesignObj.getString("url");
		design.showUrl = jsonDesignObj.getString("showUrl");
		design.unitPrice = jsonDesignObj.getInt("unitPrice");
		design.hot = jsonDesignObj.getInt("hot");
		design.owner = parseOwner(jsonDesignObj);

		return design;
	}

}
