/*
 * Shows a splash image for one second, then opens either the guide screen or the main screen and
 * closes itself. The choice rests on a stored launchKey flag: anything but "1" means the guide has
 * not been seen yet. The flag is set before the guide opens.
 */
package com.elvotec.kris.easyrent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.jmessage.utils.photovideo.takevideo.utils.SPUtils;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;

public class StartActivity extends BaseActivity {
    public Context context;
    private ImageView imageView;
    private static final String TAG = "StartActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        context = this;
        imageView = (ImageView) findViewById(R.id.img_start);
        //延迟跳转界面
        jumpEvent();
    }

    /**
     * 跳转界面 根据lauchKey的值判断
     */
    private void jumpEvent() {
        // The runnable is posted on the decor view with a 1000 ms delay, so the splash layout
        // stays visible for about one second.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                //进入主界面
                if (SPUtils.get(context, "launchKey", "0").toString().equals("1")) {
                    // The flag is read with a default of "0", so a fresh install takes the else
                    // branch.
                    startActivity(new Intent(context, MainActivity.class));
                    //进入引导页
                } else {
                    //设置launchKey的值为1 表示已进入过引导页一次
                    SPUtils.put(context, "launchKey", "1");
                    startActivity(new Intent(context, LaunchActivity.class));
                }
                // finish keeps the splash screen out of the back stack, so Back from the next
                // screen does not return here.
                finish();
            }
        }, 1000);
    }

}
