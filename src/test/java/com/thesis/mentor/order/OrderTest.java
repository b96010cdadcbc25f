/*
 * Robolectric tests that drive the app's buying, account, address, order and refund screens and
 * check what they show and what the MentorServer from TestServer.get() ends up storing. Most tests
 * first call login() for a fresh phone, then seed addresses and orders through the app's
 * presenters, whose answers all land in the single shared Rec. Activities are built with build(),
 * clicked, and followed by started(), which pops the application's queue of started intents until
 * one for the wanted class appears. Waits go through TestServer.idleUntil, and every presenter
 * call must be awaited on rec before the next one, because Rec holds only one answer.
 */
package com.thesis.mentor.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.thesis.mentor.R;
import com.thesis.mentor.TestServer;
import com.thesis.mentor.home.HomeActivity;
import com.thesis.mentor.me.AccountInformationActivity;
import com.thesis.mentor.me.EditAddressActivity;
import com.thesis.mentor.me.EditAddressDetailActivity;
import com.thesis.mentor.me.LoginActivity;
import com.thesis.mentor.me.SettingActivity;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.me.presenter.MePresenter;
import com.thesis.mentor.mingshibanke.CourseDetailActvity;
import com.thesis.mentor.mingshibanke.MsbkPresenter;
import com.thesis.mentor.mingshibanke.PaymentActivity;
import com.thesis.mentor.mingshibanke.bean.CheckOrderResponsePaid;
import com.thesis.mentor.mingshibanke.bean.CheckOrderResponseUnpaid;
import com.thesis.mentor.mingshibanke.bean.CreateOrderResponse;
import com.thesis.mentor.mingshibanke.bean.ZeroResponse;
import com.thesis.mentor.mingshibanke.pay.PayResponseActivity;
import com.thesis.mentor.order.bean.ConfirmReceiptResponse;
import com.thesis.mentor.order.bean.OrderCancleResponse;
import com.thesis.mentor.order.bean.OrderListResponse;
import com.thesis.mentor.order.bean.OrderRefundResponse;
import com.thesis.mentor.order.presenter.OrderPresenter;
import com.thesis.mentor.testing.MentorTestRunner;
import com.thesis.mentor.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import bang.lib.base.INetListener;
import bang.lib.utils.SPUtils;
import mentor.server.MentorServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying, the account, addresses and orders, WeChat's pay result, and the order and refund rules. */
@RunWith(MentorTestRunner.class)
public class OrderTest {
    /**
     * The Robolectric application; its shadow records every activity the app starts, which
     * started() and the null checks read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read and set directly by the tests: orders(phone), order(id) and user(phone) show what the
     * app's requests stored, and setOrder forces an order into a given status and refund status.
     */
    private final MentorServer server = TestServer.get();
    /**
     * One listener for every presenter the test creates; it keeps the latest answer until await()
     * takes it.
     */
    private final Rec rec = new Rec();

