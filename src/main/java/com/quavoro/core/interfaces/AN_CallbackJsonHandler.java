package com.quavoro.core.interfaces;

/**
 * A callback that Unity implements: it receives the result as JSON.
 */
public interface AN_CallbackJsonHandler {

    /**
     * Called once per result with one JSON object, as AN_UnityBridge.sendCallback builds it.
     */
    void OnResult(String json);
}
