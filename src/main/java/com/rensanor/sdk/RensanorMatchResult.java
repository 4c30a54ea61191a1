package com.rensanor.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes a Rensanor match result
 */
public class RensanorMatchResult {
	private static String JSON_DATE = "date";
	private static String JSON_MATCH_ID = "matchId";
	private static String JSON_NR = "nr";
	private static String JSON_SCORE_VALUE = "scoreValue";
	private static String JSON_SCORE_STRING = "scoreString";
	private static String JSON_FINISHED_RESULT = "finishedResult";
	private static String JSON_GAME_STATE_STRING = "gameStateString";
	private static String JSON_PARTICIPANT_ID = "participantId";
	private static String JSON_USER_KEY = "userKey";
	
	private long date;
	private long nr;
	private long scoreValue;
	private String scoreString;
	private long matchId;
	private boolean finishedResult;
	private String gameStateString;
	private long participantId;
	private long userKey;
	
	public RensanorMatchResult() {
		// Creation time in milliseconds. The JSON constructor replaces it with the stored value
		// instead.
		date = System.currentTimeMillis();
	}
	
	/**
	 * Create a new Rensanor match result
	 * 
	 * @param scoreValue
	 * @param scoreString
	 */
	public RensanorMatchResult(long scoreValue, String scoreString){
		// matchId, nr, participantId and userKey stay 0 until they are set separately.
		this.scoreValue = scoreValue;
		this.scoreString = scoreString;
		date = System.currentTimeMillis();
	}
	
	protected RensanorMatchResult(JSONObject jsonObject) {
		// The stored date is kept rather than the parse time, so a result keeps its original
		// timestamp across a round trip.
		date = ParserUtils.getJSONLong(jsonObject, JSON_DATE);
		matchId = ParserUtils.getJSONLong(jsonObject, JSON_MATCH_ID);
		nr = ParserUtils.getJSONLong(jsonObject, JSON_NR);
		scoreValue = ParserUtils.getJSONLong(jsonObject, JSON_SCORE_VALUE);
		scoreString = ParserUtils.getJSONString(jsonObject, JSON_SCORE_STRING);
		finishedResult = ParserUtils.getJSONBoolean(jsonObject, JSON_FINISHED_RESULT);
		gameStateString = ParserUtils.getJSONString(jsonObject, JSON_GAME_STATE_STRING);
		participantId = ParserUtils.getJSONLong(jsonObject, JSON_PARTICIPANT_ID);
		userKey = ParserUtils.getJSONLong(jsonObject, JSON_USER_KEY);		
	}
	
	protected JSONObject toJSONObject(){
		// Returns null on JSONException, which toJSONString passes on. All nine fields are
		// written, including nr, which has no getter here.
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject();
			jsonObject.put(JSON_NR, nr);
			jsonObject.put(JSON_DATE, date);
			jsonObject.put(JSON_MATCH_ID, matchId);
			jsonObject.put(JSON_SCORE_VALUE, scoreValue);
			jsonObject.put(JSON_SCORE_STRING, scoreString);
			jsonObject.put(JSON_FINISHED_RESULT, finishedResult);
			jsonObject.put(JSON_GAME_STATE_STRING, gameStateString);
			jsonObject.put(JSON_PARTICIPANT_ID, participantId);
			jsonObject.put(JSON_USER_KEY, userKey);
		} catch (JSONException e) {
			jsonObject = null;
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	protected String toJSONString(){
		JSONObject jsonObject = this.toJSONObject();
		return jsonObject != null ? jsonObject.toString() : null;
	}

	public String getGameStateString() {
		return gameStateString;
	}

	public void setGameStateString(String gameStateString) {
		this.gameStateString = gameStateString;
	}
	
	public boolean getFinishedResult(){
		return finishedResult;
	}
	
	public void setFinishedResult(boolean finishedResult){
		this.finishedResult = finishedResult;
	}
	
	/**
	 * Get the numerical score for this result
	 * @return The result value
	 */
	public long getScoreValue(){
		return this.scoreValue;
	}
	
	/**
	 * Set the numerical score for this result
	 * @param scoreValue The value of this result to set
	 */
	public void setScoreValue(long scoreValue){
		this.scoreValue = scoreValue;
	}
	
	/**
	 * Get the string representation of this result, for example 03:56:90
	 * @return The string representation of this result
	 */
	public String getScoreString(){
		return this.scoreString;
	}
	
	/**
	 * Set the string representation of this result, for example 03:56:90
	 * @param scoreString The value of this result to set
	 */
	public void setScoreString(String scoreString){
		this.scoreString = scoreString;
	}

	public long getMatchId(){
		return this.matchId;
	}
	
	public void setMatchId(long matchId){
		this.matchId = matchId;
	}

	/**
	 * nr, participantId and userKey can only be set from within the package or a subclass. Callers
	 * outside can read participantId and userKey but never nr.
	 */
	protected void setNr(long nr){
		this.nr = nr;
	}

	protected void setParticipantId(long participantId){
		this.participantId = participantId;
	}

	protected void setUserKey(long userKey){
		this.userKey = userKey;
	}

	/**
	 * Get the participant id that this result belongs to
	 * @return The participant id
	 */
	public long getParticipantId(){
		return this.participantId;
	}

	/**
	 * Get the user key that this result belongs to
	 * @return The user key
	 */
	public long getUserKey(){
		return this.userKey;
	}

	/**
	 * Get the date when this result was created, in milliseconds (same format as System.currentTimeMillis())
	 * @return The date when this result was created
	 */
	public long getDate(){
		return this.date;
	}

	/**
	 * Set the date when this result was created, in milliseconds (same format as System.currentTimeMillis())
	 * @param date The date to set
	 */
	public void setDate(long date){
		this.date = date;
	}
}
