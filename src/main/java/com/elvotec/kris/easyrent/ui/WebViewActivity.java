/*
 * Hosts a BaseWebViewFragment for the "url" and "title" extras in a container built in code,
 * passing Back presses and activity results through to it.
 */
package com.elvotec.kris.easyrent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.base.BaseWebViewFragment;

/**
 * 显示 "url" 指向的网页，"title" 为可选标题
 */
public class WebViewActivity extends BaseActivity {
    private BaseWebViewFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs an id so the fragment transaction can add the fragment into it.
        container.setId(R.id.web_container);
        setContentView(container);
        fragment = BaseWebViewFragment.newInstance(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"));
        // commitNow attaches the fragment at once, so the visible hint below reaches an added
        // fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.web_container, fragment).commitNow();
        fragment.setUserVisibleHint(true);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the Activity only when the fragment's goBack answers false.
        if (!fragment.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the video picker (JsApi.pickVideo) is started from this Activity
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
