package com.PELRONEX.beta;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher activity: it shows Fragment2, the calculator screen.
 */
public class MainActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new Fragment2()).commit();
		}
	}
}
