/*
 * Maps an order status code to a localized label from string resources, read through the
 * application instance.
 */
package com.mitemex.meiyin.util;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.MeiYinApplication;

public class OrderStatusUtil {

	/**
	 * Status 1 is unpaid; every other status is shown as paid.
	 */
	public static String getOrderStatusText(int status) {
		return MeiYinApplication.getInstance().getString(status == 1 ? R.string.order_status_unpaid : R.string.order_status_paid);
	}
}
