// Stand-in for calendarview's CalendarView (com.haibin.calendarview, not served by any registry):
// a month grid (Sunday first) that starts at this month. The arrows in its header change the month
// and call OnMonthChangeListener; the days given by setSchemeDate are marked; a tapped day is
// selected and goes to OnDateSelectedListener with isClick true.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SCHEME_COLOR = 0xFFFFA726;
    private static final int SELECTED_COLOR = 0xFF42A5F5;

    private int year;
    private int month;
    private Calendar selected;
    private List<Calendar> schemes = new ArrayList<>();
    private OnMonthChangeListener onMonthChangeListener;
    private OnDateSelectedListener onDateSelectedListener;
    private final TextView title;
    private final TextView[] cells = new TextView[42];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        int cellHeight = (int) (40 * context.getResources().getDisplayMetrics().density);

        LinearLayout header = row(cellHeight);
        // This stub draws its own header with arrows and a title; the library changes months by
        // swiping its pager and leaves any arrows and title to the app, which can call
        // scrollToNext or scrollToPre.
        header.addView(text("‹", 1, new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        }));
        title = text("", 5, null);
        header.addView(title);
        header.addView(text("›", 1, new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        }));
        addView(header);

        LinearLayout week = row(cellHeight);
        // The week here always starts on Sunday, while the library can be set to start its weeks
        // on Monday or Saturday instead.
        for (String w : WEEK) {
            week.addView(text(w, 1, null));
        }
        addView(week);

        for (int r = 0; r < 6; r++) {
            LinearLayout line = row(cellHeight);
            for (int c = 0; c < 7; c++) {
                final int index = r * 7 + c;
                cells[index] = text("", 1, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDay(index);
                    }
                });
                line.addView(cells[index]);
            }
            addView(line);
        }
        showMonth();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    /** Marks these days (year, month 1 to 12, day). */
    public void setSchemeDate(List<Calendar> schemeDate) {
        schemes = new ArrayList<>(schemeDate);
        showMonth();
    }

    private LinearLayout row(int height) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return row;
    }

    private TextView text(String s, int weight, OnClickListener click) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, weight));
        if (click != null) {
            tv.setOnClickListener(click);
        }
        return tv;
    }

    /** Weekday (0 = Sunday) of the 1st of the shown month. */
    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private Calendar scheme(int day) {
        for (Calendar s : schemes) {
            if (s.getYear() == year && s.getMonth() == month && s.getDay() == day) {
                return s;
            }
        }
        return null;
    }

    private void showMonth() {
        title.setText(year + "年" + month + "月");
        int first = firstWeekday();
        int days = daysInMonth();
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - first + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setClickable(false);
                cell.setBackground(null);
                continue;
            }
            cell.setText(String.valueOf(day));
            cell.setClickable(true);
            boolean isSelected = selected != null && selected.getYear() == year
                    && selected.getMonth() == month && selected.getDay() == day;
            boolean marked = scheme(day) != null;
            if (isSelected || marked) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                // Marked days all get one fixed color here; the library can take a color for each
                // marked day from the scheme Calendar.
                mark.setColor(isSelected ? SELECTED_COLOR : SCHEME_COLOR);
                cell.setBackground(mark);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackground(null);
                cell.setTextColor(Color.BLACK);
            }
        }
    }

    private void moveMonth(int step) {
        month += step;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        showMonth();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void onDay(int index) {
        int day = index - firstWeekday() + 1;
        if (day < 1 || day > daysInMonth()) {
            return;
        }
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar mark = scheme(day);
        if (mark != null) {
            calendar.setScheme(mark.getScheme());
        }
        selected = calendar;
        showMonth();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(calendar, true);
        }
    }
}
