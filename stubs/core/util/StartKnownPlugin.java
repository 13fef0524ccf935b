// Stand-in for the host app's API: opens another plug-in, or the host's web page.
package core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class StartKnownPlugin {

	/** Opens the named plug-in's entry page with the extras of the given intent. */
	public static void startPlugin(Context context, String pluginName, Intent intent) {
		Intent start = intent == null ? new Intent() : new Intent(intent);
		start.setAction(Intent.ACTION_MAIN);
		start.setPackage(pluginName);
		start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(start);
	}

	/** Opens the host's web page on the URL. */
	public static void startWebActivity(Context context, String url) {
		Intent start = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(start);
	}
}
