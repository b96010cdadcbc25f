/*
 * Handles JPush broadcasts by their action. Registration and custom messages are only logged, and
 * a received notification only has its title, alert and extra logged. An opened notification
 * becomes a LessonsActivity launch. Its extra must be a JSON object whose message field is itself
 * a JSON string with the course details. The receiver checks the outer JSON with org.json before
 * reading it with fastjson. Parse failures end quietly, without starting anything.
 */
package com.thesis.mentor.provider;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import bang.lib.utils.LogUtils;

import com.alibaba.fastjson.JSON;
import com.thesis.mentor.mycourses.LessonsActivity;

import org.json.JSONObject;

/**
 * 自定义JPush接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Fetched on the first broadcast this receiver instance handles and reused on later broadcasts
     * to the same instance.
     */
    private NotificationManager nm;


    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        LogUtils.e(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle.toString());

        // Actions are matched by exact string; any other action is only logged.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.e(TAG, "JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.e(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.e(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.e(TAG, "用户点击打开了通知");
            openNotification(context, bundle);

        } else {
            LogUtils.e(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 接收到推送下来的通知
     */
    private void receivingNotification(Context context, Bundle bundle) {
        // The title, alert text and extra are each read under their JPush key and written to the
        // log, and nothing else is done with them.
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        LogUtils.e(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        LogUtils.e(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.e(TAG, "extras : " + extras);
    }


    /**
     * 解析通知extra中的JSON数据并打开课程页
     */
    private void openNotification(Context context, Bundle bundle) {
        // The raw extra string is what both parsers read below.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try{
            // Checks only that the extra parses as a JSON object; a null or malformed extra is
            // logged and the method returns before any activity starts.
            JSONObject json = new JSONObject(extras);
            // 校验extra是否为合法JSON
            json.optString("myKey");
        } catch (Exception e) {
            LogUtils.e(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }
        try {

            com.alibaba.fastjson.JSONObject jObject = JSON.parseObject(extras);

            if (!jObject.isEmpty()) {
                String message = jObject.getString("message");
                LogUtils.e(TAG, "extras : " + message);

                // The message value is a JSON string nested inside the extra, so it is parsed a
                // second time to reach the course fields.
                com.alibaba.fastjson.JSONObject jObjectMessage = JSON.parseObject(message);
                String course_id = jObjectMessage.getString("course_id");
                jObjectMessage.getString("type");
                String start_time = jObjectMessage.getString("start_time");
                String teacher_name = jObjectMessage.getString("teacher_name");
                String course_name = jObjectMessage.getString("course_name");
                String teacher_avatar = jObjectMessage.getString("teacher_avatar");
                // The notification's fields are renamed for the activity: course_name becomes
                // title_lesson, start_time becomes time_lesson, and teacher_name becomes
                // name_lesson.
                Intent intent = new Intent(context, LessonsActivity.class);
                intent.putExtra("course_id", course_id);
                intent.putExtra("title_lesson", course_name);
                intent.putExtra("time_lesson", start_time);
                intent.putExtra("teacher_avatar", teacher_avatar);
                intent.putExtra("name_lesson", teacher_name);
                // Required because the context comes from a broadcast receiver, not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } catch (Exception e) {
            // Any failure while reading the nested message, such as a missing message field, is
            // printed, and no activity is started.
            e.printStackTrace();
        }

    }

}
