// Stand-in for the host app's plug-in framework: starts the plug-in page that a DLIntent names.
package core.dl.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DLPluginManager {
	private static DLPluginManager instance;

	public static synchronized DLPluginManager getInstance(Context context) {
		if (instance == null) {
			instance = new DLPluginManager();
		}
		return instance;
	}

	public void startPluginActivity(Context context, DLIntent dlIntent) {
		Intent intent = new Intent(dlIntent);
		intent.setClass(context, dlIntent.getPluginClass());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
