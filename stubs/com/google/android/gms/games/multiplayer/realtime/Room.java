/* Stand-in for Google Play Games services, which no registry here serves: only the members that AN_RoomConfig calls. */
package com.google.android.gms.games.multiplayer.realtime;

/**
 * Unlike the real Room, this stub declares no members.
 */
public interface Room {
}
