/*
 * Main screen that asks the server for the latest version on start and prompts for an update when
 * the installed version is older. It quits the whole app on a second back press within two
 * seconds. onCreate registers the activity in CloseActivityClass.activityList so exitClient can
 * close it with the others. The presenter then requests the version and answers through the
 * INetListener callbacks. A VersionBean reaching onSuccess drives the update dialog, whose cancel
 * button also exits the app when the update is forced.
 */
package com.thesis.mentor.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import bang.lib.base.INetListener;
import bang.lib.utils.CloseActivityClass;
import bang.lib.utils.LogUtils;
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;

import butterknife.ButterKnife;

import com.cretin.www.cretinautoupdatelibrary.interfaces.ForceExitCallBack;
import com.cretin.www.cretinautoupdatelibrary.utils.CretinAutoUpdateUtils;
import com.thesis.mentor.R;
import com.thesis.mentor.home.bean.VersionBean;
import com.thesis.mentor.mingshibanke.MsbkPresenter;

public class HomeActivity extends FragmentActivity implements INetListener {
    /**
     * Time of the last back press that showed the exit hint. It is zero until the first press, so
     * the first press always only shows the hint.
     */
    private long mExitTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        CloseActivityClass.activityList.add(this);
        init();
    }

    private void init() {
        presenter = new MsbkPresenter(this, this);
        // The reply arrives later in onSuccess, onError or onFailure.
        presenter.getVersion();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*
         * when keyCode is KEYCODE_BACK
         */
        boolean isDown = false;
        // Repeats from a held key go to the default handling instead of counting as a second
        // press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            isDown = true;
            exit();
        } else {
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    public void exit() {
        // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, so the second one exits.
        // Presses at 10000 ms and 12500 ms only show the hint again and restart the window.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.showToast(this, "再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            // Resets the stored "bgp" value to 0, then closes every tracked activity and ends the
            // process.
            SPUtils.WritInt(this, "bgp", "bgp", 0);
            CloseActivityClass.exitClient(this);
            this.finish();
            System.exit(0);

        }
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof VersionBean) {
            try {
                this.forceData = ((VersionBean) response).getForceUpdate();
                PackageManager pm = this.getPackageManager();
                String pv = "" + pm.getPackageInfo(this.getPackageName(), 0).versionName;
                // versionName must parse as a double, such as "1.5". A name like "1.5.2" throws
                // NumberFormatException, which this try block does not catch.
                double versionName = Double.parseDouble(pv);
                LogUtils.e("getVersion1", versionName + "///" + ((VersionBean) response).getLatestVersion());
                // Numeric comparison: a latest version of 1.6 against an installed 1.5 shows the
                // dialog, while an equal or lower version shows nothing.
                if (((VersionBean) response).getLatestVersion() > versionName) {
                    showAlertDialog(((VersionBean) response).getForceUpdate());
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private MsbkPresenter presenter;
    private String forceData;

    private void showAlertDialog(final String forceData) {
        // Posted to the UI thread so the dialog can be built no matter which thread delivers the
        // response.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(HomeActivity.this);
                dialog.setTitle("版本更新");
                dialog.setMessage("您要更新版本吗？");
                // The dialog is not cancelable, so only the two buttons close it.
                dialog.setCancelable(false);
                dialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Opens the download page in a browser while the app keeps
                                // running.
                                Uri uri = Uri.parse("https://www.download-site.example/our/download");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // When forceData is "1", declining ends the whole app; any other value
                        // just closes the dialog.
                        if (forceData.equals("1")) {
                            CloseActivityClass.exitClient(HomeActivity.this);
                            finish();
                            System.exit(0);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * A separate check through the update library, whose exit callback finishes only this
     * activity.
     */
    public void update() {
        CretinAutoUpdateUtils.getInstance(this).check(new ForceExitCallBack() {
            @Override
            public void exit() {
                HomeActivity.this.finish();
            }
        });
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CloseActivityClass.activityList.remove(this);

        /* 销毁帮助工具 */
        CretinAutoUpdateUtils.getInstance(this).destroy();
    }
}
