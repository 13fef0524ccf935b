// Stand-in for the host app's plug-in framework (core.dl), which the program that loads this
// plug-in hands in. Here a plug-in page is a plain Activity whose proxy, `that`, is itself; the
// framework keeps each open page in DLActivityManager.
package core.dl;

import android.app.Activity;
import android.os.Bundle;

import core.dl.internal.DLActivityManager;

public class DLActivity extends Activity {
	protected Activity that = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DLActivityManager.getInstance().add(this);
	}

	@Override
	public void onDestroy() {
		DLActivityManager.getInstance().remove(this);
		super.onDestroy();
	}
}
