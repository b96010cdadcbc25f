/*
 * Lists courses and lets the user filter them by status, subject or class type. init() builds the
 * presenter, requests the subject keys, and then, in initData(), the unfiltered course list. Both
 * answers arrive in onSuccess, which either appends courses or fills the subject labels and keys.
 * Each filter row opens a one-column picker built from a label list. Picking an item clears the
 * list and requests courses with only that filter set, taking its value by index from a parallel
 * id list. Pull-to-refresh reloads the unfiltered list.
 */
package com.thesis.mentor.mycourses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bang.lib.base.INetListener;
import bang.lib.utils.ToastUtils;
import bang.lib.view.DialogPop;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thesis.mentor.R;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.mycourses.adapter.MycourseAdapter;
import com.thesis.mentor.mycourses.bean.MyCourseResponse;
import com.thesis.mentor.mycourses.bean.SubjectKeyResponse;

import java.util.ArrayList;
import java.util.List;

public class MyCourseFragment extends Fragment implements OnRefreshListener, OnLoadmoreListener, INetListener {
    @BindView(R.id.SRLMyCourse)
    SmartRefreshLayout SRLMyCourse;
    @BindView(R.id.RCVMyCourse)
    RecyclerView RCVMyCourse;
    @BindView(R.id.ll_calender)
    LinearLayout ll_calender;
    @BindView(R.id.llLessonsOver)
    LinearLayout llLessonsOver;
    @BindView(R.id.ll_courseOp)
    LinearLayout ll_courseOp;
    @BindView(R.id.ll_subjectOp)
    LinearLayout ll_subjectOp;
    @BindView(R.id.ll_typeOp)
    LinearLayout ll_typeOp;
    @BindView(R.id.tv_course)
    TextView tv_course;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private List<MyCourseResponse.ListBean> listBeen;
    private MycoursePresenter presenter;
    private MycourseAdapter adapter;
    /**
     * context and activity are set by the two onAttach overloads and read by init(), so both must
     * be set before onCreateView runs.
     */
    private Context context;
    private Activity activity;
    private OptionsPickerView pvCourse;    //课程:全部、待上课、进行中、已结束
    private OptionsPickerView optionsPickerView;

