// Stand-in for the Baidu game SDK's in-game promotion page (com.baidu.gamesdk.ActivityAdPage); it never opens, so it never closes.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	public ActivityAdPage(Activity activity, Listener listener) {
	}

	public void onResume() {
		System.out.println("ActivityAdPage.onResume");
	}

	public void onStop() {
		System.out.println("ActivityAdPage.onStop");
	}
}
