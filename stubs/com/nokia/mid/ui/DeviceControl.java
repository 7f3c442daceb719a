/*
 * Stand-in for the Nokia UI API's DeviceControl, which no registry serves: the phone's backlight
 * is a level printed on the console each time it changes.
 */
package com.nokia.mid.ui;

public class DeviceControl {
	private static int level = -1;

	public static synchronized void setLights(int num, int level) {
		if (level != DeviceControl.level)
			System.out.println("Backlight: " + level);
		DeviceControl.level = level;
	}
}
