/*
 * A push button that writes its configured numeric values to a server address when pressed, and
 * can write a second set of reset values after a delay. The monitor and the setter point at the
 * same address and datatype: each setter first updates the monitor, then copies the monitor's
 * resulting value into the setter. serverChanged must arrive before presses can write, because it
 * supplies the CommBean used for access checking and to build the reset writer. The enabled state
 * is held in a static flag that every instance shares.
 */
package com.prinofen.widgets;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.SetNumber;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.gde.MonitorSupport;
import com.prinofen.gde.WriteSupport;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

public class ExtPushButton extends ExtPushButtonGui implements GraphicalObject,
		MouseListener, Serializable {

	static final long serialVersionUID = 7682762335035597768L;

	protected SetNumber     setter      = new SetNumber();
	protected MonitorNumber monitor     = new MonitorNumber();
	private   WriteSupport  writeSupport= new WriteSupport(setter, this);
	private   MonitorSupport readSupport= new MonitorSupport(monitor, this);
	/**
	 * Because this is static, calling enableUserInput or disableUserInput on any button changes
	 * the flag for all buttons; serverChanged then applies it to each button it reaches.
	 */
	public static transient boolean fEnabled = false;
	private transient CommBean comm;
	private transient SetNumber resetter;
	private Number[] resetValues;
	private int      resetDelay;

	public ExtPushButton() {
		super();
		addMouseListener(this);
	}

	public void serverChanged(ServerChangeEvent event) {
		// Pass down the event to the real Monitor and Setter
		monitor.serverChanged(event);
		setter.serverChanged(event);
		// resetter stays null until the first delayed reset runs, so it receives server events
		// only after that.
		if (resetter != null) resetter.serverChanged(event);
		comm = event.getCommBean();
		if (comm != null) {
			  setter.enableAccessChecking(comm.getVarLookup());
			  // With a server present, the button takes the shared user-input state instead of
			  // being enabled outright.
			  setEnabled(fEnabled);
			 
		}
		// Disable the button if the server has been nulled
		else {
			setEnabled(false);
		}
	}

	public void enableUserInput(){
		fEnabled = true;
		setEnabled(fEnabled);
	}
	
	public void disableUserInput(){
		fEnabled = false;
		setEnabled(fEnabled);
	}
	
	
	
	// //////////
	// Interface GraphicalObject
	// //////////
	public String getStatus() {
		return readSupport.getStatus();
	}

	public boolean isErrorStatus() {
		// Stores the result in the inherited bstatusError before returning it.
		bstatusError = readSupport.isErrorStatus();
		return readSupport.isErrorStatus();
	}

	public String getAddress() {
		return monitor.getAddress();
	}

	public void setAddress(String address) {
		monitor.setAddress(address);
		// The setter copies the address back from the monitor, so it gets whatever value the
		// monitor ended up holding.
		setter.setAddress(monitor.getAddress());
	}

	public short getDatatype() {
		return monitor.getDatatype();
	}

	public void setDatatype(short dataType) {
		monitor.setDatatype(dataType);
		setter.setDatatype(monitor.getDatatype());
	}

	public Number[] getValues() {
		return setter.getValues();
	}

	public void setValues(Number[] values) {
		setter.setValues(values);
		// Re-applies the existing reset values so their length is checked again against the
		// setter's current quantity.
		setResetValues(getResetValues());
	}

	public boolean getfEnabled(){
		return fEnabled;
	}
	
	
	
	// //////////
	// Methods for button-specific functionality
	// //////////

	public Number[] getResetValues() {
		if (resetValues == null) resetValues = new Number[0]; // lazy init
		return resetValues;
	}

	public void setResetValues(Number[] values) {
		// values must not be null. An empty array is kept and means no reset. A length mismatch
		// builds an array sized to the setter's quantity and pads it with Integer 0: with quantity
		// 3, {5} becomes {5,0,0}; with quantity 1, {5,6} becomes {5}.
		if (values.length > 0 && values.length != setter.getQuantity()) {
			Number[] tmp = new Number[setter.getQuantity()];
			for (int i=0; i<tmp.length; i++)
				tmp[i] = (i<values.length ?
						  values[i] : new Integer(0));
			values = tmp;
		}
		resetValues = values;
	}
	
	public void setResetDelay(int milliseconds) {
		// Clamps the delay to 0..2000 ms, so -5 becomes 0 and 5000 becomes 2000.
		resetDelay = Math.min(Math.max(milliseconds, 0), 2000);
	}

	public int getResetDelay() { return resetDelay; }

	// //////////
	// MouseListener events
	// //////////
	public void mousePressed(MouseEvent event) {

		super.mousePressed(event);
		// The write is gated by the shared flag, not by this component's own enabled state.
		if ( fEnabled ){
			try {
				// The press values are sent first; if that throws, the catch below runs and no
				// reset is scheduled.
				setter.sendValues();
				if (resetValues != null && resetValues.length > 0) {
					// A one-shot timer writes the reset on the event thread after resetDelay, so
					// the press handler does not wait.
					javax.swing.Timer timer = new javax.swing.Timer(resetDelay, ev -> {
						try {
							// Created once from the server current at first use, then told of
							// server changes. Address, datatype and values are copied on every
							// press so later changes apply.
							if (resetter == null) {
								resetter = new SetNumber(comm.getServer());
								new WriteSupport(resetter,this);
							}
							resetter.setAddress(setter.getAddress());
							resetter.setDatatype(setter.getDatatype());
							resetter.setValues(resetValues);
							resetter.sendValues();
						} catch (Exception e) {
							// Failures in the delayed write are reported through the same status
							// as the press write.
							writeSupport.setStatus(true, e.getMessage());
						}
					});
					// Without this, the timer would fire again every resetDelay milliseconds.
					timer.setRepeats(false);
					timer.start();
				}
			} catch (Exception e) {
				writeSupport.setStatus(true, e.getMessage());
			}
		}  
	}

	public void mouseReleased(MouseEvent event) {
		super.mouseReleased(event);
	}

	public void mouseClicked(MouseEvent event) {
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}
}
