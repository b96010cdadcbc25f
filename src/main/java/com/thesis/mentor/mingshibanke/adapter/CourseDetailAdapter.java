/*
 * Shows a course detail page as one RecyclerView list with three kinds of rows: a header built
 * from a CourseDetailResponse1, a video row from a VideoUrlBean, and image rows for every other
 * entry, read as CourseDetailImg1. getItemViewType maps each entry's class to 1, 2 or 3,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. For a one-to-one
 * course (class1V1 == 1), binding the header starts a GET for the course's child standards, and
 * the reply fills listBeen and listSpecifics. Those standards are shown as single-select tags, and
 * a selection hands the chosen standard's id to the MyItemOnClickListener. The header's three tab
 * labels scroll the same RecyclerView to the first, second-to-last or last row.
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
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;
import bang.lib.view.RoundedImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.thesis.mentor.R;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.mingshibanke.bean.ClassStandardsResponse;
import com.thesis.mentor.mingshibanke.bean.CourseDetailImg1;
import com.thesis.mentor.mingshibanke.bean.CourseDetailResponse1;
import com.thesis.mentor.mingshibanke.bean.VideoUrlBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.BaseViewHolder> {
    private Context context;
    /**
     * Rows in display order; each entry's class alone decides its row type, so the caller must put
     * the header first and the outline and teacher rows last, where the tab clicks scroll to.
     */
    private List<Object> list;
    /**
     * The RecyclerView this adapter fills, kept so the header tabs can scroll it.
     */
    private RecyclerView RCV;
    /**
     * When it is 1, the header shows the standards tag layout and fetches its entries; any other
     * value leaves the tags unfetched.
     */
    private int class1V1;
    /**
     * Sent as the parentId query value when the child standards are fetched.
     */
    private String id;
    /**
     * Standards from the latest non-empty reply, index for index with listSpecifics, the tag
     * texts.
     */
    private List<ClassStandardsResponse.ListBean> listBeen;
    private List<String> listSpecifics;
    /**
     * Receives the id of the selected standard each time the tag selection changes.
     */
    private MyItemOnClickListener listener;
    public CourseDetailAdapter(Context context, List<Object> list, RecyclerView RCV, int class1V1,String id,MyItemOnClickListener listener) {
        this.context = context;
        this.list = list;
        this.RCV = RCV;
        this.class1V1 = class1V1;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType returns only 1, 2 or 3, so one of these three layouts is always
        // inflated.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_1, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_3, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.item_4, parent, false);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is neither a CourseDetailResponse1 nor a VideoUrlBean becomes type 3 and
        // is cast to CourseDetailImg1 when bound.
        return list.get(position) instanceof CourseDetailResponse1 ? 1 :
                (list.get(position) instanceof VideoUrlBean ? 2 : 3);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            // Both lists are made on the first header bind and kept, and the tag adapter and click
            // handlers read them. Each reply empties them before it adds, so the shown tags and the
            // handlers read the same entries, and a reply to an earlier bind adds no second set.
            if (listBeen == null) {
                listBeen = new ArrayList();
                listSpecifics = new ArrayList();
            }
            final CourseDetailResponse1 courseDetailResponse1 = (CourseDetailResponse1) list.get(position);
            // Each bind of the header in a one-to-one course sends a new request; a single-select
            // limit means the selection set holds at most one tag.
            if (class1V1 == 1) {
                holder.rcvClass.setVisibility(View.VISIBLE);
                getClassStandard(holder, id);
                holder.rcvClass.setMaxSelectCount(1);
            }
            holder.tv_type_name.setText(courseDetailResponse1.getTypeSuper() + "");
            holder.tv_type_content.setText(courseDetailResponse1.getName() + "");
            holder.tv_type_time.setText(courseDetailResponse1.getInformation() + "");
            holder.tv_price_class.setText("¥" + courseDetailResponse1.getMoney());
            holder.tv_class_teacherName.setText(courseDetailResponse1.getTeacherName() + "");
            holder.tv_repertory_class.setText("剩余数量" + courseDetailResponse1.getStock1());
            // The avatar is loaded only when it is non-null and its text is not empty; Glide shows
            // the default icon while loading and on failure, and without an avatar the icon is set
            // directly.
            if (courseDetailResponse1.getAvatar() != null && !"".equals("" + courseDetailResponse1.getAvatar())) {
                Glide.with(context).load(courseDetailResponse1.getAvatar()).placeholder(R.mipmap.icon).error(R.mipmap.icon).into(holder.imgIconHome);
            } else {
                holder.imgIconHome.setImageResource(R.mipmap.icon);
            }
            // All three tab listeners mark just the clicked label as selected, whether or not a
            // scroll happens.
            holder.tv_kecheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RCV.smoothScrollToPosition(0);
                    holder.tv_kecheng.setSelected(true);
                    holder.tv_dagang.setSelected(false);
                    holder.tv_laoshi.setSelected(false);
                }
            });
            holder.tv_dagang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored lessonState of 1 means an outline row exists; it sits second to
                    // last, so with 5 rows the list scrolls to position 3, and otherwise a toast
                    // says there is no outline.
                    if (SPUtils.ReadInt(context, "lessonState", "lessonState") == 1) {
                        RCV.smoothScrollToPosition(list.size() - 2);
                    } else {
                        ToastUtils.showToast(context, "暂无大纲");
                    }
                    holder.tv_kecheng.setSelected(false);
                    holder.tv_dagang.setSelected(true);
                    holder.tv_laoshi.setSelected(false);
                }
            });
            holder.tv_laoshi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored teacherInfo of 1 means a teacher row exists as the last row,
                    // position 4 in a 5-row list; otherwise a toast says there is no teacher
                    // introduction.
                    if (SPUtils.ReadInt(context, "teacherInfo", "teacherInfo") == 1) {
                        RCV.smoothScrollToPosition(list.size() - 1);
                    } else {
                        ToastUtils.showToast(context, "暂无老师介绍");
                    }
                    holder.tv_kecheng.setSelected(false);
                    holder.tv_dagang.setSelected(false);
                    holder.tv_laoshi.setSelected(true);
                }
            });
        } else if (getItemViewType(position) == 2) {
            final VideoUrlBean videoUrlBean = (VideoUrlBean) list.get(position);
            LogUtils.e("getVedioUrls",""+videoUrlBean.getUrl());
            // Sets up the player in list screen mode with the video URL and a fixed title; Picasso
            // then loads the cover image into the player's thumbnail view.
            holder.videoplayer1.setUp(videoUrlBean.getUrl(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "视频介绍");
            Picasso.with(context).load(videoUrlBean.getCoverUrl()).into(holder.videoplayer1.thumbImageView);
        } else if (getItemViewType(position) == 3) {
            CourseDetailImg1 courseDetailImg1 = (CourseDetailImg1) list.get(position);
            // A failed image load shows the coursedetailicon resource.
            Glide.with(context).load(courseDetailImg1.getUrlImg()).error(R.mipmap.coursedetailicon).into(holder.imgCourseDetail);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * One holder type serves all three layouts; it looks up every view, so fields absent from the
     * inflated layout are null, and each bind branch touches only the fields its own layout has.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_type_name, tv_type_content, tv_type_time, tv_class_teacherName, tv_price_class, tv_repertory_class, tv_kecheng, tv_dagang, tv_laoshi;
        private TagFlowLayout rcvClass;
        private JCVideoPlayerStandard videoplayer1;
        private ImageView imgCourseDetail;
        private RoundedImageView imgIconHome;
        public BaseViewHolder(View itemView) {
            super(itemView);
            tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);
            tv_type_content = (TextView) itemView.findViewById(R.id.tv_type_content);
            tv_type_time = (TextView) itemView.findViewById(R.id.tv_type_time);
            tv_class_teacherName = (TextView) itemView.findViewById(R.id.tv_class_teacherName);
            tv_price_class = (TextView) itemView.findViewById(R.id.tv_price_class);
            tv_repertory_class = (TextView) itemView.findViewById(R.id.tv_repertory_class);
            imgIconHome = (RoundedImageView) itemView.findViewById(R.id.imgIconHome);

            tv_kecheng = (TextView) itemView.findViewById(R.id.tv_kecheng);
            tv_dagang = (TextView) itemView.findViewById(R.id.tv_dagang);
            tv_laoshi = (TextView) itemView.findViewById(R.id.tv_laoshi);

            videoplayer1 = (JCVideoPlayerStandard) itemView.findViewById(R.id.videoplayer1);

            imgCourseDetail = (ImageView) itemView.findViewById(R.id.imgCourseDetail);
            rcvClass = (TagFlowLayout) itemView.findViewById(R.id.rcvClass);
        }
    }

    //获取课程标准
    private void getClassStandard(final BaseViewHolder holder,String id) {
        // Token and uid come from the stored user info, when there is one, and are sent as
        // headers along with source=Android.
        OkHttpRequestBuilder builder = OkHttpUtils.get().url("https://mobile-agent.example/lms-service/product-service/course-children?parentId=" + id).addHeader("source", "Android");
        // Without stored user info the request goes out with the source header alone.
        if (UserInfoBean.getUserInfo(context) != null) {
            builder.addHeader("token", UserInfoBean.getUserInfo(context).getToken()).addHeader("uid", UserInfoBean.getUserInfo(context).getUid());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, so the tags keep whatever a previous reply set.
                LogUtils.e("getClassStandard", e.toString());


            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getClassStandard", response);
                try {
                    // The reply must be a JSON array; a parse failure, or any other exception
                    // while filling the tags, ends in the catch below.
                    JSONArray jsonArray = JSON.parseArray(response);
                    LogUtils.e("getClassStandard", jsonArray.size() + "");
                    // An empty array leaves the lists, the tag adapter and the listeners as they
                    // were.
                    if (jsonArray.size() > 0) {
                        listBeen.clear();
                        listSpecifics.clear();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each entry is parsed by fastjson and then mapped again by Gson into
                            // ListBean. listBeen and listSpecifics are filled in step, so a tag
                            // position is also an index into listBeen.
                            ClassStandardsResponse.ListBean listBean = new Gson().fromJson(jsonArray.get(i).toString(), ClassStandardsResponse.ListBean.class);
                            listBeen.add(listBean);
                            listSpecifics.add(listBean.getCourse_specifics());
                        }
                        // A fresh TagAdapter over listSpecifics is set for each reply, so the tag
                        // layout redraws from the lists just filled.
                        holder.rcvClass.setAdapter(new TagAdapter<String>(listSpecifics) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                // Each tag is a TextView inflated from item1_1 with the standard's
                                // specifics text.
                                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item1_1, holder.rcvClass, false);
                                tv.setText(s);
                                return tv;
                            }
                        });

                        holder.rcvClass.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // A tag click replaces the header's price and stock with those of
                                // the clicked standard; returning true marks the click as handled.
                                holder.tv_price_class.setText("¥ " + listBeen.get(position).getMoney());
                                holder.tv_repertory_class.setText("剩余 " + listBeen.get(position).getStock());
                                return true;
                            }
                        });

                        holder.rcvClass.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                            @Override
                            public void onSelected(Set<Integer> selectPosSet) {
                                // With one tag allowed at most, the set is empty after a deselect,
                                // and the listener then gets an empty string; otherwise it gets
                                // the id of each selected standard, which here is one call.
                                LogUtils.e("setOnSelectListener",selectPosSet.size() + "///");
                                if(selectPosSet.size() == 0){
                                    listener.onItemOnClick("");
                                }else {
                                    for (Integer selectPos : selectPosSet) {
                                        listener.onItemOnClick(listBeen.get(selectPos).getId() + "");
                                    }
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    // Any failure is printed and reported to the user as a server error toast.
                    e.printStackTrace();
                    ToastUtils.showToast(context, "服务器内部错误");
                }
            }
        });
    }
    /**
     * Callback that receives the id of the chosen standard, or an empty string when no standard is
     * selected.
     */
    public interface MyItemOnClickListener{
        void onItemOnClick(String data);
    }
}
