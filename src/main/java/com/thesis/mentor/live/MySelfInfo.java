/*
 * The student's own identity in the live room: the SDK user id (set from the signature reply),
 * the nickname, and the id status (0 normal member, 2 on the mic).
 */
package com.thesis.mentor.live;

public class MySelfInfo {
    private static MySelfInfo ourInstance;

    private String id;
    private String nickName;
    private int idStatus;

    public static MySelfInfo getInstance() {
        if (ourInstance == null) {
            ourInstance = new MySelfInfo();
        }
        return ourInstance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }
}
