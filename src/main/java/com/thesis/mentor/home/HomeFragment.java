/*
 * Shows a home list of courses filtered by grade, subject and course type. Setup reads the stored
 * grade, wires the pull-to-refresh layout and the two horizontal filter lists, and asks
 * MsbkPresenter for subject keys, course types and grades, whose replies arrive in onSuccess. Each
 * filter change (a subject tab, a type tab, a grade tag or a pull to refresh) updates grade,
 * selectedSubject or item_key, shows the loading dialog and calls getClassHome. getClassHome's
 * reply is parsed in show into listBeen, the list behind classAdapter. A stored grade of 0 opens
 * the grade picker one second after the view is created.
 */
package com.thesis.mentor.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bang.lib.base.INetListener;
import bang.lib.utils.LogUtils;
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;
import bang.lib.view.DialogPop;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thesis.mentor.R;
import com.thesis.mentor.mingshibanke.MsbkPresenter;
import com.thesis.mentor.mingshibanke.adapter.HomeClassAdapter;
import com.thesis.mentor.mingshibanke.adapter.HomeItemTypeAdapter;
import com.thesis.mentor.mingshibanke.adapter.HomeSubjectAdapter;
import com.thesis.mentor.mingshibanke.bean.ClassListResponse2;
import com.thesis.mentor.mycourses.bean.SubjectKeyResponse;
import com.thesis.mentor.order.bean.CourseTypeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 主页
 */
public class HomeFragment extends Fragment implements INetListener, HomeSubjectAdapter.ItemOnClickListener, HomeItemTypeAdapter.ItemOnClickListenerItem, OnRefreshListener, OnLoadmoreListener {
    /**
     * Two pairs of parallel lists. listCourseType and listCourseKey share indices, with 全部 paired
     * with an empty key at 0. subject has 全部 at 0 but subject_key has no entry for it, so subject
     * index n maps to subject_key index n - 1. gradeList holds the labels shown in the grade
     * picker.
     */
    private List<String> listCourseKey, listCourseType, subject, subject_key, gradeList;

    private HomeSubjectAdapter adapter;
    private HomeItemTypeAdapter typeAdapter;

    @BindView(R.id.rcv_home_subject)
    RecyclerView rcv_home_subject;

    @BindView(R.id.tv_subject_item1)
    TextView tv_subject_item1;
    @BindView(R.id.tv_subject_item3)
    TextView tv_subject_item3;
    @BindView(R.id.tv_subject_item4)
    TextView tv_subject_item4;
    @BindView(R.id.tv_subject_item5)
    TextView tv_subject_item5;

    @BindView(R.id.tvPeiyou)
    TextView tvPeiyou;
    @BindView(R.id.tvZhuanti)
    TextView tvZhuanti;

    @BindView(R.id.SRL_home)
    SmartRefreshLayout SRL_home;
    @BindView(R.id.RCV_home)
    RecyclerView RCV_home;

    private String url;

    @BindView(R.id.img_search_home)
    ImageView img_search_home;
    @BindView(R.id.et_search_home)
    EditText et_search_home;
    @BindView(R.id.tv_grade_pop)
    TextView tv_grade_pop;
    @BindView(R.id.rcv_home_itemType)
    RecyclerView rcv_home_itemType;

    private MsbkPresenter presenter;

    private HomeClassAdapter classAdapter;
    private Context context;
    /**
     * The one backing list shared with classAdapter. It is cleared and refilled in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<ClassListResponse2.ListBeanX.ListBean> listBeen;
    private PopupWindow popupWindow;
    private DialogPop dialogPop;
    /**
     * Empty means no subject filter, and getClassHome then leaves subject out of the URL.
     */
    private String selectedSubject = "";
    /**
     * Empty means no course-type filter; it is set from listCourseKey, whose index 0 is empty.
     */
    private String item_key = "";

