package com.prinofen.widgets_fchmi;

import java.util.Collection;
import java.util.Date;
import java.util.TreeSet;

/**
 * This class stores values of the variable 
 * There are all values of the variable for different dates
 */
public class DataLoggingVariableHistory implements Comparable {
	
    static final long serialVersionUID = 1;

    public String variable;
	private transient TreeSet varValues;
	private DataLoggingTimeValue minValue;
	private DataLoggingTimeValue maxValue;
	
	public DataLoggingVariableHistory(String variable) {
		super();
		// Lower-cased to match the parser's map keys.
		this.variable = variable.toLowerCase();
		varValues=new TreeSet();
		// Same sentinels as the parser, so the first added value replaces both bounds.
		minValue=new DataLoggingTimeValue(new Date(Long.MAX_VALUE),String.valueOf(Integer.MAX_VALUE));
		maxValue=new DataLoggingTimeValue(new Date(0),String.valueOf(Integer.MIN_VALUE));
	}
	
	/**
	 * Returns the live set, ordered by timestamp.
	 */
	public Collection getTimeValues() {
		return varValues;
	}

	public final DataLoggingTimeValue getMaxValue() {
		return maxValue;
	}
	
	public final DataLoggingTimeValue getMinValue() {
		return minValue;
	}

	/**
	 * Ordering and equality depend on the variable name only.
	 */
	public int compareTo(Object o) {
		if (!(o instanceof DataLoggingVariableHistory)) {
            throw new ClassCastException();
        }
		int val=0;
		try
		{
			val=variable.compareTo(((DataLoggingVariableHistory)o).variable);
		}
		catch (Exception e)
		{
			val=-1; // not equal
		}
        return val;
	}

	public boolean equals(Object obj)
	{
		return compareTo(obj)==0;
	}
	
	/**
	 * Min and max compare the numeric values, and non-numeric values leave them as they are. Their
	 * timestamps are tracked separately from their values.
	 * A point whose timestamp is already stored is not added to the set, but it still updates min
	 * and max.
	 */
	public void add(DataLoggingTimeValue dvi)
	{
		if (getMinValue().getVal()>dvi.getVal())
			getMinValue().setValue(dvi.getValue());
		if (getMaxValue().getVal()<dvi.getVal())
			getMaxValue().setValue(dvi.getValue());
		
		if (getMinValue().compareTimeStamp(dvi)>0)
			getMinValue().setTimeStamp(dvi.getTimeStamp());
		if (getMaxValue().compareTimeStamp(dvi)<0)
			getMaxValue().setTimeStamp(dvi.getTimeStamp());
		
		
		varValues.add(dvi);
	}
	
	public String getVariable() {
		return variable;
	}

	public String toString()
	{
		String retour= "["+getVariable()+"],Min="+getMinValue()+", max="+getMaxValue();
		return retour;
	}
}
