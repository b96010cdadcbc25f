/*
 * A RecyclerView adapter that inflates item_lessons2 for each lesson and labels the action button
 * from the state each lesson bean carries, not from the clock. State 2 shows the upcoming label
 * and state 3 shows the replay label. A click reports the lesson id and that same bean state to a
 * MyItemOnClickListener1. The list is held by reference and indexed by adapter position.
 */
package com.thesis.mentor.mycourses.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.thesis.mentor.R;
import com.thesis.mentor.mycourses.bean.LessonsResponse;

import java.util.ArrayList;
import java.util.List;

public class LessonsAdapter2 extends RecyclerView.Adapter<LessonsAdapter2.BaseViewholder> {
    private Context context;
    private List<LessonsResponse.ListBean> listBeen;
    private MyItemOnClickListener1 listener;
    private long startTime=0,endTime=0,currentTime=0;
    /**
     * Private, static and never assigned in this class, so it stays 0. Labels and clicks use each
     * bean's own getState instead.
     */
    private static int LESSON_STATE=0; //1 : 正在上的课，2:待上的课，3:回放课
     private List<Integer> LESSON_STATE_LIST ;


    public LessonsAdapter2(Context context, List<LessonsResponse.ListBean> listBeen, MyItemOnClickListener1 listener) {
        this.context = context;
        this.listBeen = listBeen;
        this.listener=listener;
        LESSON_STATE_LIST=new ArrayList<>();
    }

    @Override
    public BaseViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_lessons2,parent,false);
        return new BaseViewholder(view,listener);
    }

    @Override
    public void onBindViewHolder(BaseViewholder holder, final int position) {
        holder.tvTitleLessons.setText(listBeen.get(position).getTitle());
        holder.tvLessonsMessage.setText(listBeen.get(position).getStart_time());
        // Only states 2 and 3 set the text. Any other value leaves the layout's default text, or
        // the text from the row this holder showed before recycling.
        if (listBeen.get(position).getState()==2){
            holder.tvGoInClass.setText("待上的课");
        }else if (listBeen.get(position).getState()==3){

            holder.tvGoInClass.setText("观看回放");
        }
        holder.tvGoInClass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Gets one entry per bind. Every entry is 0, and the click handler does not read the list.
        LESSON_STATE_LIST.add(LESSON_STATE);
        holder.tvGoInClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the bean's state unchanged, so the listener can receive values other than
                // 2 or 3 if the data contains them.
                listener.onItemOnClick1(listBeen.get(position).getId()+"",listBeen.get(position).getState());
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

        MyItemOnClickListener1 listener;
        public BaseViewholder(View itemView, MyItemOnClickListener1 listener) {
            super(itemView);
            this.listener=listener;
            tvTitleLessons=itemView.findViewById(R.id.tvTitleLessons);
            tvLessonsMessage=itemView.findViewById(R.id.tvLessonsMessage);
            tvGoInClass=itemView.findViewById(R.id.tvGoInClass);
            rlLessonsItem=itemView.findViewById(R.id.rlLessonsItem);

        }
    }

    //定义一个interface接口
    public interface MyItemOnClickListener1{
        void onItemOnClick1(String id, int state);//item点击
    }

}
