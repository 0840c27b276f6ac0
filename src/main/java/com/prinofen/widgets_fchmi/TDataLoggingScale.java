package com.prinofen.widgets_fchmi;

import com.prinofen.widgets.WidgetStrings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  This class define a dedicated scale for the data logging widget using time as values.
 *
 * <p>The scale shows labels between a beginning date and an ending date.</p>
 * <p>Two orientations are available: TOP and BOTTOM.</p>
 */
public class TDataLoggingScale implements Serializable
{
    /**
     * Fixed serial version, so scales serialized earlier still deserialize.
     */
    static final long serialVersionUID = 7815844699104311552L;

    /** Scale orientation : top | bottom */
    final static int TOP = 0;
    final static int BOTTOM = 1;
    private transient Date time; //in order not to be saved

    /** Orientation (TOP | BOTTOM). */
    private int orientation = TOP;

    /** Number of major tics (and value) */
    private int majorTics = 1;

    /** Size of tic */
    private int majorTicSize = 8;

    /** Number of major tics init
     * major tics value can't go below the init value. */
    private int majorTicsInit = 2;

    /** Colors */
    private Color background = Color.white;
    private Color foreground = Color.black;

    /** font used */
    private Font font = new Font("SansSerif", Font.PLAIN, 12); //$NON-NLS-1$

    /** Scale dimension */
    private Rectangle box = new Rectangle();

    /** Beginning and ending date */
    private transient Date begDate, endDate;

    /** Update interval of time (ms).*/
    private final long updateInterval = 0;

    /**
     * The three patterns come from the widget string resources: day only, time only, and day with
     * time.
     */
    private static final transient String DATE_FORMAT = WidgetStrings.getString("DATALOGGING_SIMPLE_DATE_FORMAT");
    private static final transient String TIME_FORMAT = WidgetStrings.getString("DATALOGGING_SIMPLE_TIME_FORMAT");
    private static final transient String DAY_TIME_FORMAT = WidgetStrings.getString("DATALOGGING_DAY_TIME_FORMAT");

    /** transient objects for time formatting. */
    private transient SimpleDateFormat myDayDateFormat = new SimpleDateFormat(DATE_FORMAT);
    /**
     * The formatters are transient, so they are null after deserialization; initDateFormat
     * recreates them.
     */
    private transient SimpleDateFormat myDateTimeFormat = new SimpleDateFormat(TIME_FORMAT);
    private transient SimpleDateFormat myDateDayTimeFormat = new SimpleDateFormat(DAY_TIME_FORMAT);

    /**
     * Scale initialized with a beginning and an ending date.
     *
     * @param begD the beginning date
     * @param endD the ending date
     */
    TDataLoggingScale(Date begD, Date endD)
    {
        setBegDate(begD);
        setEndDate(endD);
        majorTicsInit = getMajorTicsInit();
    }

    /**
     * Scale initialized with the current date as beginning and ending date.
     *
     * @param place one of TOP BOTTOM
     */
    TDataLoggingScale(int place)
    {
        // Both dates are "now", so the displayed range is zero until setBegDate and setEndDate are
        // called.
        this(new Date(), new Date());
        this.orientation = place;
    }

    /**
     * Currently does nothing.
     *
     * @param g the graphics context
     */
    void updateTime(Graphics g)
    {
    }

    /**
     * Set the scale bounding box
     */
    void setBounds(Rectangle r)
    {
        box = r;
    }

    /**
     * Set the scale bounding box
     *
     * @param x left coordinate
     * @param y top coordinate
     * @param w width of the bounding box
     * @param h height of the bounding box
     */
    void setBounds(int x, int y, int w, int h)
    {
        // The existing rectangle is changed in place, so a Rectangle passed earlier to
        // setBounds(Rectangle) sees the new values too.
        if (box != null) {
            box.height = h;
            box.width = w;
            box.x = x;
            box.y = y;
        }
        else
            setBounds(new Rectangle(x, y, w, h));
    }

    /**
     * Set the scale appearance
     */
    void setBackground(Color bg)
    {
        background = bg;
    }

    /**
     * Set the scale foreground color
     */
    void setForeground(Color fg)
    {
        foreground = fg;
    }

    /**
     * Get the current color used to display the scale content
     */
    Color getForeground()
    {
        return foreground;
    }

