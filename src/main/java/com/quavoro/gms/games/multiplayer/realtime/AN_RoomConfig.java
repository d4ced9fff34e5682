package com.quavoro.gms.games.multiplayer.realtime;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.realtime.OnRealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;
import com.quavoro.core.templates.AN_LinkedObject;
import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_UnityBridge;
import com.quavoro.gms.games.multiplayer.realtime.internal.AN_RoomUpdate;
import com.quavoro.gms.games.multiplayer.realtime.models.AN_RealTimeMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to create a room configuration for the createRoom or joinRoom methods.
 */
public class AN_RoomConfig {

    /**
     * Create a builder class for creating a room description.
     * The Builder provides an easy way to construct a RoomConfig object.
     * To get an instance of RoomConfig.Builder call from the Android SDK
     * RoomConfig.builder(RoomUpdateCallback updateCallback)
     *
     * @param onCreatedCallback Called to notify after attempting to create a room.
     * @param onJoinedCallback Called to notify after attempting to join a room.
     * @param onLeftCallback Called to notify after leaving a room.
     * @param onRoomConnectedCallback Called to notify after client successfully connected to a room.
     * @return RoomConfig.Builder HashCode
     */
    public static int MakeBuilder(
            final AN_CallbackJsonHandler onCreatedCallback,
            final AN_CallbackJsonHandler onJoinedCallback,
            final AN_CallbackJsonHandler onLeftCallback,
            final AN_CallbackJsonHandler onRoomConnectedCallback) {

        // Each callback that receives a Room stores it in AN_HashStorage and sends the new handle.
        // Every event therefore produces a fresh handle, and nothing here disposes of them.
        RoomConfig.Builder builder = RoomConfig.builder(new RoomUpdateCallback() {

            @Override
            public void onRoomCreated(int statusCode, Room room) {
                AN_RoomUpdate model = new AN_RoomUpdate();
                model.m_StatusCode = statusCode;
                model.m_RoomHashCode = AN_HashStorage.add(room);
                AN_UnityBridge.sendCallback(onCreatedCallback, model);
            }

            @Override
            public void onJoinedRoom(int statusCode, Room room) {
                AN_RoomUpdate model = new AN_RoomUpdate();
                model.m_StatusCode = statusCode;
                model.m_RoomHashCode = AN_HashStorage.add(room);
                AN_UnityBridge.sendCallback(onJoinedCallback, model);
            }

            @Override
            public void onLeftRoom(int statusCode, String roomId) {
                AN_RoomUpdate model = new AN_RoomUpdate();
                model.m_StatusCode = statusCode;
                // Leaving gives only the room id, not a Room, so m_RoomHashCode keeps its default
                // in this update.
                model.m_RoomId = roomId;
                AN_UnityBridge.sendCallback(onLeftCallback, model);
            }

            @Override
            public void onRoomConnected(int statusCode, Room room) {
                AN_RoomUpdate model = new AN_RoomUpdate();
                model.m_StatusCode = statusCode;
                model.m_RoomHashCode = AN_HashStorage.add(room);
                AN_UnityBridge.sendCallback(onRoomConnectedCallback, model);
            }
        });

        // The builder stays in AN_HashStorage until BuildRoomConfig disposes of it. The returned
        // handle is the only way later calls can reach it.
        return AN_HashStorage.add(builder);
    }

    /**
     * Register a real-time message receipt listener.
     *
     * @param builderHashCode RoomConfig.Builder HashCode
     * @param messageReceivedListener A RealTimeMessageListener instance.
     */
    public static void SetRealTimeMessageReceivedListener(int builderHashCode, final AN_CallbackJsonHandler messageReceivedListener) {
        // builderHashCode must come from MakeBuilder and must not yet have been passed to
        // BuildRoomConfig, because that call removes the builder from storage.
        RoomConfig.Builder builder = (RoomConfig.Builder) AN_HashStorage.get(builderHashCode);
        builder.setOnMessageReceivedListener(new OnRealTimeMessageReceivedListener() {
            @Override
            public void onRealTimeMessageReceived(RealTimeMessage message) {
                // A new model wraps each delivered message and goes straight to the handler.
                AN_RealTimeMessage model = new AN_RealTimeMessage(message);
                AN_UnityBridge.sendCallback(messageReceivedListener, model);
            }
        });
    }

