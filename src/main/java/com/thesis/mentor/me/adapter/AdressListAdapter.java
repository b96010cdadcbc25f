/*
 * Fills a RecyclerView with address rows from the caller's list and handles three taps on each
 * row. Delete only passes the row's id string to the MyItemOnClickListener and leaves the list
 * change to the caller. Edit opens EditAddressDetailActivity in mode 2 with the row's fields.
 * Tapping the row body, only when type is 2, returns that address to the given EditAddressActivity
 * as its result and finishes it.
 */
package com.thesis.mentor.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bang.lib.utils.LogUtils;

import com.thesis.mentor.R;
import com.thesis.mentor.me.EditAddressActivity;
import com.thesis.mentor.me.EditAddressDetailActivity;
import com.thesis.mentor.me.bean.AddressListResponse;

import java.util.List;

/**
 * 类描述: 地址列表适配器
 */
public class AdressListAdapter extends RecyclerView.Adapter<AdressListAdapter.BaseViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference, so the caller changes rows through that same list; a
     * null list throws already at the size call in the constructor.
     */
    private List<AddressListResponse.ListBean> listBeen;
    private EditAddressActivity activity;
    /**
     * Only the value 2 is tested: it turns a row tap into picking that address, and any other
     * value makes row taps only log.
     */
    private int type;
    private MyItemOnClickListener listener;

    public AdressListAdapter(Context context, List<AddressListResponse.ListBean> listBeen, EditAddressActivity activity, int type, MyItemOnClickListener listener) {
        this.context = context;
        this.listBeen = listBeen;
        this.activity = activity;
        this.type = type;
        this.listener = listener;
        LogUtils.e("getAdressList", listBeen.size() + "");
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.e("getAdressList", listBeen.size() + "");
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_adress, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        LogUtils.e("getAdressList", listBeen.size() + "");
        // Every field goes through + "", so a null value shows as the text null.
        holder.tv_name_address.setText(listBeen.get(position).getConsignee() + "");
        holder.tv_phone_address.setText(listBeen.get(position).getPhone() + "");
        // Province, city and district are joined with no separator, then a space and the street
        // part: A, B, C and D become ABC D.
        holder.tv_address_detail.setText(listBeen.get(position).getProvince() + listBeen.get(position).getCity() + listBeen.get(position).getDistrict() + " " + listBeen.get(position).getAddress());
        // Listeners are set again on every bind and capture this bind's position, so each tap
        // reads the row that was current at bind time.
        holder.tvAddressDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemOnClick(listBeen.get(position).getId() + "");
            }
        });
        holder.tvEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends mode 2 and every field as a string, the id included.
                context.startActivity(new Intent(context, EditAddressDetailActivity.class)
                        .putExtra("type", 2)
                        .putExtra("consignee", listBeen.get(position).getConsignee() + "")
                        .putExtra("phone", listBeen.get(position).getPhone() + "")
                        .putExtra("district", listBeen.get(position).getDistrict() + "")
                        .putExtra("address", listBeen.get(position).getAddress() + "")
                        .putExtra("city", listBeen.get(position).getCity() + "")
                        .putExtra("id", listBeen.get(position).getId() + "")
                        .putExtra("province", listBeen.get(position).getProvince() + ""));
            }
        });
        holder.llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("positionLocation", type + "");
                if (type == 2) {
                    // Keys differ from the edit intent above: city travels as shi, district as qu
                    // and the id as addressId.
                    Intent intent = new Intent();
                    intent.putExtra("consignee", listBeen.get(position).getConsignee() + "");
                    intent.putExtra("phone", listBeen.get(position).getPhone() + "");
                    intent.putExtra("address", listBeen.get(position).getAddress() + "");
                    intent.putExtra("province", listBeen.get(position).getProvince() + "");
                    intent.putExtra("shi", listBeen.get(position).getCity() + "");
                    intent.putExtra("qu", listBeen.get(position).getDistrict() + "");
                    intent.putExtra("addressId", listBeen.get(position).getId() + "");
                    // The result is set on the activity passed in, not on context, and that
                    // activity is then finished.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeen.size();
    }

    /**
     * Looks up the row's views once per holder, so binding only sets text and listeners.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_address;
        TextView tv_phone_address;
        TextView tv_address_detail;
        TextView tvEditAddress;
        TextView tvAddressDelete;
        LinearLayout llLocation;

        public BaseViewHolder(View itemView) {
            super(itemView);
            tv_name_address = (TextView) itemView.findViewById(R.id.tv_name_address);
            tv_phone_address = (TextView) itemView.findViewById(R.id.tv_phone_address);
            tv_address_detail = (TextView) itemView.findViewById(R.id.tv_address_detail);
            tvEditAddress = (TextView) itemView.findViewById(R.id.tvEditAddress);
            tvAddressDelete = (TextView) itemView.findViewById(R.id.tvAddressDelete);
            llLocation = (LinearLayout) itemView.findViewById(R.id.llLocation);
        }
    }

    /**
     * Receives the id as a string, e.g. id 7 arrives as "7".
     */
    public interface MyItemOnClickListener {
        void onItemOnClick(String addressId);
    }
}
