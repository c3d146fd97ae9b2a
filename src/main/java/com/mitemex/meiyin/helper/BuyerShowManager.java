/*
 * Loads buyer shows from the server with blocking GET requests and parses them into BuyerShowBean
 * objects. Each public method builds a URL and an optional query, then calls requestBuyerShows.
 * That method accepts either a "list" array or a single "entity" object in the reply. Callers must
 * tell a null result, meaning the request failed, from an empty list, meaning the reply held
 * neither field.
 */
package com.mitemex.meiyin.helper;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.mitemex.meiyin.model.BuyerShowBean;

import org.apache.http.HttpStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyerShowManager extends BaseManager {

	public static BuyerShowBean getBuyerShow(long id) {
		String url = "http://www.teeprint.example/shop/app/bs/" + id;
		List<BuyerShowBean> showList = requestBuyerShows(url, HttpMethod.GET, null);
		// A single-show request still goes through the list path; a null or empty result both give
		// null.
		if (showList != null && !showList.isEmpty()) {
			return showList.get(0);
		}
		return null;
	}

	public static List<BuyerShowBean> getMyBuyerShows() {
		String url = "http://www.teeprint.example/shop/app/my/buyerShows";
		return requestBuyerShows(url, HttpMethod.GET, null);
	}

	public static List<BuyerShowBean> getLastBuyerShows(String uid) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("uid", uid);
		String url = "http://www.teeprint.example/shop/app/bs/last";
		return requestBuyerShows(url, HttpMethod.GET, params);
	}

	/**
	 * Any non-200 status or any exception, including one bad item in "list", makes the whole
	 * result null rather than a partial list.
	 */
	private static List<BuyerShowBean> requestBuyerShows(String url, HttpMethod httpMethod, RequestParams params) {
		List<BuyerShowBean> showList = null;
		HttpUtils httpClient = HttpClientFactory.createHttpClient();
		try {
			ResponseStream response = httpClient.sendSync(httpMethod, url, params);
			if (response.getStatusCode() != HttpStatus.SC_OK) {
				Log.i("BuyerShowManager", "status code not return 200");
			} else {
				Log.i("BuyerShowManager", "requestMyDesign: " + response.readString());
				JSONObject jsonObj = new JSONObject(response.readString());
				List<BuyerShowBean> shows = new ArrayList<BuyerShowBean>();
				// "list" wins when both fields are present; "entity" is read only when "list" is
				// absent or JSON null.
				if (!jsonObj.isNull("list")) {
					JSONArray jsonUserArray = jsonObj.getJSONArray("list");
					for (int i = 0; i < jsonUserArray.length(); i++) {
						BuyerShowBean show = parseBuyerShow(jsonUserArray.getJSONObject(i));
						shows.add(show);
					}
				} else if (!jsonObj.isNull("entity")) {
					BuyerShowBean show = parseBuyerShow(jsonObj.getJSONObject("entity"));
					shows.add(show);
				}
				showList = shows;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return showList;
	}

	private static BuyerShowBean parseBuyerShow(JSONObject jsonShowObj) throws JSONException {
		BuyerShowBean show = new BuyerShowBean();
		show.id = jsonShowObj.getLong("id");
		// The "url" value is stored as content and "hot" as likeCount. Any missing field throws
		// and voids the whole request.
		show.content = jsonShowObj.getString("url");
		show.likeCount = jsonShowObj.getInt("hot");
		show.user = parseOwner(jsonShowObj);
		return show;
	}

}
