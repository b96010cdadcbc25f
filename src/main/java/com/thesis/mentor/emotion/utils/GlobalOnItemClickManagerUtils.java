/*
 * Turns emoji-grid taps into edits of a bound EditText, and turns the send button's text into a
 * group message for the live room. getInstance keeps one shared object but replaces the static
 * context and LiveActivity on every call. attachToEditText and attachToSendButton must run before
 * any grid or send tap, because both listeners read mEditText, imm and the fragment. A grid tap
 * inserts an emoji name at the cursor and re-renders the text with images. A send tap splits the
 * text into face and text elements and sends them; on success it clears the field and reports the
 * text to the LiveActivity.
 */
package com.thesis.mentor.emotion.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import bang.lib.utils.LogUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;
import com.thesis.mentor.emotion.adapter.EmotionGridViewAdapter;
import com.thesis.mentor.emotion.emotionkeyboardview.EmotionKeyboard;
import com.thesis.mentor.emotion.fragment.EmotionMainFragment;
import com.thesis.mentor.live.CurLiveInfo;
import com.thesis.mentor.live.LiveActivity;
import com.thesis.mentor.live.MySelfInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 全局管理item
 * 创建表情的监听，发送文字
 */
public class GlobalOnItemClickManagerUtils {
    /**
     * Target of both emoji insertion and sending; it must be set by attachToEditText before any
     * listener fires.
     */
    private EditText mEditText;
    /**
     * Static, so it holds whichever context the last getInstance call passed, not one tied to the
     * instance.
     */
    private static Context mContext;
    private Button btnSend;
    private static GlobalOnItemClickManagerUtils instance;
    private EmotionKeyboard emotionKeyboard;
    private EmotionMainFragment emotionMainFragment;
    private InputMethodManager imm;
    private hideEmotionBoard hideEmotionBoard;
    private static LiveActivity liveActivity;
    /**
     * Plain copy of the text taken at send time, which the asynchronous success callback reads to
     * report what was sent.
     */
    private String sendText;

    /**
     * Double-checked locking creates the instance once, while the context and activity are
     * overwritten on every call, even when the instance already exists.
     */
    public static GlobalOnItemClickManagerUtils getInstance(Context context, Activity activity) {
        mContext = context;
        // Throws ClassCastException unless the activity is a LiveActivity.
        liveActivity = (LiveActivity) activity;
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }

    /**
     * @param mEditText emotion_edittext
     * 绑定发送文字的edittext
     */
    public void attachToEditText(EditText mEditText) {
        this.mEditText = mEditText;
    }


    /**
     * @param btn_send
     * @param emotionKeyboard
     * 发送文字的控件
     */
    public void attachToSendButton(Button btn_send, EmotionKeyboard emotionKeyboard, EmotionMainFragment emotionMainFragment) {
        // Compiles only because LiveActivity implements hideEmotionBoard; the value comes from the
        // last getInstance call, so that call must come first.
        this.hideEmotionBoard = liveActivity;
        this.emotionMainFragment = emotionMainFragment;
        this.emotionKeyboard = emotionKeyboard;
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.btnSend = btn_send;
        // Registers the click handler here, so the button sends nothing until this attach call has
        // run.
        sendBtnListner();
    }

