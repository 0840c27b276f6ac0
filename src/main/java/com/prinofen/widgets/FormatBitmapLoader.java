/*
 * Reads the resource /BitmapLoader.txt, joins its lines and returns the bitmap names listed for
 * the widget name set by setsWidget. Entries have the form "[Widget] a;b;c". Each call re-reads
 * the resource into a new Vector, so setsWidget must be called first.
 */
package com.prinofen.widgets;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

public class FormatBitmapLoader {
	private InputStream is;
	private String ligne;
	private String tablo= "";
	private Vector vBitmap = new Vector();
	private String sWidget = "";
	
	public Vector GetFormatbitmapLoader(){
	
	// Each call reads the file afresh, so calling again gives the same list.
	tablo= "";
	vBitmap = new Vector();
	try
	{
		is=getClass().getResourceAsStream("/BitmapLoader.txt");
		
		// If the resource is missing, is is null and the reader construction throws; the catch
		// leaves tablo empty, so an empty Vector is returned.
		BufferedReader reader =new BufferedReader(new InputStreamReader( is ));  
		 
		ligne=reader.readLine();
		while(ligne!=null)
		{
			// Lines are joined with no separator, so an entry may continue across lines.
			tablo+=ligne;
			ligne=reader.readLine(); 
		}
		reader.close();
	}
	
	catch (Exception e) {
     System.out.println("Error reading File /BitmapLoader.txt");
     e.printStackTrace();
  
	}
	//tablo est de la forme "[Widget] bmp;bmp2;bmp3"
	StringTokenizer st = new StringTokenizer(tablo,"[");
	while(st.hasMoreTokens()){
	  	String ligne = st.nextToken();
	  	try{
			// A token without "]" gives -1 here, so substring throws and only that token is
			// skipped, with a message.
			int indexWidget = ligne.indexOf("]");
			String widget = ligne.substring(0,indexWidget).trim();
			String bmps = ligne.substring(indexWidget +1).trim();
			if(widget.equals(getsWidget()))
			{
			  StringTokenizer STRbmps = new StringTokenizer(bmps,";");
			  while (STRbmps.hasMoreTokens()){
			  	String bmp = STRbmps.nextToken().trim();
			  	vBitmap.addElement(bmp);     
			  }
			}
		}
		catch(Exception e)
		{
			System.err.println("Syntax error parsing BitmapLoader");
		}
	  }	 
	  return(vBitmap);	
 } 	
 
	public void setsWidget(String s){
		this.sWidget=s;
	}
	public String getsWidget(){
	 	return sWidget;
	}
	 
}
