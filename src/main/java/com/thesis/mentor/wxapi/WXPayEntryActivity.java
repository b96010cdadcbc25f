/*
 * Receives WeChat's pay result, as the WeChat SDK requires of an app that pays through it
 * (package wxapi, class WXPayEntryActivity). A success code opens PayResponseActivity with type 1
 * ("微信支付"), as PaymentActivity's Alipay path does with type 2; PaymentActivity has already
 * stored the order id and type. Any other answer, or an intent that is not WeChat's, finishes it.
 */
package com.thesis.mentor.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import bang.lib.base.BaseActivity;
import bang.lib.utils.LogUtils;
import bang.lib.utils.ToastUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thesis.mentor.mingshibanke.pay.PayResponseActivity;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("wxPayResult", resp.errCode + "");
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showToast(this, "支付成功");
            startActivity(new Intent(this, PayResponseActivity.class).putExtra("type", 1));
        }
        finish();
    }
}
