package com.quavoro.gms.games.multiplayer.realtime.internal;

import java.util.List;

/**
 * A room event as Unity receives it.
 */
public class AN_RoomUpdate {

    /**
     * Gson writes these names as Unity's JSON keys, and null fields are omitted.
     */
    public int m_StatusCode;
    public int m_RoomHashCode;
    public String m_RoomId;
    public List<String> m_ParticipantIds;
    public String m_ParticipantId;
}