    /** Buys the free course (product 102): create the order, pick an address, confirm, see the result and the order. */
    @Test
    public void buyFreeCourse() throws Exception {
        // The returned phone is the key for looking up this user's orders and stored user on the
        // server.
        String phone = login();
        // Two addresses, so the payment screen opens on the first (王一) and the picker has a
        // different row to choose.
        addAddress("王一", "上海市", "浦东新区", "世纪大道1号");
        addAddress("王二", "杭州市", "西湖区", "文三路2号");
        Intent course = new Intent(app, CourseDetailActvity.class).putExtra("id", "2").putExtra("productId", "102")
                .putExtra("type", "公开课").putExtra("class1v1", 0).putExtra("money", "0").putExtra("stock", "100")
                .putExtra("information", "");
        // Tapping buy starts PaymentActivity; started() fetches that intent so it can be built.
        build(CourseDetailActvity.class, course).findViewById(R.id.tv_buy).performClick();
        PaymentActivity pay = build(PaymentActivity.class, started(PaymentActivity.class));
        assertEquals("王一", text(pay, R.id.pay_name));
        // Built from a Double, so an amount of 0 would be expected as ¥0.0, not ¥0.
        assertEquals("¥" + server.orders(phone).get(0).getDouble("amount"), text(pay, R.id.tv_pay_price));

        pay.findViewById(R.id.rlLocation).performClick();
        // The address picker is launched for a result; request code 100 must match the one fed
        // back by hand below.
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        EditAddressActivity list = build(EditAddressActivity.class, pick.intent);
        RecyclerView rv = list.findViewById(R.id.rvAddress);
        // The list loads asynchronously, so rows are touched only once both addresses are in the
        // adapter.
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Picks the row at position 1, expected to be the second address added (王二).
        row(rv, 1).findViewById(R.id.llLocation).performClick();
        assertTrue(list.isFinishing());
        // Robolectric does not deliver results on its own, so the picker's result code and intent
        // are passed into PaymentActivity by hand.
        shadowOf(pay).callOnActivityResult(100, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("王二", text(pay, R.id.pay_name));
        // The province 浙江省 comes from addAddress, which derives it from the city 杭州市.
        assertEquals("浙江省杭州市西湖区文三路2号", text(pay, R.id.tv_pay_location));

        // With the student name still empty, confirming must stop at a toast.
        pay.findViewById(R.id.tvConfirmPay).performClick();
        assertEquals("请填写学生姓名", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_pay_name, "小明");
        pay.findViewById(R.id.tvConfirmPay).performClick();
        // The zero-price path opens the result screen with type 0; the WeChat path in
        // wechatPayResult uses type 1.
        Intent result = started(PayResponseActivity.class);
        assertEquals(0, result.getIntExtra("type", -1));
        JSONObject order = server.orders(phone).get(0);
        assertEquals(30, order.getIntValue("status"));
        assertEquals("小明", order.getString("children_name"));
        // Ties the chosen row to the server record: the order's recipient is the second address
        // stored for this user.
        assertEquals(server.user(phone).getJSONArray("addresses").getJSONObject(1).getString("id"), order.getString("recipient_id"));

        PayResponseActivity done = build(PayResponseActivity.class, result);
        // By now the payment screen has been finished.
        assertTrue(pay.isFinishing());
        // The order number arrives asynchronously; waiting for the server's source_order_sn proves
        // the result screen loaded this order.
        TestServer.idleUntil(() -> text(done, R.id.tv_order_number).equals(order.getString("source_order_sn")));
        done.findViewById(R.id.rlSeeDetail).performClick();
        Intent detail = started(OrderDetailActivity.class);
        assertEquals(order.getString("orders_id"), detail.getStringExtra("id"));
        detail(detail, "待发货");
    }

    /** Buying offline: the buy step reports its failure, the session stays, and the payment screen's loading dialog closes. */
    @Test
    public void buyStepsOfflineKeepSessionAndReport() throws Exception {
        login();
        addAddress("吴八", "上海市", "徐汇区", "漕溪路8号");
        Intent course = new Intent(app, CourseDetailActvity.class).putExtra("id", "1").putExtra("productId", "101")
                .putExtra("type", "培优班").putExtra("class1v1", 0).putExtra("money", "3000").putExtra("stock", "100")
                .putExtra("information", "");
        // Kept so buy can be tapped again once the server is offline.
        CourseDetailActvity detail = build(CourseDetailActvity.class, course);
        detail.findViewById(R.id.tv_buy).performClick();
        PaymentActivity pay = build(PaymentActivity.class, started(PaymentActivity.class));
        // The first buy already succeeded, so PaymentActivity is open; every request after this
        // fails.
        TestServer.goOffline();
        detail.findViewById(R.id.tv_buy).performClick();
        TestServer.idleUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed request must not clear the stored user.
        assertNotNull(UserInfoBean.getUserInfo(app));
        type(pay, R.id.et_pay_name, "小明");
        pay.findViewById(R.id.tvConfirmPay).performClick();
        TestServer.idleUntil(() -> "请求失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed confirm, the latest dialog (the loading one) must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Account: empty fields give toasts; a new password and a new name reach the server; Home then opens on Me. */
    @Test
    public void accountChangesPasswordAndName() throws Exception {
        String phone = login();
        AccountInformationActivity a = build(AccountInformationActivity.class, new Intent(app, AccountInformationActivity.class));
        assertEquals(phone, text(a, R.id.tvPhoneAccount));
        // Both buttons are tapped with their fields empty; each must stop at its own toast.
        a.findViewById(R.id.tvEditName).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tvEditPassWord).performClick();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());

        // Contains a space, & and +, characters that change meaning if a request body is
        // form-encoded without escaping; the server must store exactly this text.
        type(a, R.id.etPassWord, "65 43&21+");
        a.findViewById(R.id.tvEditPassWord).performClick();
        // Success clears the field; waiting for that keeps the toast check from running before the
        // reply.
        TestServer.idleUntil(() -> text(a, R.id.etPassWord).isEmpty());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("65 43&21+", server.user(phone).getString("password"));

        type(a, R.id.etNameAccount, "李雷");
        a.findViewById(R.id.tvEditName).performClick();
        // A name change finishes this screen and starts HomeActivity, checked right after.
        TestServer.idleUntil(a::isFinishing);
        assertEquals("李雷", server.user(phone).getString("name"));
        // The new name must also be written into the locally stored user, which Home shows.
        assertEquals("李雷", UserInfoBean.getUserInfo(app).getStudent().getName());
        HomeActivity home = build(HomeActivity.class, started(HomeActivity.class));
        assertEquals("李雷", text(home, R.id.tv_name_me));
        // The editname preference is expected back at 0 once Home has been built.
        assertEquals(0, SPUtils.ReadInt(app, "editname", "editname"));
    }

    /** Addresses: from Settings, an empty list, then add (empty fields first), edit and delete an address. */
    @Test
    public void addressesFromSettings() throws Exception {
        String phone = login();
        build(SettingActivity.class, new Intent(app, SettingActivity.class)).findViewById(R.id.rlAddressSetting).performClick();
        Intent open = started(EditAddressActivity.class);
        // Settings passes 1 under the key "aaaaa".
        assertEquals(1, open.getIntExtra("aaaaa", 0));
        // The controller is kept so the list can later be paused, stopped, restarted and resumed
        // to make it reload.
        ActivityController<EditAddressActivity> c = Robolectric.buildActivity(EditAddressActivity.class, open).setup();
        RecyclerView rv = c.get().findViewById(R.id.rvAddress);
        // An empty list is reported by toast, not by a visible row.
        TestServer.idleUntil(() -> "当前没有地址".equals(ShadowToast.getTextOfLatestToast()));

        c.get().findViewById(R.id.tvAddAddress).performClick();
        // Saving with every field empty must be refused before the fields are filled in.
        EditAddressDetailActivity add = build(EditAddressDetailActivity.class, started(EditAddressDetailActivity.class));
        add.findViewById(R.id.tvSaveAddress).performClick();
        assertEquals("请将地址信息填写完整", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etConsignee, "赵六");
        type(add, R.id.etPhoneAddress, "13911112222");
        type(add, R.id.etProvince, "广东省");
        type(add, R.id.etCity, "广州市");
        type(add, R.id.etDistrict, "天河区");
        type(add, R.id.etAddress, "体育西路3号");
        add.findViewById(R.id.tvSaveAddress).performClick();
        TestServer.idleUntil(add::isFinishing);
        // Cycling the lifecycle stands in for returning from the detail screen; the list is
        // expected to fetch again on resume.
        c.pause().stop().restart().resume();
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The row joins province, city and district, then a space and the street.
        assertEquals("广东省广州市天河区 体育西路3号", text(row(rv, 0), R.id.tv_address_detail));

        row(rv, 0).findViewById(R.id.tvEditAddress).performClick();
        EditAddressDetailActivity edit = build(EditAddressDetailActivity.class, started(EditAddressDetailActivity.class));
        // The edit screen opens prefilled from the chosen row.
        assertEquals("赵六", text(edit, R.id.etConsignee));
        type(edit, R.id.etAddress, "体育东路9号");
        edit.findViewById(R.id.tvSaveAddress).performClick();
        TestServer.idleUntil(edit::isFinishing);
        // The edit must change the stored address in place, still at index 0.
        assertEquals("体育东路9号", server.user(phone).getJSONArray("addresses").getJSONObject(0).getString("address"));
        c.pause().stop().restart().resume();
        TestServer.idleUntil(() -> text(row(rv, 0), R.id.tv_address_detail).endsWith("体育东路9号"));

        row(rv, 0).findViewById(R.id.tvAddressDelete).performClick();
        // Delete needs no confirming dialog here; the row disappears and the server's list becomes
        // empty.
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(server.user(phone).getJSONArray("addresses").isEmpty());
    }

    /** Orders: the list opens the detail; pay goes to payment, where Alipay answers unpaid; cancel closes the order. */
    @Test
    public void orderListDetailPayAndCancel() throws Exception {
        login();
        addAddress("周七", "南京市", "鼓楼区", "中山路7号");
        // Made through the presenter, so the list starts with one unpaid order for product 101.
        int id = createOrder("101");
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.RCV);
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("待付款", text(row(rv, 0), R.id.tv_order_list_state));
        row(rv, 0).findViewById(R.id.llOrderListItem).performClick();
        OrderDetailActivity d = detail(started(OrderDetailActivity.class), "待付款");

        // On an unpaid order this button leads to payment and closes the detail screen.
        d.findViewById(R.id.tvqrsh).performClick();
        assertTrue(d.isFinishing());
        PaymentActivity pay = build(PaymentActivity.class, started(PaymentActivity.class));
        assertEquals("周七", text(pay, R.id.pay_name));
        pay.findViewById(R.id.rlAlipay).performClick();
        type(pay, R.id.et_pay_name, "小红");
        pay.findViewById(R.id.tvConfirmPay).performClick();
        // Waits for the Alipay result to be logged, then pauses briefly so anything still being
        // posted to the main looper arrives before it is drained.
        TestServer.idleUntil(() -> !ShadowLog.getLogsForTag("alipayResult").isEmpty());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // An unpaid Alipay answer must not start any screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Even unpaid, confirming stores status 19 and the student name on the order.
        assertEquals(19, server.order(id).getIntValue("status"));
        assertEquals("小红", server.order(id).getString("children_name"));

        // A fresh detail screen built straight from the id, not through the list.
        OrderDetailActivity d2 = detail(new Intent(app, OrderDetailActivity.class).putExtra("id", "" + id), "待付款");
        d2.findViewById(R.id.tvqxdd).performClick();
        TestServer.idleUntil(d2::isFinishing);
        // Cancelling sets status 10, which the list shows as 已关闭 after it reloads.
        assertEquals(10, server.order(id).getIntValue("status"));
        c.pause().stop().restart().resume();
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == 1 && text(row(rv, 0), R.id.tv_order_list_state).equals("已关闭"));
    }

    /** Orders: a refund request, its result, re-applying after a refusal, and confirm receipt. */
    @Test
    public void refundReapplyAndConfirmReceipt() throws Exception {
        login();
        // A paid free order, status 30 (待发货).
        int id = freeOrder();
        OrderDetailActivity d = detail(detailIntent(id), "待发货");
        assertEquals("申请退款", text(d, R.id.tvOrderStateWQ));
        d.findViewById(R.id.tvOrderStateWQ).performClick();
        RefundActivity r = build(RefundActivity.class, started(RefundActivity.class));
        type(r, R.id.etRefundMemo, "时间冲突");
        r.findViewById(R.id.tvRefundCommit).performClick();
        started(RefundResultActivity.class);
        // The first request sets refund_status 10 and stores the memo.
        assertEquals(10, server.order(id).getIntValue("refund_status"));
        assertEquals("时间冲突", server.order(id).getString("memo"));

        // Rebuilt so the button reflects the new refund state; while pending it opens the result
        // screen instead of the form.
        d = detail(detailIntent(id), "待发货");
        assertEquals("申请退款中", text(d, R.id.tvOrderStateWQ));
        d.findViewById(R.id.tvOrderStateWQ).performClick();
        RefundResultActivity waiting = build(RefundResultActivity.class, started(RefundResultActivity.class));
        assertEquals("您的退款申请已提交！", text(waiting, R.id.tvRe1));
        // While the request is pending, re-applying is not offered.
        assertEquals(View.GONE, waiting.findViewById(R.id.tvReAgain).getVisibility());

        // Status stays 30 while refund_status 21 marks the refusal, as the button label then
        // shows.
        server.setOrder(id, 30, 21);
        d = detail(detailIntent(id), "待发货");
        assertEquals("拒绝退款", text(d, R.id.tvOrderStateWQ));
        d.findViewById(R.id.tvOrderStateWQ).performClick();
        RefundResultActivity refused = build(RefundResultActivity.class, started(RefundResultActivity.class));
        assertEquals("您的退款申请商家已拒绝！", text(refused, R.id.tvRe1));
        assertEquals("", text(refused, R.id.tvRe2));
        refused.findViewById(R.id.tvReAgain).performClick();
        RefundActivity again = build(RefundActivity.class, started(RefundActivity.class));
        // The refused screen shows the amount as "N元" and the form as "¥N"; for example "0元" must
        // match "¥0".
        assertEquals("¥" + text(refused, R.id.tvAmountRe).replace("元", ""), text(again, R.id.tvRefundAmount));
        // The re-application is sent without typing a memo.
        again.findViewById(R.id.tvRefundCommit).performClick();
        started(RefundResultActivity.class);
        // A re-application after a refusal is stored as refund_status 11, not 10.
        assertEquals(11, server.order(id).getIntValue("refund_status"));

        int shipped = freeOrder();
        // Status 40 with no refund shows 待收货 and offers confirm receipt.
        server.setOrder(shipped, 40, 0);
        OrderDetailActivity s = detail(detailIntent(shipped), "待收货");
        assertEquals("确认收货", text(s, R.id.tvqrsh));
        s.findViewById(R.id.tvqrsh).performClick();
        TestServer.idleUntil(s::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt moves the order from 40 to 50.
        assertEquals(50, server.order(shipped).getIntValue("status"));
    }

    /** Orders: with no user the list sends to login, and coming back (now logged in) loads it instead of crashing. */
    @Test
    public void orderListWithoutUserSendsToLoginThenLoadsOnReturn() throws Exception {
        UserInfoBean.savaUserInfo(app, "");
        // Built with no usable stored user, so it must toast and send to login instead of loading.
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class).setup();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        started(LoginActivity.class);
        // Logs in through the server directly; the started LoginActivity is never built.
        login();
        // One order for product 104 so the reloaded list has exactly one row.
        createOrder("104");
        // Resuming must trigger the load; the adapter may not exist until then, hence the null
        // check in the wait.
        c.pause().stop().restart().resume();
        RecyclerView rv = c.get().findViewById(R.id.RCV);
        TestServer.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
    }

    /** WeChat's pay result: success opens the result screen as WeChat pay; a cancel opens nothing. */
    @Test
    public void wechatPayResult() {
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // The activity finishes itself right after setup, yet onResp can still be called on the
        // instance.
        assertTrue(wx.isFinishing());
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wx.onResp(resp);
        // A cancelled payment starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        wx.onResp(resp);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PayResponseActivity.class.getName(), next.getComponent().getClassName());
        // The result screen gets type 1 here, where the zero-price path passes 0.
        assertEquals(1, next.getIntExtra("type", 0));
    }

    /** Order and refund states as the app's presenters move them, with the transitions the server refuses. */
    @Test
    public void orderAndRefundStateRules() throws Exception {
        login();
        // Both presenters share rec, so each call below is awaited before the next one.
        MsbkPresenter m = new MsbkPresenter(app, rec);
        OrderPresenter p = new OrderPresenter(app, rec);
        // Buying checks for an open order: none yet, then the unpaid one is offered again.
        m.getOrderState("101");
        // The reply's class tells the cases apart; the second case arrives as
        // CheckOrderResponsePaid carrying the unpaid order's id.
        assertTrue(rec.await() instanceof CheckOrderResponseUnpaid);
        int unpaid = createOrder("101");
        m.getOrderState("101");
        assertEquals(unpaid, ((CheckOrderResponsePaid) rec.await()).getData().get(0).getId());
        // Unpaid: no receipt, no refund; cancel closes it, once.
        p.confirmReceipt("" + unpaid);
        // Refusals come through onFailure, so rec holds the message text.
        assertEquals("确认收货失败", rec.await());
        p.refundOrder("" + unpaid, "");
        assertEquals("申请订单失败", rec.await());
        p.cancelOrder("" + unpaid);
        assertTrue(rec.await() instanceof OrderCancleResponse);
        p.cancelOrder("" + unpaid);
        // A second cancel is refused and the status stays 10.
        assertEquals("取消订单失败", rec.await());
        assertEquals(10, server.order(unpaid).getIntValue("status"));
        // Paid: bought already (a toast, no order offered), no cancel, no receipt before shipping.
        int paid = freeOrder();
        m.getOrderState("102");
        // Checked only by toast; the following await must get the cancel's answer, so this path
        // must leave nothing in rec.
        TestServer.idleUntil(() -> "您已购买过该课程".equals(ShadowToast.getTextOfLatestToast()));
        p.cancelOrder("" + paid);
        assertEquals("取消订单失败", rec.await());
        p.confirmReceipt("" + paid);
        assertEquals("确认收货失败", rec.await());
        assertEquals(30, server.order(paid).getIntValue("status"));
        // Refund: once while pending; after a refusal (21) again as 11, an empty memo left out.
        p.refundOrder("" + paid, "不想学了");
        assertTrue(rec.await() instanceof OrderRefundResponse);
        p.refundOrder("" + paid, "");
        assertEquals("申请订单失败", rec.await());
        // The refused second request leaves refund_status at 10.
        assertEquals(10, server.order(paid).getIntValue("refund_status"));
        server.setOrder(paid, 30, 21);
        p.refundOrder("" + paid, "");
        assertTrue(rec.await() instanceof OrderRefundResponse);
        assertEquals(11, server.order(paid).getIntValue("refund_status"));
        // The re-application sent an empty memo, so no memo field is stored.
        assertNull(server.order(paid).getString("memo"));
        // Shipped (40): receipt once, 40 → 50.
        server.setOrder(paid, 40, 11);
        p.confirmReceipt("" + paid);
        assertTrue(rec.await() instanceof ConfirmReceiptResponse);
        p.confirmReceipt("" + paid);
        assertEquals("确认收货失败", rec.await());
        assertEquals(50, server.order(paid).getIntValue("status"));
    }

    /** A user with no orders hears of an empty list; an order that is not there is an error. */
    @Test
    public void orderPresenterAnswersEmptyReplies() throws Exception {
        login();
        OrderPresenter p = new OrderPresenter(app, rec);
        p.getOrderList();
        // A user with no orders gets a reply whose list is empty, not an error.
        assertTrue(((OrderListResponse) rec.await()).getList().isEmpty());
        p.getOrderDetail("999999");
        // An unknown order id ends in onError, recorded as "error".
        assertEquals("error", rec.await());
    }

    // ---- helpers ----

    /** A new phone, logged in on the server and stored as the app's user. */
    private String login() {
        // 139 plus eight zero-padded digits from nanoTime: for 123456789012345 ns, /1000 gives
        // 123456789012, mod 100000000 gives 56789012, so the phone is 13956789012.
        String phone = "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        // The server's login reply is saved as the app's user through UserInfoBean, the same store
        // later checks read back.
        UserInfoBean.savaUserInfo(app, server.login(phone).toJSONString());
        return phone;
    }

    private void addAddress(String consignee, String city, String district, String address) throws Exception {
        JSONObject a = new JSONObject();
        a.put("consignee", consignee);
        a.put("phone", "13911110000");
        // Only the cities used here get their own province: 杭州市 gives 浙江省, 南京市 gives 江苏省, and any
        // other city, such as 上海市, gets 上海市.
        a.put("province", city.equals("杭州市") ? "浙江省" : city.equals("南京市") ? "江苏省" : "上海市");
        a.put("city", city);
        a.put("district", district);
        a.put("address", address);
        new MePresenter(app, rec).addAddress(a.toJSONString());
        // Waits for the add to finish so screens built later see the address; the reply itself is
        // dropped.
        rec.await();
    }

    private int createOrder(String productId) throws Exception {
        new MsbkPresenter(app, rec).CreateOrder(productId);
        // A refusal would leave a message in rec and the cast would throw, failing the test.
        return ((CreateOrderResponse) rec.await()).getData().getId();
    }

    /** The free course (102), ordered and paid through the zero-price payment: status 30. */
    private int freeOrder() throws Exception {
        int id = createOrder("102");
        // Pays the new order through the zero-price request, which should move it to status 30.
        new MsbkPresenter(app, rec).zeroOrder("" + id);
        assertTrue(rec.await() instanceof ZeroResponse);
        return id;
    }

    private Intent detailIntent(int id) {
        // The type extra is always 公益课, whatever the order is.
        return new Intent(app, OrderDetailActivity.class).putExtra("id", "" + id).putExtra("type", "公益课");
    }

    private OrderDetailActivity detail(Intent intent, String state) throws Exception {
        OrderDetailActivity d = build(OrderDetailActivity.class, intent);
        // The state label loads asynchronously; waiting for the expected text proves the screen
        // shows this order.
        TestServer.idleUntil(() -> text(d, R.id.tvOrderState).equals(state));
        return d;
    }

    /** Idles until the app has started an activity of this class, and returns its intent. */
    private Intent started(Class<? extends Activity> cls) throws Exception {
        // A one-slot array lets the lambda keep the match, since it can capture only effectively
        // final locals.
        final Intent[] found = new Intent[1];
        TestServer.idleUntil(() -> {
            // Each poll pops one intent; intents for other classes are discarded.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(cls.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View row(RecyclerView rv, int position) {
        // View holders exist only after measure and layout; the fixed 1080 by 1920 size must be
        // large enough to lay out the asked position, or the holder is null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window through the decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        // Also works for EditText, which extends TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no focus or key events; screens are expected to read the field
     * when clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Takes the presenters' answers: the reply bean, "error", or the failure message. */
    private static class Rec implements INetListener {
        /**
         * A single slot: a second answer arriving before await() replaces the first.
         */
        private Object got;

        @Override
        public void onSuccess(Object o) {
            got = o;
        }

        @Override
        public void onError() {
            // onError carries no message, so the fixed string "error" stands for it.
            got = "error";
        }

        @Override
        public void onFailure(String msg) {
            got = msg;
        }

        Object await() throws Exception {
            // Waits for any answer, then clears the slot so the next call's answer cannot be
            // confused with this one.
            TestServer.idleUntil(() -> got != null);
            Object result = got;
            got = null;
            return result;
        }
    }
}