    /**
     * Register a room status change listener.
     *
     * RoomStatusUpdateCallback Interface Reference
     * onRoomConnecting(Room room)
     *   Called when one or more participants are in the process of connecting to this room.
     *
     * onRoomAutoMatching(Room room)
     *   Called when the server has started auto-matching for this room.
     *
     * onPeerInvitedToRoom(Room room, java.util.List<String> participants)
     *   Called when one or more peers have been invited to join the room.
     *
     * onPeerDeclined(Room room, java.util.List<String> participants)
     *   Called when one or more peers have declined an invitation to join the room.
     *
     * onPeerJoined(Room room, java.util.List<String> participants)
     *   Called when one or more peers have joined the room.
     *
     * onPeerLeft(Room room, java.util.List<String> participants)
     *   Called when one or more peers have left the room.
     *
     * onConnectedToRoom(Room room)
     *   Called when the client is connected to the connected set in the room.
     *
     * onDisconnectedFromRoom(Room room)
     *   Called when the client is disconnected from the connected set in the room.
     *
     * onPeersConnected(Room room, java.util.List<String> participants)
     *   Called when peers have connected to this room.
     *
     * onPeersDisconnected(Room room, java.util.List<String> participants)
     *   Called when peers have disconnected from this room.
     *
     * onP2PConnected(String participant)
     *   Called when the client successfully establishes a P2P connection.
     *
     * onP2PDisconnected(String participant)
     *   Called when the client disconnects a P2P connection.
     *
     * @param builderHashCode RoomConfig.Builder HashCode
     * @param onRoomConnecting Called when one or more participants are in the process of connecting to this room.
     * @param onRoomAutoMatching Called when the server has started auto-matching for this room.
     * @param onPeerInvitedToRoom Called when one or more peers have been invited to join the room.
     * @param onPeerDeclined Called when one or more peers have declined an invitation to join the room.
     * @param onPeerJoined Callback called when one or more peers have joined the room.
     * @param onPeerLeft Called when one or more peers have left the room.
     * @param onConnectedToRoom Called when the client is connected to the connected set in the room.
     * @param onDisconnectedFromRoom Called when the client is disconnected from the connected set in the room.
     * @param onPeersConnected Called when peers have connected to this room.
     * @param onPeersDisconnected Called when peers have disconnected from this room.
     * @param onP2PConnected Called when the client successfully establishes a P2P connection.
     * @param onP2PDisconnected Called when the client disconnects a P2P connection.
     */

    public static void RoomStatusUpdateCallback(
            int builderHashCode, final AN_CallbackJsonHandler onRoomConnecting,
            final AN_CallbackJsonHandler onRoomAutoMatching, final AN_CallbackJsonHandler onPeerInvitedToRoom,
            final AN_CallbackJsonHandler onPeerDeclined, final AN_CallbackJsonHandler onPeerJoined,
            final AN_CallbackJsonHandler onPeerLeft, final AN_CallbackJsonHandler onConnectedToRoom,
            final AN_CallbackJsonHandler onDisconnectedFromRoom, final AN_CallbackJsonHandler onPeersConnected,
            final AN_CallbackJsonHandler onPeersDisconnected, final AN_CallbackJsonHandler onP2PConnected,
            final AN_CallbackJsonHandler onP2PDisconnected) {

        // Same precondition as SetRealTimeMessageReceivedListener: the handle must still name a
        // live builder from MakeBuilder.
        RoomConfig.Builder builder = (RoomConfig.Builder) AN_HashStorage.get(builderHashCode);

        builder.setRoomStatusUpdateCallback(
            new RoomStatusUpdateCallback() {

                @Override
                public void onRoomConnecting(Room room) {
                    // As in MakeBuilder, every status event stores the Room again and sends a new
                    // handle.
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_RoomHashCode = AN_HashStorage.add(room);
                    AN_UnityBridge.sendCallback(onRoomConnecting, model);
                }

                @Override
                public void onRoomAutoMatching(Room room) {
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_RoomHashCode = AN_HashStorage.add(room);
                    AN_UnityBridge.sendCallback(onRoomAutoMatching, model);
                }

                @Override
                public void onPeerInvitedToRoom(Room room, List<String> participantList) {
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_RoomHashCode = AN_HashStorage.add(room);
                    // The SDK list is assigned by reference, not copied.
                    model.m_ParticipantIds = participantList;

                    AN_UnityBridge.sendCallback(onPeerInvitedToRoom, model);
                }

                @Override
                public void onPeerDeclined(Room room, List<String> participantList) {
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_RoomHashCode = AN_HashStorage.add(room);
                    model.m_ParticipantIds = participantList;
                    AN_UnityBridge.sendCallback(onPeerDeclined, model);
                }

                @Override
                public void onPeerJoined(Room room, List<String> participantList) {
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_RoomHashCode = AN_HashStorage.add(room);
                    model.m_ParticipantIds = participantList;
                    AN_UnityBridge.sendCallback(onPeerJoined, model);
                }

                @Override
                public void onPeerLeft(Room room, List<String> participantList) {
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_RoomHashCode = AN_HashStorage.add(room);
                    model.m_ParticipantIds = participantList;
                    AN_UnityBridge.sendCallback(onPeerLeft, model);
                }

                @Override
                public void onConnectedToRoom(Room room) {
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_RoomHashCode = AN_HashStorage.add(room);
                    AN_UnityBridge.sendCallback(onConnectedToRoom, model);
                }

                @Override
                public void onDisconnectedFromRoom(Room room) {
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_RoomHashCode = AN_HashStorage.add(room);
                    AN_UnityBridge.sendCallback(onDisconnectedFromRoom, model);
                }

                @Override
                public void onPeersConnected(Room room, List<String> participantList) {
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_RoomHashCode = AN_HashStorage.add(room);
                    model.m_ParticipantIds = participantList;
                    AN_UnityBridge.sendCallback(onPeersConnected, model);
                }

                @Override
                public void onPeersDisconnected(Room room, List<String> participantList) {
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_RoomHashCode = AN_HashStorage.add(room);
                    model.m_ParticipantIds = participantList;
                    AN_UnityBridge.sendCallback(onPeersDisconnected, model);
                }

                @Override
                public void onP2PConnected(String participantId) {
                    // P2P events carry only a participant id, so no room handle is stored or sent.
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_ParticipantId = participantId;
                    AN_UnityBridge.sendCallback(onP2PConnected, model);
                }

                @Override
                public void onP2PDisconnected(String participantId) {
                    AN_RoomUpdate model = new AN_RoomUpdate();
                    model.m_ParticipantId = participantId;
                    AN_UnityBridge.sendCallback(onP2PDisconnected, model);
                }
            }
        );

    }

