package com.prinofen.widgets_fchmi;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.ServerChangeListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 *  This class define a history chart data logging pen
 */
class HistoPen
    implements PropertyChangeListener, ServerChangeListener, Serializable
{
    /**
     * Fixed serial version, so pens serialized earlier still deserialize; changing it makes them
     * fail to load.
     */
    static final long serialVersionUID = 6520410419728288L;

    /** string address in the PLC memory */
    private String address = null;

    /** value of the pen */
    private transient float value;

    /** index of the pen within the chart pens tab */
    private int index;

    /** reference to the parent chart */
    private ChartDataLogging chartDataLogging;

    /** minimal value for this pen */
    private float minValue;

    /** maximal value for this pen */
    private float maxValue;

    /** csv filename for this pen */
    private String csvFileName;

    /** data type for the address associated to this pen */
    private short dataType;


    /**
     * Constructs the pen for a chart.
     *
     * @param index the pen number (0 is the first)
     * @param parent the chart that contains the pen
     */
    HistoPen(int index, ChartDataLogging parent)
    {
        // The pen range starts as the chart range, so refreshValue maps values one to one until
        // setMinValue or setMaxValue change it.
        this.index = index;
        this.chartDataLogging = parent;
        minValue = parent.getMinimum();
        maxValue = parent.getMaximum();
    }

    /**
     * It's called when the server used by the parent chart, by one or more scalar elements, fires.
     *
     * @param event the server change event to notify.
     */
    public void serverChanged(ServerChangeEvent event) {}

    /**
     * The value of the widget reference has changed
     *
     * @param event The PropertyChangeEvent.
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        // Only "value" events store the new value, rescale and replot the pen; other property names
        // are ignored.
        if (event.getPropertyName().equals("value")) { //$NON-NLS-1$
            value = ((Number) event.getNewValue()).floatValue();
            refreshValue();
        }
    }

    // Drawing methods

    /**
     * Get the current status of the pen
     *
     * @return status string
     */
    String getStatus()
    {
        String status = ""; //$NON-NLS-1$
        if (!isActive()) {
            status = ""; //$NON-NLS-1$
        }
        return status;
    }

    /**
     * Return pen error status
     *
     * @return true if error status (width flash) needed
     */
    boolean isErrorStatus()
    {
        boolean errorStatus = false;
        if (!isActive()) {
            errorStatus = false;
        }

        return errorStatus;
    }

    /**
     * Sets the minimal value for this pen.
     *
     * @param min the minimal value for this pen, within the pen datatype limits and not above the maximal value
     */
    void setMinValue(float min)
    {
        short dt = getDatatype();
        // Clamped first to the datatype limits, then to at most maxValue, so minValue never
        // exceeds maxValue after this call.
        float lower = (float) Math.min(Math.max(min, DT.minValue(dt)), DT.maxValue(dt));
        if (lower > maxValue) {
            lower = maxValue;
        }
        minValue = lower;
        // The chart is reset before the current value is rescaled against the new range.
        chartDataLogging.resetChart();
        refreshValue();
    }

    /**
     * Returns the minimal value for this pen.
     *
     * @return the minimum value for this pen
     */
    float getMinValue()
    {
        return minValue;
    }

    /**
     * Sets the maximal value for this pen.
     *
     * @param max the maximal value for this pen, within the pen datatype limits and not below the minimal value
     */
    void setMaxValue(float max)
    {
        short dt = getDatatype();
        // Clamped to the datatype limits, then to at least minValue, keeping minValue <= maxValue.
        float upper = (float) Math.min(Math.max(max, DT.minValue(dt)), DT.maxValue(dt));
        if (upper < minValue) {
            upper = minValue;
        }
        maxValue = upper;
        chartDataLogging.resetChart();
        refreshValue();
    }

    /**
     * Returns the maximal value for this pen.
     *
     * @return the maximum value for this pen
     */
    float getMaxValue()
    {
        return maxValue;
    }

    /**
     * Get the pen address in the internal format
     *
     * @return string value of the address
     */
    String getAddress()
    {
        return address;
    }

    /**
     * Set the pen address with a string value
     * An empty string will make the pen not active
     */
    void setAddress(String a)
    {
        address = a;
        // The address must not be null. An empty string marks the pen inactive, and the active
        // flag is held by the chart, not by the pen.
        chartDataLogging.setPenActive(index, a.length() > 0);
        chartDataLogging.resetChart();
        if (isActive()) {
        }
    }

    /**
     * Test if the pen is active
     *
     * @return true if an address define it
     */
    final boolean isActive()
    {
        // Activity is read from the chart by pen index, as set by setAddress.
        return chartDataLogging.isPenActive(index);
    }

    /**
     * Set the pen value in the chart data
     */
    final void refreshValue()
    {
        float cmin = chartDataLogging.getMinimum();
        float cmax = chartDataLogging.getMaximum();
        // Linear map of the pen range onto the chart range. E.g. pen 0..10 on chart 0..100 gives k
        // = 10, so value 2.5 plots at 25.
        float k = (cmax - cmin) / (maxValue - minValue);
        float v = ((value - minValue) * k) + cmin;
        // Out-of-range values are pinned to the chart limits: in the example above, value 12 maps
        // to 120 and is drawn at 100. An empty pen range (minimum equal to maximum) gives NaN at the
        // minimum, pinned to the chart minimum.
        if (v < cmin || Float.isNaN(v)) {
            v = cmin;
        }
        if (v > cmax) {
            v = cmax;
        }
        chartDataLogging.setValue(index, v);
    }

    /**
     * Returns the csvFilename associated to this pen.
     * @return the csvFileName
     */
    public String getCSVFileName()
    {
        return csvFileName;
    }

    /**
     * Sets the csvFilename associated to this pen.
     * @param csvFileName the csvFileName to set
     */
    public void setCSVFileName(String csvFileName)
    {
        this.csvFileName = csvFileName;
    }

    /**
     * Returns the datatype known by the chart for this pen if any, else this pen datatype.
     *
     * @return the chart's data type for this pen or this pen data type
     */
    short getDatatype()
    {
        Short dt;
        // A datatype known by the chart for this index takes precedence; the pen's own field is
        // only the fallback when the chart returns null.
        if ((dt = chartDataLogging.getDatatype((short) index)) != null)
            return dt;
        return dataType;
    }

    /**
     * Sets this pen datatype, in this pen and in the chart.
     *
     * @param type the datatype to set
     * @see DT
     */
    void setDatatype(short type)
    {
        // The chart and the pen are both updated so getDatatype gives the same answer either way.
        chartDataLogging.setDatatype(index, type);
        dataType = type;
    }
}