    /**
     * set the font used to display the scale content
     */
    void setFont(Font f)
    {
        font = f;
    }

    /**
     * get the font used to display the scale content
     */
    Font getFont()
    {
        return font;
    }

    /**
     * Set the number of major tics for the scale, not below the initial number
     */
    private void _setMajorTics(int tics)
    {
        // The count never goes below majorTicsInit. E.g. with init 2, a request for 1 gives 2.
        majorTics = Math.max(tics, majorTicsInit);
    }

    /**
     * Set the initial number of major tics for the scale
     */
    public void setMajorTicsInit(int tics_init)
    {
        // The current majorTics is left unchanged; the new floor applies only from the next
        // _setMajorTics call.
        this.majorTicsInit = tics_init;
    }

    /**
     * Get the current number of major tics
     */
    private int _getMajorTics()
    {
        return majorTics;
    }

    /**
     * Get the initial number of major tics
     */
    public int getMajorTicsInit()
    {
        return majorTicsInit;
    }

    /**
     * Minimum size of the component to display correctly
     *
     * @return Dimension of the component
     */
    Dimension getMinimumSize()
    {
        Dimension dim = new Dimension(0, 0);
        // With no major tics the scale takes no space and paint draws nothing.
        if (majorTics > 0) {
            FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
            dim.height = fm.getHeight() + majorTicSize;
            // Room for two full day-and-time labels, measured on the current date.
            dim.width = fm.stringWidth(formatValue(new Date())) * 2;
        }
        return dim;
    }

    /**
     * Minimum width of the component to display correctly
     * @return width in pixels
     */
    int getMinimumWidth() {
        if (majorTics > 0)
            return Toolkit.getDefaultToolkit().getFontMetrics(font).stringWidth(formatValue(new Date())) * 2;
        else
            return 0;
    }

    /**
     * Minimum height of the component to display correctly
     * @return height in pixels
     */
    int getMinimumHeight()
    {
        if (majorTics > 0)
            return
                Toolkit.getDefaultToolkit().getFontMetrics(font).getHeight()
                    + majorTicSize;
        else
            return 0;
    }

    /**
     * Main drawing method
     *
     * @param g the graphics context
     */
    void paint(Graphics g)
    {
        if (majorTics > 0) {
            drawScale(g);
            drawLabels(g);
        }
    }

    /**
     * Draw the scale tics and axis
     *
     * @param g the graphics context
     */
    void drawScale(Graphics g)
    {
        if (g == null)
            return;
        FontMetrics fm = g.getFontMetrics(font);
        g.setColor(foreground);
        int yb, yt;
        // For BOTTOM, tics hang majorTicSize pixels down from the top edge. For TOP, they run from
        // below the label row to the bottom edge.
        yt = orientation == TOP ? box.y + fm.getHeight() : box.y;
        yb = orientation == TOP ? box.y + box.height - 1 : box.y + majorTicSize - 1;

        //initial bound
        g.drawLine(box.x, yt, box.x, yb);
        //dim major tics
        int xTic;
        for (int i = 1; i <= majorTics; i++) {
            // Integer division spreads tics evenly, with the last one on the right edge. E.g. x 0,
            // width 200, 4 tics gives 49, 99, 149, 199.
            xTic = box.x + ((box.width * i) / majorTics) - 1;
            g.drawLine(xTic, yt, xTic, yb);
        }

        //end bound
        yb = orientation == TOP ? box.y + box.height - 1 : box.y;
        g.drawLine(box.x, yb, box.x + box.width - 1, yb);
    }

