/*
 * Renders bracketed emoji names inside a string as inline images sized to a TextView's text, so
 * pictures and text can be mixed. getEmotionContent scans for each bracketed token and asks
 * EmotionUtils for a drawable in the given map. It then covers the token with an ImageSpan of that
 * bitmap, while the underlying characters stay in the string.
 */
package com.thesis.mentor.emotion.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import bang.lib.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * FileName: SpanStringUtils
 * Description: 用于图文混排
 */
public class SpanStringUtils {
    /**
     * @param emotion_map_type 表情类型
     * @param context
     * @param tv               需要显示表情的 textView
     * @param source           需要处理的文字数据
     * @return
     */
    public static SpannableString getEmotionContent(int emotion_map_type, final Context context, final TextView tv, String source) {
        LogUtils.e("aaaaaaaaaaaaaaaa",source+"");
        SpannableString spannableString = new SpannableString(source);
        Resources res = context.getResources();

        // Matches "[", one or more word characters, then "]".
        String regexEmotion = "\\[([A-Za-z0-9\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();

            Integer imgRes = EmotionUtils.getImgByName(emotion_map_type, key);
            // Names with no image in the map stay as plain text.
            if (imgRes != null) {
                // The bitmap is scaled to a square the size of the text in pixels, so a 42 px font
                // gives a 42×42 image.
                int size = (int) tv.getTextSize();
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                ImageSpan span = new ImageSpan(context, scaleBitmap);
                // Example: in "hi[ab]" the match starts at 2, so the span covers positions 2 to 6.
                // The exclusive flags keep text typed at either edge out of the span.
                spannableString.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
