/*
 * Runs one full round as a demo that prints instead of asserting. It creates auto-match criteria,
 * makes a builder with four room-update handlers, adds the message listener and twelve status
 * handlers, and builds the config from Unity-style JSON that names the criteria by hash. It then
 * fires one room event, one status event and one message on the built config.
 */
package com.quavoro.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.gson.JsonParser;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;
import com.quavoro.core.utility.AN_HashStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Example: plays Unity's part (handlers that print what they receive, calls to the five jobs)
 * and the Games service's part (events fired on the built config).
 * Run with: mvn test -Dtest=RoomConfigExample
 */
@RunWith(RobolectricTestRunner.class)
public class RoomConfigExample {

    private static AN_CallbackJsonHandler printer(final String name) {
        // Each handler prints its event name and the JSON it received, so the output shows which
        // callback each event reached.
        return json -> System.out.println(name + " <- " + json);
    }

    @Test
    public void run() {
        String criteria = AN_RoomConfig.CreateAutoMatchCriteria(1, 3, 0L);
        System.out.println("CreateAutoMatchCriteria -> " + criteria);
        // Unity keeps only this hash from the JSON and passes it back inside the builder JSON
        // below.
        int bundle = JsonParser.parseString(criteria).getAsJsonObject().get("m_HashCode").getAsInt();

        int builder = AN_RoomConfig.MakeBuilder(printer("onRoomCreated"), printer("onJoinedRoom"),
                printer("onLeftRoom"), printer("onRoomConnected"));
        AN_RoomConfig.SetRealTimeMessageReceivedListener(builder, printer("onRealTimeMessageReceived"));
        // The names follow the order in which RoomStatusUpdateCallback takes its twelve handlers,
        // so each status[i] prints under its own event.
        String[] events = {"onRoomConnecting", "onRoomAutoMatching", "onPeerInvitedToRoom", "onPeerDeclined",
                "onPeerJoined", "onPeerLeft", "onConnectedToRoom", "onDisconnectedFromRoom", "onPeersConnected",
                "onPeersDisconnected", "onP2PConnected", "onP2PDisconnected"};
        AN_CallbackJsonHandler[] status = new AN_CallbackJsonHandler[events.length];
        for (int i = 0; i < status.length; i++) {
            status[i] = printer(events[i]);
        }
        AN_RoomConfig.RoomStatusUpdateCallback(builder, status[0], status[1], status[2], status[3], status[4],
                status[5], status[6], status[7], status[8], status[9], status[10], status[11]);
        // BuildRoomConfig returns the config's storage hash, which is printed here and then
        // resolved below.
        int config = AN_RoomConfig.BuildRoomConfig(builder, "{\"m_Variant\":1,\"m_PlayersToInvite\":[\"player-2\"],"
                + "\"m_BundleHashCode\":" + bundle + "}");
        System.out.println("BuildRoomConfig -> " + config);

        // The Games service's side.
        RoomConfig roomConfig = (RoomConfig) AN_HashStorage.get(config);
        Room room = new Room() { };
        roomConfig.getRoomUpdateCallback().onRoomCreated(0, room);
        roomConfig.getRoomStatusUpdateCallback().onPeerJoined(room, Arrays.asList("player-2"));
        roomConfig.getOnMessageReceivedListener()
                .onRealTimeMessageReceived(new RealTimeMessage("player-2", "hi".getBytes(), true));
    }
}
