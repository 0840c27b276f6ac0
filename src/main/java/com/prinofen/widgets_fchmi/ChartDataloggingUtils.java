/*
 * Loads data-logging files over FTP into string buffers for later parsing. loadDatalogging splits
 * a logical path into a directory and a file prefix. It reuses the static session unless that
 * session is missing, disconnected or in another directory, then lists the directory and downloads
 * each matching file through the private overload. The session and last directory are static
 * fields shared by all callers, and forceCloseSession decides whether the session outlives the
 * call.
 */
package com.prinofen.widgets_fchmi;

import com.prinofen.ftpsession.FTPSession;
import com.prinofen.ftpsession.FileInfo;
import com.prinofen.ftpsession.FtpSessionException;
import com.prinofen.gde.GdeApplet;
import com.prinofen.misc.GlobalConfig;
import com.prinofen.widgets.WidgetStrings;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * This class retrieve information from FTP 
 */
public class ChartDataloggingUtils {						
	/**
	 * Kept between calls so consecutive loads reuse one connection; reset to null whenever a
	 * caller forces the session closed.
	 */
	static FTPSession session = null;
	/**
	 * Directory the session was last moved into; if the next request differs, connect runs again
	 * to change into it.
	 */
	static String oldPath = null;
	
	private final static String DAY_TIME_FORMAT = WidgetStrings.getString("DATALOGGING_DAY_TIME_FORMAT");
	private static transient SimpleDateFormat myDateDayTimeFormat = new SimpleDateFormat(DAY_TIME_FORMAT);
	
	
	/**
	 * load the historics into dataBuffer's content
	 * @param path
	 * @param dataBuffer
	 * @return false if a problem occured, true if historic found
	 * @throws Exception
	 */
	public static boolean loadDatalogging(String path, Collection dataBuffer, boolean forceCloseSession)
	throws Exception 
	{
		boolean foundAtLeastOne=true;
		String prefFichier = null;  // file path without ".cs"
		// Example: "data\\trend.csv" becomes "data\\trend", then "data/trend" below, giving
		// directory "data" and prefix "trend".
		String logicalPath = path.endsWith(".csv")? path.substring(0, path.length()-4) : path;  
		String[] realPath = null; // List of path to scan to get historic
		realPath = new String[1];
		
		int backslashIndex=logicalPath.indexOf('\\');
		if (backslashIndex!=-1)
		{
			logicalPath=logicalPath.replace('\\','/');
		}
		int pos = logicalPath.indexOf('/');
		if (pos != -1) {
			int k = logicalPath.lastIndexOf('/');
			prefFichier = logicalPath.substring(k+1);
			realPath[0] = logicalPath.substring(0, k);
		} else {
			// A bare name with no slash is looked up in the default user-data folder named in the
			// string resources.
			realPath[0] = WidgetStrings.getString("DATALOGGING_USERDATA_FOLDER");
			prefFichier = logicalPath;
		}
		
		int nbFichierTrouves=0;
		try {
			String ftpDir = GlobalConfig.getFtpRoot();	
			if (session == null)
			{
				session = new FTPSession(Locale.getDefault(), ftpDir);
				connect(session, realPath);
			}
			else 
			if (!session.isConnected())
			{
				connect(session, realPath);
			}
			else
			{
				if (!realPath[0].equals(oldPath))
				{
					connect(session, realPath);  // automatic ChangeDir
				}
			}
			oldPath = realPath[0];
			
			Vector prefPaths = new Vector();
			Vector thisVec = session.getFileList();
			if (thisVec != null) {
				// A name matches if it is the prefix plus ".csv", or ".cs" followed by an integer
				// such as "trend.cs3"; any other suffix fails the Integer parse and is skipped.
				String pref = prefFichier + ".cs";
				for (int i=0; i < thisVec.size(); i++) {
					String extension='v'+"";
					String fileName = ((FileInfo) thisVec.get(i)).getName();
					if (fileName.startsWith(pref)) {
						String sExt = fileName.substring(pref.length());
						if (sExt.equals(extension)) {
							prefPaths.add(fileName);
							nbFichierTrouves++;
						} else {
							try {
								@SuppressWarnings("unused")
								Integer num = new Integer(sExt);
								prefPaths.add(fileName);
								nbFichierTrouves++;
							} catch (Exception e) {
							}
						}
					}
				}
				thisVec.removeAllElements();
			}
			for (int i = 0; i < nbFichierTrouves; i++) {
				StringBuffer dataBuff = new StringBuffer();
				String fileName = (String) prefPaths.get(i);
				// retrieve the file
				boolean ok = loadDatalogging(session, realPath, fileName, dataBuff);
				// One failed download stops the loop, reports nothing found and forces the session
				// closed; buffers already added to dataBuffer stay there.
				if (!ok) {
					nbFichierTrouves = 0;
					forceCloseSession = true;
					break;
				} else {
					dataBuffer.add(dataBuff);
				}
			}
			
			if (nbFichierTrouves <= 0) {
				GdeApplet.logMessage(WidgetStrings.getString("ERR_COULD_NOT_LOAD_FILE")+" "+path+".csv/cs[i]!");
				foundAtLeastOne=false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			// Runs even when the exception is rethrown, so a forced close always drops the static
			// session and the next call builds a new one.
			if (session != null && session.isConnected() && forceCloseSession) {
				session.closeSession();
			}
			if (forceCloseSession)
				session=null;
		}
		return foundAtLeastOne;
	}
	
	private static boolean loadDatalogging(FTPSession session,
			String[] path, String s, StringBuffer dataBuff)
	throws Exception
	{
		boolean continuer = false;
		BufferedInputStream bis = null;
		try {
			// Returns false without touching dataBuff when the name is empty or getFile throws
			// FtpSessionException; that error is printed only for ".csv" names.
			if (s.length() <= 0)
				return false;
			boolean goOn = false;
			try {
				bis = session.getFile(s);
				goOn=true;
			} catch (com.prinofen.ftpsession.FtpSessionException e) {
				if (s.endsWith(".csv"))
				{
					System.err.println(e);
				}
			}
			
			if (goOn && bis != null) {
				try {
					StringBuffer sb = new StringBuffer();
					// Each byte read becomes one char, with no character-set decoding.
					for (int c = bis.read(); c != -1; c = bis.read()) {
						sb.append((char) c);
					}
					dataBuff.append(sb.toString());
					continuer = true;
				} catch (IOException e) {
					System.err
					.println("Unable to bufferize file " + s);
					throw e;
				}        	        
				finally {
					try {
						if (bis != null) {  
							bis.close();
						}
						// Called after the stream is closed; an IOException here or from close is
						// only logged, so the data already read is still returned.
						session.readComplete();
					} catch (IOException e) {
						System.err.println("Unable to close ftp stream buffer");
					}        	        
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}        
		return continuer;
	}
	
	public static void connect(FTPSession session, String[] path) throws FtpSessionException {
		String hostname=null;
		try {
			// Any open connection is closed first, so every call logs in again.
			if (session.isConnected()) {
				session.closeSession();
			}
			hostname = GdeApplet.getHostParameter();
			if (hostname==null)
				hostname="localhost";
			session.connectHost(hostname);

			session.login(GlobalConfig.getFtpUser(), GlobalConfig.getFtpPassword());
			session.setTransferMode(1);
			if (path != null) {
				int i = 0;
				while ((path != null) && (i < path.length)) {
					if (path[i] != null && !path[i].equals("")) {
						// Path elements are entered in order, and null or empty ones are skipped.
						session.changeDir(path[i]);
					}
					i++;
				}
			}
		} catch (FtpSessionException fsex) {
			GdeApplet.logMessage(WidgetStrings.getString("ERR_FTP_CONNECTION_ON")+hostname+" ! "+fsex.getMessage());
			fsex.printStackTrace();
			// The FtpSessionException is logged and not rethrown, so the caller continues with the
			// session not connected.
			if (session.isConnected())
			{
				session.closeSession();
			}
		}
	}

	public static String format(Date timestamp) {
		return myDateDayTimeFormat.format(timestamp);
	}

}
