/*
 * Shows each order from a list of OrderListResponse.ListBean entries as one RecyclerView row, and
 * opens OrderDetailActivity when a row is tapped. onCreateViewHolder inflates item_order_list, and
 * BaseViewHolder looks up its views once. onBindViewHolder then fills those cached views from the
 * entry at the bound position, turning numeric codes into Chinese labels. The adapter reads the
 * list it was given on every bind and count call, so it shares that list with its caller.
 * RecyclerView reuses holders, so every status and refund branch rewrites both the text and the
 * background of the views it touches.
 */
package com.thesis.mentor.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.thesis.mentor.R;
import com.thesis.mentor.order.OrderDetailActivity;
import com.thesis.mentor.order.bean.OrderListResponse;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.BaseViewHolder> {

    /**
     * The list is held by reference, not copied, so getItemCount and onBindViewHolder read the
     * caller's own list, and a caller that changes it must notify the adapter.
     */
    private List<OrderListResponse.ListBean> listBeen;
    /**
     * Used to inflate rows, to look up the white color and to start OrderDetailActivity.
     */
    private Context context;
    private int currentPosition = 0;

    public OrderListAdapter(Context context, List<OrderListResponse.ListBean> listBeen) {
        this.context = context;
        this.listBeen = listBeen;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {

        // Joining with an empty string turns a null order number into the text null instead of
        // throwing.
        holder.tv_order_list_num.setText(listBeen.get(position).getSource_order_sn() + "");
        // amount is a double, so 12.5 shows as ¥ 12.5 and 10 shows as ¥ 10.0.
        holder.tv_order_list_amount.setText("¥ " + listBeen.get(position).getAmount());
        holder.tv_type_content.setText(listBeen.get(position).getProduct_name() + "");
        holder.tv_type_time.setText(listBeen.get(position).getInsert_time() + "");

        // class_course_type is tested first, and course_type picks the label only when it is not
        // 1; for example, class_course_type 0 with course_type 3 gives 公益课, while
        // class_course_type 1 gives 培优课 whatever course_type holds.
        if (listBeen.get(position).getClass_course_type() == 1) {
            holder.tv_type_name.setText("培优课");
        } else if (listBeen.get(position).getCourse_type() == 2) {
            holder.tv_type_name.setText("专题课");
        } else if (listBeen.get(position).getCourse_type() == 3) {
            holder.tv_type_name.setText("公益课");
        } else {
            // Any other combination clears the label, which also removes text left from a recycled
            // row; this label text is what the click later passes as type.
            holder.tv_type_name.setText("");
        }

        // Codes 10 through 14 all show 已关闭 with the action view blanked on white; only codes 32
        // and 40 turn tv_completed into a 确认收货 button on the yjjxselect image.
        if (listBeen.get(position).getStatus() == 10) {
            holder.tv_completed.setText("");
            holder.tv_order_list_state.setText("已关闭");
            holder.tv_completed.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));
        } else if (listBeen.get(position).getStatus() == 11) {
            holder.tv_completed.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));
            holder.tv_completed.setText("");
            holder.tv_order_list_state.setText("已关闭");
        } else if (listBeen.get(position).getStatus() == 12) {
            holder.tv_completed.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));
            holder.tv_completed.setText("");
            holder.tv_order_list_state.setText("已关闭");
        } else if (listBeen.get(position).getStatus() == 13) {
            holder.tv_completed.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));
            holder.tv_completed.setText("");
            holder.tv_order_list_state.setText("已关闭");
        } else if (listBeen.get(position).getStatus() == 14) {
            holder.tv_completed.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));
            holder.tv_completed.setText("");
            holder.tv_order_list_state.setText("已关闭");
        } else if (listBeen.get(position).getStatus() == 19) {
            holder.tv_completed.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));
            holder.tv_completed.setText("");
            holder.tv_order_list_state.setText("待付款");
        } else if (listBeen.get(position).getStatus() == 30) {
            holder.tv_completed.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));
            holder.tv_completed.setText("");
            holder.tv_order_list_state.setText("待发货");
        } else if (listBeen.get(position).getStatus() == 32) {
            // Status 32 and status 40 differ only in the state text: 待取货 for 32 and 待收货 for 40.
            holder.tv_order_list_state.setText("待取货");
            holder.tv_completed.setText("确认收货");
            holder.tv_completed.setBackgroundResource(R.mipmap.yjjxselect);
        } else if (listBeen.get(position).getStatus() == 40){
            holder.tv_order_list_state.setText("待收货");
            holder.tv_completed.setText("确认收货");
            holder.tv_completed.setBackgroundResource(R.mipmap.yjjxselect);
        } else if (listBeen.get(position).getStatus() == 50) {
            holder.tv_completed.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));
            holder.tv_completed.setText("");
            holder.tv_order_list_state.setText("已完成");
        } else {
            // Unknown codes, including 0 from an unset status, blank both views so nothing from a
            // recycled row remains.
            holder.tv_completed.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));
            holder.tv_completed.setText("");
            holder.tv_order_list_state.setText("");
        }

        // Each listed refund code shows its label on the yjjxnormal image; only the fallback below
        // uses a white background instead.
        if (listBeen.get(position).getRefund_status() == 10) { // 申请退款中
            holder.tv_order_list_appeal.setText("申请退款中");
            holder.tv_order_list_appeal.setBackgroundResource(R.mipmap.yjjxnormal);
        } else if (listBeen.get(position).getRefund_status() == 11) { // 再次申请退款中
            holder.tv_order_list_appeal.setText("再次申请退款中");
            holder.tv_order_list_appeal.setBackgroundResource(R.mipmap.yjjxnormal);
        } else if (listBeen.get(position).getRefund_status() == 15) { // 未定义
            holder.tv_order_list_appeal.setText("未定义");
            holder.tv_order_list_appeal.setBackgroundResource(R.mipmap.yjjxnormal);
        } else if (listBeen.get(position).getRefund_status() == 20) { // 商家同意退款
            holder.tv_order_list_appeal.setText("商家同意退款");
            holder.tv_order_list_appeal.setBackgroundResource(R.mipmap.yjjxnormal);
        } else if (listBeen.get(position).getRefund_status() == 21) { // 拒绝退款
            holder.tv_order_list_appeal.setText("拒绝退款");
            holder.tv_order_list_appeal.setBackgroundResource(R.mipmap.yjjxnormal);
        } else if (listBeen.get(position).getRefund_status() == 22) { // 等待卖家收货
            holder.tv_order_list_appeal.setText("等待卖家收货");
            holder.tv_order_list_appeal.setBackgroundResource(R.mipmap.yjjxnormal);
        } else if (listBeen.get(position).getRefund_status() == 30) { // 同意退款
            holder.tv_order_list_appeal.setText("同意退款");
            holder.tv_order_list_appeal.setBackgroundResource(R.mipmap.yjjxnormal);
        } else if (listBeen.get(position).getRefund_status() == 31) { // 全部退款完成
            holder.tv_order_list_appeal.setText("全部退款完成");
            holder.tv_order_list_appeal.setBackgroundResource(R.mipmap.yjjxnormal);
        } else if (listBeen.get(position).getRefund_status() == 32) { // 部分退款完成
            holder.tv_order_list_appeal.setText("部分退款完成");
            holder.tv_order_list_appeal.setBackgroundResource(R.mipmap.yjjxnormal);
        } else if (listBeen.get(position).getRefund_status() == 40) { // 已关闭
            holder.tv_order_list_appeal.setText("已关闭");
            holder.tv_order_list_appeal.setBackgroundResource(R.mipmap.yjjxnormal);
        } else if (listBeen.get(position).getRefund_status() == 41) { // 取消退款
            holder.tv_order_list_appeal.setText("取消退款");
            holder.tv_order_list_appeal.setBackgroundResource(R.mipmap.yjjxnormal);
        } else {
            // Refund code 0, which an entry has when refund_status was never set, lands here and
            // shows an empty white badge.
            holder.tv_order_list_appeal.setText("");
            holder.tv_order_list_appeal.setBackgroundColor(context.getResources().getColor(R.color.colorffffff));
        }

        // A new listener is attached on each bind and replaces the one from the holder's previous
        // row; it reads the entry at the position captured at bind time.
        holder.llOrderListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both extras are sent as strings; "type" is the label text chosen above.
                context.startActivity(new Intent(context, OrderDetailActivity.class)
                        .putExtra("id", "" + listBeen.get(position).getId())
                        .putExtra("type", "" + holder.tv_type_name.getText()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the list must be non-null before the RecyclerView
        // first asks for items.
        return listBeen.size();
    }

    /**
     * Looks up each row view once, when the row is inflated, so binds only set values; the ids
     * must exist in item_order_list as TextViews and a LinearLayout for the casts and later calls
     * to work.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_order_list_num;
        TextView tv_order_list_state;
        TextView tv_type_name;
        TextView tv_type_content;
        TextView tv_type_time;
        TextView tv_order_list_amount;
        TextView tv_order_list_appeal;
        TextView tv_completed;
        /**
         * llOrderListItem is the tap target that opens the detail screen.
         */
        LinearLayout llOrderListItem;


        public BaseViewHolder(View itemView) {
            super(itemView);
            tv_order_list_num = (TextView) itemView.findViewById(R.id.tv_order_list_num);
            tv_order_list_state = (TextView) itemView.findViewById(R.id.tv_order_list_state);
            tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);
            tv_type_content = (TextView) itemView.findViewById(R.id.tv_type_content);
            tv_type_time = (TextView) itemView.findViewById(R.id.tv_type_time);
            tv_order_list_amount = (TextView) itemView.findViewById(R.id.tv_order_list_amount);
            tv_order_list_appeal = (TextView) itemView.findViewById(R.id.tv_order_list_appeal);
            tv_completed = (TextView) itemView.findViewById(R.id.tv_completed);
            llOrderListItem = (LinearLayout)itemView.findViewById(R.id.llOrderListItem);
        }
    }
}
