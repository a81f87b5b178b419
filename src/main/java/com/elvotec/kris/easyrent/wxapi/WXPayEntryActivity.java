/*
 * Shows the outcome of a WeChat payment. onCreate inflates the result layout, binds the views with
 * ButterKnife and styles the title bar, then creates the SDK API object and hands it the launching
 * intent so the SDK calls back into onResp. onNewIntent repeats that hand-off for intents sent to
 * an instance that already exists, so api must have been set in onCreate first. onResp picks
 * success or failure visuals from the error code, fills in the result text and shows a dialog, and
 * both the back arrow and the bottom button close the screen.
 */
package com.elvotec.kris.easyrent.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvotec.kris.easyrent.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	@BindView(R.id.iv_result)
	ImageView ivResult;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.back_finish)
	TextView backFinishText;
	@BindView(R.id.title_rl)
	RelativeLayout titleRl;
	@BindView(R.id.tv_result)
	TextView tvResult;
	@BindView(R.id.iv_left_back)
	ImageView ivLeftBack;
	
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
		// Binding must follow setContentView because the views are looked up in the inflated
		// layout, and every annotated field stays null until this line runs.
		ButterKnife.bind(this);
		
		ivLeftBack.setImageResource(R.mipmap.ic_black_back);
		ivLeftBack.setVisibility(View.VISIBLE);
		tvTitle.setText("微信支付结果");
		titleRl.setBackgroundColor(ContextCompat.getColor(this,R.color.red_FC2828));
    	
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Done last so every bound view exists before the SDK can call onResp, which writes to
        // them.
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent rather than the one that
		// first launched the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("lsz", "onPayFinish, errCode = " + resp.errCode);

		// 5 is the WeChat pay response type
		if (resp.getType() == 5) {
			String payResultMsg;
			// Only a zero error code takes the success branch, and every other value gets the
			// failure icon and button style.
			if (resp.errCode == 0) {
				payResultMsg = getString(R.string.pay_success);
				ivResult.setImageResource(R.mipmap.ic_pay_success);
				backFinishText.setBackgroundResource(R.drawable.btn_search_green);
			}else{
				payResultMsg = getString(R.string.pay_failed);
				ivResult.setImageResource(R.mipmap.ic_pay_error);
				backFinishText.setBackgroundResource(R.drawable.btn_search_theme);
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_tip);
			// The format string takes the chosen success or failure text as its argument, so the
			// dialog and the result text show the same message.
			builder.setMessage(getString(R.string.pay_result_callback_msg, payResultMsg));
			builder.show();
			tvResult.setText(payResultMsg);
		}
	}

	@OnClick({R.id.iv_left_back,R.id.back_finish})
	public void onClick(View view){
    	// Both ids only call finish, but each has its own case so one can change without the
    	// other.
    	switch (view.getId()){
    		case R.id.iv_left_back:
    			finish();
    			break;

    		case R.id.back_finish:
    			finish();
    			break;
		}
	}
	
}
