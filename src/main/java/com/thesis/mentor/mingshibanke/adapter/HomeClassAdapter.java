/*
 * Lists course products as cards, one item_class_home layout per ClassListResponse2 entry. Binding
 * builds a schedule line from the course's three date strings, formats the price, fills the text
 * fields and the avatar, and sets a click handler. A click opens CourseDetailActvity with the
 * product's fields as extras, among them the schedule text read back from the card.
 */
package com.thesis.mentor.mingshibanke.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bang.lib.view.RoundedImageView;

import com.bumptech.glide.Glide;
import com.thesis.mentor.R;
import com.thesis.mentor.mingshibanke.CourseDetailActvity;
import com.thesis.mentor.mingshibanke.bean.ClassListResponse2;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeClassAdapter extends RecyclerView.Adapter<HomeClassAdapter.BaseViewHolder> {
    private Context context;
    /**
     * The caller's list, kept by reference; getItemCount and every bind read it directly.
     */
    private List<ClassListResponse2.ListBeanX.ListBean> listBeen;

    public HomeClassAdapter(Context context, List<ClassListResponse2.ListBeanX.ListBean> listBeen) {
        this.context = context;
        this.listBeen = listBeen;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_home, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // All three date strings must match this pattern for the schedule line to be built.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String start_time = listBeen.get(position).getCourse().getStartDate();
        String end_time = listBeen.get(position).getCourse().getEndTime();
        String start_time1 = listBeen.get(position).getCourse().getStartTime();
        // The time line is set only when all three dates are present and parse. Otherwise it stays
        // empty, so a recycled view shows no other course's time.
        holder.tv_type_time.setText("");
        if (start_time != null && end_time != null && start_time1 != null) {
            try {
                // From the start date come the month, the day and the start hour and minute, each
                // zero-padded below 10, so hour 9 and minute 5 give "09" and "05".
                Date date = format.parse(start_time);
                Calendar calendar=Calendar.getInstance();
                calendar.setTime(date);
                String H = calendar.get(Calendar.HOUR_OF_DAY)+"";
                if(calendar.get(Calendar.HOUR_OF_DAY)<10){
                    H = "0"+calendar.get(Calendar.HOUR_OF_DAY);
                }
                String M = calendar.get(Calendar.MINUTE)+"";
                if(calendar.get(Calendar.MINUTE)<10){
                    M = "0"+calendar.get(Calendar.MINUTE);
                }
                String startMonth = (calendar.get(Calendar.MONTH) + 1)+"";
                String startDay = calendar.get(Calendar.DAY_OF_MONTH)+"";
                String day = calendar.get(Calendar.DAY_OF_MONTH)+"";


                // Only the end month and day from the end time reach the text.
                Date date1 = format.parse(end_time);
                Calendar calendar1=Calendar.getInstance();
                calendar1.setTime(date1);
                String month = (calendar1.get(Calendar.MONTH) + 1)+"";
                String day1 = calendar1.get(Calendar.DAY_OF_MONTH)+"";
                String hour = calendar1.get(Calendar.HOUR_OF_DAY)+"";
                if(calendar1.get(Calendar.HOUR_OF_DAY)<9){
                    String H1 = "0"+calendar1.get(Calendar.HOUR_OF_DAY);
                }
                String min = calendar1.get(Calendar.MINUTE)+"";
                if(calendar1.get(Calendar.MINUTE)<9){
                    String M1 = "0"+calendar1.get(Calendar.MINUTE);
                }


                // This third value supplies the hour and minute after the dash in the time range,
                // padded the same way as H and M.
                Date date2 = format.parse(start_time1);
                Calendar calendar3=Calendar.getInstance();
                calendar3.setTime(date2);
                String H2 = calendar3.get(Calendar.HOUR_OF_DAY)+"";
                if(calendar3.get(Calendar.HOUR_OF_DAY)<10){
                    H2 = "0"+calendar3.get(Calendar.HOUR_OF_DAY);
                }
                String M2 = calendar3.get(Calendar.MINUTE)+"";
                if(calendar3.get(Calendar.MINUTE)<10){
                    M2 = "0"+calendar3.get(Calendar.MINUTE);
                }
                String classHour = listBeen.get(position).getCourse().getClassHour()+"";
                // For example start month 3 day 2, end month 4 day 30, times 09:00 and 10:30 and a
                // class hour count of 12 give "3月2日-4月30日，09:00-10:30， 共12节".
                String timeText = startMonth + "月" + startDay + "日" + "-" + month + "月" + day1 + "日" + "，" + H + ":" + M + "-" + H2  + ":" + M2 + "， 共" + classHour + "节";
                holder.tv_type_time.setText(timeText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        final int class1v1;
        // A course1vs1Type of 1 becomes 1, any other value 0; the result goes to the detail page
        // as the class1v1 extra.
        if (listBeen.get(position).getCourse().getCourse1vs1Type() == 1) {
            class1v1 = 1;
        } else {
            class1v1 = 0;
        }
        double money = listBeen.get(position).getMoney();
        // The pattern "0.##" keeps at most two decimals and drops trailing zeros, so 12.50 shows
        // as "12.5" and 100.0 as "100".
        DecimalFormat df = new DecimalFormat("0.##");
        final String moneyNew = df.format(money);
        holder.tv_price_class.setText("¥" + moneyNew);

        holder.tv_type_name.setText(listBeen.get(position).getTypeSuper() + "");
        holder.tv_type_content.setText(listBeen.get(position).getTitle() + "");
        holder.tv_class_teacherName.setText(listBeen.get(position).getCourse().getTeacherName() + "");
        // Shows the remaining stock over the class's seat quantity, for example "剩余3 / 20人班".
        holder.tv_repertory_class.setText("剩余" + listBeen.get(position).getStock() + " / " + listBeen.get(position).getCourse().getSeatQty() + "人班");
        // A null avatar shows the default icon directly; a failed load also falls back to it.
        if (listBeen.get(position).getCourse().getAvatar() != null) {
            Glide.with(context).load(listBeen.get(position).getCourse().getAvatar()).error(R.mipmap.icon).into(holder.imgIconHome);
        } else {
            holder.imgIconHome.setImageResource(R.mipmap.icon);
        }

        holder.ll_item_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras convert ids and numbers to strings, and the information extra is read
                // from the card's time text at click time, so it is empty when that line could not
                // be built.
                if(listBeen.size()!=0){
                    context.startActivity(new Intent(context, CourseDetailActvity.class)
                            .putExtra("id", listBeen.get(position).getCourse().getId()+"")
                            .putExtra("teacherId", listBeen.get(position).getCourse().getTeacherId()+"")
                            .putExtra("productId", listBeen.get(position).getId() + "")
                            .putExtra("type", listBeen.get(position).getTypeSuper() + "")
                            .putExtra("teacherName", listBeen.get(position).getCourse().getTeacherName() + "")
                            .putExtra("avatar", listBeen.get(position).getCourse().getAvatar() + "")
                            .putExtra("class1v1", class1v1)
                            .putExtra("money", moneyNew + "")
                            .putExtra("stock", listBeen.get(position).getStock() + "")
                            .putExtra("information", holder.tv_type_time.getText().toString() + ""));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeen.size();
    }

    /**
     * Holds the card views found once per inflated item_class_home layout.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_type_name,tv_type_content,tv_type_time,tv_class_teacherName,tv_price_class,tv_repertory_class;
        private RoundedImageView imgIconHome;
        private LinearLayout ll_item_home;
        public BaseViewHolder(View itemView) {
            super(itemView);
            tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);
            tv_type_content = (TextView) itemView.findViewById(R.id.tv_type_content);
            tv_type_time = (TextView) itemView.findViewById(R.id.tv_type_time);
            tv_class_teacherName = (TextView) itemView.findViewById(R.id.tv_class_teacherName);
            tv_price_class = (TextView) itemView.findViewById(R.id.tv_price_class);
            tv_repertory_class = (TextView) itemView.findViewById(R.id.tv_repertory_class);
            imgIconHome = (RoundedImageView) itemView.findViewById(R.id.imgIconHome);
            ll_item_home = (LinearLayout) itemView.findViewById(R.id.ll_item_home);

        }

    }
}
