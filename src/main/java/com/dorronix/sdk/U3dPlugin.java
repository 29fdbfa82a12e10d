/*
 * Wraps a progress string in a one-key JSON object and forwards it as an event through UmengEvent,
 * under the caller's key.
 */
package com.dorronix.sdk;

import org.garlebex.umeng.UmengEvent;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Called by the game's Unity scripts.
 */
public class U3dPlugin {
    //上报游戏进度
    public static void upLogProgressGame(String key, String progress) {
        try {
            UmengEvent.setEvent(key, new JSONObject().put("progress", progress).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
