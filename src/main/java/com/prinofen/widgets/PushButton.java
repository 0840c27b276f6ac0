/*
 * A push button that writes configured values to an address through a SetNumber when pressed. It
 * can also write a second set of reset values after a delay. monitor holds the address and
 * datatype, and the setters copy them into setter so both objects use the same pair. serverChanged
 * passes each server event to monitor, setter and resetter and keeps the comm bean. The button is
 * enabled only while a comm bean is present and user input has been enabled. Write errors go to
 * writeSupport's status, and readSupport supplies the status shown.
 */
package com.prinofen.widgets;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.SetNumber;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.gde.MonitorSupport;
import com.prinofen.gde.WriteSupport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

public class PushButton extends PushButtonGui implements GraphicalObject, ActionListener, Serializable
{
	static final long serialVersionUID = 7682762335035597768L;
    public SetNumber setter = new SetNumber();
    public MonitorNumber monitor = new MonitorNumber();
	/**
	 * Transient, so it is false after construction or deserialization until enableUserInput is
	 * called, and presses are ignored until then.
	 */
	private transient boolean fEnabled;
	private transient CommBean comm;
	private transient SetNumber resetter;
	

    private WriteSupport writeSupport;
    private MonitorSupport readSupport;
    /**
     * Null until it is first read or set; an empty array means no reset write follows a press.
     */
    private Number[] resetValues;
    private int resetDelay;

    public PushButton()
    {
    	writeSupport = new WriteSupport(setter, this);
    	readSupport = new MonitorSupport(monitor, this);
        // The button listens to itself, so each press runs actionPerformed.
        this.addActionListener(this);
    }

    public void serverChanged(ServerChangeEvent e)
    {
        monitor.serverChanged(e);
        setter.serverChanged(e);
        if (resetter != null)
            resetter.serverChanged(e);
        comm = e.getCommBean();
        if (comm != null)
        {
            setter.enableAccessChecking(comm.getVarLookup());
            // Restores the user's enable choice. Losing the comm bean disables the button but
            // leaves fEnabled unchanged, so a later server event with a comm bean enables it
            // again.
            setEnabled(fEnabled);
        }
        else
            setEnabled(false);
    }

    public void enableUserInput()
    {
        fEnabled = true;
        setEnabled(fEnabled);
    }

    public void disableUserInput()
    {
        fEnabled = false;
        setEnabled(fEnabled);
    }

    public String getStatus()
    {
        return readSupport.getStatus();
    }

    public boolean isErrorStatus()
    {
    	return readSupport.isErrorStatus();
    }

    public String getAddress()
    {
        return monitor.getAddress();
    }

    public void setAddress(String address)
    {
        monitor.setAddress(address);
        // setter gets the address read back from monitor, so both objects hold the value monitor
        // stored.
        setter.setAddress(monitor.getAddress());
    }

    public short getDatatype()
    {
        return monitor.getDatatype();
    }

    public void setDatatype(short lDatatype)
    {
        monitor.setDatatype(lDatatype);
        setter.setDatatype(monitor.getDatatype());
    }

    public Number[] getValues()
    {
        return setter.getValues();
    }

    public void setValues(Number[] values)
    {
        setter.setValues(values);
        // Re-applies the current reset values so their count follows the setter's quantity after
        // the new values. For example, reset values {5} with a quantity of 3 become {5, 0, 0}.
        setResetValues(getResetValues());
    }

    public Number[] getResetValues()
    {
        if (resetValues == null)
            resetValues = new Number[0];
        return resetValues;
    }

    public void setResetValues(Number[] values)
    {
        // ajusta la cantidad de valores de reset a la cantidad del setter, rellenando con ceros
        if (values.length > 0 && values.length != setter.getQuantity())
        {
            Number[] data = new Number[setter.getQuantity()];
            for (int i = 0; i < data.length; i++)
            {
                data[i] = i < values.length ? values[i] : new Integer(0);
            }
            values = data;
        }
        resetValues = values;
    } //setResetValues(Number[] values)

    public void setResetDelay(int delay)
    {
        // Clamped to 0..2000 ms, so -5 becomes 0 and 5000 becomes 2000.
        resetDelay = Math.min(Math.max(delay, 0), 2000);
    }

    public int getResetDelay()
    {
        return resetDelay;
    }

    public void actionPerformed(ActionEvent e)
    {
          if (fEnabled)
        {
            try
            {
                setter.sendValues();
                // The check is made at press time, but the timer reads resetValues and setter's
                // address when it fires, so changes made during the delay are used.
                if (resetValues != null && resetValues.length > 0)
                {
                    // The reset is written by a one-shot timer on the event thread after resetDelay,
                    // so the press does not hold up the user interface meanwhile.
                    javax.swing.Timer timer = new javax.swing.Timer(resetDelay, ev ->
                    {
                        try
                        {
                            // The reset writer is created once, on the first reset, from the current
                            // comm bean's server, and follows later server changes. Address and
                            // datatype are copied from setter on every press.
                            if (resetter == null)
                            {
                                resetter = new SetNumber(comm.getServer());
                                // Passing this links the reset writer's support to this widget,
                                // like writeSupport for setter.
                                new WriteSupport(resetter, this);
                            }
                            resetter.setAddress(setter.getAddress());
                            resetter.setDatatype(setter.getDatatype());
                            resetter.setValues(resetValues);
                            resetter.sendValues();
                        }
                        catch (Exception ex)
                        {
                            // Errors from the delayed reset are reported through the same status
                            // as errors from the press.
                            writeSupport.setStatus(true, ex.getMessage());
                        }
                    });
                    // Without setRepeats(false), the reset would be written again every resetDelay
                    // ms.
                    timer.setRepeats(false);
                    timer.start();
                }
            }
            catch (Exception ex)
            {
                // If sendValues throws, the reset is never scheduled.
                writeSupport.setStatus(true, ex.getMessage());
            }
        }
    }
} // class PushButton
