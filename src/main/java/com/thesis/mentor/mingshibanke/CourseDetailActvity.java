/*
 * Shows a course's detail page as one scrolling list and drives the purchase and share flows
 * around it. Launch extras supply the course id, price, stock and 1-on-1 flag, and the presenter
 * fetches the course detail, which arrives in onSuccess. onSuccess chains the requests: detail,
 * then video address, then image groups parsed from the detail, all appended to one list that the
 * adapter shares. The buy button asks for the order state, then opens the payment screen with an
 * existing order or creates one first. Video sensors are tied to resume and pause, and sharing
 * goes through a popup that posts a course web link to one of four social platforms.
 */
package com.thesis.mentor.mingshibanke;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bang.lib.base.INetListener;
import bang.lib.utils.LogUtils;
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;
import bang.lib.view.DialogPop;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.thesis.mentor.R;
import com.thesis.mentor.home.bean.VedioUrlsBean1;
import com.thesis.mentor.mingshibanke.adapter.CourseDetailAdapter;
import com.thesis.mentor.mingshibanke.bean.CheckOrderResponsePaid;
import com.thesis.mentor.mingshibanke.bean.CheckOrderResponseUnpaid;
import com.thesis.mentor.mingshibanke.bean.CourseDetailImg;
import com.thesis.mentor.mingshibanke.bean.CourseDetailImg1;
import com.thesis.mentor.mingshibanke.bean.CourseDetailResponse1;
import com.thesis.mentor.mingshibanke.bean.CreateOrderResponse;
import com.thesis.mentor.mingshibanke.bean.VideoUrlBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives every presenter result through the network listener methods, and receives the chosen
 * 1-on-1 spec id through the adapter's item click callback.
 */