    /**
     * Completes a builder made by MakeBuilder using the settings in builderJson and returns a
     * storage handle for the built RoomConfig. The builder handle is invalid afterwards, so every
     * listener must be set before this call.
     */
    public static int BuildRoomConfig(int builderHashCode, String builderJson) {

        RoomConfig.Builder roomConfigBuilder = (RoomConfig.Builder) AN_HashStorage.get(builderHashCode);
        // The builder is disposed of before use. The local reference keeps it available for the
        // rest of this method.
        AN_HashStorage.Dispose(builderHashCode);

        // JSON keys must match the private m_ field names of the Builder class below, because the
        // fields are filled by name.
        Builder builder = AN_UnityBridge.fromJson(builderJson, Builder.class);

        roomConfigBuilder.setVariant(builder.m_Variant);
        roomConfigBuilder.addPlayersToInvite(builder.m_PlayersToInvite);
        roomConfigBuilder.setInvitationIdToAccept(builder.m_InvitationIdToAccept);

        // m_BundleHashCode must name a Bundle already held in AN_HashStorage. The bundle is only
        // read here, not disposed of, so it stays stored.
        Bundle bundle = (Bundle) AN_HashStorage.get(builder.m_BundleHashCode);
        roomConfigBuilder.setAutoMatchCriteria(bundle);
        // Only the built RoomConfig is stored, and the caller receives its handle.
        return AN_HashStorage.add(roomConfigBuilder.build());
    }

    /**
     * Create a minimal auto match criteria bundle.
     * @param minAutoMatchPlayers - Minimum number of automatch opponents
     * @param maxAutoMatchPlayers - Number of automatch opponents to invite
     * @param exclusiveBitMask - Exclusive bitmask for auto-matching
     * @return Serialized to JSON AutoMatchCriteria Bundle
     *
     */
    public static String CreateAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        // The counts are opponents, not total players. For example, (1, 1, 0) asks for exactly one
        // automatch opponent with no exclusive bits set.
        Bundle bundle = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, exclusiveBitMask);
        // The bundle is returned as JSON through AN_LinkedObject rather than as a storage handle.
        return new AN_LinkedObject(bundle).toJson();
    }

    /**
     * Describes the shape of builderJson read by BuildRoomConfig. In this file it is only ever
     * filled from JSON, never built in Java.
     */
    public class Builder {
        private int m_Variant;
        private ArrayList<String> m_PlayersToInvite;
        private String m_InvitationIdToAccept;
        private int m_BundleHashCode;
    }
}
