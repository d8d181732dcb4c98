/*
 * Checks that the manifest's launcher entry resolves to MainActivity and that starting it with
 * that intent lays out the calculator screen.
 */
package com.PELRONEX.beta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherActivityShowsTheCalculatorScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.PELRONEX.beta");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// The ids run from the logo through inputs, the add button and result columns down to the
		// unit buttons, so a view missing anywhere in the layout fails.
		int[] ids = {R.id.imageView1, R.id.editText1, R.id.editText5, R.id.button2, R.id.textView7,
				R.id.textView45, R.id.Conversion5, R.id.textView30, R.id.grafica};
		for (int id : ids) {
			assertNotNull(activity.findViewById(id));
		}
	}
}
