/*
 * Binds finished lessons to a RecyclerView. Each row shows the lesson title, a line with the start
 * time, end time and teacher name, and the teacher's avatar loaded with Glide. There is no click
 * handling. Unlike the other adapters, the constructor takes the list before the context. The list
 * is held by reference and must not be null.
 */
package com.thesis.mentor.mycourses.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bang.lib.view.RoundedImageView;

import com.bumptech.glide.Glide;
import com.thesis.mentor.R;
import com.thesis.mentor.mycourses.bean.LessonsOverResponse;

import java.util.List;

public class LessonsOverAdapter extends RecyclerView.Adapter<LessonsOverAdapter.BaseViewHolder> {
    private List<LessonsOverResponse.ListBean> listBeen;
    private Context context;

    public LessonsOverAdapter(List<LessonsOverResponse.ListBean> listBeen, Context context) {
        this.listBeen = listBeen;
        this.context=context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_lessons_over,parent,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.tv_type_lessonover.setText(listBeen.get(position).getCourse_name());
        holder.tv_content_lessonsover.setText(listBeen.get(position).getLesson_title());
        // Joins the values with single spaces. A null value appears as the text "null", because of
        // string concatenation.
        holder.tv_describe_lessonsover.setText(listBeen.get(position).getStart_time()+" "+listBeen.get(position).getEnd_time()+" "+listBeen.get(position).getTeacher_name());
        // A null avatar URL shows the bundled icon directly. A non-null URL is loaded by Glide,
        // with the same icon as the error fallback if loading fails.
        if (listBeen.get(position).getTeacher_avatar()!=null){
            Glide.with(context).load(listBeen.get(position).getTeacher_avatar()).error(R.mipmap.icon).into(holder.round_lessons_over);
        }else holder.round_lessons_over.setImageResource(R.mipmap.icon);


    }

    @Override
    public int getItemCount() {
        return listBeen.size();
    }

    /**
     * Caches the row's views once per inflated layout.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{
        RoundedImageView round_lessons_over;
        TextView tv_type_lessonover;
        TextView tv_content_lessonsover;
        TextView tv_describe_lessonsover;

        public BaseViewHolder(View itemView) {
            super(itemView);
            round_lessons_over=itemView.findViewById(R.id.round_lessons_over);
            tv_type_lessonover=itemView.findViewById(R.id.tv_type_lessonover);
            tv_content_lessonsover=itemView.findViewById(R.id.tv_content_lessonsover);
            tv_describe_lessonsover=itemView.findViewById(R.id.tv_describe_lessonsover);
        }
    }
}
