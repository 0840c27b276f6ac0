package com.prinofen.widgets_fchmi;

import com.prinofen.gde.GdeApplet;
import com.prinofen.widgets.WidgetStrings;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This class parses data file
 * It will contain all data of all variables
 */
public class ChartDataloggingCSVParser {								
	private StringTokenizer lineSplitter;
	private StringTokenizer splitter;
	static final long serialVersionUID = 1;
	private TreeMap allVariableInfos;
	private DataLoggingTimeValue minOfMins=null, maxOfMaxs=null;
	
	
	/**
	 * Sentinels: the minimum starts at the latest representable date and Integer.MAX_VALUE, the
	 * maximum at epoch zero and Integer.MIN_VALUE, so the first numeric value moves both. Results
	 * build up across parses until this is called again.
	 */
	public void resetMinAndMax() 
	{
		minOfMins = new DataLoggingTimeValue(new Date(Long.MAX_VALUE),String.valueOf(Integer.MAX_VALUE));
		maxOfMaxs = new DataLoggingTimeValue(new Date(0),String.valueOf(Integer.MIN_VALUE));
	}
	
	public ChartDataloggingCSVParser() 
	{
		super();
		allVariableInfos = new TreeMap();
		resetMinAndMax();
	}
	
	
	/**
	 * Parse the databuffer giving in parameter
	 * It fills <b>allVariableInfos</b><br>
	 * possibly, it is called many times (one per datafile)
	 * @param dataBuffer
	 * @param historiqueSelectionne
	 * @throws IOException
	 */
	public void parseDataBuffer(Collection dataBuffer, Set historiqueSelectionne) throws IOException
	{
		for(Iterator iter=dataBuffer.iterator(); iter.hasNext();)
		{
			StringBuffer theBuffer = (StringBuffer)iter.next();
			parseDataBuffer(theBuffer.toString(), historiqueSelectionne);
		}
	}
	
