/*
 * Holds one match's ids, three seeds, participant, score, stake and visibility settings, and
 * converts it to and from org.json objects. The JSON constructor reads each field by key through
 * ParserUtils and passes the participants string to setParticipants, which builds
 * RensanorMatchParticipant objects. toJSONObject writes the same keys back and stores the
 * participants as the string form of a JSON array, which is the form the constructor reads. Public
 * getters expose the data, while the package-private setters leave writes to classes in this
 * package.
 */
package com.rensanor.sdk;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes a Rensanor match
 */
public class RensanorMatch implements Serializable {
	/**
	 * Fixes the stream version for Java serialization, so serialized matches stay readable while
	 * this value is unchanged; the participants array is serialized along with the match.
	 */
	private static final long serialVersionUID = 9098318429819374300L;
	private static String TAG = "RensanorMatch";
	
	/**
	 * These key names are shared by the JSON constructor and toJSONObject, so renaming one changes
	 * both the read and the written format.
	 */
	private static String JSON_GAME_ID = "gameId";
	private static String JSON_MATCH_ID = "matchId";
	private static String JSON_SEED_0 = "seed0";
	private static String JSON_SEED_1 = "seed1";
	private static String JSON_SEED_2 = "seed2";
	private static String JSON_PARTICIPANT_ID = "participantId";
	private static String JSON_PARTICIPANT_NAME = "participantName";
	private static String JSON_PARTICIPANTS = "participants";
	private static String JSON_SCORE_VALUE = "scoreValue";
	private static String JSON_SCORE_STRING = "scoreString";
	private static String JSON_START_LEVEL = "startLevel";
	private static String JSON_START_DATE = "startDate";
	private static final String JSON_STAKE = "stake";
	private static final String JSON_CURRENCY_STRING = "currencyString";
	private static final String JSON_TOTAL_POT = "totalPot";
	private static final String JSON_CUSTOM_STAKE = "customStake";
	private static final String JSON_IS_PUBLIC = "isPublic";
	private static final String JSON_MAX_PARTICIPANTS = "maxParticipants";

	private long gameId;
	private long matchId;
	private long seed0;
	private long seed1;
	private long seed2;
	private long participantId;
	private String participantName;
	private long scoreValue;
	private String scoreString;
	/**
	 * Stays null until setParticipants receives a non-empty string; while it is null, toJSONObject
	 * omits the key and getParticipantsJSONString returns null.
	 */
	private RensanorMatchParticipant[] participants;
	private String startLevel;
	private long startDate;
	/**
	 * userKey is set only through setUserKey: the JSON constructor and toJSONObject both leave it
	 * out, so it does not survive a trip through JSON.
	 */
	private long userKey;
	
	/**
	 * Stake, currency and pot are kept as strings exactly as received, with no numeric parsing.
	 */
	private String stake;
	private String currencyString;
	private String totalPot;
	private String customStake;
	
	private boolean isPublic;
	private long maxParticipants;

	/**
	 * Leaves every long at 0, every String and participants at null, and isPublic false; callers
	 * fill it through the package-private setters.
	 */
	public RensanorMatch() {
	}
	
	/**
	 * Participants arrive as a JSON string rather than a nested array, matching the form
	 * toJSONObject writes, so feeding a toJSONObject result back in rebuilds the same
	 * participants.
	 */
	protected RensanorMatch(JSONObject jsonObject) {
		gameId = ParserUtils.getJSONLong(jsonObject, JSON_GAME_ID);
		matchId = ParserUtils.getJSONLong(jsonObject, JSON_MATCH_ID);
		seed0 = ParserUtils.getJSONLong(jsonObject, JSON_SEED_0);
		seed1 = ParserUtils.getJSONLong(jsonObject, JSON_SEED_1);
		seed2 = ParserUtils.getJSONLong(jsonObject, JSON_SEED_2);
		participantId = ParserUtils.getJSONLong(jsonObject, JSON_PARTICIPANT_ID);
		participantName = ParserUtils.getJSONString(jsonObject, JSON_PARTICIPANT_NAME);
		scoreValue = ParserUtils.getJSONLong(jsonObject, JSON_SCORE_VALUE);
		scoreString = ParserUtils.getJSONString(jsonObject, JSON_SCORE_STRING);
		startLevel = ParserUtils.getJSONString(jsonObject, JSON_START_LEVEL);
		startDate = ParserUtils.getJSONLong(jsonObject, JSON_START_DATE);
		stake = ParserUtils.getJSONString(jsonObject, JSON_STAKE);
		currencyString = ParserUtils.getJSONString(jsonObject, JSON_CURRENCY_STRING);
		totalPot = ParserUtils.getJSONString(jsonObject, JSON_TOTAL_POT);
		customStake = ParserUtils.getJSONString(jsonObject, JSON_CUSTOM_STAKE );
		isPublic = ParserUtils.getJSONBoolean(jsonObject, JSON_IS_PUBLIC);
		maxParticipants = ParserUtils.getJSONLong(jsonObject, JSON_MAX_PARTICIPANTS);
		
		String participantsJSONString = ParserUtils.getJSONString(jsonObject, JSON_PARTICIPANTS);
		setParticipants(participantsJSONString);
	}
	
