/*
 * Robolectric tests of the SQLite helper: a first open creates the Localidad and Calculos tables,
 * and reopening at a higher version leaves both empty.
 */
package com.PELRONEX.beta;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLiteIniciarTest {

	private SQLiteDatabase open(int version) {
		return new SQLiteIniciar(RuntimeEnvironment.getApplication(), "otro", null, version)
				.getWritableDatabase();
	}

	private int count(SQLiteDatabase db, String table) {
		// The cursor must be moved to its single row before reading, and try-with-resources closes
		// it.
		try (Cursor c = db.rawQuery("select count(*) from " + table, null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	@Test
	public void createsBDEstimacionWithBothTables() {
		SQLiteDatabase db = open(1);
		// The file is BDEstimacion although the helper was given "otro", so the helper uses its
		// own database name.
		assertEquals("BDEstimacion", new java.io.File(db.getPath()).getName());
		db.execSQL("insert into Localidad values (?, ?, ?, ?)",
				new Object[] {"Texcoco", "Parcela 1", "Texcoco", "México"});
		db.execSQL("insert into Calculos values (?, ?, ?, ?)",
				new Object[] {"A", "64.80", "P1", "Texcoco"});
		// Joining Calculos.Localidad to Localidad.Nombre shows both tables take positional
		// four-column rows that relate.
		try (Cursor c = db.rawQuery("select c.Resultado, l.Estado from Calculos c"
				+ " join Localidad l on c.Localidad = l.Nombre where c.Horizonte = ?",
				new String[] {"A"})) {
			c.moveToFirst();
			assertEquals("64.80", c.getString(0));
			assertEquals("México", c.getString(1));
		}
	}

	@Test
	public void upgradeRecreatesBothTablesEmpty() {
		SQLiteDatabase db = open(1);
		db.execSQL("insert into Localidad values (?, ?, ?, ?)", new Object[] {"L", "S", "M", "E"});
		db.execSQL("insert into Calculos values (?, ?, ?, ?)", new Object[] {"A", "1", "P", "L"});
		// Closing first lets the version-2 open run the helper's upgrade, after which both tables
		// exist with zero rows.
		db.close();

		db = open(2);
		assertEquals(0, count(db, "Localidad"));
		assertEquals(0, count(db, "Calculos"));
	}
}
