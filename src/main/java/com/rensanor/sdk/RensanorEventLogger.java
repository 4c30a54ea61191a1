package com.rensanor.sdk;

/**
 * A class for creating and sending events to the Rensanor Servers. This can be useful in quantifying how many people use your game, install other games etc.
 */
public class RensanorEventLogger {
	/**
	 * String to be used when a user clicks install in the Popup
	 */
	public static String RENSANOR_EVENT_INSTALL = "install";
	
	/**
	 * String to be used when a user clicks install in the middle page
	 */
	public static String RENSANOR_EVENT_INSTALL_MIDDLE_PAGE = "install_middle_page";
	
	/**
	 * Sends an event to the Rensanor Servers
	 * 
	 * @param eventName The name of the event.
	 */
	public static void sendEvent(String eventName){
		// The public overload always sends with development mode off. Only the protected overload
		// can turn it on.
		Rensanor.sendEvent(eventName, false);
	}
	
	/**
	 * Sends an event to the Rensanor Servers
	 * 
	 * @param eventName The name of the event.
	 * @param isRensanorDevelopmentMode Should only be needed during Rensanor internal development
	 */
	protected static void sendEvent(String eventName, boolean isRensanorDevelopmentMode){
		Rensanor.sendEvent(eventName, isRensanorDevelopmentMode);
	}
}
