// Stand-in for the host app's API: named SharedPreferences.
package core.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class ABPrefsUtil {
	private static final Map<String, ABPrefsUtil> utils = new HashMap<String, ABPrefsUtil>();
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private ABPrefsUtil(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public static void init(Context context, String name, int mode) {
		utils.put(name, new ABPrefsUtil(context.getSharedPreferences(name, mode)));
	}

	public static ABPrefsUtil getPrefsUtil(String name) {
		return utils.get(name);
	}

	public ABPrefsUtil putString(String key, String value) {
		if (editor == null) {
			editor = prefs.edit();
		}
		editor.putString(key, value);
		return this;
	}

	public void commit() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}
}
