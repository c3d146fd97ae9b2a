/*
 * Keeps two static lists of open activities so that exitAll can finish every one of them and then
 * empty both lists; an activity is only closed here if it was added to one of these lists
 * beforehand.
 */
package com.mitemex.meiyin.common;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyExit extends Application{
	/**
	 * Raw lists whose elements are cast to Activity when finishing, so any other object added here
	 * throws ClassCastException in the loops below.
	 */
	public static List activities = new ArrayList();
    public static List sActivities = new ArrayList();

	public static void finishActivities()
  {
    for (Iterator iterator = activities.iterator(); iterator.hasNext(); )
    {
      Activity activity = (Activity)iterator.next();
      activity.finish();
    }
  }

    public static void finishSecondaryActivities() {
        for (Object sActivity : sActivities) {
            Activity activity = (Activity) sActivity;
            activity.finish();
        }
    }

    /**
     * Finishes the main list before the secondary list, then clears both so a later call does not
     * finish the same activities again.
     */
    public static void exitAll() {
        finishActivities();
        finishSecondaryActivities();
        activities.clear();
        sActivities.clear();
    }

}
