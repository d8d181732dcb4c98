/*
 * Robolectric tests that drive the calculator screen through the launcher activity by typing into
 * fields and clicking views as a user would, then reading texts, toasts, dialogs and started
 * intents. A fresh activity is built before every test, and small helpers wrap lookup, clicks,
 * horizon entry and intent checks.
 */
package com.PELRONEX.beta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the calculator screen, run through the launcher activity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class Fragment2Test {
	private Activity activity;

	@Before
	public void start() {
		// setup() runs create, start and resume, so the fragment committed in onCreate is attached
		// and its views can be found.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/** Types one horizon (name, Da, thickness, stoniness, COS) and presses the add button. */
	private void add(String... values) {
		int[] fields = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5};
		for (int i = 0; i < fields.length; i++) {
			((TextView) activity.findViewById(fields[i])).setText(values[i]);
		}
		click(R.id.button2);
	}

	private void assertViewIntent(String address) {
		// Takes the next intent Robolectric recorded as started; if nothing was started it is null
		// and the next line fails.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	@Test
	public void addingHorizonsAccumulatesTheTotalAndTheRows() {
		// The expected 64.80 matches 1.2 × 30 × (1 − 10/100) × 2, and B's 10.00 matches 1 × 10 × 1
		// × 1, so the total 74.80 is their sum.
		add("A", "1.2", "30", "10", "2");
		assertEquals("64.80 MgC ha¯¹", text(R.id.textView7));
		// A unit is chosen before B is added so the last assertion can show that adding a horizon
		// clears the converted total.
		click(R.id.Conversion3);
		add("B", "1", "10", "0", "1");
		assertEquals("74.80 MgC ha¯¹", text(R.id.textView7));
		assertEquals("A \nB \n", text(R.id.textView40));
		assertEquals(" 64.80 MgC ha¯¹   \n 10.00 MgC ha¯¹   \n", text(R.id.textView45));
		for (int id : new int[] {R.id.textView41, R.id.textView42, R.id.textView43, R.id.textView44}) {
			assertEquals(2, text(id).split("\n").length);
		}
		assertEquals("", text(R.id.editText2));
		assertEquals("", text(R.id.textView30));
	}

	@Test
	public void rejectedHorizonsChangeNothing() {
		add("A", "1.2", "30", "10", "2");
		// Empty thickness brings the instruction toast, and the non-numeric stoniness below puts
		// the exception text in a toast; neither changes the total or the rows.
		add("B", "1.2", "", "10", "2");
		assertEquals(activity.getString(R.string.Instruccion), ShadowToast.getTextOfLatestToast());
		add("C", "1.2", "30", "diez", "2");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("NumberFormatException"));
		assertEquals("64.80 MgC ha¯¹", text(R.id.textView7));
		assertEquals("A \n", text(R.id.textView40));
		assertEquals("", text(R.id.editText4));
		// A was already added once, so these 30 attempts would make 31, yet the total is 30 ×
		// 64.80 = 1944.00 with 30 rows: entries past the thirtieth are not kept.
		for (int i = 0; i < 30; i++) {
			add("A", "1.2", "30", "10", "2");
		}
		assertEquals("1944.00 MgC ha¯¹", text(R.id.textView7));
		assertEquals(30, text(R.id.textView40).split("\n").length);
	}

	@Test
	public void conversionsListEveryHorizonAndTheTotalInTheUnit() {
		add("A", "1.2", "30", "10", "2");
		add("B", "1", "10", "0", "1");
		int[] buttons = {R.id.Conversion1, R.id.Conversion2, R.id.Conversion3, R.id.Conversion4,
				R.id.Conversion5};
		// Mg km¯² is 100 × MgC ha¯¹ (64.80 → 6480.00) and kg m¯² a tenth of it (64.80 → 6.48).
		String[][] expected = {
				{"6480.00 Mg km¯²\n1000.00 Mg km¯²\n", "7480.00 Mg km¯²"},
				{"6.48 kg m¯²\n1.00 kg m¯²\n", "7.48 kg m¯²"},
				{"64.80 t ha¯¹\n10.00 t ha¯¹\n", "74.80 t ha¯¹"},
				{"26.22 t ac¯¹\n4.05 t ac¯¹\n", "30.26 t ac¯¹"},
				{"1.32 lb ft¯²\n0.20 lb ft¯²\n", "1.53 lb ft¯²"}};
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			click(buttons[i]);
			assertEquals(expected[i][0], text(R.id.textView11));
			assertEquals(expected[i][1], text(R.id.textView30));
		}
		add("C", "1", "10", "0", "1");
		assertEquals("", text(R.id.textView11));
	}

	@Test
	public void helpButtonsOpenDialogsWithTheLinkAndBack() {
		int[] buttons = {R.id.textView3, R.id.textView5, R.id.textView6, R.id.grafica};
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(R.id.liga).performClick();
			assertViewIntent("http://www.soilcarbon.example/apps/");
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Idling the main looper lets the queued dismissal run before isShowing is checked.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void logoOpensTheSite() {
		click(R.id.imageView1);
		assertViewIntent("http://www.soilcarbon.example/");
	}
}
