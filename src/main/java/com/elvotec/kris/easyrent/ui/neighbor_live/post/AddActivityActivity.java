/*
 * Runs the screen for publishing a neighbourhood activity. On creation it binds views, sets up an
 * empty category spinner and loads categories from AppModel into it. The cover image, start and
 * end times and area are stored in fields by picker callbacks. Tapping publish reads the text
 * fields and validates everything. It then uploads the image through UpYunSDKUtils and passes the
 * parsed path to addActivity. On success addActivity posts PublicActivitySuccessEvent and closes
 * the screen. Categories must have loaded before a publish can go ahead; otherwise publish reloads
 * them and stops.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.AreaVo;
import com.elvotec.kris.easyrent.entity.CategoryBean;
import com.elvotec.kris.easyrent.event.PublicActivitySuccessEvent;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.dialog.AreaSelectorDialog;
import com.elvotec.kris.easyrent.util.DateUtils;
import com.elvotec.kris.easyrent.util.DeviceUtils;
import com.elvotec.kris.easyrent.util.FileUtils;
import com.elvotec.kris.easyrent.util.UpYunSDKUtils;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.xw.common.AppToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class AddActivityActivity extends BaseActivity {

    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.img_activity_photo)
    ImageView imgActivityPhoto;
    @BindView(R.id.edit_activity_name)
    EditText editActivityName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.edit_activity_address)
    EditText editActivityAddress;
    @BindView(R.id.edit_activity_detail)
    EditText editActivityDetail;
    @BindView(R.id.edit_activity_person)
    EditText editActivityPerson;
    @BindView(R.id.edit_activity_phone)
    EditText editActivityPhone;
    @BindView(R.id.edit_min_cost)
    EditText editMinCost;
    @BindView(R.id.edit_max_cost)
    EditText editMaxCost;
    @BindView(R.id.edit_activity_hotline)
    EditText editActivityHotline;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.tv_address_select)
    TextView tvAddressSelect;

    /**
     * Local path of the chosen cover image, set in onActivityResult; publish refuses while it is
     * empty.
     */
    private String imagePath;
    /**
     * Request code handed to the album picker and matched again in onActivityResult.
     */
    public static final int PIC_SELECTOR = 0x03E9;
    private String activityName;
    private String contactPerson;
    private String contactPhone;
    /**
     * Start and end times are set only by the time picker callback, as strings from
     * DateUtils.date2Format.
     */
    private String startTime;
    private String endTime;
    /**
     * -1 means no area picked yet; publish refuses while it is still -1.
     */
    private int area_id = -1;
    private String detailArea;
    private String activityHotLine;
    /**
     * Costs come from getEditValue, so a blank cost field is sent as -1.
     */
    private int maxCost;
    private int minCost;
    private String activityDetail;
    /**
     * Time of the last accepted publish tap, used for the one-second guard.
     */
    private long lastClickTime;

    /**
     * Stays -1 until a publish tap reads the spinner position.
     */
    private int cate_id = -1;

    /**
     * Names shown by the spinner, kept in the same order as categoryBeans so a spinner position
     * indexes both lists.
     */
    private List<String> categoryList;
    private List<CategoryBean> categoryBeans;
    private ArrayAdapter<String> categoryAdapter;
    /**
     * Parsed from the asset file on the first area tap and reused after that.
     */
    private List<AreaVo> provinceList;

    public static void start(Context context) {
        Intent starter = new Intent(context, AddActivityActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_activity);
        ButterKnife.bind(this);
        // init must run before the category load, because onNext appends to categoryList and
        // notifies the adapter that init creates.
        init();
        getActivityCategory(null);
    }

    /**
     * A non-empty msg is shown in the progress dialog, as publish does when it has to reload; the
     * first load passes null and uses the default dialog. An error shows its message and dismisses
     * the dialog.
     */
    private void getActivityCategory(String msg){
        if (!TextUtils.isEmpty(msg)){
            showProgressDialog(msg);
        }else{
            showProgressDialog();
        }
        AppModel.model().getCategory(new Subscriber<List<CategoryBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppToast.makeText(AddActivityActivity.this,e.getMessage());
                dismissProgressDialog();
            }

            @Override
            public void onNext(List<CategoryBean> categoryList) {
                dismissProgressDialog();
                // A null or empty result leaves categoryBeans unset, so the next publish tap loads
                // again.
                if (categoryList != null && categoryList.size() >0){
                    categoryBeans = categoryList;
                    for (CategoryBean categoryBean: categoryList
                         ) {
                        AddActivityActivity.this.categoryList.add(categoryBean.getName());
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @OnClick({R.id.iv_left_back, R.id.frame_add,R.id.tv_publish,R.id.tv_address_select,R.id.tv_end_time,R.id.tv_start_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.frame_add:
                // Opens the album with the listed permissions; the chosen image comes back through
                // onActivityResult under PIC_SELECTOR.
                DeviceUtils.openAlbumPictureAndRequestPermission(this, PIC_SELECTOR, 1, 130, 190, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.tv_address_select:
                if (provinceList == null){
                    // Only the first area tap reads and parses the asset; later taps reuse
                    // provinceList.
                    String area_data = FileUtils.readFromAsset(this, "area_data.txt");
                    Gson gson = new Gson();
                    provinceList = gson.fromJson(area_data, new TypeToken<List<AreaVo>>() {}.getType());
                }
                showAreaSelector(provinceList);
                break;
            case R.id.tv_start_time:
                showTimeSelector(0);
                break;

            case  R.id.tv_end_time:
                showTimeSelector(1);
                break;

            case R.id.tv_publish:
                long curTime=System.currentTimeMillis();
                // For example, taps at 5000 ms and 5600 ms differ by 600 ms, so the second is
                // ignored. Only an accepted tap updates lastClickTime, and it does so before
                // validation, so a tap that then fails a check still starts the wait.
                if (curTime-lastClickTime<1000){
                    return;
                }
                lastClickTime=curTime;
                activityName = editActivityName.getText().toString();
                contactPerson = editActivityPerson.getText().toString();
                contactPhone = editActivityPhone.getText().toString();
                detailArea = editActivityAddress.getText().toString();
                activityHotLine = editActivityHotline.getText().toString();
                activityDetail = editActivityDetail.getText().toString();
                // A cost that is no whole number in int range is refused with a toast.
                try {
                    minCost = getEditValue(editMinCost);
                    maxCost = getEditValue(editMaxCost);
                } catch (NumberFormatException e) {
                    AppToast.makeText(this, "请输入正确的活动费用");
                    return;
                }

                // The category check runs before the field checks. If categories are missing,
                // publish reloads them and returns, so the user has to tap again.
                if (categoryBeans != null && categoryBeans.size() > 0){
                    int selectedItemPosition = spinner.getSelectedItemPosition();
                   cate_id = categoryBeans.get(selectedItemPosition).getId();
                }else{
                    getActivityCategory(getString(R.string.refresh_activity_category));
                   return;
                }
                // The checks run in this order and the first failure shows its toast and stops.
                // Hotline and costs are not required.
                if (TextUtils.isEmpty(imagePath)){
                    AppToast.makeText(this,getString(R.string.add_activity_phone));
                    return;
                }
                if (TextUtils.isEmpty(activityName)){
                    AppToast.makeText(this,getString(R.string.input_activity_name));
                    return;
                }
                if (TextUtils.isEmpty(startTime)){
                    AppToast.makeText(this,getString(R.string.input_start_time));
                    return;
                }
                if (TextUtils.isEmpty(endTime)){
                    AppToast.makeText(this,getString(R.string.input_end_time));
                    return;
                }
                if (TextUtils.isEmpty(contactPerson)){
                    AppToast.makeText(this,getString(R.string.contact_person));
                    return;
                }
                if (TextUtils.isEmpty(contactPhone)){
                    AppToast.makeText(this,getString(R.string.contact_person_phone));
                    return;
                }
                if (area_id == -1){
                    AppToast.makeText(this,getString(R.string.input_activity_select));
                    return;
                }
                if (TextUtils.isEmpty(detailArea)){
                    AppToast.makeText(this,getString(R.string.input_activity_address));
                    return;
                }
                if (TextUtils.isEmpty(activityDetail)){
                    AppToast.makeText(this,getString(R.string.input_activity_detail));
                    return;
                }
                // This dialog stays up through the upload and into addActivity. A failed upload
                // only dismisses it and shows no message.
                showProgressDialog();
               UpYunSDKUtils.formUpload(imagePath, new UpProgressListener() {
                   @Override
                   public void onRequestProgress(long bytesWrite, long contentLength) {
                       Log.e("lsz","bytesWirte:"+bytesWrite);
                   }
               }, new UpCompleteListener() {
                   @Override
                   public void onComplete(boolean isSuccess, String result) {
                       if (isSuccess){
                           // The upload result is turned into a stored path, which becomes the
                           // image url of the activity.
                           String path = UpYunSDKUtils.parsePath(result);
                           addActivity(path);
                       }else{
                           dismissProgressDialog();
                       }
                   }
               });
                break;
        }
    }

    /**
     * Sends the values captured at the publish tap together with the uploaded image url. On
     * success it shows a toast, posts PublicActivitySuccessEvent for any subscriber and finishes
     * the screen; on error it shows the error message.
     */
    private void addActivity(String url){
        showProgressDialog(getString(R.string.uploading));
        AppModel.model().addActivity(activityName,url,cate_id,area_id,detailArea,contactPerson,contactPhone,activityDetail,
                startTime,endTime,minCost,maxCost,activityHotLine, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                AppToast.makeText(AddActivityActivity.this,e.getMessage());
            }

            @Override
            public void onNext(String body) {
                dismissProgressDialog();
                AppToast.makeText(AddActivityActivity.this,getString(R.string.upload_success));
                EventBus.getDefault().post(new PublicActivitySuccessEvent());
                finish();
            }
        });
    }

    /**
     * Type 0 fills the start time; any other value fills the end time.
     */
    private void showTimeSelector(final int type){
        TimePickerBuilder timeBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String timeStr = DateUtils.date2Format(date);
                if (type == 0){
                    startTime = timeStr;
                    tvStartTime.setText(timeStr);
                }else{
                    endTime = timeStr;
                    tvEndTime.setText(timeStr);
                }
            }
        });
        // The boolean array turns on all six column flags of the picker.
        timeBuilder.setType(new boolean[]{true,true,true,true,true,true}).build().show();
    }

    /**
     * Built on the first area tap with the list passed then; later taps show the same dialog
     * instance again.
     */
    private AreaSelectorDialog areaSelectorDialog;

    private void showAreaSelector(List<AreaVo> areaVos){
        if (areaSelectorDialog == null){
            areaSelectorDialog = new AreaSelectorDialog(this, areaVos, new AreaSelectorDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelect(AreaVo provinceVo, AreaVo cityVo, AreaVo areaVo) {
                    Log.e("lsz","--province:"+provinceVo+"--city:"+cityVo+"--area:"+areaVo);
                    // The district-level AreaVo supplies area_id. The label joins the province,
                    // city and district names with no separator.
                    area_id = areaVo.getArea_id();
                    StringBuffer stringBuffer = new StringBuffer().append(provinceVo.getArea_name()+cityVo.getArea_name()+areaVo.getArea_name());

                    tvAddressSelect.setText(stringBuffer.toString());
                }
            });
        }
        areaSelectorDialog.show();
    }

    /**
     * Returns the field as an int after removing spaces. For example, " 1 2 " gives 12, and a
     * blank field gives -1. A decimal or out-of-range value throws NumberFormatException.
     */
    private int getEditValue(EditText editText){
        int result = -1;
       if (editText.getText()!= null){
           String value = editText.getText().toString();
           // Only the space character is removed, so a tab or other whitespace still reaches
           // valueOf and throws.
           String trim = value.replace(" ","");
           if (!TextUtils.isEmpty(trim)){
              result = Integer.valueOf(trim);
           }
       }
       return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case PIC_SELECTOR:
                if (resultCode == Activity.RESULT_OK){
                    // Only the first selected item is used; its path replaces any earlier choice
                    // and is previewed in the photo view.
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (medias != null && medias.size() > 0){
                        LocalMedia localMedia = medias.get(0);
                        imagePath = localMedia.getPath();
                        ImageloaderUtil.loadSDCardImage(this,imagePath,imgActivityPhoto);
                    }
                }
                break;
        }
    }


    private void init() {
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.publish_activity));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);

        categoryList = new ArrayList<>();
        // The adapter wraps categoryList itself, so appending names and calling
        // notifyDataSetChanged refreshes the spinner.
        categoryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categoryList);
        spinner.setAdapter(categoryAdapter);
    }
}
