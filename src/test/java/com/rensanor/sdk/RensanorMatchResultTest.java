/*
 * Fills a match result through its constructor and setters, turns it into a JSON string and back,
 * and checks that the copy keeps the values and gives identical JSON.
 */
package com.rensanor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RensanorMatchResultTest {
	@Test
	public void jsonRoundTripKeepsTheStoredDate() throws Exception {
		RensanorMatchResult result = new RensanorMatchResult(42, "00:42");
		// A fixed date of 1000 is set, and the copy must report exactly this value read from JSON.
		result.setDate(1000);
		result.setNr(3);
		result.setMatchId(4);
		result.setFinishedResult(true);
		result.setGameStateString("state");
		result.setParticipantId(5);
		result.setUserKey(6);

		RensanorMatchResult copy = new RensanorMatchResult(new JSONObject(result.toJSONString()));

		assertEquals(1000, copy.getDate());
		assertEquals(42, copy.getScoreValue());
		assertEquals("00:42", copy.getScoreString());
		assertTrue(copy.getFinishedResult());
		assertEquals(result.toJSONObject().toString(), copy.toJSONObject().toString());
	}
}
