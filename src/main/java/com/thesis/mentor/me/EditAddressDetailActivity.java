/*
 * Adds an address, or edits one when the int extra "type" is 2 (AdressListAdapter's edit, which
 * sends the row's fields and id as Strings). Save checks that no field is empty, then sends JSON
 * with the keys of AddressListResponse.ListBean and the user's id ("userId"), plus "id" when
 * editing, through MePresenter.addAddress or editAddress, and closes on the reply.
 */
package com.thesis.mentor.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.base.INetListener;
import bang.lib.utils.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.thesis.mentor.R;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.me.presenter.MePresenter;

/**
 * Function: 添加、编辑地址
 */
public class EditAddressDetailActivity extends BaseActivity implements INetListener {

    /**
     * Bound by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * The six inputs below are filled from the intent in edit mode, and save sends nothing unless
     * each one is non-empty after trimming.
     */
    @BindView(R.id.etConsignee)
    EditText etConsignee;
    @BindView(R.id.etPhoneAddress)
    EditText etPhoneAddress;
    @BindView(R.id.etProvince)
    EditText etProvince;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etDistrict)
    EditText etDistrict;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvSaveAddress)
    TextView tvSaveAddress;

    /**
     * Created first in init; this screen is passed as both arguments, and MePresenter's replies
     * arrive in onSuccess, onError and onFailure below.
     */
    private MePresenter presenter;
    /**
     * 2 edits the address with this id; anything else adds one.
     */
    private int type;
    /**
     * The address id as sent by the list's edit action; read only when type is 2 and turned into
     * an int in save.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address_detail);
        // Binding must come before init, which reads and writes the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        presenter = new MePresenter(this, this);
        tvRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // A missing extra gives 0, so any caller that does not send 2 opens the screen in add
        // mode.
        type = intent.getIntExtra("type", 0);
        if (type == 2) {
            tvTitle.setText("编辑地址");
            // A missing extra yields null, which setText shows as empty text, and save then
            // refuses to send the form.
            id = intent.getStringExtra("id");
            etConsignee.setText(intent.getStringExtra("consignee"));
            etPhoneAddress.setText(intent.getStringExtra("phone"));
            etProvince.setText(intent.getStringExtra("province"));
            etCity.setText(intent.getStringExtra("city"));
            etDistrict.setText(intent.getStringExtra("district"));
            etAddress.setText(intent.getStringExtra("address"));
        } else {
            tvTitle.setText("添加地址");
        }
        tvSaveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /*
    保存地址
     */
    private void save() {
        // Trimming first means a field holding only spaces counts as empty in the check below.
        String consignee = etConsignee.getText().toString().trim();
        String phone = etPhoneAddress.getText().toString().trim();
        String province = etProvince.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String district = etDistrict.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // One empty field is enough to show the toast and send nothing; the screen stays open with
        // the entered text.
        if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(province)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(district) || TextUtils.isEmpty(address)) {
            ToastUtils.showToast(this, "请将地址信息填写完整");
            return;
        }
        JSONObject json = new JSONObject();
        json.put("consignee", consignee);
        json.put("phone", phone);
        json.put("province", province);
        json.put("city", city);
        json.put("district", district);
        json.put("address", address);
        // The owner id comes from the stored login info and is sent for both adding and editing.
        json.put("userId", UserInfoBean.getUserInfo(this).getStudent().getId());
        if (type == 2) {
            // id must be a decimal string; for example "42" goes into the JSON as the number 42,
            // not as text.
            json.put("id", Integer.parseInt(id));
            // fastjson turns the object into a JSON string, which is the form both presenter calls
            // take.
            presenter.editAddress(json.toJSONString());
        } else {
            presenter.addAddress(json.toJSONString());
        }
    }

    @Override
    public void onSuccess(Object body) {
        // Closing returns to the address list, whose onRestart fetches the list again so the saved
        // row shows up.
        ToastUtils.showToast(this, "保存成功");
        finish();
    }

    /**
     * MePresenter has already shown "请求失败，请稍后再试".
     */
    @Override
    public void onError() {
    }

    @Override
    public void onFailure(String msg) {
        // The screen stays open with its fields intact, so the user can correct them and save
        // again.
        ToastUtils.showToast(this, msg);
    }
}
