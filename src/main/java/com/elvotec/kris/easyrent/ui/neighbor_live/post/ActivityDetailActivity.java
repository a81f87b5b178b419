/*
 * Shows the details of one activity, fetched by id, and lets the user share it, view its image,
 * call its numbers and apply to join. start passes the id as an extra. onCreate binds the views,
 * styles the title bar, then requests the detail; on success it stores the result in
 * activityDetail and fills the views. activityDetail stays null until that answer arrives, so each
 * click case that needs it returns early before then. Joining first requires a stored user token,
 * and without one the login screen opens. With a token, a confirmation dialog leads to
 * applyActivity, which reports success or failure in a toast.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.ActivityDetailBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.DeviceUtils;
import com.elvotec.kris.easyrent.util.DialogUtils;
import com.elvotec.kris.easyrent.util.Utils;
import com.xw.common.AppToast;
import com.xw.common.prefs.LoginInfoPrefs;

import java.util.Arrays;

import rx.Subscriber;

public class ActivityDetailActivity extends BaseActivity {
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.img_activity)
    ImageView imgActivity;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_activity_type)
    TextView tvActivityType;
    @BindView(R.id.img_publish)
    ImageView imgPublish;
    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_activity_address)
    TextView tvActivityAddress;
    @BindView(R.id.tv_activity_phone)
    TextView tvActivityPhone;
    @BindView(R.id.tv_activity_content)
    TextView tvActivityContent;
    @BindView(R.id.tv_activity_category)
    TextView tvActivityCategory;
    @BindView(R.id.tv_contact_person)
    TextView tvContactPerson;
    @BindView(R.id.tv_activity_cost)
    TextView tvActivityCost;
    @BindView(R.id.tv_contact_person_phone)
    TextView tvContactPersonPhone;
    /**
     * Id taken from the start extra, or -1 when the extra is missing. It is sent unchanged to the
     * detail request.
     */
    private int id;
    /**
     * Null until the detail request succeeds. Every click path that reads it checks for null
     * first.
     */
    private ActivityDetailBean activityDetail;

    /**
     * Puts the id under the "id" key that onCreate reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_activity);
        // Binding must come before init, because init styles the bound title views.
        ButterKnife.bind(this);
        init();
        Intent intent = getIntent();
        // Without an intent no request is made, so the screen keeps its default texts and
        // placeholder images.
        if (intent != null) {
            id = intent.getIntExtra("id", -1);

            showProgressDialog();
            AppModel.model().getActivityDetail(id, new Subscriber<ActivityDetailBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On error the dialog is hidden and the exception message is shown.
                    // activityDetail stays null, so the guarded buttons keep doing nothing.
                    dismissProgressDialog();
                    AppToast.makeText(ActivityDetailActivity.this, e.getMessage());
                }

                @Override
                public void onNext(ActivityDetailBean activityDetailBean) {
                    dismissProgressDialog();
                    ActivityDetailActivity.this.activityDetail = activityDetailBean;
                    fillData();
                }
            });
        }
    }

    /**
     * Runs only from onNext, so activityDetail is set by then. It copies each field into its view,
     * showing the category name in two places. It then replaces the placeholder images with the
     * publisher avatar and the activity image.
     */
    private void fillData() {
        tvActivityAddress.setText(activityDetail.getAddress());
        tvActivityCategory.setText(activityDetail.getCate_name());
        tvActivityType.setText(activityDetail.getCate_name());
        tvActivityContent.setText(activityDetail.getDetail());
        tvActivityCost.setText(activityDetail.getExpense());
        tvActivityName.setText(activityDetail.getName());
        tvActivityPhone.setText(activityDetail.getHot_line());
        tvActivityTime.setText(activityDetail.getActivity_time());
        tvContactPerson.setText(activityDetail.getContact_name());
        tvContactPersonPhone.setText(activityDetail.getContact_mobile());
        tvPublishName.setText(activityDetail.getNickname());

        ImageloaderUtil.loadDefaultNetImage(this, activityDetail.getAvatar(), imgPublish);
        ImageloaderUtil.loadDefaultNetImage(this, activityDetail.getImage(), imgActivity);
    }

    private void init() {
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.activity_detail));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);
        llRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_black_share);

        // Both image views get the same fixed remote picture as a placeholder until fillData
        // replaces it.
        ImageloaderUtil.loadDefaultNetImage(this, "https://ws1.sinaimg.cn/large/0065oQSqly1fytdr77urlj30sg10najf.jpg", imgPublish);
        ImageloaderUtil.loadDefaultNetImage(this, "https://ws1.sinaimg.cn/large/0065oQSqly1fytdr77urlj30sg10najf.jpg", imgActivity);
    }

    /**
     * One handler serves seven views. The binding class routes each of their clicks here, and the
     * switch tells them apart by view id.
     */
    @OnClick({R.id.iv_left_back,R.id.ll_right, R.id.img_activity,R.id.tv_activity_phone, R.id.tv_contact_person_phone, R.id.tv_interst, R.id.tv_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.ll_right:
                if(activityDetail==null){
                    return;
                }
                // The activity image is passed for both of the last two arguments.
                DialogUtils.showShareVideoWindow(ActivityDetailActivity.this, activityDetail.getName(), activityDetail.getDetail(),
                        activityDetail.getImage(), activityDetail.getImage());
                break;
            case R.id.img_activity:
                if(activityDetail==null){
                    return;
                }
                // Opens the photo viewer at index 0 of a one-item list holding the activity image.
                Utils.gotoNetPhotoDetail(this, 0, Arrays.asList(activityDetail.getImage()));
                break;
            case R.id.tv_activity_phone:
                if(activityDetail==null){
                    return;
                }
                DeviceUtils.phoneCall(activityDetail.getHot_line());
                break;
            case R.id.tv_contact_person_phone:
                if(activityDetail==null){
                    return;
                }
                DeviceUtils.phoneCall(activityDetail.getContact_mobile());
                break;
            case R.id.tv_interst:
                if(activityDetail==null){
                    return;
                }
                // This case dials the contact mobile, the same number as the contact-phone case.
                DeviceUtils.phoneCall(activityDetail.getContact_mobile());
                break;
            // The login check comes before the null check, so a signed-out user is sent to log in
            // even before the details have loaded.
            case R.id.tv_join:
                //参加活动
                String access_token = UserProfilePrefs.getInstance().getUserToken();
                if (TextUtils.isEmpty(access_token)) {
                    LoginActivity.intentTo(ActivityDetailActivity.this);
                    return;
                }
                if(activityDetail==null){
                    return;
                }
                showDialog();
                break;
        }
    }

    /**
     * Builds a confirmation dialog from a custom layout and fills both the name and the phone
     * field with the stored user name. The dialog is final so the two button listeners can close
     * it. Sure applies only while the dialog is still showing, so a second tap after it closes
     * does nothing.
     */
    private void showDialog() {
        String userName = LoginInfoPrefs.getInstance(MyApplication.getInstance()).getUserName();

        View view = getLayoutInflater().inflate(R.layout.dialog_activity_jion, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvName.setText(userName);
        tvPhone.setText(userName);
        final Dialog dialog = DialogUtils.getCustomDialog(ActivityDetailActivity.this, view);
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    applyActivity();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the id of the loaded activity rather than the start extra. Each result only hides the
     * progress dialog and shows a success or failure toast, and the returned string is not read.
     */
    private void applyActivity() {
        if(activityDetail==null){
            return;
        }
        showProgressDialog();
        AppModel.model().applyActivity(activityDetail.getId(), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                AppToast.makeText(ActivityDetailActivity.this, getString(R.string.activity_apply_failed));
            }

            @Override
            public void onNext(String s) {
                dismissProgressDialog();
                AppToast.makeText(ActivityDetailActivity.this, getString(R.string.activity_apply_success));
            }
        });
    }
}