    /**
     * @param emotion_map_type EmotionMap类型
     * @return OnItemClickListener
     * 表情选择的监听
     */
    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotion_map_type) {
        // emotion_map_type is captured and passed to SpanStringUtils, so inserted names render
        // with images from the matching map.
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter itemAdapter = parent.getAdapter();
                if (itemAdapter instanceof EmotionGridViewAdapter) {
                    EmotionGridViewAdapter emotionGvAdapter = (EmotionGridViewAdapter) itemAdapter;
                    //点击删除图标
                    if (position == emotionGvAdapter.getCount() - 1) {
                        // Only a key-down is dispatched, which the EditText handles as one
                        // backspace at the cursor.
                        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        // Positions before the last cell hold emoji names such as "[ab]".
                        String emotionName = emotionGvAdapter.getItem(position);

                        int curPosition = mEditText.getSelectionStart();
                        // Rebuilding from the plain string and rendering it whole re-creates image
                        // spans for every emoji name in the field, not only the new one.
                        StringBuilder sb = new StringBuilder(mEditText.getText().toString());
                        // Example: text "hi" with the cursor at 2 and the name "[ab]" gives
                        // "hi[ab]", and the cursor is then set to 2 + 4 = 6.
                        sb.insert(curPosition, emotionName);

                        //特殊文字处理,将表情等转换一下
                        mEditText.setText(SpanStringUtils.getEmotionContent(emotion_map_type, mContext, mEditText, sb.toString()));

                        //将光标设置到新增完表情的右侧
                        mEditText.setSelection(curPosition + emotionName.length());
                    }
                }
            }
        };
    }

    private void sendBtnListner() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the empty check, so a tap on an empty field still
                // closes it.
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);

                emotionMainFragment.isInterceptBackPress();
                // Empty text sends nothing and leaves the field unchanged.
                if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                    StringBuilder sb = new StringBuilder(mEditText.getText().toString());
                    LogUtils.e("sendBtnListner", mEditText.getText().toString());
                    SpannableString spannableString = new SpannableString(mEditText.getText().toString());

                    sendText = spannableString.toString();
                    // The first alternative matches bracketed emoji names, and the second matches
                    // runs of Chinese characters, Latin letters, spaces, digits and the listed
                    // punctuation. Each match becomes one message element, in text order.
                    Pattern patternEmotion = Pattern.compile("\\[([A-Za-z0-9]\\w)+\\]|[\u4e00-\u9fa5|\\.|\\，|\\？|\\@|\\%|\\#|\\*|\\?|\\&|\\%|\\。|\\!|\\！|\\~|\\、|0-9|A-Za-z| ]+");
                    Matcher matcherEmotion = patternEmotion.matcher(spannableString);
                    TIMMessage message = new TIMMessage();
                    // Collects the same elements as type/value records under "contents", together
                    // with the sender's nickname; here it is only turned into a string and logged.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", MySelfInfo.getInstance().getNickName());
                    jsonObject.put("type", "message");
                    JSONArray jsonArray = new JSONArray();
                    while (matcherEmotion.find()) {
                        String key = matcherEmotion.group();
                        LogUtils.e("sendBtnListnerKey",key);
                        // For an emoji match, the index is the key's position in
                        // EmotionUtils.EMOTION_CLASSIC_MAP plus one.
                        if (key.matches("\\[([A-Za-z0-9]\\w)+\\]")) {
                            int index = EmotionUtils.EMOTION_CLASSIC_MAP.indexOfKey(key + "") + 1;
                            String indexS = index + "";
                            // Pads the index to three digits for the JSON value: 5 becomes "005",
                            // 42 becomes "042", and 120 stays "120".
                            if (index < 10) {
                                indexS = "00" + indexS;
                            } else if (index < 100) {
                                indexS = "0" + indexS;
                            }
                            JSONObject content = new JSONObject();
                            content.put("type", "face");
                            content.put("value", indexS);
                            jsonArray.add(content);
                            try {
                                TIMFaceElem faceElem = new TIMFaceElem();
                                // The face element gets the unpadded index. If an exception is
                                // thrown here, it is printed and that emoji is left out of the
                                // message, while its JSON record remains.
                                faceElem.setIndex(EmotionUtils.EMOTION_CLASSIC_MAP.indexOfKey(key + "") + 1);//设置表情的索引
                                message.addElement(faceElem);
                                LogUtils.e("sendBtnListner", (EmotionUtils.EMOTION_CLASSIC_MAP.indexOfKey(key + "") + 1) + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (key.matches("[\u4e00-\u9fa5|\\.|\\，|\\？|\\?|\\。|\\!|\\！|\\@|\\#|\\*|\\?|\\《|\\》|\\~|\\&|\\%|\\、|0-9|A-Za-z| ]+")) {
                            JSONObject content = new JSONObject();
                            content.put("type", "text");
                            content.put("value", key);
                            jsonArray.add(content);
                            TIMTextElem elem = new TIMTextElem();
                            elem.setText(key);
                            message.addElement(elem);
                            LogUtils.e("sendBtnListner111", elem.toString());
                        }

                    }
                    jsonObject.put("contents", jsonArray);
                    String json = JSON.toJSONString(jsonObject);
                    LogUtils.e("sendBtnListnerJson", json);
                    sendText(message);

                }
            }
        });
    }

    /**
     * Sends the given string as a custom group command to the current room number. On success it
     * clears the field and reports sendText with the user's own id rather than a message sender.
     */
    private void sendCustomCmd(String json) {
        ILVCustomCmd customCmd = new ILVCustomCmd();
        customCmd.setCmd(2056);
        customCmd.setDestId(CurLiveInfo.getRoomNum() + "");
        customCmd.setParam(json);
        customCmd.setType(ILVText.ILVTextType.eGroupMsg);

        ILVLiveManager.getInstance().sendCustomCmd(customCmd, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                mEditText.setText("");
                liveActivity.refreshText(sendText, 2, MySelfInfo.getInstance().getId());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }

        });
    }

    /**
     * Sends the assembled message to the group room. The result arrives in the callback, so the
     * field is cleared only after the SDK reports success.
     */
    private void sendText(final TIMMessage timMessage) {
        LogUtils.e("sendBtnListner", JSON.toJSONString(timMessage));
        ILiveRoomManager.getInstance().sendGroupMessage(timMessage, new ILiveCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage data) {
                //发送成功
                mEditText.setText("");
                LogUtils.e("lllkffffff", timMessage.getSender());
                liveActivity.refreshText(sendText, 2, timMessage.getSender());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure the text stays in the field, and a short toast shows the module, the
                // error code and the message.
                Toast.makeText(mContext, "send msg failed:" + module + "|" + errCode + "|" + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Implemented by LiveActivity, which attachToSendButton stores in the hideEmotionBoard field.
     */
    public interface hideEmotionBoard {
        void hideListner();
    }

}
