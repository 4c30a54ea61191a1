/*
 * Checks that a match keeps its fields through its own JSON, through Java serialization, and when
 * keys are missing. match() builds a fresh fixture on each call, so any test can change its match
 * without affecting others. In that fixture the participants value is a JSON array held as a
 * string, which getParticipants reads back as participant objects.
 */
package com.rensanor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RensanorMatchTest {
	/**
	 * Two participants, with ids 7 and 8, let the tests check both the count and the second entry.
	 */
	private static final String PARTICIPANTS = "[{\"participantId\":7,\"participantName\":\"Ann\"},"
			+ "{\"participantId\":8,\"participantName\":\"Bob\"}]";

	private static RensanorMatch match() throws Exception {
		// JSONObject.quote turns the array text into a JSON string literal, so participants
		// arrives as a string rather than a nested array.
		return new RensanorMatch(new JSONObject("{\"gameId\":1,\"matchId\":2,\"seed0\":3,\"seed1\":4,\"seed2\":5,"
				+ "\"participantId\":6,\"participantName\":\"Ann\",\"scoreValue\":9,\"scoreString\":\"0:09\","
				+ "\"startLevel\":\"L1\",\"startDate\":10,\"stake\":\"5\",\"currencyString\":\"EUR\",\"totalPot\":\"10\","
				+ "\"customStake\":\"c\",\"isPublic\":true,\"maxParticipants\":11,\"participants\":"
				+ JSONObject.quote(PARTICIPANTS) + "}"));
	}

	@Test
	public void jsonRoundTripKeepsEveryField() throws Exception {
		RensanorMatch match = new RensanorMatch(new JSONObject(match().toJSONString()));

		assertEquals(1, match.getGameId());
		assertEquals(2, match.getMatchId());
		assertEquals(5, match.getSeed2());
		assertEquals(6, match.getParticipantId());
		assertEquals(9, match.getScoreValue());
		assertEquals("0:09", match.getScoreString());
		assertEquals("L1", match.getStartLevel());
		assertEquals(10, match.getStartDate());
		assertEquals("EUR", match.getCurrencyString());
		assertEquals("c", match.getCustomStake());
		assertTrue(match.getIsPublic());
		assertEquals(11, match.getMaxParticipants());
		assertEquals("Bob", match.getParticipants()[1].getName());
		// Comparing the whole JSON text also covers the fields the getters above skip, such as
		// seed0, seed1, participantName, stake and totalPot.
		assertEquals(new JSONObject(match().toJSONString()).toString(), match.toJSONObject().toString());
	}

	@Test
	public void missingKeysGiveDefaults() throws Exception {
		// An explicit JSON null for stake must give null, like a missing key. A missing
		// participants key leaves both the parsed array and its string null.
		RensanorMatch match = new RensanorMatch(new JSONObject("{\"stake\":null}"));

		assertEquals(0, match.getGameId());
		assertNull(match.getStake());
		assertNull(match.getParticipantName());
		assertFalse(match.getIsPublic());
		assertNull(match.getParticipants());
		assertNull(match.getParticipantsJSONString());
	}

	@Test
	public void emptyOrBrokenParticipantsLeaveThemAsTheyWere() throws Exception {
		RensanorMatch match = match();
		String participants = match.getParticipantsJSONString();

		// Neither an empty string nor text that is not JSON may replace participants already
		// parsed. Both the string and the two parsed entries must stay as they were.
		match.setParticipants("");
		match.setParticipants("not json");

		assertEquals(participants, match.getParticipantsJSONString());
		assertEquals(2, match.getParticipants().length);
	}

	@Test
	public void serializedMatchKeepsItsParticipants() throws Exception {
		// The match is written and read back with Java object streams, and its participants must
		// come back with their names and ids.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(match());
		out.close();

		RensanorMatch match = (RensanorMatch) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertEquals(2, match.getMatchId());
		assertEquals("Ann", match.getParticipants()[0].getName());
		assertEquals(8, match.getParticipants()[1].getId());
	}
}
