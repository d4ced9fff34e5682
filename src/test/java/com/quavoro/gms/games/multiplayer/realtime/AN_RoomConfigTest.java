/*
 * Drives AN_RoomConfig through its static entry points with int handles, as Unity would, and then
 * plays the Games service by calling the callbacks on the built RoomConfig. Each Handler parses
 * the last JSON it gets, and room() resolves the m_RoomHashCode in that JSON through
 * AN_HashStorage, so assertSame proves that the very same Room instance made the trip. The build
 * helpers fetch the RoomConfig kept under the hash that BuildRoomConfig returns.
 */
package com.quavoro.gms.games.multiplayer.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;
import com.quavoro.core.utility.AN_HashStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Calls AN_RoomConfig as Unity does, and fires events as the Games service does.
 */
@RunWith(RobolectricTestRunner.class)
public class AN_RoomConfigTest {

    /** A Unity handler that keeps the last JSON it received. */
    static class Handler implements AN_CallbackJsonHandler {
        JsonObject m_Last;

        @Override
        public void OnResult(String json) {
            m_Last = JsonParser.parseString(json).getAsJsonObject();
        }

        Object room() {
            // For an event sent with a null Room, this lookup must give null, as the
            // failed-creation test checks.
            return AN_HashStorage.get(m_Last.get("m_RoomHashCode").getAsInt());
        }
    }

    /**
     * An empty anonymous Room; only its identity matters, since the tests compare it with
     * assertSame.
     */
    private final Room room = new Room() { };

    private static RoomConfig build(int builderHashCode, String json) {
        return (RoomConfig) AN_HashStorage.get(AN_RoomConfig.BuildRoomConfig(builderHashCode, json));
    }

    private static RoomConfig build(int builderHashCode) {
        return build(builderHashCode, "{\"m_PlayersToInvite\":[]}");
    }

    @Test
    public void createAutoMatchCriteriaLinksTheBundle() {
        // The mask is read back with getLong, so 0xF0L checks that it keeps its long type through
        // the Bundle.
        String json = AN_RoomConfig.CreateAutoMatchCriteria(1, 3, 0xF0L);
        int hashCode = JsonParser.parseString(json).getAsJsonObject().get("m_HashCode").getAsInt();

        Bundle bundle = (Bundle) AN_HashStorage.get(hashCode);
        assertEquals(1, bundle.getInt("min_automatch_players"));
        assertEquals(3, bundle.getInt("max_automatch_players"));
        assertEquals(0xF0L, bundle.getLong("exclusive_bit_mask"));
    }

    @Test
    public void roomUpdatesReachTheirHandlers() {
        Handler created = new Handler(), joined = new Handler(), left = new Handler(), connected = new Handler();
        // MakeBuilder takes the four room-update handlers in event order and returns the builder's
        // int handle.
        RoomUpdateCallback callback = build(AN_RoomConfig.MakeBuilder(created, joined, left, connected)).getRoomUpdateCallback();

        callback.onRoomCreated(0, room);
        callback.onJoinedRoom(1, room);
        // onLeftRoom carries only a room id, so its handler is checked for m_RoomId rather than
        // room().
        callback.onLeftRoom(2, "room-7");
        callback.onRoomConnected(3, room);

        assertEquals(0, created.m_Last.get("m_StatusCode").getAsInt());
        assertSame(room, created.room());
        assertEquals(1, joined.m_Last.get("m_StatusCode").getAsInt());
        assertSame(room, joined.room());
        assertEquals(2, left.m_Last.get("m_StatusCode").getAsInt());
        assertEquals("room-7", left.m_Last.get("m_RoomId").getAsString());
        assertEquals(3, connected.m_Last.get("m_StatusCode").getAsInt());
        assertSame(room, connected.room());
    }

    @Test
    public void failedRoomCreationStillSendsItsStatusCode() {
        Handler created = new Handler();
        RoomUpdateCallback callback = build(AN_RoomConfig.MakeBuilder(created, null, null, null)).getRoomUpdateCallback();

        // A nonzero status with a null Room: the status must still reach Unity, and the room hash
        // must resolve to null.
        callback.onRoomCreated(6001, null);

        assertEquals(6001, created.m_Last.get("m_StatusCode").getAsInt());
        assertNull(created.room());
    }

