/*
 * Switches between a WebView and a network-error panel. showErrorView sets isError and shows the
 * panel in place of the WebView. The panel's retry button reloads the page, shows the progress bar
 * and clears isError. cancelErrorView restores the WebView only while isError is false.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.elvotec.kris.easyrent.R;

/**
 * 网络数据错误界面加载网络加载重试封装成一个view
 */
public class NetWorkErrorView implements View.OnClickListener {

    private ProgressBar progressbar;
    public LinearLayout llNetworkError;
    private WebView webView;
    private Activity activity;

    public NetWorkErrorView(LinearLayout ll_network_error, WebView webView) {
        this.webView = webView;
        this.llNetworkError = ll_network_error;
        // The passed panel must contain both the progressbar and the btn_network_error ids, since
        // initViews looks them up inside it.
        this.initViews();
    }

    /**
     * Set only by showErrorView and cleared only by the retry click; it gates cancelErrorView.
     */
    private boolean isError = false;

    /**
     * 显示出错界面
     */
    public void showErrorView() {
        Log.e("lsz", "---showErrorView()");
        isError = true;
        llNetworkError.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    public void cancelErrorView() {
        Log.e("lsz", "---cancelErrorView:" + isError);
        // After a failure, calls to cancelErrorView leave the error panel up until retry is
        // pressed. After the retry, the next call reveals the WebView and hides the progress bar.
        if (!isError) {
            llNetworkError.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        progressbar = llNetworkError.findViewById(R.id.progressbar);
        View btn_network_error = llNetworkError.findViewById(R.id.btn_network_error);
        btn_network_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("lsz", "---reload()");
                // The flag is cleared after the reload is requested, so a following
                // cancelErrorView can reveal the page. A new showErrorView sets the flag again.
                webView.reload();
                progressbar.setVisibility(View.VISIBLE);
                isError = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
