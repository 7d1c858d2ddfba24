package com.jalnorix.tech.core;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Sends results to a game object: a String as it is, another object as JSON of its public fields.
 */
public class UnityCallbackManager {
	private static final UnityCallbackManager sInstance = new UnityCallbackManager();

	public static UnityCallbackManager getInstance() {
		return sInstance;
	}

	public void notifyUnityObject(String object, String method, Object param) {
		String message;
		if (param instanceof String) {
			message = (String) param;
		} else {
			final JSONObject json = new JSONObject();
			try {
				for (Field field : param.getClass().getFields()) {
					json.put(field.getName(), field.get(param));
				}
			} catch (JSONException | IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			message = json.toString();
		}
		UnityPlayer.UnitySendMessage(object, method, message);
	}
}
