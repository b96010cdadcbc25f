/*
 * What LiveHelper reports to the live-room screen: entering and leaving the room, chat lines, and
 * the teacher's commands (class over, thumbs up, mic requests and invitations).
 */
package com.thesis.mentor.live.viewinface;

public interface LiveView {

    void enterRoomComplete(int id_status, boolean succ);

    void quiteRoomComplete(int id_status, boolean succ, Object liveinfo);

    /**
     * type 1 文本消息，2 聊天（含表情），-1 图片地址
     */
    void refreshText(String text, int type, String senderId);

    void memberJoin(String id, String name);

    void forceQuitRoom(String msg);

    void refreshThumbUp();

    void hostBack(String id, String name);

    void linkRoomReq(String id, String name);

    void linkRoomAccept(String id, String param);

    void cancelInviteView(String id);

    void showInviteDialog();

    void hideInviteDialog();
}
