package com.prinofen.widgets_fchmi;

import java.util.Date;

/**
 * This class stores a TimeValue
 * It contains a <i>timeStamp</i> and a <i>value</i>
 */
public class DataLoggingTimeValue implements Comparable {
	
    static final long serialVersionUID = 1;

	private transient Date timeStamp;
	private transient String value;
	/**
	 * Stays NaN until a numeric string is set. A later string that doesn't parse leaves the
	 * previous number in place.
	 */
	private transient double val=Double.NaN; // use to cache the numeric value of the transmitted value
	
	public DataLoggingTimeValue(Date timeStamp, String value) {
		super();		
		this.setTimeStamp(timeStamp);
		this.setValue(value);
	}

	/**
	 * Orders by timestamp. Equal milliseconds give 0, so a TreeSet keeps only the first point at a
	 * given time.
	 */
	public int compareTo(Object o) {
		if (!(o instanceof DataLoggingTimeValue)) {
            throw new ClassCastException();
        }
        return (int)((double)timeStamp.getTime() -((DataLoggingTimeValue)o).getTimeStamp().getTime());
	}
	
	/**
	 * Compare values
	 */
	public int compareValue(DataLoggingTimeValue dlvi)
	{
		// Compares the strings lexically, so "10" sorts before "9". A null argument counts as
		// smaller.
		return (dlvi!=null)? getValue().compareTo(dlvi.getValue()) : 1 /* not equal*/; 
	}

	/**
	 * Compare time stamps
	 */
	public int compareTimeStamp(DataLoggingTimeValue dlvi)
	{
		return (dlvi!=null)? getTimeStamp().compareTo(dlvi.getTimeStamp()) : 1 /* not equal*/; 
	}


	public Date getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		try
		{
			this.val=Double.parseDouble(value);
		}
		catch (Exception e)
		{
			// Cache is not used
		}
	}
	
	public String toString()
	{
		String retour="["+ChartDataloggingUtils.format(getTimeStamp())+"]="+getValue();
		return retour;
	}
	
	public double getVal() {
		return val;
	}

}
