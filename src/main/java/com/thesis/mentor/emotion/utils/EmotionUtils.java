/*
 * The emoji table: names such as "[e001]" mapped to their images. EMOTION_CLASSIC_MAP is an
 * ArrayMap, whose keys are kept in one fixed order (by hash): indexOfKey gives a key's place in
 * that order and keySet() walks the same order. The sender (GlobalOnItemClickManagerUtils) sends
 * indexOfKey + 1 and the receiver (LiveHelper) looks the number up by keySet position, so both
 * agree. Names are "[" + pairs of letters or digits + "]", the form the send pattern accepts.
 */
package com.thesis.mentor.emotion.utils;

import android.support.v4.util.ArrayMap;

import com.thesis.mentor.R;

public class EmotionUtils {
    /**
     * 经典表情
     */
    public static final int EMOTION_CLASSIC_TYPE = 1;

    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP;

    static {
        EMOTION_CLASSIC_MAP = new ArrayMap<>();
        EMOTION_CLASSIC_MAP.put("[e001]", R.drawable.e001);
        EMOTION_CLASSIC_MAP.put("[e002]", R.drawable.e002);
        EMOTION_CLASSIC_MAP.put("[e003]", R.drawable.e003);
        EMOTION_CLASSIC_MAP.put("[e004]", R.drawable.e004);
        EMOTION_CLASSIC_MAP.put("[e005]", R.drawable.e005);
        EMOTION_CLASSIC_MAP.put("[e006]", R.drawable.e006);
        EMOTION_CLASSIC_MAP.put("[e007]", R.drawable.e007);
        EMOTION_CLASSIC_MAP.put("[e008]", R.drawable.e008);
    }

    /**
     * 根据名称获取对应的表情图片，没有时返回 null
     */
    public static Integer getImgByName(int EmotionType, String imgName) {
        return getEmojiMap(EmotionType).get(imgName);
    }

    /**
     * 根据类型获取表情数据（只有经典表情一种）
     */
    public static ArrayMap<String, Integer> getEmojiMap(int EmotionType) {
        return EMOTION_CLASSIC_MAP;
    }
}
