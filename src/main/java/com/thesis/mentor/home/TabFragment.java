/*
 * Hosts three tab screens (home, my courses, me) in R.id.framlayout_container, with a bottom bar
 * of three buttons. switchFragmentShow creates each tab fragment on its first selection and adds
 * it once. It then hides every created tab, shows the chosen one, and calls selectOption to move
 * the yellow text colour and the selected icon. oldtabname and the oldTextView/oldImageView pair
 * record the current selection and must stay in step. On creation, a stored "editname" value of
 * 100 opens the me tab once and resets the value to 0; otherwise the home tab opens.
 */
package com.thesis.mentor.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bang.lib.utils.SPUtils;

import com.thesis.mentor.R;
import com.thesis.mentor.mycourses.MyCourseFragment;

/**
 * 首页Fragment
 */
public class TabFragment extends Fragment {

    public static boolean fragmentFlag = false;
    /**
     * Name of the tab currently shown; it is empty on each new view, so the first switch always runs.
     */
    private String oldtabname = "";
    TextView tvHome, tvMyCourse, tvMe;
    ImageView imgHome, imgMyCourse, imgMe;
    LinearLayout ll_home;
    RelativeLayout  llMyCourse, ll_me;
    private HomeFragment homeFragment;
    private MyCourseFragment myCourseFragment;
    private MeFragment meFragment;
    /**
     * The previously selected icon; its tag stores the normal icon resource to restore on the next
     * switch.
     */
    private ImageView oldImageView;
    private TextView oldTextView;
    /**
     * Assigned inside switchFragmentShow before selectOption reads it, so selectOption must only
     * be called from there.
     */
    private Resources resources;
    private Context context;
    private Activity activity;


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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tabs, container, false);
        init(rootView);
        // This instance is retained, but a recreated activity has a new bottom bar and its own
        // restored tab fragments: pick those up and let the first switch below run again.
        oldtabname = "";
        homeFragment = (HomeFragment) getFragmentManager().findFragmentByTag("tabHome");
        myCourseFragment = (MyCourseFragment) getFragmentManager().findFragmentByTag("tabMyCourse");
        meFragment = (MeFragment) getFragmentManager().findFragmentByTag("tabMe");
        // When the stored int is exactly 100, the me tab opens and the value is reset to 0, so the
        // next creation opens home again.
        if (SPUtils.ReadInt(context, "editname", "editname") == 100) {
            switchFragmentShow("tabMe");
            SPUtils.WritInt(context, "editname", "editname", 0);
        } else {
            switchFragmentShow("tabHome");
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void init(View rootView) {
        ll_home = (LinearLayout) rootView.findViewById(R.id.ll_home);
        llMyCourse = (RelativeLayout) rootView.findViewById(R.id.llMyCourse);
        ll_me = (RelativeLayout) rootView.findViewById(R.id.ll_me);
        tvHome = (TextView) rootView.findViewById(R.id.tv_home_co);
        tvMyCourse = (TextView) rootView.findViewById(R.id.tvMyCourse);
        tvMe = (TextView) rootView.findViewById(R.id.tv_me_co);
        imgHome = (ImageView) rootView.findViewById(R.id.img_home_co);
        imgMyCourse = (ImageView) rootView.findViewById(R.id.imgMyCourse);
        imgMe = (ImageView) rootView.findViewById(R.id.img_me_co);

        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragmentShow("tabHome");
            }
        });
        llMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragmentShow("tabMyCourse");
            }
        });
        ll_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchFragmentShow("tabMe");
            }
        });

    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        // Keeps this fragment instance across configuration changes of the host activity;
        // onCreateView then finds the tab fragments that the new activity restored.
        setRetainInstance(true);
    }


    //** 共同代码抽出来 */
    private void selectOption(TextView selectedText, ImageView SlectedImage, int selectedResId, int normalResId) {

        // Both are null on the very first selection, so nothing is reset then.
        if (oldTextView != null && oldImageView != null) {
            oldTextView.setTextColor(resources.getColor(R.color.white));
            // Restores the normal icon saved as the tag in the previous call; the cast unboxes the
            // Integer tag.
            oldImageView.setImageResource((int) oldImageView.getTag());
        }
        selectedText.setTextColor(resources.getColor(R.color.yellow));
        SlectedImage.setImageResource(selectedResId);
        oldTextView = selectedText;
        oldImageView = SlectedImage;
        // Example: selecting home stores R.mipmap.home_normal here, so switching to me later
        // resets imgHome to that icon before highlighting imgMe.
        oldImageView.setTag(normalResId);
    }


    public void switchFragmentShow(String tabName) {

        // Uses the fragment manager this fragment belongs to, not its child fragment manager, so
        // the tab fragments are added to that same manager.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        resources = getResources();

        // Selecting the tab that is already active does nothing. For example, "tabHome" while
        // oldtabname is "tabHome" skips every branch and commits no transaction.
        if (tabName == "tabHome" && oldtabname != "tabHome") {
            oldtabname = "tabHome";
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                // Added only when first created; later switches just hide and show the kept
                // instance, so its state survives.
                fragmentTransaction.add(R.id.framlayout_container, homeFragment, "tabHome");
            }
            hideFragment(fragmentTransaction);
            fragmentTransaction.show(homeFragment);
            // The home branch commits with commitAllowingStateLoss, while the other two use
            // commit, which throws if called after the host has saved its state.
            fragmentTransaction.commitAllowingStateLoss();
            selectOption(tvHome, imgHome, R.mipmap.home_selected, R.mipmap.home_normal);

        } else if (tabName == "tabMyCourse" && oldtabname != "tabMyCourse") {
            oldtabname = "tabMyCourse";
            if (myCourseFragment == null) {
                myCourseFragment = new MyCourseFragment();
                fragmentTransaction.add(R.id.framlayout_container, myCourseFragment, "tabMyCourse");
            }
            hideFragment(fragmentTransaction);
            fragmentTransaction.show(myCourseFragment);
            fragmentTransaction.commit();
            selectOption(tvMyCourse, imgMyCourse, R.mipmap.mycourse_selected, R.mipmap.mycourse_normal);

        } else if (tabName == "tabMe" && oldtabname != "tabMe") {
            oldtabname = "tabMe";
            if (meFragment == null) {
                meFragment = new MeFragment();
                fragmentTransaction.add(R.id.framlayout_container, meFragment, "tabMe");
            }
            hideFragment(fragmentTransaction);
            fragmentTransaction.show(meFragment);
            fragmentTransaction.commit();
            selectOption(tvMe, imgMe, R.mipmap.me_selected, R.mipmap.me_normal);
        }

    }


    private void hideFragment(FragmentTransaction transaction) {
        // Hides every created tab, including the one about to be shown; the show added after this
        // in the same transaction makes that one visible.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (myCourseFragment != null) {
            transaction.hide(myCourseFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