    @Test
    public void realTimeMessageReachesItsHandler() {
        Handler received = new Handler();
        int builder = AN_RoomConfig.MakeBuilder(null, null, null, null);
        // The listener is attached through the builder handle before build, so it shows up on the
        // resulting RoomConfig.
        AN_RoomConfig.SetRealTimeMessageReceivedListener(builder, received);

        build(builder).getOnMessageReceivedListener()
                .onRealTimeMessageReceived(new RealTimeMessage("p1", new byte[] {4, 2}, true));

        assertEquals("p1", received.m_Last.get("m_SenderParticipantId").getAsString());
        // The payload bytes arrive as a JSON array of numbers, which is compared by its text.
        assertEquals("[4,2]", received.m_Last.get("m_MessageData").toString());
        assertTrue(received.m_Last.get("m_IsReliable").getAsBoolean());
    }

    @Test
    public void eachRoomStatusEventReachesItsOwnHandler() {
        Handler[] h = new Handler[12];
        for (int i = 0; i < h.length; i++) {
            h[i] = new Handler();
        }
        int builder = AN_RoomConfig.MakeBuilder(null, null, null, null);
        // The handlers go in the order of the callback's methods, h[0] for onRoomConnecting
        // through h[11] for onP2PDisconnected, and the calls below keep that order.
        AN_RoomConfig.RoomStatusUpdateCallback(builder, h[0], h[1], h[2], h[3], h[4], h[5], h[6], h[7], h[8], h[9], h[10], h[11]);
        RoomStatusUpdateCallback callback = build(builder).getRoomStatusUpdateCallback();
        List<String> peers = Arrays.asList("p1", "p2");

        callback.onRoomConnecting(room);
        callback.onRoomAutoMatching(room);
        callback.onPeerInvitedToRoom(room, peers);
        callback.onPeerDeclined(room, peers);
        callback.onPeerJoined(room, peers);
        callback.onPeerLeft(room, peers);
        callback.onConnectedToRoom(room);
        callback.onDisconnectedFromRoom(room);
        callback.onPeersConnected(room, peers);
        callback.onPeersDisconnected(room, peers);
        callback.onP2PConnected("p3");
        callback.onP2PDisconnected("p4");

        // Indices 0, 1, 6 and 7 are the events that carry only a Room.
        for (int i : new int[] {0, 1, 6, 7}) {
            assertSame(room, h[i].room());
        }
        // These six events carry a Room and the peer list, which arrives as m_ParticipantIds.
        for (int i : new int[] {2, 3, 4, 5, 8, 9}) {
            assertSame(room, h[i].room());
            assertEquals("[\"p1\",\"p2\"]", h[i].m_Last.get("m_ParticipantIds").toString());
        }
        assertEquals("p3", h[10].m_Last.get("m_ParticipantId").getAsString());
        assertEquals("p4", h[11].m_Last.get("m_ParticipantId").getAsString());
    }

    @Test
    public void buildRoomConfigReadsUnitysJsonAndDropsTheBuilder() {
        int bundle = JsonParser.parseString(AN_RoomConfig.CreateAutoMatchCriteria(1, 1, 0L))
                .getAsJsonObject().get("m_HashCode").getAsInt();
        int builder = AN_RoomConfig.MakeBuilder(null, null, null, null);

        // This JSON has every field Unity may send: the variant, the invitees, the invitation id,
        // and the criteria Bundle by its storage hash, which must resolve to the same Bundle.
        RoomConfig config = build(builder, "{\"m_Variant\":5,\"m_PlayersToInvite\":[\"a\",\"b\"],"
                + "\"m_InvitationIdToAccept\":\"inv-1\",\"m_BundleHashCode\":" + bundle + "}");

        assertEquals(5, config.getVariant());
        assertEquals(Arrays.asList("a", "b"), config.getInvitedPlayerIds());
        assertEquals("inv-1", config.getInvitationId());
        assertSame(AN_HashStorage.get(bundle), config.getAutoMatchCriteria());
        // After building, the builder's hash no longer resolves, so a builder handle is spent
        // after one BuildRoomConfig call.
        assertNull(AN_HashStorage.get(builder));
    }
}
