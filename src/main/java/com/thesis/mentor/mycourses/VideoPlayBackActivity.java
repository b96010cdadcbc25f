/*
 * Shows a list of video URLs received in the launching Intent under the "video" key and ties the
 * video player's accelerometer-driven auto-fullscreen to the activity lifecycle. onCreate binds
 * the header views with ButterKnife, builds the list with VideoListAdapter, sets the header and
 * makes the back image close the screen. onResume registers the sensor listener and onPause
 * unregisters it and releases all videos, so sensor callbacks and playback stop while the screen
 * is hidden. Back presses go to JCVideoPlayer first, so a fullscreen player can close before the
 * activity does.
 */
package com.thesis.mentor.mycourses;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thesis.mentor.R;
import com.thesis.mentor.mycourses.adapter.VideoListAdapter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

public class VideoPlayBackActivity extends AppCompatActivity {

    /**
     * Not bound by ButterKnife: initView looks it up by id, so initView must run after
     * setContentView.
     */
    ListView listView;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    VideoListAdapter adapterVideoList;


    /**
     * One listener instance is both registered and unregistered, so onResume and onPause must use
     * this same field.
     */
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    SensorManager sensorManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_content);
        // Must run before initData, which reads tvTitle and tvRight and would throw on null
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initView();
        clickItem();


    }

    private void initData() {
        tvTitle.setText("观看回放");
        tvRight.setVisibility(View.GONE);

    }

    private void clickItem() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each call creates a new sensor listener and a new adapter and reads the URL list from the
     * Intent. If the "video" extra is absent, getStringArrayListExtra returns null and the adapter
     * receives null.
     */
    private void initView() {
        urlList = new ArrayList<>();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        urlList=getIntent().getStringArrayListExtra("video");
        listView=(ListView)findViewById(R.id.listview);
        adapterVideoList=new VideoListAdapter(this,urlList);
        listView.setAdapter(adapterVideoList);
    }
    private ArrayList<String> urlList;

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handles the press itself, for example by leaving
        // fullscreen. In that case the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sensor is registered only while the activity is resumed and always paired with the
        // unregister call in onPause.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListener);
        // Stops and releases any player still running, so audio does not continue after the user
        // leaves.
        JCVideoPlayer.releaseAllVideos();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up/home button closes the screen the same way the back image does.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
