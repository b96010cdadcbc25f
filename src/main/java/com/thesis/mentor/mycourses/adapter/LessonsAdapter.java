/*
 * Binds lessons to a RecyclerView and labels each row's action button from the current time. The
 * active window runs from 30 minutes before the start to 2 hours after the end: inside it the
 * state is 1 and the button is selected; before it the state is 2; after it the state is 3. Every
 * bind appends the computed state to a list, and a button click reports the lesson id and the list
 * entry at the row's position to the MyItemOnClickListener given to the constructor.
 */
package com.thesis.mentor.mycourses.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bang.lib.utils.LogUtils;
import bang.lib.utils.TimeForMateUtils;

import com.thesis.mentor.R;
import com.thesis.mentor.mycourses.bean.LessonsResponse;

import java.util.ArrayList;
import java.util.List;

public class LessonsAdapter extends RecyclerView.Adapter<LessonsAdapter.BaseViewholder> {
    private Context context;
    private List<LessonsResponse.ListBean> listBeen;
    private MyItemOnClickListener listener;
    /**
     * Reused by each bind to hold the epoch-millisecond start and end of the row being bound.
     */
    private long startTime=0,endTime=0,currentTime=0;
    /**
     * Static, so every LessonsAdapter instance shares it. If a row's times fail to parse, it keeps
     * the state computed for the previously bound row.
     */
    private static int LESSON_STATE=0; //1 : 正在上的课，2:待上的课，3:回放课
     /**
      * Receives one entry per onBindViewHolder call, in the order binds happen, including rebinds
      * of rows scrolled back into view.
      */
     private List<Integer> LESSON_STATE_LIST ;


    public LessonsAdapter(Context context, List<LessonsResponse.ListBean> listBeen, MyItemOnClickListener listener) {
        this.context = context;
        this.listBeen = listBeen;
        this.listener=listener;
        LESSON_STATE_LIST=new ArrayList<>();
    }

    @Override
    public BaseViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_lessons,parent,false);
        return new BaseViewholder(view,listener);
    }

    @Override
    public void onBindViewHolder(BaseViewholder holder, final int position) {
        holder.tvTitleLessons.setText(listBeen.get(position).getTitle());
        holder.tvLessonsMessage.setText(listBeen.get(position).getStart_time());

        try {
            // dateToStamp returns text that is parsed as a long. Any exception from either parse
            // lands in the catch below, and the button label stays as it was.
            startTime=Long.parseLong(TimeForMateUtils.dateToStamp(listBeen.get(position).getStart_time()));
            endTime=Long.parseLong(TimeForMateUtils.dateToStamp(listBeen.get(position).getEnd_time()));
            LogUtils.e("currentTimeMillis",System.currentTimeMillis()+"");
            // Example: start 10:00 and end 11:00 give a window from 09:30 to 13:00. At 09:45 the
            // state is 1, at 09:00 it is 2, at 13:30 it is 3. The offsets are 1,800,000 ms and
            // 7,200,000 ms, and both fit in int arithmetic before widening to long.
            if (System.currentTimeMillis()>(startTime-30*60*1000)&&System.currentTimeMillis()<(endTime+2*60*60*1000)){
                LESSON_STATE=1;
                holder.tvGoInClass.setSelected(true);
                holder.tvGoInClass.setText("进入教室");

            }else if (System.currentTimeMillis()<(startTime-30*60*1000)) {
                LESSON_STATE=2;
                holder.tvGoInClass.setSelected(false);
                holder.tvGoInClass.setText("待上的课");
            }else if (System.currentTimeMillis()>(endTime+2*60*60*1000)){
                LESSON_STATE=3;
                holder.tvGoInClass.setSelected(false);
                holder.tvGoInClass.setText("观看回放");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvGoInClass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Appended after classification, so it records the state just computed, or the
        // carried-over static value if parsing failed.
        LESSON_STATE_LIST.add(LESSON_STATE);
        final int state = LESSON_STATE;
        holder.tvGoInClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click reports the state computed for this row when it was bound.
                listener.onItemOnClick(listBeen.get(position).getId()+"",state);
            }
        });
        holder.rlLessonsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeen.size();
    }

    class BaseViewholder extends RecyclerView.ViewHolder{
        TextView tvTitleLessons;
        TextView tvLessonsMessage;
        TextView tvGoInClass;
        RelativeLayout rlLessonsItem;

        MyItemOnClickListener listener;
        public BaseViewholder(View itemView, MyItemOnClickListener listener) {
            super(itemView);
            this.listener=listener;
            tvTitleLessons=itemView.findViewById(R.id.tvTitleLessons);
            tvLessonsMessage=itemView.findViewById(R.id.tvLessonsMessage);
            tvGoInClass=itemView.findViewById(R.id.tvGoInClass);
            rlLessonsItem=itemView.findViewById(R.id.rlLessonsItem);

        }
    }

    //定义一个interface接口
    public interface MyItemOnClickListener{
        /**
         * id is the lesson id as a string. In this adapter state is 1, 2 or 3, or 0 if no state
         * has ever been computed.
         */
        void onItemOnClick(String id, int state);//item点击
    }

}
