/*
 * The chat input of the live room: an EditText, the emoji button with its panel (a GridView of
 * the emoji and a delete cell), and the send button. Emoji taps and sending are handled by
 * GlobalOnItemClickManagerUtils, which needs the host activity to be a LiveActivity.
 */
package com.thesis.mentor.emotion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.thesis.mentor.R;
import com.thesis.mentor.emotion.adapter.EmotionGridViewAdapter;
import com.thesis.mentor.emotion.emotionkeyboardview.EmotionKeyboard;
import com.thesis.mentor.emotion.utils.EmotionUtils;
import com.thesis.mentor.emotion.utils.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * isInterceptBackPress works only after onCreateView has run, because mEmotionKeyboard is set
 * there and is null before that.
 */
public class EmotionMainFragment extends Fragment {
    private EditText et_emotion;
    private ImageView img_emotion;
    private Button btn_send;
    private GridView gv_emotion;
    /**
     * Set in onCreateView and used by the back-press check and the send button handler.
     */
    private EmotionKeyboard mEmotionKeyboard;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_emotion_main, container, false);
        et_emotion = (EditText) rootView.findViewById(R.id.et_emotion);
        img_emotion = (ImageView) rootView.findViewById(R.id.img_emotion);
        btn_send = (Button) rootView.findViewById(R.id.btn_send);
        gv_emotion = (GridView) rootView.findViewById(R.id.gv_emotion);

        // setEmotionView and bindToEditText must run before build, which hides the keyboard
        // through the EditText's window token.
        mEmotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(gv_emotion)
                .bindToEditText(et_emotion)
                .bindToEmotionButton(img_emotion)
                .build();

        // Both arguments are the host activity; the same helper then listens on the EditText, the
        // send button and the grid.
        GlobalOnItemClickManagerUtils globalOnItemClickManagerUtils = GlobalOnItemClickManagerUtils.getInstance(getActivity(), getActivity());
        globalOnItemClickManagerUtils.attachToEditText(et_emotion);
        globalOnItemClickManagerUtils.attachToSendButton(btn_send, mEmotionKeyboard, this);

        // 表情按 EMOTION_CLASSIC_MAP 的顺序排列，与发送时的 indexOfKey 一致
        List<String> emotionNames = new ArrayList<>(EmotionUtils.getEmojiMap(EmotionUtils.EMOTION_CLASSIC_TYPE).keySet());
        // The adapter adds a delete cell after the emoji names, so the grid has one more cell than
        // the map has entries.
        gv_emotion.setAdapter(new EmotionGridViewAdapter(getActivity(), emotionNames, EmotionUtils.EMOTION_CLASSIC_TYPE));
        // The listener is built for the same classic type as the adapter's images.
        gv_emotion.setOnItemClickListener(globalOnItemClickManagerUtils.getOnItemClickListener(EmotionUtils.EMOTION_CLASSIC_TYPE));
        return rootView;
    }

    /**
     * 表情面板打开时收起它并返回 true
     */
    public boolean isInterceptBackPress() {
        // Returns true only when the panel was open and has now been hidden.
        return mEmotionKeyboard.interceptBackPress();
    }
}
