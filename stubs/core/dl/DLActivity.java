// Stand-in for the host app's plug-in framework (core.dl), which the program that loads this
// plug-in hands in. Here a plug-in page is a plain Activity whose proxy, `that`, is itself.
package core.dl;

import android.app.Activity;
import android.content.Intent;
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
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		DLActivityManager.getInstance().remove(this);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
