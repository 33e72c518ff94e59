// Stand-in for the Nokia UI API's DeviceControl, which no registry serves: there are no lights here.
package com.nokia.mid.ui;

public class DeviceControl {
	/**
	 * Sets the phone's backlight; this stand-in has none to set.
	 */
	public static void setLights(int num, int level) {
	}
}
