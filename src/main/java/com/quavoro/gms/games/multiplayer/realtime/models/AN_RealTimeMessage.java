/*
 * Copies a real-time message's sender id, payload and reliability flag into fields that Gson
 * serializes for Unity; the bytes become a JSON number array, such as [4,2].
 */
package com.quavoro.gms.games.multiplayer.realtime.models;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

/**
 * A real-time message as Unity receives it.
 */
public class AN_RealTimeMessage {

    private String m_SenderParticipantId;
    private byte[] m_MessageData;
    private boolean m_IsReliable;

    public AN_RealTimeMessage(RealTimeMessage message) {
        m_SenderParticipantId = message.getSenderParticipantId();
        m_MessageData = message.getMessageData();
        m_IsReliable = message.isReliable();
    }
}
