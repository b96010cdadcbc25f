/*
 * Static holder of the live room the student is entering or is in: the room number, the teacher's
 * (host's) id and the count of pending requests. The lesson screens set the room and host before
 * starting LiveActivity; LiveHelper resets the count on quitting.
 */
package com.thesis.mentor.live;

public class CurLiveInfo {
    private static int roomNum;
    private static String hostID;
    private static int currentRequestCount = 0;

    public static int getRoomNum() {
        return roomNum;
    }

    public static void setRoomNum(int roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }

    public static void setHostID(String hostID) {
        CurLiveInfo.hostID = hostID;
    }

    public static void setCurrentRequestCount(int currentRequestCount) {
        CurLiveInfo.currentRequestCount = currentRequestCount;
    }
}