public class CourseDetailActvity extends AppCompatActivity implements INetListener,CourseDetailAdapter.MyItemOnClickListener {
    @BindView(R.id.RCV_detail)
    RecyclerView RCV_detail;
    /**
     * id1V1 starts as an empty string so the buy handler can test equals("") before any spec is
     * picked; productId starts from the launch extra but can be replaced by the picked spec id.
     */
    private String id, type,avatar ,id1V1="",productId,teacherName;
    private List<Object> list;
    private MsbkPresenter presenter;
    private CourseDetailAdapter adapter;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.llKefu)
    LinearLayout llKefu;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    /**
     * Read with a default of 0, so a launch without the extra is treated as an ordinary course;
     * only the value 1 makes the buy button require a spec selection.
     */
    private int class1v1;
    private PopupWindow popupWindow;
    /**
     * Launch extras copied onto the detail response in onSuccess so the adapter can show them with
     * the fetched fields.
     */
    private String stock,money,information;
    //友盟分享
    private String tile, content, time,teacherId;
    /**
     * Kept so the later video-address branch can parse the detail image JSON from it.
     */
    private CourseDetailResponse1 courseDetailResponse1;
    private DialogPop dialogPop;
    private double amount, discount, realAmount;
    /**
     * Set from the created order just before the payment screen is launched.
     */
    private String discountMessage, recipient_id;

    /**
     * Used only to register the video player's auto-fullscreen listener for the accelerometer
     * between onResume and onPause.
     */
    SensorManager sensorManager;
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Binding must run before initView and clickItem because both touch the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        clickItem();
    }

    private void initView() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        imgShare.setVisibility(View.VISIBLE);
        dialogPop = new DialogPop(this);
        list = new ArrayList<>();
        // The activity is passed as the listener, so every response from this presenter comes back
        // through onSuccess, onError or onFailure.
        presenter = new MsbkPresenter(this, this);
        tvTitle.setText("课程介绍");
        tvRight.setVisibility(View.GONE);
        final Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        avatar = intent.getStringExtra("avatar");
        productId = intent.getStringExtra("productId");
        teacherName =intent.getStringExtra("teacherName");
        // A missing extra yields 0, and non-1-on-1 buying then skips the spec check.
        class1v1 = intent.getIntExtra("class1v1", 0);
        stock =intent.getStringExtra("stock");
        money =intent.getStringExtra("money");
        information =intent.getStringExtra("information");
        // Starts the detail request; the response later lands in onSuccess and is appended to
        // list.
        presenter.getCourseDetail(id);
        RCV_detail.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter holds the same list instance that onSuccess appends to, so the
        // notifyDataSetChanged call after appending shows the new rows.
        adapter =new CourseDetailAdapter(this,list,RCV_detail,class1v1,productId,this);
        RCV_detail.setAdapter(adapter);
    }

    private void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 接收返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK, which needs it to finish shares returned
        // from the platform apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享的弹窗
     */
    private void showPopShare() {
        //加载要显示的布局
        View view = LayoutInflater.from(this).inflate(R.layout.item_pop_share, null);
        //声明PopWindow
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //给PopWindow设置样式
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
//设置可以触摸弹出框以外的区域
        popupWindow.setOutsideTouchable(true);
        //弹窗设置
        LinearLayout llWechat = (LinearLayout) view.findViewById(R.id.llWechat);
        // The four platform rows below build the same web link and differ only in the SHARE_MEDIA
        // target.
        LinearLayout llWeCircle = (LinearLayout) view.findViewById(R.id.llWeCircle);
        LinearLayout llQQ = (LinearLayout) view.findViewById(R.id.llQQ);
        LinearLayout llQQZone = (LinearLayout) view.findViewById(R.id.llQQZone);
        TextView tv_share_cancel = (TextView) view.findViewById(R.id.tv_share_cancel);
        // Each share handler picks the avatar URL as thumbnail and falls back to the bundled app
        // icon when the avatar extra was not supplied.
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image;
                if (avatar!=null){
                    image = new UMImage(CourseDetailActvity.this, avatar);
                }else {
                    image = new UMImage(CourseDetailActvity.this, R.mipmap.icon);
                }
                // The link is built from productId, id and teacherId at click time, so after a
                // 1-on-1 buy click it carries the picked spec id instead of the launch productId.
                UMWeb web = new UMWeb("https://shop.example/course/detail?product_id=" +productId+"&course_id="+ id+"&teacher_id="+teacherId);
                LogUtils.e("shareUrl", "https://shop.example/course/detail?product_id=" +productId+"&course_id="+ id+"&teacher_id="+teacherId);
                web.setTitle(tile);//标题
                web.setThumb(image);  //缩略图
                web.setDescription("学语文，上学堂");//描述
                // Results and errors of the share go to shareListener, which only reacts to
                // errors.
                new ShareAction(CourseDetailActvity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                        .withMedia(web)
                        .share();
                // Dismissed right after the share is started, before its result returns.
                popupWindow.dismiss();
            }
        });
        llWeCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image;
                if (avatar!=null){
                    image = new UMImage(CourseDetailActvity.this, avatar);
                }else {
                    image = new UMImage(CourseDetailActvity.this, R.mipmap.icon);
                }
                UMWeb web = new UMWeb("https://shop.example/course/detail?product_id=" +productId+"&course_id="+ id+"&teacher_id="+teacherId);
                web.setTitle(tile);//标题
                web.setThumb(image);  //缩略图
                web.setDescription("学语文，上学堂");//描述
                new ShareAction(CourseDetailActvity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                        .withMedia(web)
                        .share();
                popupWindow.dismiss();
            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image;
                if (avatar!=null){
                    image = new UMImage(CourseDetailActvity.this, avatar);
                }else {
                    image = new UMImage(CourseDetailActvity.this, R.mipmap.icon);
                }
                UMWeb web = new UMWeb("https://shop.example/course/detail?product_id=" +productId+"&course_id="+ id+"&teacher_id="+teacherId);
                web.setTitle(tile);//标题
                web.setThumb(image);  //缩略图
                web.setDescription("学语文，上学堂");//描述
                new ShareAction(CourseDetailActvity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
                        .withMedia(web)
                        .share();
                popupWindow.dismiss();
            }
        });
        llQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image;
                if (avatar!=null){
                    image = new UMImage(CourseDetailActvity.this, avatar);
                }else {
                    image = new UMImage(CourseDetailActvity.this, R.mipmap.icon);
                }
                UMWeb web = new UMWeb("https://shop.example/course/detail?product_id=" +productId+"&course_id="+ id+"&teacher_id="+teacherId);
                web.setTitle(tile);//标题
                web.setThumb(image);  //缩略图
                web.setDescription("学语文，上学堂");//描述
                new ShareAction(CourseDetailActvity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener)
                        .withMedia(web)
                        .share();
                popupWindow.dismiss();
            }
        });
        //点击取消事件
        tv_share_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; nothing is shared.
                popupWindow.dismiss();
            }
        });
        //获得根view
        View rootview = LayoutInflater.from(this).inflate(R.layout.fragment_home, null);

        //显示弹窗
        popupWindow.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Wires the header share icon, the customer service row and the buy button.
     */
    private void clickItem() {
        //开始分享
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopShare();
            }
        });
        //拨打客服电话
        llKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still confirms the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000-000-000"));
                startActivity(intent);
            }
        });
        //购买
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a 1-on-1 course a spec must be picked first; for example after the adapter
                // reports id "57", productId becomes "57" and the order state is checked for it,
                // while an empty id1V1 just shows a toast.
                if (class1v1==1){
                    if (!id1V1.equals("")){
                        // This overwrites productId for the rest of the activity, so the share
                        // link and the later CreateOrder call use the picked spec.
                        productId = id1V1;
                        presenter.getOrderState(productId);
                    }else {
                        ToastUtils.showToast(CourseDetailActvity.this,"请选择课程规格");
                    }
                }else {
                    // Ordinary courses check the order state for the productId passed in at
                    // launch.
                    presenter.getOrderState(productId);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onPause, so the player only reacts to device
        // rotation while this screen is in front.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Dispatches on the runtime type of the response; the dialog is dismissed first for every
     * type.
     */
    @Override
    public void onSuccess(Object response) {
        dialogPop.dismiss();
        if (response instanceof CourseDetailResponse1) {
            // Stored before anything else because the video branch reads its image JSON later.
            courseDetailResponse1 = (CourseDetailResponse1) response;
            courseDetailResponse1.setInformation(information);
            courseDetailResponse1.setStock1 (stock);
            courseDetailResponse1.setMoney (money);
            // The empty-string prefix turns each value into text, so a null field becomes the
            // string null instead of throwing.
            teacherId=""+courseDetailResponse1.getTeacher_id();
            tile =""+courseDetailResponse1.getName();
            courseDetailResponse1.setTeacherName (teacherName);
            time=""+courseDetailResponse1.getStart_date();
            content=""+courseDetailResponse1.getName();
            courseDetailResponse1.setTypeSuper (type);
            courseDetailResponse1.setAvatar(avatar);
            // Added first, so the detail header is always the list's first row.
            list.add(response);
            //获取视频播放视频地址
            presenter.getVedioUrls(""+courseDetailResponse1.getVideo_urls());

        } else if (response instanceof VedioUrlsBean1) {
            // An HLS address is preferred over MP4; when the response has no data no video row is
            // added, but the image rows are still built.
            VideoUrlBean video = new VideoUrlBean();
            if (((VedioUrlsBean1) response).getData()!=null){
                if (((VedioUrlsBean1) response).getData().getM3u8()!=null){
                    video.setUrl(((VedioUrlsBean1) response).getData().getM3u8());
                }else {
                    video.setUrl(((VedioUrlsBean1) response).getData().getMp4());
                }
                video.setCoverUrl(((VedioUrlsBean1) response).getData().getCoverUrl());
                list.add(video);
            }

            //解析图片地址 判断list中是否有内容
            if (courseDetailResponse1.getDetail_image_urls()!=null){
                CourseDetailImg courseDetailImg= new Gson().fromJson(courseDetailResponse1.getDetail_image_urls(),CourseDetailImg.class);
                if (courseDetailImg.getCourseInfo()!=null) {
                    for (int i = 0; i < courseDetailImg.getCourseInfo().size(); i++) {
                        CourseDetailImg1 courseDetailImg1 = new CourseDetailImg1();
                        courseDetailImg1.setUrlImg(courseDetailImg.getCourseInfo().get(i));
                        list.add(courseDetailImg1);
                    }
                }
                if (courseDetailImg.getLessonInfo()!=null) {
                    // Stores 1 or 0 in shared preferences depending on whether lesson images
                    // exist; when the image JSON is null neither flag is written and earlier
                    // values stay.
                    SPUtils.WritInt(this,"lessonState","lessonState",1);
                    //页面显示 课程大纲
                    for (int i = 0; i < courseDetailImg.getLessonInfo().size(); i++) {
                        CourseDetailImg1 courseDetailImg1 = new CourseDetailImg1();
                        courseDetailImg1.setUrlImg(courseDetailImg.getLessonInfo().get(i));
                        list.add(courseDetailImg1);
                    }
                }else{
                    SPUtils.WritInt(this,"lessonState","lessonState",0);
                }
                if (courseDetailImg.getTeacherInfo()!=null) {
                    // Same flag pattern for teacher images under the teacherInfo key.
                    SPUtils.WritInt(this,"teacherInfo","teacherInfo",1);
                    for (int i = 0; i < courseDetailImg.getTeacherInfo().size(); i++) {
                        CourseDetailImg1 courseDetailImg1 = new CourseDetailImg1();
                        courseDetailImg1.setUrlImg(courseDetailImg.getTeacherInfo().get(i));
                        list.add(courseDetailImg1);
                    }
                }else{

                    SPUtils.WritInt(this,"teacherInfo","teacherInfo",0);
                }
            }
            // A single refresh after every row has been appended, so the adapter sees the whole
            // page at once.
            adapter.notifyDataSetChanged();

        } else if (response instanceof CheckOrderResponsePaid) {//未支付的订单

            // Opens payment for the order already on record, reading every field from the first
            // element of data, so data must contain at least one order here.
            startActivity(new Intent(this, PaymentActivity.class)
                            .putExtra("id",""+((CheckOrderResponsePaid) response).getData().get(0).getId())
                            .putExtra("id1",""+((CheckOrderResponsePaid) response).getData().get(0).getSource_order_sn())
                    .putExtra("type", type)//订单类型
                    .putExtra("time", ""+((CheckOrderResponsePaid) response).getData().get(0).getStart_date())
                    .putExtra("content", ""+((CheckOrderResponsePaid) response).getData().get(0).getProduct_name())
                    .putExtra("amount", ""+((CheckOrderResponsePaid) response).getData().get(0).getAmount())
                    .putExtra("discount", ""+((CheckOrderResponsePaid) response).getData().get(0).getDiscount_amount())
                    .putExtra("realAmount", ""+((CheckOrderResponsePaid) response).getData().get(0).getReal_amount())
                    .putExtra("recipient_id", ""+((CheckOrderResponsePaid) response).getData().get(0).getRecipient_id())
                    .putExtra("discountMessage", ""+((CheckOrderResponsePaid) response).getData().get(0).getDiscount_type())
                    .putExtra("address", ""+((CheckOrderResponsePaid) response).getData().get(0).getAddress())
                    .putExtra("province", ""+((CheckOrderResponsePaid) response).getData().get(0).getProvince_name())
                    .putExtra("shi", ""+((CheckOrderResponsePaid) response).getData().get(0).getCity_name())
                    .putExtra("qu", ""+((CheckOrderResponsePaid) response).getData().get(0).getDistrict_name())
                    .putExtra("name", ""+((CheckOrderResponsePaid) response).getData().get(0).getName())
                    .putExtra("phone", ""+((CheckOrderResponsePaid) response).getData().get(0).getPhone())
                    .putExtra("qq", ""+((CheckOrderResponsePaid) response).getData().get(0).getQq())
                    .putExtra("childrenName", ""+((CheckOrderResponsePaid) response).getData().get(0).getChildren_name())
                    .putExtra("class_course_type", ""+((CheckOrderResponsePaid) response).getData().get(0).getClass_course_type())
                    );
        } else if (response instanceof CheckOrderResponseUnpaid) {
            // No order on record, so one is created for the current productId; its reply returns
            // as a CreateOrderResponse below.
            presenter.CreateOrder(productId);
        } else if (response instanceof CreateOrderResponse) {
            //创建订单成功进入购买页
            amount =((CreateOrderResponse) response).getData().getAmount();
            // Discount, real amount and discount type come from the newly created order and are
            // forwarded as strings.
            discount=((CreateOrderResponse) response).getData().getDiscount_amount();
            realAmount=((CreateOrderResponse) response).getData().getReal_amount();
            discountMessage=""+((CreateOrderResponse) response).getData().getDiscount_type();
            LogUtils.e("getStudentInformation", "" + ((CreateOrderResponse) response).getData().getId());
            // Unlike the branch above, time and content come from the course detail rather than
            // the order.
            startActivity(new Intent(this, PaymentActivity.class)
                            .putExtra("id",""+((CreateOrderResponse) response).getData().getId())
                            .putExtra("id1",""+((CreateOrderResponse) response).getData().getSource_order_sn())
                            .putExtra("type", type)
                            .putExtra("time", time)
                            .putExtra("content", content)
                            .putExtra("amount", ""+amount)
                            .putExtra("discount", ""+discount)
                            .putExtra("realAmount", ""+realAmount)
                            .putExtra("discountMessage", discountMessage)
                            .putExtra("recipient_id", ""+((CreateOrderResponse) response).getData().getRecipient_id())
                            .putExtra("address", ""+((CreateOrderResponse) response).getData().getAddress())
                            .putExtra("province", ""+((CreateOrderResponse) response).getData().getProvince_name())
                            .putExtra("shi", ""+((CreateOrderResponse) response).getData().getCity_name())
                            .putExtra("qu", ""+((CreateOrderResponse) response).getData().getDistrict_name())
                            .putExtra("name", ""+((CreateOrderResponse) response).getData().getName())
                            .putExtra("phone", ""+((CreateOrderResponse) response).getData().getPhone())
                            .putExtra("qq", ""+((CreateOrderResponse) response).getData().getQq())
                            .putExtra("childrenName", ""+((CreateOrderResponse) response).getData().getChildren_name())
                            .putExtra("class_course_type", ""+((CreateOrderResponse) response).getData().getClass_course_type())
            );
        }
    }

    /**
     * Errors only close the dialog; the list keeps whatever rows were already added.
     */
    @Override
    public void onError() {
        dialogPop.dismiss();
    }

    /**
     * Failures close the dialog and show the message passed in by the presenter.
     */
    @Override
    public void onFailure(String msg) {
        dialogPop.dismiss();
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the fullscreen listener and stops every player so playback does not continue
        // after leaving the screen.
        sensorManager.unregisterListener(sensorEventListener);
        JCVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onBackPressed() {
        // The player consumes the back press first, for example to leave fullscreen; only when it
        // declines does the activity close.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Start, success and cancel are ignored; only a failed share is reported to the user.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure reason is appended directly to the toast text, and the platform is
            // logged with it.
            Toast.makeText(CourseDetailActvity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            LogUtils.e("shareOnError", platform.toString() + "///" + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void onItemOnClick(String id) {
        // Keeps only the most recent pick; a later click replaces it and nothing resets it back to
        // empty.
        id1V1 =id;
    }

    /**
     * Below Android 6.0 runtime permissions do not exist, so it only asks on newer systems.
     */
    private void checkPermision() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};

            // The request code is returned to the activity's permission-result callback with the
            // user's answers.
            ActivityCompat.requestPermissions(this, mPermissionList, 123);

        }
    }
}