    /**
     * Draws the labels following the scale tics.
     *
     * @param g the graphics context
     */
    void drawLabels(Graphics g)
    {
        if (time == null)
            time = new Date();
        if (g != null) {
            FontMetrics fm = g.getFontMetrics(font);
            g.setColor(foreground);
            g.setFont(font);
            // For TOP the labels sit on the first text row; for BOTTOM their descent ends at the
            // bottom edge.
            int yt = box.y + (orientation == TOP ? fm.getHeight() : box.height) - fm.getDescent();
            int xt;
            //beginning of the chart.
            String hdrLabel = begDate != null ? formatValue(begDate) : "???"; //$NON-NLS-1$
            xt = box.x;
            g.drawString(hdrLabel, xt, yt);
            Date previousDate = begDate;
            //ratio on the current range of time displayed.
            for (int i = 1; i < majorTics; i++) {
                double ratio = i / (double) majorTics;
                double lDate = (endDate.getTime() - begDate.getTime()) * ratio + begDate.getTime();
                Date newDate = new Date((long) lDate);
                // The time alone is shown when the label falls on the same day as the previous
                // one; otherwise the day is shown too.
                hdrLabel = formatValueFromPrevious(newDate,previousDate);
                // Each interior label is centered on its tic; the half width is truncated to an
                // int before subtraction.
                xt = (int) (box.x + (box.width * ratio) - (double)(fm.stringWidth(hdrLabel) / 2));
                g.drawString(hdrLabel, xt, yt);
                previousDate = newDate;
            }
            //end of the chart.
            hdrLabel = endDate != null ? formatValueFromPrevious(endDate,previousDate) : "???";
            // The last label is right-aligned so it ends inside the box.
            xt = box.x + box.width - fm.stringWidth(hdrLabel);
            g.drawString(hdrLabel, xt, yt);
        }
    }

    /**
     *
     * @param newDate the date to format
     * @return the date formatted with its day and time.
     */
    private String formatValue(Date newDate)
    {
        // Formatters are recreated here when null, since they are transient.
        initDateFormat();
        return myDateDayTimeFormat.format(newDate);
    }

    private void initDateFormat()
    {
        if (myDayDateFormat == null)
            myDayDateFormat = new SimpleDateFormat(DATE_FORMAT);
        if (myDateTimeFormat == null)
            myDateTimeFormat = new SimpleDateFormat(TIME_FORMAT);
        if (myDateDayTimeFormat == null)
            myDateDayTimeFormat = new SimpleDateFormat(DAY_TIME_FORMAT);
    }

    /**
     *
     * @param newDate the date to format
     * @param previousDate the previous date of the same scale
     * @return the time only if both dates are on the same day, else the day and time.
     */
    private String formatValueFromPrevious(Date newDate, Date previousDate)
    {
        DateFormat localDateTimeFormat = null;
        // "Same day" means both dates give the same text under the date-only pattern.
        if (myDayDateFormat.format(newDate).equals(myDayDateFormat.format(previousDate))) {
            localDateTimeFormat = myDateTimeFormat;
        } else {
            localDateTimeFormat = myDateDayTimeFormat;
        }
        return localDateTimeFormat.format(newDate);
    }

    /**
     * Returns the form of beginning date.
     *
     * @return the begDate ref
     */
    public Date getBegDate()
    {
        return begDate;
    }

    /**
     * Sets the form of beginning date.
     * @param begDate the begDate to set
     */
    public void setBegDate(Date begDate)
    {
        this.begDate = begDate;
    }

    /**
     * Returns the form of ending date.
     *
     * @return the endDate ref
     */
    public Date getEndDate()
    {
        return endDate;
    }

    /**
     * Sets the form of ending date.
     *
     * @param endDate the endDate to set
     */
    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }

    /**
     * Manage the number of major tics from a factor and a level of time scaling.
     * <ul>
     * <li>a level of 0 resets the number of major tics to its initial value.</li>
     * <li>otherwise the number of major tics is multiplied or divided by the factor,
     * depending on the initial number multiplied by the factor to the power of the level.</li>
     * </ul>
     * @param factor multiplying factor of the scale value
     * @param level scale level
     */
    public void manageNbMajorTics(double factor, int level) {
        // Moves at most one factor step per call, toward majorTicsInit * factor^level. E.g. init
        // 2, factor 2: at level 1 the count goes 2 to 4, at level 2 it goes 4 to 8, back at level
        // 1 it goes 8 to 4, and at level 0 it goes to 2.
        if (level ==0) {
            _setMajorTics(majorTicsInit);
        }
        else if (majorTicsInit * Math.pow(factor,level) > _getMajorTics()) {
            _setMajorTics((int) (_getMajorTics() * factor));
        }
        else if (majorTicsInit * Math.pow(factor,level) < _getMajorTics() -1 ) {
            _setMajorTics((int) (_getMajorTics() / factor));
        }
    }
}
