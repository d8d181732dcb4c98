/*
 * Builds a table of soil-carbon stocks one horizon at a time and shows the results converted into
 * several area units. Each press of the add button reads four numeric inputs and computes one
 * horizon's value. It then stores that value in a fixed array, adds it to a running total and
 * appends the inputs and result to text columns. The five conversion buttons read that stored
 * array and total, so they only list horizons already added. Other buttons open help dialogs or a
 * web page. All state lives in this fragment instance's fields for its lifetime.
 */
package com.PELRONEX.beta;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class Fragment2 extends Fragment implements View.OnClickListener {
	public EditText Da;
	public EditText Espesor;
	public EditText Pedregosidad;
	public EditText Perfil;
	public EditText COS;
	public EditText Horizonte;
	private Button BotonAgregar;
	private Button BotonConver;
	private Button BotonConver2;
	private Button BotonConver3;
	private Button BotonConver4;
	private Button BotonConver5;
	private Button BotonPiedras;
	private Button BotonDensidad;
	private Button BotonCos;
	private Button Botongrafica;
	public TextView ResultadoEtiqueta;
	public TextView Conversion1;
	public TextView Resulfinal;
	public TextView Resulfinal2;
	public TextView Resulfinal3;
	public TextView Resulconver;
	public TextView ResultadoHorizonte;
	public TextView ImpCos;
	public TextView ImpPedregosidad;
	public TextView ImpEspesor;
	public TextView ImpDensidad;
	public TextView ImpHorizonte;
	private String direccion;
	private ImageView imagen;
	private Button btn;
	/**
	 * Hold the last parsed inputs; they are overwritten on each add, so after a failed parse some
	 * may hold the new value and others the old one.
	 */
	public double da;
	public double espesor;
	public double pedregosidad;
	public double carbono;
	public double resultado;
	/**
	 * Sum of every successfully stored horizon result; no method here resets it, so it only grows
	 * while the fragment lives.
	 */
	public double resultadototal;
	public double paso1;
	DecimalFormat format;
	DecimalFormat totalFormat;
	DecimalFormat total2Format;
	DecimalFormat format2;
	DecimalFormat total3Format;
	DecimalFormat loopFormat;
	DecimalFormat total4Format;
	DecimalFormat format4;
	DecimalFormat total5Format;
	DecimalFormat format5;
	DecimalFormat resultFormat;
	DecimalFormat total1Format;
	String text;
	String totalText;
	String text2;
	String loopText;
	String text4;
	String text5;
	String resultText;
	String total1Text;
	String total2Text;
	String total3Text;
	String total4Text;
	String total5Text;
	public double conver1;
	public double conver2;
	public double conver3;
	public double conver4;
	public double conver5;
	public double total1;
	public double total2;
	public double total3;
	public double total4;
	public double total5;	
	public double tconver1;
	public double tconver2;
	public double tconver3;
	public double tconver4;
	public double tconver5;
	public String Rconver;
	public String Rconver2;	
	/**
	 * Per-horizon results in the order they were added; only indexes below contador are filled,
	 * and capacity is 30.
	 */
	private double[] resulfijo = new double[30];
	/**
	 * Count of stored horizons, doubling as the next free index in resulfijo.
	 */
	private int contador=0;
	/**
	 * Text columns that grow by one line per added horizon and are never cleared here, so the
	 * views show the whole history.
	 */
	public String resultadohorizonte  ="";
	public String horizonteimp  ="";
	public String densidadimp = "";
	public String espesorimp = "";
	public String pedregosidadimp = "";
	public String cosimp = "";
	public String localidad = "";
	public String perfil = "";
	public String finalConver = "";
	public String finalConver2= "";
	public String finalConver3 = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_2, container, false);
	}

	/**
	 * Views are looked up here rather than in onCreateView because getView() only returns the
	 * inflated layout after onCreateView has returned it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {		
				
		super.onActivityCreated(savedInstanceState);
		imagen = (ImageView) getView().findViewById(R.id.imageView1);

		direccion = "";
		imagen.setOnClickListener(this);
		Horizonte = (EditText) getView().findViewById(R.id.editText1);
		Da = (EditText) getView().findViewById(R.id.editText2);
		Espesor = (EditText) getView().findViewById(R.id.editText3);
		Pedregosidad = (EditText) getView().findViewById(R.id.editText4);
		COS = (EditText) getView().findViewById(R.id.editText5);
		
		ResultadoEtiqueta = (TextView) getView().findViewById(
				R.id.textView7);
		ImpHorizonte = (TextView) getView().findViewById(
				R.id.textView40);
		ImpDensidad = (TextView) getView().findViewById(
				R.id.textView41);
		ImpEspesor = (TextView) getView().findViewById(
				R.id.textView42);
		ImpPedregosidad = (TextView) getView().findViewById(
				R.id.textView43);
		ImpCos = (TextView) getView().findViewById(
				R.id.textView44);
		ResultadoHorizonte = (TextView) getView().findViewById(
				R.id.textView45);
		Resulfinal = (TextView) getView().findViewById(R.id.textView11);
		Resulconver = (TextView) getView().findViewById(
				R.id.textView30);

		// Inputs are cleared after every press, including when Calculo rejected them with a toast.
		BotonAgregar = (Button) getView().findViewById(R.id.button2);
		BotonAgregar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Calculo();
				LimpiarValores();
			}
		});		

		BotonConver = (Button) getView().findViewById(R.id.Conversion1);
		BotonConver.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Conversion();
			}
		});
	
		BotonConver2 = (Button) getView().findViewById(R.id.Conversion2);
		BotonConver2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Conversion2();
			}
		});
		BotonConver3 = (Button) getView().findViewById(R.id.Conversion3);
		BotonConver3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Conversion3();
			}
		});
		
		BotonConver4 = (Button) getView().findViewById(R.id.Conversion4);
		BotonConver4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Conversion4();
			}
		});
		BotonConver5 = (Button) getView().findViewById(R.id.Conversion5);
		BotonConver5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Conversion5();
			}
		});
		// These four ids are bound as Buttons; each opens a different help layout in a modal
		// dialog.
		BotonPiedras= (Button) getView().findViewById(R.id.textView5);
		BotonPiedras.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Grafica2();
			}
		});
		
		BotonDensidad= (Button) getView().findViewById(R.id.textView3);
		BotonDensidad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Grafica();
			}
		});
		
		Botongrafica= (Button) getView().findViewById(R.id.grafica);
		Botongrafica.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Grafica4();
			}
		});
		
		BotonCos= (Button) getView().findViewById(R.id.textView6);
		BotonCos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Grafica3();
			}
		});
	}
	
	
	/**
	 * Computes one horizon from density, thickness, stoniness percent and carbon, then records it;
	 * nothing is stored or displayed if a field is empty or a number fails to parse.
	 */
	private void Calculo() 
	{
		// matches("") is true only for a completely empty field; text of spaces passes this check
		// and then fails in parseDouble inside the try.
		if(Da.getText().toString().matches(""))
		   {

				Toast.makeText(getActivity(), getResources().getString(R.string.Instruccion), Toast.LENGTH_LONG).show();
		   }
		else if(Pedregosidad.getText().toString().matches(""))
		   {
			  Toast.makeText(getActivity(), getResources().getString(R.string.Instruccion), Toast.LENGTH_LONG).show();
		   }
		else if(Espesor.getText().toString().matches(""))
		   {

			   Toast.makeText(getActivity(), getResources().getString(R.string.Instruccion), Toast.LENGTH_LONG).show();
		   }
		else if(COS.getText().toString().matches(""))
		   {
 
			  Toast.makeText(getActivity(), getResources().getString(R.string.Instruccion), Toast.LENGTH_LONG).show();
		   }
		else if(Da.getText().toString().matches("") && Pedregosidad.getText().toString().matches("") && Espesor.getText().toString().matches("") && COS.getText().toString().matches("")) 
		{

			Toast.makeText(getActivity(), getResources().getString(R.string.Instruccion), Toast.LENGTH_LONG).show();

		}
		else
		{
		// Any parse failure or array overflow lands in the catch below and is shown as the
		// exception text; contador and resultadototal only change after the store succeeds.
		try {

			da = Double.parseDouble(Da.getText().toString());
			pedregosidad = Double.parseDouble(Pedregosidad.getText().toString());
			espesor = Double.parseDouble(Espesor.getText().toString());
			carbono = Double.parseDouble(COS.getText().toString());
		      // Worked example: da 1.2, espesor 30, pedregosidad 10, COS 2 gives Tf = 1.2 × 0.3 ×
		      // 10000 = 3600, Tg = 3600 × 0.9 = 3240, resultado = 2 × 3240 / 100 = 64.8.
		      double Tf = da * (espesor * .01) * (100 * 100);
		      // Stoniness is a percent, so 100 removes the whole mass and values above 100 make
		      // Tg, and the result, negative.
		      double Tg = Tf * (1 - pedregosidad / 100);
		      double porcentaje = 100.0;
		      resultado = (carbono * Tg) / porcentaje;
		   
		      // Stored first, so a 31st horizon throws before the total and the rows change.
		      resulfijo[contador]= resultado;
		      contador++;
		      // The running total is shown formatted, e.g. 64.8 then 64.8 + 10.2 = 75.00 after a
		      // second horizon.
		      resultadototal = resultadototal + resultado;
		      paso1 = resultado;
		      
		      totalFormat = new DecimalFormat("0.00");
		      totalText =  totalFormat.format(resultadototal);
		      // DecimalFormat uses the default locale's decimal separator, so in comma locales
		      // "64,80" becomes "64.80"; the pattern has no grouping, so no other comma can
		      // appear.
		      totalText = totalText.replace(",", ".");
     
		      ResultadoEtiqueta.setText(totalText + " " + "MgC ha¯¹");
		      
				resultFormat = new DecimalFormat("0.00"); 
			    resultText = resultFormat.format(resultado);
			    
			    // Raw input text is appended, not the parsed number, so the columns show exactly
			    // what was typed.
			    horizonteimp += Horizonte.getText().toString()+ " " + '\n';
			    ImpHorizonte.setText(horizonteimp);
			    densidadimp += Da.getText().toString()+ " "  + '\n';
			    ImpDensidad.setText(densidadimp);
			    espesorimp += "   " + Espesor.getText().toString()+ " " + '\n';
			    ImpEspesor.setText(espesorimp);
			    pedregosidadimp += "    " + Pedregosidad.getText().toString()+ "%"  + '\n';
			    ImpPedregosidad.setText(pedregosidadimp);
			    cosimp += COS.getText().toString() + " " + '\n';
			    ImpCos.setText(cosimp);
	
			    resultText= resultText.replace(",",".");			    
			    resultadohorizonte += " " + resultText + " " + "MgC ha¯¹" + "   " + '\n';
				ResultadoHorizonte.setText(resultadohorizonte);

				// Clears any earlier converted list, because it no longer covers the horizon just
				// added.
				Resulfinal.setText("");
				
		} catch (Exception exc) {
			Toast.makeText(getActivity(), exc.toString(), Toast.LENGTH_LONG).show();
		}
		}
	}

	/**
	 * Lists every stored horizon times 100 in Mg km¯² and shows the total the same way; the list
	 * replaces earlier contents of Resulfinal each call.
	 */
	private void Conversion() 
	{
	    Rconver2 = "";
	    Resulfinal.setText("");
	    // Rebuilt from scratch each call from resulfijo, so pressing a conversion twice gives the
	    // same text, not a doubled list.
	    for ( int i =0; i< contador; i++){
	    conver1= resulfijo[i] *100;
        loopFormat = new DecimalFormat("0.00");
        loopText = loopFormat.format(conver1);
        loopText= loopText.replace(",",".");
        Rconver2 +=   loopText  + " " + "Mg km¯²"  + "\n"  ;
        }
 	    Resulfinal.setText(Rconver2);
	    // Example: total 64.8 becomes 6480.00 Mg km¯².
	    total1= resultadototal * 100;		
		total1Format = new DecimalFormat("0.00");
		total1Text= total1Format.format(total1);
		total1Text= total1Text.replace(",",".");
	    Rconver +=  "  "  + total1Text + '\n';
	    Resulconver.setText(total1Text + " " + "Mg km¯²");

	}
		
	/**
	 * Same steps as Conversion with factor 0.1 and kg m¯², e.g. 64.8 becomes 6.48.
	 */
	private void Conversion2() 
	{
	    Rconver2 = "";
	    Resulfinal.setText("");
	    for ( int i =0; i< contador; i++){
	    conver1= resulfijo[i] *.1;
        loopFormat = new DecimalFormat("0.00");
        loopText = loopFormat.format(conver1);
        loopText= loopText.replace(",",".");
        Rconver2 +=   loopText  + " " + "kg m¯²"  + "\n"  ;
        }
 	    Resulfinal.setText(Rconver2);
	    total2=  resultadototal *.1;
		total2Format = new DecimalFormat("0.00");
		total2Text= total2Format.format(total2);
		total2Text= total2Text.replace(",",".");
	    Rconver +=  "  "  + total2Text + '\n';
	    Resulconver.setText(total2Text + " " + "kg m¯²");
	}
	
	/**
	 * Factor 1.0, so values show unchanged in t ha¯¹, e.g. 64.80.
	 */
	private void Conversion3() 
	{
	    Rconver2 = "";
	    Resulfinal.setText("");
	    for ( int i =0; i< contador; i++){
	    conver1= resulfijo[i] *1.0;
        loopFormat = new DecimalFormat("0.00");
        loopText = loopFormat.format(conver1);
        loopText= loopText.replace(",",".");
        Rconver2 += loopText  + " " + "t ha¯¹"  + "\n"  ;
        }
 	    Resulfinal.setText(Rconver2);
	    total3=  resultadototal *1.0;
		total3Format = new DecimalFormat("0.00");
		total3Text	= total3Format.format(total3);
		total3Text= total3Text.replace(",",".");
	    Rconver += "  " +   total3Text + '\n';
	    Resulconver.setText(total3Text + " " + "t ha¯¹");
	}
	
	/**
	 * Factor 0.4046 into t ac¯¹, e.g. 64.8 × 0.4046 = 26.218, shown as 26.22.
	 */
	private void Conversion4() 
	{
	    Rconver2 = "";
	    Resulfinal.setText("");
	    for ( int i =0; i< contador; i++){
	    conver1= resulfijo[i] *.4046;
        loopFormat = new DecimalFormat("0.00");
        loopText = loopFormat.format(conver1);
        loopText= loopText.replace(",",".");
        Rconver2 +=  loopText  + " " + "t ac¯¹"  + "\n"  ;
        }
 	    Resulfinal.setText(Rconver2);
	    total4=  resultadototal  * .4046;
		total4Format = new DecimalFormat("0.00");
		total4Text= total4Format.format(total4);
		total4Text= total4Text.replace(",",".");
	    Rconver += "  " +  total4Text + '\n';
	    Resulconver.setText(total4Text + " " + "t ac¯¹");
	}

	
	  
  /**
   * Factor 0.0204 into lb ft¯², e.g. 64.8 × 0.0204 = 1.322, shown as 1.32.
   */
  private void Conversion5() 
	{
	    Rconver2 = "";
	    Resulfinal.setText("");
	    for ( int i =0; i< contador; i++){
	    conver1= resulfijo[i] *0.0204;
        loopFormat = new DecimalFormat("0.00");
        loopText = loopFormat.format(conver1);
        loopText= loopText.replace(",",".");
       
        Rconver2 += loopText  + " " + "lb ft¯²"  + "\n"  ;
        }
 	    Resulfinal.setText(Rconver2);
	    total5=  resultadototal * .0204;
		total5Format = new DecimalFormat("0.00");
		total5Text= total5Format.format(total5);
		total5Text= total5Text.replace(",",".");
	    Rconver += "  " +  total5Text + '\n';
	    Resulconver.setText(total5Text + " " + "lb ft¯²");
	}
       
  /**
   * Shows the fragment_4 layout in a dialog whose liga button opens the web page; Grafica2 to
   * Grafica4 repeat this with other layouts.
   */
  private void Grafica() 
  {
   
	  View prompt = LayoutInflater.from(getActivity())
				.inflate(R.layout.fragment_4, null);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());

		alertDialogBuilder.setView(prompt);
		Button BtD4 = (Button) prompt.findViewById(R.id.liga);
		BtD4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				direccion = "http://www.soilcarbon.example/apps/";
				irAweb(direccion);
			}
		});

		// With cancelable off, back or an outside tap does not close it; only the Regresar button
		// does.
		alertDialogBuilder
				.setCancelable(false)
				.setNegativeButton(getString(R.string.Regresar),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
  }
  
  private void Grafica2() 
  {
   
	  View prompt = LayoutInflater.from(getActivity())
				.inflate(R.layout.fragment_5, null);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder.setView(prompt);
		Button BtD4 = (Button) prompt.findViewById(R.id.liga);
		BtD4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				direccion = "http://www.soilcarbon.example/apps/";
				irAweb(direccion);
			}
		});

		alertDialogBuilder
				.setCancelable(false)
				.setNegativeButton(getString(R.string.Regresar),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
  }
  
  private void Grafica3() 
  {
   
	  View prompt = LayoutInflater.from(getActivity())
				.inflate(R.layout.fragment_6, null);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder.setView(prompt);
		Button BtD4 = (Button) prompt.findViewById(R.id.liga);
		BtD4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				direccion = "http://www.soilcarbon.example/apps/";
				irAweb(direccion);
			}
		});

		alertDialogBuilder
				.setCancelable(false)
				.setNegativeButton(getString(R.string.Regresar),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
  }
  
  private void Grafica4() 
  {
   
	  View prompt = LayoutInflater.from(getActivity())
				.inflate(R.layout.fragment_7, null);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder.setView(prompt);
		Button BtD4 = (Button) prompt.findViewById(R.id.liga);
		BtD4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				direccion = "http://www.soilcarbon.example/apps/";
				irAweb(direccion);
			}
		});

		alertDialogBuilder
				.setCancelable(false)
				.setNegativeButton(getString(R.string.Regresar),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
  }
  
	/**
	 * Clears the inputs and the converted total, but not the accumulated columns, array or running
	 * total.
	 */
	void LimpiarValores() 
	{

		Resulconver.setText("");
		Da.setText("");
		Espesor.setText("");
		Pedregosidad.setText("");
		COS.setText("")	;	
		Horizonte.setText("")	;	
	}
	
	

	

	/**
	 * Handles only the image click; any other id that routes here does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			direccion = "http://www.soilcarbon.example/";
			irAweb(direccion);
			break;
		}
	}
	
	/**
	 * Opens the address with an ACTION_VIEW intent; startActivity throws ActivityNotFoundException
	 * when no app on the device can handle it.
	 */
	public void irAweb(String d) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(d)));
	}

}
