/*
 * VideoPlayBackActivity's list of replays: one JCVideoPlayerStandard row per video URL, set up
 * with that URL in list mode. A null list shows no rows.
 */
package com.thesis.mentor.mycourses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.thesis.mentor.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> urlList;

    public VideoListAdapter(Context context, ArrayList<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks getView for no rows.
        return urlList == null ? 0 : urlList.size();
    }

    @Override
    public String getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when the list view has none to recycle; its player is found
        // once and kept in the view's tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.jc_video_list = (JCVideoPlayerStandard) convertView.findViewById(R.id.jc_video_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // setUp runs on every bind, so a recycled player is pointed at this row's URL. The title
        // is the label plus the 1-based position, e.g. position 2 gives "回放3".
        viewHolder.jc_video_list.setUp(urlList.get(position), JCVideoPlayer.SCREEN_LAYOUT_LIST, "回放" + (position + 1));
        return convertView;
    }

    class ViewHolder {
        JCVideoPlayerStandard jc_video_list;
    }
}
