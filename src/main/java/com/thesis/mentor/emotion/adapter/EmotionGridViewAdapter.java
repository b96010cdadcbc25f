/*
 * The cells of the emoji panel's GridView: one image per emoji name, in the order given, and a
 * delete cell last. GlobalOnItemClickManagerUtils treats a tap on the last cell as backspace and
 * reads the name of any other cell through getItem.
 */
package com.thesis.mentor.emotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.thesis.mentor.R;
import com.thesis.mentor.emotion.utils.EmotionUtils;

import java.util.List;

public class EmotionGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> emotionNames;
    private int emotion_map_type;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int emotion_map_type) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.emotion_map_type = emotion_map_type;
    }

    @Override
    public int getCount() {
        // 最后一个为删除按钮
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < emotionNames.size() ? emotionNames.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView img_emotion = (ImageView) convertView;
        if (img_emotion == null) {
            img_emotion = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_emotion_grid, parent, false);
        }
        if (position == getCount() - 1) {
            img_emotion.setImageResource(R.drawable.emotion_delete);
        } else {
            img_emotion.setImageResource(EmotionUtils.getImgByName(emotion_map_type, emotionNames.get(position)));
        }
        return img_emotion;
    }
}