	/**
	 * With a header, the first line holds "Date" followed by column names, and each later line is
	 * date;value;value... Without one, every line is date;name;value;name;value...
	 */
	private void parseDataBuffer(String theBuffer, Set historiqueSelectionne) throws IOException
	{
		//Initialisations
		String tok = null;
		boolean ligneAvecEntete = false;
		Vector vStEntete = new Vector();
		int inom = 0;
		
		lineSplitter = new StringTokenizer(theBuffer, "\n");
		//On lit la première ligne
		//Soit la ligne ressemble à Date;Var1;Valeur1;Var2;Valeur2... => header
		//Soit la ligne ressemble à 28/06/05 16:18:30;Var1;Valeur1;28/06/05 16:18:31;Var2...
		if (lineSplitter.hasMoreElements()) {
			String firstLine = (String) lineSplitter.nextElement();
			firstLine = firstLine.replaceAll("\r", "");
			firstLine = firstLine.replaceAll("\n", "");
			splitter = getLineSplitter(firstLine);
			/////////////////////////// Nous avons un entete (avec Date) //////////////////////////////
			while (splitter.hasMoreElements()) {
				tok = (String) splitter.nextElement();
				inom++;
				// A header is detected only when a token on the first line equals "Date" exactly.
				// inom counts every token including the ";" delimiters, so "Date;A;B" gives inom 5
				// and vStEntete [a, b].
				ligneAvecEntete = ("Date".equals(tok)) ? true : ligneAvecEntete;
				if (ligneAvecEntete && !"Date".equals(tok) && !";".equals(tok)) {
					vStEntete.add(tok.toLowerCase());
				}
			}
		}
		// Without a header the first line is data, so the tokenizer restarts to avoid skipping it.
		if (!ligneAvecEntete) { //Comme pas de ligne d'entete => on remonte en début du bufer
			lineSplitter = new StringTokenizer(theBuffer, "\n");
		}       
		
		///////////////////////////  On lit les lignes ligners de chaque machine //////////////////////////////
		////  On lit une simple ligne (ligngner) //////
		boolean stop = false;
		while (lineSplitter.hasMoreElements() && !stop) {
			String ll = (String) lineSplitter.nextElement();
			// ";;" becomes "; ;" so an empty field still counts as a token. Under a header, rows
			// whose count differs from the header's are skipped without any message.
			StringTokenizer st = getLineSplitter(ll.replaceAll(";;", "; ;"));
			if (!ligneAvecEntete || (st.countTokens() == inom)) {
				splitter = getLineSplitter(ll);
				/////  Lecture avec header/////////////
				int inum = 0;
				String sDate = null;
				DataLoggingVariableHistory varInfo = null;
				String nom = null;
				Date date = null;
				boolean saveThis = false;
				boolean saveThese = false;
				
				while (splitter.hasMoreElements() && !stop) {	                                    
					tok = (String) splitter.nextElement();
					//Gestion du ; -> L'incrément se fait à chaque ;, avec ou sans entête
					if (tok.equals(";")) {
						// The field index advances on each separator, so an empty field still takes
						// its slot, with or without a header.
						inum++;
						continue;
					}
					/////// La date /////	                            
					if (inum == 0) {
						// A first field that no pattern parses sets stop, which ends the whole
						// buffer, not just this line.
						date = ChartDataloggingCSVParser.convertTimeStamp(tok);
						if (date == null) {
							GdeApplet.logMessage(WidgetStrings.getString("ERROR_NO_HORODATAGE")+tok);
							stop = true;
							break;
						}
						nom = null;
					} else {
						/////// Les valeurs /////
						if (ligneAvecEntete) {
							sDate = tok;
							int j = inum - 1;
							// inum 0 is the date, so value n maps to header name n-1. The
							// token-count check above keeps j inside vStEntete.
							nom = ((String) vStEntete.elementAt(j)).toLowerCase();
							saveThis = false;
							saveThese = false;
							
							// Only names found in historiqueSelectionne, compared
							// case-insensitively, are kept. Other columns are read and dropped.
							varInfo = getVarHisto(historiqueSelectionne, nom);
							if (varInfo != null) {
								saveThese = true;
							}
						} else {
							//Lecture sans header
							if (inum % 2 == 1) {
								nom = tok.toLowerCase();
								saveThis = false;
								saveThese = false;
								varInfo = getVarHisto(historiqueSelectionne, nom);
								if (varInfo != null) {
									saveThese = true;
								}
								
								continue;
							} else {
								//Sans header, on a une date de chuque coté d'une valeur
								sDate = tok;
							}
						}
						if (saveThese) {
							// Ajouter date-valeur a la variable d'info dont le nom est var
							varInfo = (DataLoggingVariableHistory)allVariableInfos.get(nom);
							if (varInfo == null) {
								varInfo = new DataLoggingVariableHistory(nom);
								allVariableInfos.put(nom,varInfo);
							} 
							
							if (date != null) {
								DataLoggingTimeValue dlvi  = new DataLoggingTimeValue(date, tok);
								varInfo.add(dlvi);
								// Updates the min and max across all variables, not per variable.
								processMinAndMax(dlvi);
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Linear scan, and the first case-insensitive match wins. Returns null when nothing matches.
	 */
	private static DataLoggingVariableHistory getVarHisto(Set historiqueSelectionne, String nom)
	{
		DataLoggingVariableHistory varInfo = null;
		for(Iterator iter=historiqueSelectionne.iterator(); iter.hasNext();)
		{
			DataLoggingVariableHistory x = (DataLoggingVariableHistory)iter.next();
			if (nom.equalsIgnoreCase(x.getVariable()))
			{
				varInfo = x;
				break;
			}
		}
		return varInfo;
	}
	
	
	
	
	
	private static transient String[] patterns = {
			WidgetStrings.getString("DATALOGGING_DATE_FILE_PATTERN0"),
			WidgetStrings.getString("DATALOGGING_DATE_FILE_PATTERN1")
	};
	/**
	 * Tries the patterns in order and the first that parses wins. A new formatter is made on each
	 * call, and Locale.ENGLISH keeps month names independent of the default locale.
	 * SimpleDateFormat.parse accepts trailing text after a match. On failure, one message per
	 * pattern is logged and null is returned.
	 */
	public static Date convertTimeStamp(String sTimeStamp) {
		boolean trouve = false;
		Date date = null;
		// Reloads the patterns if the static array has been cleared.
		if (patterns == null) {
			patterns = new String[] {
					WidgetStrings.getString("DATALOGGING_DATE_FILE_PATTERN0"),
					WidgetStrings.getString("DATALOGGING_DATE_FILE_PATTERN1")
			};
		}
		for (int i=0; i < patterns.length && !trouve; i++) {
			try {
				SimpleDateFormat formatter =   new SimpleDateFormat(patterns[i], Locale.ENGLISH);
				date = formatter.parse(sTimeStamp);
				trouve = true;
			} catch(ParseException pe) {				
				date = null;
			}
		}
		if (!trouve) {			
			for (int i=0; i < patterns.length; i++) {
				String mess = WidgetStrings.getString("ERR_DATA_PARSING")+sTimeStamp+WidgetStrings.getString("ERR_USING_PATTERN")+ patterns[i] + "'";
				System.err.println(mess);
				GdeApplet.logMessage(mess);
			}
		}
		return date;
	}
	
	private static StringTokenizer getLineSplitter(String line)
	{
		StringTokenizer st=null;
		try
		{
			line = line.replaceAll("\r", "");
			line = line.replaceAll("\n", "");
			// Delimiters are returned as ";" tokens so callers can count them. Consecutive
			// separators produce no empty token.
			st= new StringTokenizer(line, ";", true);
		} catch (Exception e)
		{
			e.printStackTrace();
			// On failure the empty tokenizer makes the line yield nothing.
			st= new StringTokenizer("", "");
		}
		
		return st;
	}
	
	/**
	 * remove all duplicates values in "continuous" order for each variable of <b>allVariableInfos</b><br>
	 * Keep only the first and the last 
	 * This avoid to display a heavy amount of useless points
	 */
	public void optimizeData() 
	{
		for (Iterator myIterator=allVariableInfos.values().iterator(); myIterator.hasNext(); )
		{
			DataLoggingVariableHistory dvi=(DataLoggingVariableHistory)myIterator.next();
			int itemMax=dvi.getTimeValues().size();
			// The points are copied out before clearing because they are re-added to the same set.
			DataLoggingTimeValue[] tt=new DataLoggingTimeValue[itemMax];
			dvi.getTimeValues().toArray(tt);
			dvi.getTimeValues().clear();
			for(int j=0; j<itemMax; j++)
			{
				if (j==0 || j==itemMax-1)
					dvi.getTimeValues().add(tt[j]); // keep always first and last points
				else
				{
					if (!tt[j].getValue().equals(tt[j-1].getValue()) || !tt[j].getValue().equals(tt[j+1].getValue()))
						dvi.getTimeValues().add(tt[j]); // if current, previous and next values are the same ==> do not add current
				}
			}
		}
	}
	
	
	
	/**
	 * Returns the live map, keyed by lower-case name and iterated in name order.
	 */
	public TreeMap getDataList() {
		return allVariableInfos;
	}
	
	public void printDataBuffer(String label) {
		System.out.println("%%%%%%%% MEGA PRINT "+label+" %%%%%%%%%%");
		System.out.println("There are "+allVariableInfos.size()+" different variables.");
		
		for (Iterator myIterator=allVariableInfos.values().iterator(); myIterator.hasNext(); )
		{  
			DataLoggingVariableHistory theVar=(DataLoggingVariableHistory)myIterator.next();
			System.out.println("Variable : "+theVar);
			for (Iterator dateIter=theVar.getTimeValues().iterator(); dateIter.hasNext(); )
			{  
				System.out.println("  Date/Value : "+dateIter.next());
			}  
		}  
		
		System.out.println("%%%%%%%% END OF MEGA PRINT %%%%%%%%%%");
	}
	
	
	/**
	 * Non-numeric values are skipped after printing the stack trace. The value and timestamp
	 * extremes are tracked independently, so minOfMins holds the earliest time seen, not the time
	 * of the smallest value.
	 */
	public void processMinAndMax(DataLoggingTimeValue dlvi) 
	{
		double num = 0;
		try
		{
			num =Double.parseDouble(dlvi.getValue());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		
		// -------------------------------------------------------
		if (minOfMins.getVal()>num)
		{
			minOfMins.setValue(dlvi.getValue());
		}
		if (minOfMins.getTimeStamp().compareTo(dlvi.getTimeStamp())>0)
		{
			minOfMins.setTimeStamp(dlvi.getTimeStamp());
		}
		// -------------------------------------------------------
		if (maxOfMaxs.getVal() < num)
		{
			maxOfMaxs.setValue(dlvi.getValue());
		}
		if (maxOfMaxs.getTimeStamp().compareTo(dlvi.getTimeStamp()) < 0)
		{
			maxOfMaxs.setTimeStamp(dlvi.getTimeStamp());
		}
		// -------------------------------------------------------
	}
	
	public DataLoggingTimeValue getMaxOfMaxs()
	{
		return maxOfMaxs;
	}
	
	public DataLoggingTimeValue getMinOfMins()
	{
		return minOfMins;
	}	
	
	// OLD method - unused
	private void parseDataBuffer_old(String theBuffer, Set historiqueSelectionne) throws IOException
	{
		//Initialisations
		String tok = null;
		boolean ligneAvecEntete = false;
		Vector vStEntete = new Vector();
		int inom = 0;
		
		lineSplitter = new StringTokenizer(theBuffer, "\n");
		//On lit la première ligne
		//Soit la ligne ressemble à Date;Var1;Valeur1;Var2;Valeur2... => header
		//Soit la ligne ressemble à 28/06/05 16:18:30;Var1;Valeur1;28/06/05 16:18:31;Var2...
		if (lineSplitter.hasMoreElements()) {
			String firstLine = (String) lineSplitter.nextElement();
			firstLine = firstLine.replaceAll("\r", "");
			firstLine = firstLine.replaceAll("\n", "");
			splitter = getLineSplitter(firstLine);
			/////////////////////////// Nous avons un entete (avec Date) //////////////////////////////
			while (splitter.hasMoreElements()) {
				tok = (String) splitter.nextElement();
				inom++;
				ligneAvecEntete = ("Date".equals(tok)) ? true : ligneAvecEntete;
				if (ligneAvecEntete && !"Date".equals(tok) && !";".equals(tok)) {
					vStEntete.add(tok.toLowerCase());
				}
			}
		}
		
		///////////////////////////  On lit les lignes ligners de chaque machine //////////////////////////////
		////  Lecture avec entete //////
		if (ligneAvecEntete) {
			
			while (lineSplitter.hasMoreElements()) {
				String ll = (String) lineSplitter.nextElement();
				StringTokenizer st = getLineSplitter(ll.replaceAll(";;", "; ;"));
				if (st.countTokens() == inom) {
					splitter = getLineSplitter(ll);
					/////  Lecture avec header/////////////
					int inum=1;
					String sDate = "";
					DataLoggingVariableHistory varInfo = null;
					String nom = null;
					boolean saveThese = false;
					while (splitter.hasMoreElements()) {
						tok = (String) splitter.nextElement();
						
						//Gestion du ; -> L'incrément dépend si avec ou sans entëte
						if (tok.equals(";")) {
							continue;
						}
						/////// La date /////
						if (inum==1) {
							// The time stamp must have a blank at position 2 or 6
							if ((tok.length() <= 6) || ((tok.charAt(2) != ' ') && (tok.charAt(6) != ' '))) {
								GdeApplet.logMessage(WidgetStrings.getString("ERROR_NO_HORODATAGE")+tok);
								break;
							}
							sDate = tok;
						} else {
							int j = (inum-1)/2;
							nom = ((String) vStEntete.elementAt(j)).toLowerCase();
							saveThese = false;
							
							varInfo = getVarHisto(historiqueSelectionne, nom);
							
							if (varInfo != null) {
								saveThese = true;
							}
							
							if (saveThese) {
								// Ajouter date-valeur a la variable d'info dont le nom est var
								varInfo = (DataLoggingVariableHistory)allVariableInfos.get(nom);
								if (varInfo == null) {
									varInfo = new DataLoggingVariableHistory(nom);
									allVariableInfos.put(nom,varInfo);
								} 
								
								Date date = ChartDataloggingCSVParser.convertTimeStamp(sDate);
								if (date != null) {
									DataLoggingTimeValue dlvi  = new DataLoggingTimeValue(date, tok);
									varInfo.add(dlvi);
									processMinAndMax(dlvi);
								}
							}
						}
						inum++;
					}
				} else {
					System.out.println("Ignore this data ("+st.countTokens()+" items instead of "+inom);
				}
			}
		} else {
			////  Lecture sans entete //////
			this.lineSplitter = new StringTokenizer(theBuffer, "\n");
			while (lineSplitter.hasMoreElements()) {
				String nom = null;
				String ll = (String) lineSplitter.nextElement();
				splitter = getLineSplitter(ll);
				int inum=1;
				String sDate = "";
				DataLoggingVariableHistory varInfo = null;
				
				while (splitter.hasMoreElements()) {
					tok = (String) splitter.nextElement();
					if (tok.equals(";")) {
						inum++;
						continue;
					}
					if (inum == 1) {
						// The time stamp must have a blank at position 2 or 6
						if ((tok.length() > 6) && ((tok.charAt(2) == ' ') || (tok.charAt(6) == ' '))) {
							sDate = tok;
						} else {
							GdeApplet.logMessage(WidgetStrings.getString("ERROR_NO_HORODATAGE")+tok);
							break;
						}
					} else {
						if (inum % 2 == 0) {
							nom = tok.toLowerCase();
							
							if (getVarHisto(historiqueSelectionne, nom) != null) {
								// Ajouter date-valeur a la variable d'info dont le nom est var
								varInfo = (DataLoggingVariableHistory)allVariableInfos.get(nom);
								if (varInfo == null) {
									varInfo = new DataLoggingVariableHistory(nom);
									allVariableInfos.put(nom,varInfo);
								} 
							} else {
								varInfo = null;
							}
						} else {
							if (varInfo != null) {
								Date date = ChartDataloggingCSVParser.convertTimeStamp(sDate);
								if (date != null) {
									DataLoggingTimeValue dlvi  = new DataLoggingTimeValue(date, tok);
									varInfo.add(dlvi);
									processMinAndMax(dlvi);
								}
							}
						}
					}
				}
			}
			
		}
	}
	
}
