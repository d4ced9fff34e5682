package com.quavoro.core.utility;

import com.google.gson.Gson;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;

/**
 * Carries data between Unity and Java as JSON.
 */
public class AN_UnityBridge {

    /**
     * One Gson serves all calls; Gson instances are thread-safe.
     */
    private static final Gson s_Gson = new Gson();

    /**
     * Read an object from the JSON that Unity sent.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return s_Gson.fromJson(json, type);
    }

    /**
     * Serialize an object to JSON for Unity.
     */
    public static String toJson(Object object) {
        // Null fields are left out of the JSON, as Gson does by default.
        return s_Gson.toJson(object);
    }

    /**
     * Hand a model to a Unity callback as JSON.
     *
     * @param callback The handler that Unity implements
     * @param model The model to send
     */
    public static void sendCallback(AN_CallbackJsonHandler callback, Object model) {
        // callback must not be null.
        callback.OnResult(toJson(model));
    }
}
