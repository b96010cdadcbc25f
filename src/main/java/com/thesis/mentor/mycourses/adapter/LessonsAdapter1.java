/*
 * A RecyclerView adapter that inflates item_lessons1 for each lesson. Each row shows the lesson
 * title, and its start time as raw text, with no time-based classification. A click on the row's
 * action button always reports the lesson id with state 1 to the listener. The list is held by
 * reference and indexed by adapter position, so callers must notify the adapter when they change
 * it.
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

public class LessonsAdapter1 extends RecyclerView.Adapter<LessonsAdapter1.BaseViewholder> {
    private Context context;
    private List<LessonsResponse.ListBean> listBeen;
    private MyItemOnClickListener listener;
    private long startTime=0,endTime=0,currentTime=0;
    /**
     * Private and static, and never assigned in this class, so it always stays 0.
     */
    private static int LESSON_STATE=0; //1 : 正在上的课，2:待上的课，3:回放课
     /**
      * Gets one entry per bind. Every entry is the static value 0, and clicks never read the list.
      */
     private List<Integer> LESSON_STATE_LIST ;


    public LessonsAdapter1(Context context, List<LessonsResponse.ListBean> listBeen, MyItemOnClickListener listener) {
        this.context = context;
        this.listBeen = listBeen;
        this.listener=listener;
        LESSON_STATE_LIST=new ArrayList<>();
    }

    @Override
    public BaseViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the item_lessons1 layout. The holder still expects views with the ids
        // tvTitleLessons, tvLessonsMessage, tvGoInClass and rlLessonsItem.
        View view= LayoutInflater.from(context).inflate(R.layout.item_lessons1,parent,false);
        return new BaseViewholder(view,listener);
    }

    @Override
    public void onBindViewHolder(BaseViewholder holder, final int position) {
        holder.tvTitleLessons.setText(listBeen.get(position).getTitle());
        // The start time is shown exactly as the bean supplies it, with no parsing or
        // reformatting.
        holder.tvLessonsMessage.setText(listBeen.get(position).getStart_time());

        holder.tvGoInClass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        LESSON_STATE_LIST.add(LESSON_STATE);
        holder.tvGoInClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state argument is always 1 here, whatever the lesson's times are. The id is
                // read from the list at click time.
                listener.onItemOnClick(listBeen.get(position).getId()+"",1);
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
         * Has the same signature as LessonsAdapter's listener but is a separate type, so a caller
         * must implement this one to use this adapter.
         */
        void onItemOnClick(String id, int state);//item点击
    }

}
