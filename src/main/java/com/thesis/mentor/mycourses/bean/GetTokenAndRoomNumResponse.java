/*
 * Holds a token, room id, master id, line type and error code, exposed only through plain getters
 * and setters with no checks.
 */
package com.thesis.mentor.mycourses.bean;

/**
 * Until it is set, each int field reads 0 and each String reads null.
 */
public class GetTokenAndRoomNumResponse {

    private String masterId;
    private String token;
    private int error;
    private int roomId;
    private String lineType;

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }



    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
