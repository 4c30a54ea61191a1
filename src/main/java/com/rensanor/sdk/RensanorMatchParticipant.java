/*
 * Holds one match participant's id, user key, names, profile picture, stake and currency, and
 * converts it to and from an org.json object. RensanorMatch builds one of these from each element
 * of its participants array through the JSON constructor and writes them back with toJSONObject,
 * so both directions must use the same keys. Unlike RensanorMatch, all setters here are public.
 */
package com.rensanor.sdk;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes a Rensanor match participant
 */
public class RensanorMatchParticipant implements Serializable {
	private static String TAG = "RensanorMatchParticipant";
	
	/**
	 * Each key is read in the JSON constructor and written in toJSONObject; renaming one breaks
	 * round trips with data stored under the old name.
	 */
	private static String JSON_PARTICIPANT_ID = "participantId";
	private static String JSON_PARTICIPANT_USER_KEY = "participantUserKey";
	private static String JSON_PARTICIPANT_NAME = "participantName";
	private static String JSON_PARTICIPANT_NAME_FIRST_PART = "participantNameFirstPart";
	private static String JSON_PARTICIPANT_PROFILE_PICTURE = "participantProfilePicture";
	private static String JSON_PARTICIPANT_STAKE = "participantStake";
	private static String JSON_PARTICIPANT_CURRENCY_STRING = "participantCurrencyString";
	
	private long id;
	private long userKey;
	private String name;
	private String nameFirstPart;
	private String profilePicture;
	private String stake;
	private String currencyString;

	/**
	 * Leaves id and userKey at 0 and every String null.
	 */
	public RensanorMatchParticipant(){
		
	}
	
	/**
	 * Every key here carries the "participant" prefix, so this object cannot be parsed with
	 * RensanorMatch's key names.
	 */
	protected RensanorMatchParticipant(JSONObject jsonObject) {
		// Each field is read independently, so a value from one key never fills another field.
		id = ParserUtils.getJSONLong(jsonObject, JSON_PARTICIPANT_ID);
		userKey = ParserUtils.getJSONLong(jsonObject, JSON_PARTICIPANT_USER_KEY);
		name = ParserUtils.getJSONString(jsonObject, JSON_PARTICIPANT_NAME);
		nameFirstPart = ParserUtils.getJSONString(jsonObject, JSON_PARTICIPANT_NAME_FIRST_PART);
		profilePicture = ParserUtils.getJSONString(jsonObject, JSON_PARTICIPANT_PROFILE_PICTURE);
		stake = ParserUtils.getJSONString(jsonObject, JSON_PARTICIPANT_STAKE);
		currencyString = ParserUtils.getJSONString(jsonObject, JSON_PARTICIPANT_CURRENCY_STRING);
	}

	/**
	 * Unlike RensanorMatch, a JSONException still returns the partly filled object. This method
	 * never returns null, so the null check in toJSONString never triggers.
	 */
	public JSONObject toJSONObject(){
		// Fields are put in declaration order. Putting a null String removes the key instead of
		// writing JSON null, so unset names or stakes are absent from the output.
		JSONObject object = new JSONObject();
		try {
			object.put(JSON_PARTICIPANT_ID, this.id);
			object.put(JSON_PARTICIPANT_USER_KEY, this.userKey);
			object.put(JSON_PARTICIPANT_NAME, this.name);
			object.put(JSON_PARTICIPANT_NAME_FIRST_PART, this.nameFirstPart);
			object.put(JSON_PARTICIPANT_PROFILE_PICTURE, this.profilePicture);
			object.put(JSON_PARTICIPANT_STAKE, this.stake);
			object.put(JSON_PARTICIPANT_CURRENCY_STRING, this.currencyString);
		} catch (JSONException e) {
			Log.e(TAG, "Exception in RensanorMatchParticipant.getJSONObject", e);
		}
		return object;
	}
	
	@Override
	public String toString(){
		// Produces one "label: value" line per field, each ending in a newline, with null fields
		// printed as the word null; it is not the JSON form.
		return "id: " + this.id + "\n" +
				"userKey: " + this.userKey + "\n" +
				"name: " + this.name + "\n" +
				"nameFirstPart: " + this.nameFirstPart + "\n" +
				"profilePicture: " + this.profilePicture + "\n" +
				"stake: " + this.stake + "\n" +
				"currencyString: " + this.currencyString + "\n";
	}

	protected String toJSONString(){
		JSONObject jsonObject = this.toJSONObject();
		return jsonObject != null ? jsonObject.toString() : null;
	}
	
	public long getId() {
		return id;
	}

	public long getUserKey() {
		return userKey;
	}

	public String getName() {
		return name;
	}

	public String getNameFirstPart() {
		return nameFirstPart;
	}

	public String getProfilePicture() {
		return profilePicture;
	}

	public String getStake() {
		return stake;
	}

	public String getCurrencyString() {
		return currencyString;
	}

	/**
	 * Because the setters are public, code outside the package can build a participant field by
	 * field before calling toJSONObject.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setUserKey(long userKey) {
		this.userKey = userKey;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameFirstPart(String nameFirstPart) {
		this.nameFirstPart = nameFirstPart;
	}

	public void setProfilePicture(String profilePicture) {
		this.profilePicture = profilePicture;
	}

	public void setStake(String stake) {
		this.stake = stake;
	}

	public void setCurrencyString(String currencyString) {
		this.currencyString = currencyString;
	}
}