	/**
	 * Returns null instead of throwing if any put fails, so callers such as toJSONString must
	 * handle a null result.
	 */
	protected JSONObject toJSONObject(){
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(JSON_GAME_ID, gameId);
				jsonObject.put(JSON_MATCH_ID, matchId);
				jsonObject.put(JSON_SEED_0, seed0);
				jsonObject.put(JSON_SEED_1, seed1);
				jsonObject.put(JSON_SEED_2, seed2);
				jsonObject.put(JSON_PARTICIPANT_ID, participantId);
				jsonObject.put(JSON_PARTICIPANT_NAME, participantName);
				jsonObject.put(JSON_SCORE_VALUE, scoreValue);
				jsonObject.put(JSON_SCORE_STRING, scoreString);
				jsonObject.put(JSON_START_LEVEL, startLevel);
				jsonObject.put(JSON_START_DATE, startDate);
				jsonObject.put(JSON_STAKE, stake);
				jsonObject.put(JSON_CURRENCY_STRING, currencyString);
				jsonObject.put(JSON_TOTAL_POT, totalPot);
				jsonObject.put(JSON_CUSTOM_STAKE, customStake);
				jsonObject.put(JSON_IS_PUBLIC, isPublic);
				jsonObject.put(JSON_MAX_PARTICIPANTS, maxParticipants);
				
				// Each participant is encoded with its own toJSONObject, and the array is stored
				// as its string. For example, two participants give a value like "[{...},{...}]"
				// under the participants key. With no participants, the key is left out.
				if(participants != null){
					JSONArray jsonParticipants = new JSONArray();
					for(int i = 0; i < participants.length; i++){
						jsonParticipants.put(participants[i].toJSONObject());
					}
					jsonObject.put(JSON_PARTICIPANTS, jsonParticipants.toString());
				}
				return jsonObject;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
	}

	protected String toJSONString(){
		JSONObject jsonObject = this.toJSONObject();
		return jsonObject != null ? jsonObject.toString() : null;
	}
	
	public String getCurrencyString() {
		return currencyString;
	}

	public String getCustomStake() {
		return customStake;
	}

	public String getStartLevel() {
		return startLevel;
	}

	public long getGameId() {
		return gameId;
	}

	public boolean getIsPublic(){
		return isPublic;
	}
	
	public long getMatchId(){
		return matchId;
	}

	public long getMaxParticipants(){
		return maxParticipants;
	}
	
	public String getParticipantName() {
		return participantName;
	}

	public String getStake() {
		return stake;
	}

	public String getTotalPot() {
		return totalPot;
	}

	public long getParticipantId(){
		return participantId;
	}
	
	public RensanorMatchParticipant[] getParticipants(){
		return participants;
	}
	
	/**
	 * Builds a new array string on each call, the same string toJSONObject stores; returns null
	 * when there are no participants.
	 */
	public String getParticipantsJSONString(){
		if(participants != null){
			JSONArray jsonParticipants = new JSONArray();
			for(int i = 0; i < participants.length; i++){
				jsonParticipants.put(participants[i].toJSONObject());
			}
			return jsonParticipants.toString();
		}
		return null;
	}

	public long getSeed0() {
		return seed0;
	}

	public long getSeed1() {
		return seed1;
	}
	
	public long getSeed2() {
		return seed2;
	}
	
	public long getStartDate() {
		return startDate;
	}

	/**
	 * Score and user key getters are package-private, unlike the public getters above.
	 */
	long getScoreValue(){
		return scoreValue;
	}

	String getScoreString(){
		return scoreString;
	}

	long getUserKey() {
		return userKey;
	}

	void setGameId(long gameId) {
		this.gameId = gameId;
	}

	void setMatchId(long matchId){
		this.matchId = matchId;
	}
	
	void setParticipantId(long participantId){
		this.participantId = participantId;
	}
	
	void setParticipantName(String participantName) {
		this.participantName = participantName;
	}

	/**
	 * A null or empty string leaves the current participants unchanged. Otherwise the array is
	 * replaced, sized to the JSON array length and filled in index order. A JSONException is
	 * printed and not rethrown.
	 */
	void setParticipants(String participantsJSONString) {
		if(participantsJSONString != null && participantsJSONString.length() > 0){
			try {
				JSONArray jsonParticipantsArray = new JSONArray(participantsJSONString);
				participants = new RensanorMatchParticipant[jsonParticipantsArray.length()];
				
				for(int i = 0; i < jsonParticipantsArray.length(); i++){
					participants[i] = new RensanorMatchParticipant(jsonParticipantsArray.getJSONObject(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	void setScoreValue(long scoreValue){
		this.scoreValue = scoreValue;
	}

	void setScoreString(String scoreString){
		this.scoreString = scoreString;
	}

	void setSeed0(long seed0) {
		this.seed0 = seed0;
	}

	void setSeed1(long seed1) {
		this.seed1 = seed1;
	}

	void setSeed2(long seed2) {
		this.seed2 = seed2;
	}

	void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	void setUserKey(long userKey) {
		this.userKey = userKey;
	}

	void setStake(String stake) {
		this.stake = stake;
	}

	void setStartLevel(String startLevel){
		this.startLevel = startLevel;
	}
	
	void setCurrencyString(String currencyString) {
		this.currencyString = currencyString;
	}

	void setTotalPot(String totalPot) {
		this.totalPot = totalPot;
	}

	void setCustomStake(String customStake) {
		this.customStake = customStake;
	}

	void setIsPublic(boolean isPublic){
		this.isPublic = isPublic;
	}

	void setMaxParticipants(long maxParticipants){
		this.maxParticipants = maxParticipants;
	}
}
