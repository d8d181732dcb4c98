/*
 * Creates and manages an SQLite database with a location table and a calculations table linked to
 * it by location name. The nombre argument is ignored; the file is always BDEstimacion.
 */
package com.PELRONEX.beta;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteIniciar extends SQLiteOpenHelper{
	
	String CrearTablaLocalidad = "Create table Localidad (Nombre text, Sitio text, Municipio text, Estado text)";
	String CrearTablaCalculos  = "Create table Calculos (Horizonte Text, Resultado Text, Perfil Text, Localidad text, Foreign key(Localidad) references Localidad(Nombre))";
	
	
	public SQLiteIniciar(Context contexto, String nombre, SQLiteDatabase.CursorFactory factory, int version) {
		super(contexto, "BDEstimacion", factory, version);
	}
	

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
	db.execSQL(CrearTablaLocalidad);
	db.execSQL(CrearTablaCalculos);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior,
			int versionNueva) 
	{
		// Any version change discards all stored rows; Calculos is dropped before the Localidad
		// table it references.
		db.execSQL("Drop table if exists Calculos");
		db.execSQL("Drop table if exists Localidad");
		db.execSQL(CrearTablaLocalidad);
		db.execSQL(CrearTablaCalculos);
		
	}

}
