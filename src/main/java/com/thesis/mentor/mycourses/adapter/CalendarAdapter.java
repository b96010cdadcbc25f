/*
 * Binds calendar entries to a RecyclerView. Each row shows the entry's start and end as
 * zero-padded HH:mm, plus the course name and lesson title. Tapping a row opens LessonsActivity2
 * for that entry's course. The list is held by reference, so a caller that changes it must also
 * notify the adapter. Times arrive as "yyyy-MM-dd HH:mm:ss" text and are reduced to hour and
 * minute in the device's default time zone.
 */
package com.thesis.mentor.mycourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bang.lib.utils.LogUtils;

import com.thesis.mentor.R;
import com.thesis.mentor.mycourses.LessonsActivity2;
import com.thesis.mentor.mycourses.bean.CalendarResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.BaseViewHolder> {
    /**
     * Held by reference and indexed by adapter position. It must not be null, because getItemCount
     * calls size on it.
     */
    private List<CalendarResponse.ListBean> listBeen;
    private Context context;

    public CalendarAdapter(Context context, List<CalendarResponse.ListBean> listBeen) {
        this.context=context;
        this.listBeen=listBeen;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_calender,parent,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Parsing uses the default locale and time zone. If either string does not match the
        // pattern, the catch below skips the rest of the time block. A recycled holder then keeps
        // its earlier time text.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String start_time=listBeen.get(position).getStart_time();
        String end_time=listBeen.get(position).getEnd_time();
        // Start and end are parsed in one try block. A bad start string therefore also leaves the
        // end time unset for this bind.
        try {
            Date date  = simpleDateFormat.parse(start_time);
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(date);
            String hour=calendar.get(Calendar.HOUR_OF_DAY)+"";
            // Pads single-digit hours: a start of 09:05:00 gives hour 9, shown as "09", and minute
            // 5, shown as "05", so the text is "09:05".
            if(calendar.get(Calendar.HOUR_OF_DAY) < 10 ) {
                hour="0"+calendar.get(Calendar.HOUR_OF_DAY);
            }
            String min=calendar.get(Calendar.MINUTE)+"";
            if (calendar.get(Calendar.MINUTE)<10){
                min="0"+calendar.get(Calendar.MINUTE);
            }
            holder.tv_start_time.setText(hour+":"+min);

            // The end time goes through the same steps. An end of 14:30:00 is shown as "14:30".
            Date dateEnd  = simpleDateFormat.parse(end_time);
            Calendar calendarEnd=Calendar.getInstance();
            calendarEnd.setTime(dateEnd);
            String hourEnd=calendarEnd.get(Calendar.HOUR_OF_DAY)+"";
            if(calendarEnd.get(Calendar.HOUR_OF_DAY) < 10 ) {
                hourEnd="0"+calendarEnd.get(Calendar.HOUR_OF_DAY);
            }
            String minEnd=calendarEnd.get(Calendar.MINUTE)+"";
            if (calendarEnd.get(Calendar.MINUTE)<10){
                minEnd="0"+calendarEnd.get(Calendar.MINUTE);
            }
            holder.tv_end_time.setText(hourEnd+":"+minEnd);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.tv_title_calendar.setText(listBeen.get(position).getCourse_name());
        holder.tv_content_calendar.setText(listBeen.get(position).getLesson_title());
        // The listener captures position at bind time. If the list changes without a rebind, the
        // click reads whatever entry is now at that index.
        holder.rl_canlendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("getCalendarCourse",listBeen.get(position).getCourse_id());
                // Opens the lesson screen with type 100 and the course id as a string. The title,
                // time, avatar and name extras are passed as empty strings.
                context.startActivity(new Intent(context, LessonsActivity2.class).putExtra("type",100)
                        .putExtra("course_id",listBeen.get(position).getCourse_id()+"").putExtra("title_lesson","").putExtra
                                ("time_lesson","").putExtra("teacher_avatar","").putExtra("name_lesson",""));
            }
        });

    }

    @Override
    public int getItemCount() {
        return listBeen.size();
    }

   /**
    * Caches the row's view lookups once per inflated view, so binding does not repeat
    * findViewById.
    */
   class BaseViewHolder extends RecyclerView.ViewHolder{
        TextView tv_start_time;
        TextView tv_end_time;
        TextView tv_title_calendar;
        TextView tv_content_calendar;
        RelativeLayout rl_canlendar;
        public BaseViewHolder(View itemView) {
            super(itemView);
            tv_start_time=itemView.findViewById(R.id.tv_start_time);
            tv_end_time=itemView.findViewById(R.id.tv_end_time);
            tv_title_calendar=itemView.findViewById(R.id.tv_title_calendar);
            tv_content_calendar=itemView.findViewById(R.id.tv_content_calendar);
            rl_canlendar=itemView.findViewById(R.id.rl_canlendar);
        }
    }
}
