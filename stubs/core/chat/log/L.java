// Stand-in for the host app's API: its log.
package core.chat.log;

import android.util.Log;

public class L {
	public static void e(String msg) {
		Log.e("plugin.wallet", msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
