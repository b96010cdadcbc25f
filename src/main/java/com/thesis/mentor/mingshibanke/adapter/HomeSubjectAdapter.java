/*
 * Shows a list of subject strings as a single-choice row in a RecyclerView: the chosen item's text
 * is marked selected and its underline is visible. The chosen index lives in currentPosition,
 * which starts at 0, so the first item is chosen before any tap. Each bind paints an item from
 * currentPosition. A tap paints the tapped holder at once, asks the list to rebind the old index,
 * moves currentPosition and then calls the listener.
 */
package com.thesis.mentor.mingshibanke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.utils.LogUtils;

import com.thesis.mentor.R;

import java.util.List;

/**
 * 功能描述：航课二级栏目（物理。。。。）
 */

public class HomeSubjectAdapter extends RecyclerView.Adapter<HomeSubjectAdapter.BaseViewHolder> {
    private Context context;
    private List<String> subject;
    /**
     * Index of the chosen item. It is never checked against the list size, so with an empty list
     * it points at nothing.
     */
    private int currentPosition = 0;
    /**
     * The list that shows this adapter. The previously selected item is cleared on click by
     * rebinding it, so it needs no view lookup.
     */
    private RecyclerView recyclerView;
    private ItemOnClickListener listener;

    /**
     * 条目点击回调接口
     */
    public interface ItemOnClickListener {
        /**
         * Receives the adapter index of the tapped item, including when the already chosen item is
         * tapped again.
         */
        void onItemOnClick(int position);
    }

    public HomeSubjectAdapter(Context context, List<String> subject, RecyclerView recyclerView,ItemOnClickListener listener) {
        this.context = context;
        this.subject = subject;
        this.recyclerView=recyclerView;
        this.listener=listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_subject, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.tv_subject_item.setText(subject.get(position));

        // The selected item is marked and every other one cleared, so a reused holder shows the
        // state of the item it now binds.
        if (position == currentPosition) {
            holder.tv_subject_item.setSelected(true);
            holder.imgUnderline.setVisibility(View.VISIBLE);
        } else {
            holder.tv_subject_item.setSelected(false);
            holder.imgUnderline.setVisibility(View.GONE);
        }


        holder.tv_subject_item.setTag(position);
        holder.tv_subject_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击后取消前一个position的选中和下划线，选中当前条目
                LogUtils.e("tv_subject_item", currentPosition + "///" + holder.tv_subject_item.getTag());
                // Example: with item 0 chosen, a tap on item 3 paints item 3 now and queues a
                // rebind of item 0. currentPosition is already 3 when that rebind runs in a later
                // layout pass, so item 0 is cleared then.
                if (currentPosition != (int) holder.tv_subject_item.getTag()) {
                    LogUtils.e("tv_subject_item", currentPosition + "///" + holder.tv_subject_item.getTag());
                    holder.tv_subject_item.setSelected(true);
                    holder.imgUnderline.setVisibility(View.VISIBLE);
                    // Rebinding the old item clears it, whether it is on screen, cached or
                    // scrolled away.
                    notifyItemChanged(currentPosition);
                }
                currentPosition = (int) holder.tv_subject_item.getTag();
                // The listener must be non-null by the time of a tap. Position is the index
                // captured at bind time, the same value as the tag.
                listener.onItemOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subject.size();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject_item;
        ImageView imgUnderline;

        public BaseViewHolder(View itemView) {
            super(itemView);
            tv_subject_item = (TextView) itemView.findViewById(R.id.tv_subject_item);
            imgUnderline = (ImageView) itemView.findViewById(R.id.imgUnderline);
        }
    }
}
