package com.quavoro.core.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the Java objects handed to Unity, which refers to them by their int hash code.
 */
public class AN_HashStorage {

    /**
     * This map is static, so a kept object stays reachable until Dispose removes it.
     */
    private static final Map<Integer, Object> s_Objects = new HashMap<>();

    /**
     * Keep an object for Unity.
     *
     * @param object The object to keep; null gives 0.
     * @return The object's HashCode
     */
    public static synchronized int add(Object object) {
        // The code comes from identity, not equals, so equal but distinct objects get separate
        // entries.
        int hashCode = System.identityHashCode(object);
        s_Objects.put(hashCode, object);
        return hashCode;
    }

    /**
     * @param hashCode The HashCode that add returned
     * @return The kept object, or null
     */
    public static synchronized Object get(int hashCode) {
        return s_Objects.get(hashCode);
    }

    /**
     * Drop a kept object.
     *
     * @param hashCode The HashCode that add returned
     */
    public static synchronized void Dispose(int hashCode) {
        // An unknown code is ignored.
        s_Objects.remove(hashCode);
    }
}
