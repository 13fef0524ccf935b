// Stand-in for the host app's plug-in framework: an Intent that names a plug-in page class.
package core.dl.internal;

import android.content.Intent;

public class DLIntent extends Intent {
	private Class<?> pluginClass;

	public DLIntent() {
	}

	public DLIntent(String pluginPackage, Class<?> clazz) {
		this.pluginClass = clazz;
	}

	public Class<?> getPluginClass() {
		return pluginClass;
	}
}
