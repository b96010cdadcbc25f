/*
 * Shows course type names as a list of tabs with one selected at a time, tracked by
 * currentPosition, which starts at the first tab. Binding marks only the tab at currentPosition. A
 * click selects the new tab, rebinds the previous one so it clears, stores the new position and
 * reports it to the ItemOnClickListenerItem.
 */
package com.thesis.mentor.mingshibanke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.thesis.mentor.R;

import java.util.List;

public class HomeItemTypeAdapter extends RecyclerView.Adapter<HomeItemTypeAdapter.BaseViewholder> {
    private Context context;
    private List<String> listCourseType;
    /**
     * Position of the selected tab; only clicks change it.
     */
    private int currentPosition = 0;
    private RecyclerView recyclerView;
    private ItemOnClickListenerItem listener;
    public HomeItemTypeAdapter(Context context, List<String> listCourseType,RecyclerView recyclerView,ItemOnClickListenerItem listener) {
        this.context = context;
        this.listCourseType = listCourseType;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public BaseViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_itemtype, parent, false);
        return new BaseViewholder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewholder holder, final int position) {
        holder.tv_subject_item.setText(listCourseType.get(position));
        // Only the selected tab is marked and every other one cleared, so a recycled view shows
        // the state of the tab it now binds.
        if (position == currentPosition) {
            holder.tv_subject_item.setSelected(true);
        } else {
            holder.tv_subject_item.setSelected(false);
        }

        // The tag carries the bound position for the click handler to compare with
        // currentPosition.
        holder.tv_subject_item.setTag(position);
        holder.tv_subject_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab already selected skips the rebind, but the position is still
                // stored and still reported to the listener.
                if (currentPosition != (int) holder.tv_subject_item.getTag()) {
                    holder.tv_subject_item.setSelected(true);
                    // Rebinding the previous tab clears it, wherever the strip has scrolled.
                    notifyItemChanged(currentPosition);
                }
                currentPosition = (int) holder.tv_subject_item.getTag();
                listener.onItemOnClick1(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listCourseType.size();
    }

    class BaseViewholder extends RecyclerView.ViewHolder {

        private TextView tv_subject_item;
        public BaseViewholder(View itemView) {
            super(itemView);
            tv_subject_item = (TextView) itemView.findViewById(R.id.tv_subject_item);
            tv_subject_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
    /**
     * Callback that receives the position of the clicked tab.
     */
    public interface  ItemOnClickListenerItem{
        void onItemOnClick1(int position);
    }
}
