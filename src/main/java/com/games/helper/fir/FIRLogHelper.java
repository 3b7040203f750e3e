/*
 * Logs a Firebase Analytics select-content event, sending the content type as both the item name
 * and the content type, and the content id as the item id.
 */
package com.games.helper.fir;

import android.app.Activity;
import android.os.Bundle;

import com.games.activities.GameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FIRLogHelper {
	// var
	private static Activity mActivity = GameActivity.appActivity;

	// constructor
	public FIRLogHelper() {
	}

	public static void logContentType(String contentType, String contentId) {
		Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, contentType);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        // The analytics instance comes from the activity that was captured from
        // GameActivity.appActivity when the class loaded.
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
	}
}
