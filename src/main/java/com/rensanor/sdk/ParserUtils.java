package com.rensanor.sdk;

import org.json.JSONObject;

/**
 * Reads single values from the JSON that the Rensanor classes are built from. A missing key, or a
 * JSON null, gives 0, null or false; nothing is thrown.
 */
public class ParserUtils {
	public static long getJSONLong(JSONObject jsonObject, String key){
		return jsonObject.optLong(key);
	}

	public static String getJSONString(JSONObject jsonObject, String key){
		return jsonObject.isNull(key) ? null : jsonObject.optString(key);
	}

	public static boolean getJSONBoolean(JSONObject jsonObject, String key){
		return jsonObject.optBoolean(key);
	}
}