    /**
     * Grade number as text, sent as the grade query value; a picker tag at position p sets it to p
     * + 1.
     */
    private String grade = "1";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Order matters: initView creates dialogPop and the presenter and sets grade before initData
     * uses them to start requests. When no grade is stored (0), the picker is opened after a
     * delay.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home1, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        clickItem();
        LogUtils.e("grade", SPUtils.ReadInt(context, "grade", "grade") + "");
        if (SPUtils.ReadInt(context, "grade", "grade") == 0) {
            selectGrade();
        }
        return view;
    }

    /**
     * Maps a stored grade of 1 to 9 to the label N年级 and the grade string N, and shows 0 (nothing
     * chosen) as grade 1. Any other stored value leaves grade at its default "1" and the label
     * untouched.
     */
    private void initView() {
        if (SPUtils.ReadInt(context, "grade", "grade") == 0) {
            tv_grade_pop.setText("1年级");
            grade = "1";
        } else if (SPUtils.ReadInt(context, "grade", "grade") == 1) {
            tv_grade_pop.setText("1年级");
            grade = "1";
        } else if (SPUtils.ReadInt(context, "grade", "grade") == 2) {
            tv_grade_pop.setText("2年级");
            grade = "2";
        } else if (SPUtils.ReadInt(context, "grade", "grade") == 3) {
            tv_grade_pop.setText("3年级");
            grade = "3";
        } else if (SPUtils.ReadInt(context, "grade", "grade") == 4) {
            tv_grade_pop.setText("4年级");
            grade = "4";
        } else if (SPUtils.ReadInt(context, "grade", "grade") == 5) {
            tv_grade_pop.setText("5年级");
            grade = "5";
        } else if (SPUtils.ReadInt(context, "grade", "grade") == 6) {
            tv_grade_pop.setText("6年级");
            grade = "6";
        } else if (SPUtils.ReadInt(context, "grade", "grade") == 7) {
            tv_grade_pop.setText("7年级");
            grade = "7";
        } else if (SPUtils.ReadInt(context, "grade", "grade") == 8) {
            tv_grade_pop.setText("8年级");
            grade = "8";
        } else if (SPUtils.ReadInt(context, "grade", "grade") == 9) {
            tv_grade_pop.setText("9年级");
            grade = "9";
        }

        SRL_home.setOnRefreshListener(this);
        SRL_home.setOnLoadmoreListener(this);

        dialogPop = new DialogPop(context);
        presenter = new MsbkPresenter(context, this);

        // Marks the first subject tab and the first course-kind tab as chosen on start.
        tv_subject_item1.setSelected(true);
        tvPeiyou.setSelected(true);
    }

    private void initData() {
        listCourseKey = new ArrayList<>();
        listCourseType = new ArrayList<>();
        gradeList = new ArrayList<>();
        listBeen = new ArrayList<>();
        subject = new ArrayList<>();

        // These 全部 entries stay at index 0 ahead of the server items appended in onSuccess, and
        // the index mapping in both click handlers depends on that.
        subject.add("全部");
        listCourseType.add("全部");
        listCourseKey.add("");

        subject_key = new ArrayList<>();

        adapter = new HomeSubjectAdapter(context, subject, rcv_home_subject, this);
        rcv_home_subject.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcv_home_subject.setAdapter(adapter);

        typeAdapter = new HomeItemTypeAdapter(context, listCourseType, rcv_home_itemType, this);
        rcv_home_itemType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcv_home_itemType.setAdapter(typeAdapter);

        presenter = new MsbkPresenter(context, this);

        presenter.getSubjectKey();
        presenter.getCourseType();

        // The request is started before classAdapter is set. show() posts its update to the UI
        // thread, so classAdapter is assigned by the time the response is handled.
        getClassHome(grade, selectedSubject, item_key);
        classAdapter = new HomeClassAdapter(context, listBeen);
        RCV_home.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        RCV_home.setAdapter(classAdapter);

        presenter.getGrade();
    }

    private void clickItem() {
        img_search_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current grade string to SearchActivity under the extra name grade.
                startActivity(new Intent(context, SearchActivity.class).putExtra("grade", grade));
            }
        });
        tv_grade_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindows();
            }
        });
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof CourseTypeBean) {
            for (int i = 0; i < ((CourseTypeBean) response).getList().size(); i++) {
                listCourseType.add(((CourseTypeBean) response).getList().get(i).getItem_value() + "");
                listCourseKey.add(((CourseTypeBean) response).getList().get(i).getItem_key());
            }
            typeAdapter.notifyDataSetChanged();
        } else if (response instanceof SubjectKeyResponse) {
            // If an item throws part way, the items already appended stay, and the adapter is not
            // refreshed.
            try {
                for (int i = 0; i < ((SubjectKeyResponse) response).getList().size(); i++) {
                    subject.add(((SubjectKeyResponse) response).getList().get(i).getItem_value());
                    subject_key.add(((SubjectKeyResponse) response).getList().get(i).getItem_key());
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (response instanceof GradeResponse) {
            for (int i = 0; i < ((GradeResponse) response).getList().size(); i++) {
                gradeList.add(((GradeResponse) response).getList().get(i).getItem_value());
            }
        }
    }

    /**
     * Presenter errors are ignored, so a failed filter request leaves that list as it was.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onFailure(String msg) {

    }

    /**
     * Builds the course URL from the grade and whichever filters are set. The four branches cover
     * each mix of empty and non-empty subject and item_key, leaving the empty ones out. Example:
     * grade 3, an empty subject and item_key k give ?grade=3&item_key=k. Both callbacks dismiss
     * the loading dialog the caller showed. On error the list has already been cleared, so the
     * refresh shows no courses.
     */
    public void getClassHome(String grade, String selectedSubject, String item_key) {
        String requestUrl = "";

        if (!TextUtils.isEmpty(selectedSubject) && !TextUtils.isEmpty(item_key)) {
            requestUrl = "https://mobile-api.example/lms-service/product-service/course-dimension-v1.1.1?grade=" + grade + "&subject=" + selectedSubject + "&item_key=" + item_key;
        } else if (TextUtils.isEmpty(selectedSubject) && !TextUtils.isEmpty(item_key)) {
            requestUrl = "https://mobile-api.example/lms-service/product-service/course-dimension-v1.1.1?grade=" + grade + "&item_key=" + item_key;
        } else if (!TextUtils.isEmpty(selectedSubject) && TextUtils.isEmpty(item_key)) {
            requestUrl = "https://mobile-api.example/lms-service/product-service/course-dimension-v1.1.1?grade=" + grade + "&subject=" + selectedSubject;
        } else if (TextUtils.isEmpty(selectedSubject) && TextUtils.isEmpty(item_key)) {
            requestUrl = "https://mobile-api.example/lms-service/product-service/course-dimension-v1.1.1?grade=" + grade;
        }

        // Clears the old results before the request; show clears again for each reply, so one
        // response replaces the list rather than adding to it.
        listBeen.clear();
        LogUtils.e("getClassHome", requestUrl);
        OkHttpUtils.get().url(requestUrl).addHeader("source", "Android").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialogPop.dismiss();
                LogUtils.e("getClassHome", e.toString());
                classAdapter.notifyDataSetChanged();
                ToastUtils.showToast(context, "请求失败，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                dialogPop.dismiss();
                LogUtils.e("getClassHome", response);
                show(response);
            }
        });
    }

    /**
     * Each element of the reply array is a group parsed as ListBeanX. Every course in its list is
     * appended to listBeen in order and tagged with the group's name through setTypeSuper.
     * Example: two groups with 2 and 3 courses give five rows. An empty array shows the no-courses
     * toast, and any parse error shows the server-error toast.
     */
    private void show(final String response) {
        // Parsing and list changes run on the UI thread because listBeen backs the RecyclerView
        // adapter. A reply that comes after the fragment has left its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the reply being shown fills the list, so replies to quick filter changes
                // do not add up.
                listBeen.clear();
                try {
                    JSONArray jsonArray = JSON.parseArray(response);
                    if (jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            ClassListResponse2.ListBeanX listBean = new Gson().fromJson(jsonArray.get(i).toString(), ClassListResponse2.ListBeanX.class);

                            LogUtils.e("getClassHome", "" + listBean.getList().size());
                            for (int j = 0; j < listBean.getList().size(); j++) {
                                listBeen.add(listBean.getList().get(j));//课程列表
                                listBean.getList().get(j).setTypeSuper(listBean.getName());
                            }
                        }
                    }
                    if (jsonArray.size() == 0) {
                        ToastUtils.showToast(context, "当前没有课程");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(context, "服务器内部错误");
                }
                // Runs even when parsing throws, so the view always reflects the list cleared
                // above.
                classAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Position 0 is 全部 and clears the subject filter; position n uses subject_key at n - 1 because
     * subject_key has no 全部 entry. Example: the third tab (position 2) sends subject_key.get(1).
     * The course-type filter in item_key is kept.
     */
    @Override
    public void onItemOnClick(int position) {
        if (subject.size() > 0) {
            if (position == 0) {
                selectedSubject = "";
                dialogPop.showDialog(R.layout.fragment_home);
                getClassHome(grade, selectedSubject, item_key);
            } else {
                selectedSubject = subject_key.get(position - 1);
                dialogPop.showDialog(R.layout.fragment_home);
                getClassHome(grade, selectedSubject, item_key);
            }
        }
    }

    /**
     * Only ends the load-more animation after 1000 ms. No further page is requested, since
     * getClassHome sends no paging values.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.finishLoadmore(1000);
    }

    /**
     * Ends the refresh animation after 1000 ms, empties the list at once, and then reloads with
     * the current filters.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(1000);
        listBeen.clear();
        classAdapter.notifyDataSetChanged();
        dialogPop.showDialog(R.layout.fragment_home);
        getClassHome(grade, selectedSubject, item_key);
    }

    /**
     * Builds a new full-screen focusable popup on each call, with gradeList shown as tags. The
     * transparent background together with outside touch lets a tap outside the content close it.
     */
    private void showPopupWindows() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popup_home1, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        final TagFlowLayout tabFlowGrade = (TagFlowLayout) view.findViewById(R.id.tabFlowGrade);
        tabFlowGrade.setAdapter(new TagAdapter<String>(gradeList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_grade,
                        tabFlowGrade, false);
                tv.setText(s);
                return tv;
            }
        });
        tabFlowGrade.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Saves the choice as position + 1 so that initView restores it on the next start,
                // and takes the label from gradeList at the same position. Example: the first tag
                // stores 1 and requests grade 1.
                SPUtils.WritInt(context, "grade", "grade", position + 1);
                tv_grade_pop.setText(gradeList.get(position));
                popupWindow.dismiss();
                grade = ((position + 1) + "");
                dialogPop.showDialog(R.layout.fragment_home);
                getClassHome(grade, selectedSubject, item_key);
                popupWindow.dismiss();
                return false;
            }
        });
        View rootview = LayoutInflater.from(context).inflate(R.layout.fragment_home, null);
        // Anchored to a freshly inflated home layout and placed at vertical centre.
        popupWindow.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0);
    }


    /**
     * Waits one second on the Timer's own thread, which is not the UI thread, so runOnUi hands the
     * popup work over.
     */
    private void selectGrade() {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // One run only, so the timer's thread ends with it.
                timer.cancel();
                runOnUi();
            }
        };
        timer.schedule(task, 1000);
    }

    /**
     * Opens the grade picker and a toast asking for a grade, both on the UI thread.
     */
    private void runOnUi() {
        // The fragment may have left its activity during the delay.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPopupWindows();
                ToastUtils.showToast2(context, "请先选择所在年级");
            }
        });
    }

    /**
     * Indices match listCourseKey directly, so position 0 (全部) sets an empty item_key and drops
     * the type filter. The subject filter is kept.
     */
    @Override
    public void onItemOnClick1(int position) {
        item_key = listCourseKey.get(position);
        dialogPop.showDialog(R.layout.fragment_home);
        getClassHome(grade, selectedSubject, item_key);
    }
}
