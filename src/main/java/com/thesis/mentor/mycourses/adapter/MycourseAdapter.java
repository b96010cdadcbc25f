/*
 * Shows a user's course list in a RecyclerView. Each row shows the course name, teacher name,
 * start date and teacher avatar, and styles a status button from the course's progress state.
 * Tapping a row opens LessonsActivity2 with that row's course details. The adapter reads straight
 * from the list passed to its constructor, so the caller owns that list and must notify the
 * adapter after changing it.
 */
package com.thesis.mentor.mycourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bang.lib.utils.LogUtils;
import bang.lib.view.RoundedImageView;

import com.bumptech.glide.Glide;
import com.thesis.mentor.R;
import com.thesis.mentor.mycourses.LessonsActivity2;
import com.thesis.mentor.mycourses.bean.MyCourseResponse;

import java.util.List;

/**
 * Binds MyCourseResponse.ListBean entries to rows. It keeps the caller's list by reference and
 * never copies it.
 */
public class MycourseAdapter extends RecyclerView.Adapter<MycourseAdapter.BaseViewHolder> {
    private Context context;
    private List<MyCourseResponse.ListBean> listBeen;

    public MycourseAdapter(Context context, List<MyCourseResponse.ListBean> listBeen) {
        this.context = context;
        this.listBeen = listBeen;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the layout params from item_mycourse apply, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycourse, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.tvTitleCo.setText(listBeen.get(position).getCourse_name());
        holder.tvNameCo.setText(listBeen.get(position).getTeacher_name());
        holder.tvTimeCo.setText(listBeen.get(position).getStart_date());
        // A null avatar URL shows the bundled icon directly. A non-null URL that fails to load
        // falls back to the same icon through Glide's error drawable.
        if (listBeen.get(position).getTeacher_avatar() != null) {
            Glide.with(context).load(listBeen.get(position).getTeacher_avatar()).error(R.mipmap.icon).into(holder.imgIcon);
        } else {
            holder.imgIcon.setImageResource(R.mipmap.icon);
        }
        // The selected state drives the button's look: state 0 is unselected, and states 1 and 2
        // are selected, each with its own label. Any other value sets nothing, so a recycled
        // holder keeps the label and selection of the row it showed before.
        if (listBeen.get(position).getProgressive_state() == 0) {
            holder.btGoIn.setSelected(false);
            holder.btGoIn.setText("待上的课程");
        } else if (listBeen.get(position).getProgressive_state() == 1) {
            holder.btGoIn.setSelected(true);
            holder.btGoIn.setText("进行中课程");
        } else if (listBeen.get(position).getProgressive_state() == 2) {
            holder.btGoIn.setSelected(true);
            holder.btGoIn.setText("已结束课程");
        }

        // The listener captures the position at bind time, so a tap reads whatever entry sits at
        // that index when it fires. The id and avatar become strings by concatenation, so a null
        // avatar travels as the text "null".
        holder.rlItemCourseI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LessonsActivity2.class).
                        putExtra("course_id", listBeen.get(position).getId() + "").
                        putExtra("title_lesson", listBeen.get(position).getCourse_name()).
                        putExtra("time_lesson", listBeen.get(position).getStart_date()).
                        putExtra("teacher_avatar", listBeen.get(position).getTeacher_avatar() + "").
                        putExtra("name_lesson", listBeen.get(position).getTeacher_name()));
                LogUtils.e("course_id", listBeen.get(position).getId() + "");
            }
        });

        holder.btGoIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, which must not be null.
        return listBeen.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind does not search the
     * layout again.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitleCo, tvNameCo, tvTimeCo;
        RoundedImageView imgIcon;
        Button btGoIn;
        RelativeLayout rlItemCourseI;

        public BaseViewHolder(View view) {
            super(view);
            tvTitleCo = (TextView) view.findViewById(R.id.tvTitleCo);
            tvTimeCo = (TextView) view.findViewById(R.id.tvTimeCo);
            tvNameCo = (TextView) view.findViewById(R.id.tvNameCo);
            imgIcon = (RoundedImageView) view.findViewById(R.id.imgIcon);
            btGoIn = (Button) view.findViewById(R.id.btGoIn);
            rlItemCourseI = (RelativeLayout) view.findViewById(R.id.rlItemCourseI);
        }
    }
}
