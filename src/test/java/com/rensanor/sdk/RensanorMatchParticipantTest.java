/*
 * Builds a participant from JSON, rebuilds a copy from its toJSONObject output, and checks that
 * both print the same text. The toString layout is pinned down line by line.
 */
package com.rensanor.sdk;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RensanorMatchParticipantTest {
	@Test
	public void jsonRoundTripAndText() throws Exception {
		RensanorMatchParticipant participant = new RensanorMatchParticipant(new JSONObject(
				"{\"participantId\":7,\"participantUserKey\":70,\"participantName\":\"Ann Lee\","
				+ "\"participantNameFirstPart\":\"Ann\",\"participantProfilePicture\":\"ann.png\","
				+ "\"participantStake\":\"5\",\"participantCurrencyString\":\"EUR\"}"));

		RensanorMatchParticipant copy = new RensanorMatchParticipant(participant.toJSONObject());

		assertEquals(participant.toString(), copy.toString());
		// Each of the seven input keys must come back from toJSONObject, or the copy's text would
		// lose that field.
		assertEquals("id: 7\nuserKey: 70\nname: Ann Lee\nnameFirstPart: Ann\nprofilePicture: ann.png\n"
				+ "stake: 5\ncurrencyString: EUR\n", copy.toString());
	}
}
