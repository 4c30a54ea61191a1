/*
 * Sends two events through RensanorEventLogger to a local EventServer on a free port, which the
 * rensanor.server property points Rensanor at. It then checks the form fields each event carried.
 * The one-argument sendEvent is expected to post isRensanorDevelopmentMode as false.
 */
package com.rensanor.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.EventServer;

@RunWith(RobolectricTestRunner.class)
public class RensanorEventLoggerTest {
	@Test
	public void eventsReachTheServerWithNameAndFlag() throws Exception {
		EventServer server = new EventServer(0);
		System.setProperty("rensanor.server", "http://127.0.0.1:" + server.getPort());
		try {
			RensanorEventLogger.sendEvent(RensanorEventLogger.RENSANOR_EVENT_INSTALL);
			// Sending runs on a background thread, so waiting here keeps the two events in a known
			// order in server.events.
			waitForEvents(server, 1);
			RensanorEventLogger.sendEvent("level one", true);
			waitForEvents(server, 2);

			assertEquals("install", server.events.get(0).get("eventName"));
			assertEquals("false", server.events.get(0).get("isRensanorDevelopmentMode"));
			assertEquals("level one", server.events.get(1).get("eventName"));
			assertEquals("true", server.events.get(1).get("isRensanorDevelopmentMode"));
		} finally {
			System.clearProperty("rensanor.server");
			server.stop();
		}
	}

	/**
	 * Polls up to 100 times at 50 ms, about five seconds in all, then fails if the count is not
	 * reached.
	 */
	private static void waitForEvents(EventServer server, int count) throws InterruptedException {
		for(int i = 0; i < 100 && server.events.size() < count; i++)
			Thread.sleep(50);
		assertEquals(count, server.events.size());
	}
}