    private OptionsPickerView pvSubject;   //科目
    private OptionsPickerView pvType;      //班级类型
    private List<String> course, subject, type;  //课程数据源、科目数据源、班级数据源
    /**
     * Each label list has a parallel key list. The index picked in a label list selects the value
     * at the same index in the matching key list, so both lists must be filled in the same order.
     */
    private List<String> course_id, subject_key, type_id;
    /**
     * Last value chosen for each filter. Each request sends only the value just chosen, so earlier
     * choices are not combined.
     */
    private String chosen_course_id, chosen_subject_key, chosen_type_id;
    private DialogPop dialogPop;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycourse, container, false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }
    private void init() {
        // DialogPop is built from the host activity, so activity must already be set.
        dialogPop = new DialogPop(activity);
        SRLMyCourse.setOnRefreshListener(this);
        listBeen = new ArrayList<>();
        presenter = new MycoursePresenter(context,this);
        // Subject labels come only from this response. Until it arrives the subject list is empty,
        // and its picker shows a toast instead of opening.
        presenter.getSubjectKey("subject");
        adapter = new MycourseAdapter(context,listBeen);
        RCVMyCourse.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        RCVMyCourse.setAdapter(adapter);
        /*  课程筛选初始化 */
        course = new ArrayList<>();
        subject = new ArrayList<>();
        subject_key = new ArrayList<>();
        type = new ArrayList<>();
        course_id = new ArrayList<>();
        type_id = new ArrayList<>();
        initData();
    }

    private void initData() {
        // The first load passes empty strings for all three filter arguments.
        presenter.getCourse("","","");
        course.add("全部"); course.add("待上的课程");
        course.add("进行中课程"); course.add("已结束课程");
        // Replaces the list made in init() with a fresh one before it is filled.
        course_id = new ArrayList<>();
        // Index-matched with course: picking the second label sends "0", and picking the fourth
        // sends "2".
        course_id.add(""); course_id.add("0");
        course_id.add("1"); course_id.add("2");
        type.add("培优班"); type.add("公开课");
        type.add("1对1");
        // Type ids do not follow label order: the first type sends "1", the second "2" and the
        // third "0".
        type_id.add("1"); type_id.add("2");
        type_id.add("0");
        clickItem();
    }
    private void clickItem() {
        ll_calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,CourseCalendarActivity.class));
            }
        });
        llLessonsOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,LessonsOverActivity.class));
            }
        });
        ll_courseOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any picker still open is dismissed and dropped before a new one is built, so at
                // most one picker shows at a time.
                if (pvCourse != null) {
                    if (pvCourse.isShowing()) {
                        pvCourse.dismiss();
                    }
                    pvCourse = null;
                }
                // The first argument, 1, 2 or 3, tells initPickerView which id list and which
                // getCourse argument the selection maps to.
                initPickerView(1,course);
            }
        });
        ll_subjectOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvCourse != null) {
                    if (pvCourse.isShowing()) {
                        pvCourse.dismiss();
                    }
                    pvCourse = null;
                }
                initPickerView(2,subject);
            }
        });

        ll_typeOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvCourse != null) {
                    if (pvCourse.isShowing()) {
                        pvCourse.dismiss();
                    }
                    pvCourse = null;
                }
                initPickerView(3,type);
            }
        });

    }

    private void initPickerView(final int i, List<String> data) {
        // An empty label list, such as subjects before their response, gets a toast and no picker.
        if (data.size() < 1){
            ToastUtils.showToast(context,"网络出错，请稍后再试");
        } else {
        pvCourse = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // The loading dialog is shown only when the stored user info has a student.
                // onSuccess, onError and onFailure all dismiss it.
                if(UserInfoBean.getUserInfo(context)!=null&&UserInfoBean.getUserInfo(context).getStudent()!=null) {
                    dialogPop.showDialog(R.layout.fragment_mycourse);
                }
                // Cleared so that the filtered response replaces the list rather than adding to
                // it. The adapter is notified when that response or its error arrives.
                listBeen.clear();   //刷新前清空数据
                // Example: choosing the third type row (options1 = 2) with i = 3 sends type_id "0"
                // as the third argument.
                if (i == 1){
                    chosen_course_id = course_id.get(options1);
                    presenter.getCourse(chosen_course_id,"","");
                }else if (i == 2){
                    chosen_subject_key = subject_key.get(options1);
                    presenter.getCourse("",chosen_subject_key,"");
                }else if (i == 3){
                    chosen_type_id = type_id.get(options1);
                    presenter.getCourse("","",chosen_type_id);
                }
            }
        }).build();
        pvCourse.setPicker(data);
        pvCourse.show();
    }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared and the adapter told at once, so it shows empty until the unfiltered
        // response arrives. The indicator closes after 1000 ms regardless.
        listBeen.clear();
        presenter.getCourse("","","");
        adapter.notifyDataSetChanged();
        refreshlayout.finishRefresh(1000);

    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more only closes its indicator; no further page is requested.
        refreshlayout.finishLoadmore(1000);
    }
    @Override
    public void onSuccess(Object obj) {
        // Dismissed for every response, the subject-key one included.
        dialogPop.dismiss();
        if (obj instanceof MyCourseResponse){
            listBeen.clear();
            listBeen.addAll(((MyCourseResponse) obj).getList());
            adapter.notifyDataSetChanged();
        }else if (obj instanceof SubjectKeyResponse){
            // Labels and keys are added pair by pair, keeping the two lists index-aligned. An
            // exception part way keeps the pairs added so far.
            try {
                for (int i = 0;i<((SubjectKeyResponse) obj).getList().size();i++){
                    subject.add(((SubjectKeyResponse) obj).getList().get(i).getItem_value());
                    subject_key.add(((SubjectKeyResponse) obj).getList().get(i).getItem_key());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError() {
        dialogPop.dismiss();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
        dialogPop.dismiss();
        // Notifying here makes a list cleared by a filter choice show as empty. The failure
        // message is then shown as a toast.
        adapter.notifyDataSetChanged();
        ToastUtils.showToast(context,msg);
    }

}
