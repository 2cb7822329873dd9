// Stand-in for the Baidu game SDK's statistics (com.baidu.gamesdk.ActivityAnalytics).
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {
	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() {
		System.out.println("ActivityAnalytics.onResume");
	}

	public void onPause() {
		System.out.println("ActivityAnalytics.onPause");
	}
}
