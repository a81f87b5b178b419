/*
 * Shows the activity_profit_card screen. Its click handler either closes the activity or opens one
 * of two fixed web addresses through Utils.GotoWebView, depending on which view id was tapped.
 */
package com.elvotec.kris.easyrent.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.Utils;

public class ProfitActivity extends BaseActivity {
    /**
     * Set in onCreate and read by the click handler, so it is null until onCreate runs.
     */
    public Context context ;
    private static final String TAG = "StartActivity";
  String url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_card);
        // Binding has to follow setContentView, because the click targets are looked up in the
        // content just set.
        ButterKnife.bind(this);
      context = this ;
    }

  @OnClick({R.id.iv_left_back, R.id.xy_bank, R.id.zx_bank})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left_back:
        finish();
        break;
      case R.id.xy_bank:
        // url keeps the last address chosen; each bank click overwrites it.
        url = "https://wm.cib.com.cn/html/webapp/fast-issue/parnter.html?id=YOUR_PARTNER_ID" ;
        Utils.GotoWebView(context,url);
        break;
      case R.id.zx_bank:
        url = "http://m.cards.ecitic.com/mgmpt/index.html?sid=SJXSMGMWX&uid=10000000000" ;
        Utils.GotoWebView(context,url);

        break;
    }
  }
}
