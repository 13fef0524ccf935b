// Stand-in for the host app's plug-in framework: keeps the open plug-in pages.
package core.dl.internal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class DLActivityManager {
	private static final DLActivityManager instance = new DLActivityManager();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static DLActivityManager getInstance() {
		return instance;
	}

	public void add(Activity activity) {
		activities.add(activity);
	}

	public void remove(Activity activity) {
		activities.remove(activity);
	}

	/** Closes every open plug-in page. */
	public void exitApp() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	/** Closes every open plug-in page but the given one. */
	public void finishPluginOtherActivity(Activity keep) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity != keep) {
				activity.finish();
				activities.remove(activity);
			}
		}
	}
}
