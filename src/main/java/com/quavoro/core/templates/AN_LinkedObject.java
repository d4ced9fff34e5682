package com.quavoro.core.templates;

import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_UnityBridge;

/**
 * A Java object sent to Unity as the HashCode under which AN_HashStorage keeps it.
 */
public class AN_LinkedObject {

    /**
     * Gson writes this private field, so Unity receives {"m_HashCode":...}.
     */
    private int m_HashCode;

    public AN_LinkedObject(Object object) {
        // The object stays kept until AN_HashStorage.Dispose gets this code.
        m_HashCode = AN_HashStorage.add(object);
    }

    public String toJson() {
        return AN_UnityBridge.toJson(this);
    }
}
