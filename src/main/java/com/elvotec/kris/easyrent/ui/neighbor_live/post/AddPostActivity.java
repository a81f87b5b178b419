/*
 * Lets a user publish a post with a title, a body, an area and photos. The photos come in through
 * the launch intent and show in a three-column grid, where each one can be previewed or removed.
 * Tapping the post button checks the inputs and then uploads every photo. Each upload success
 * passes through mHandler, and once the number of URLs matches the photo list, addPostings sends
 * the post and the screen finishes with RESULT_OK. The area comes from a dialog fed by a JSON
 * asset that is parsed once and kept in provinceList.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.common.PhotoSelectorAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.AreaVo;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.dialog.AreaSelectorDialog;
import com.elvotec.kris.easyrent.ui.view.DividerGridItemDecoration;
import com.elvotec.kris.easyrent.util.FileUtils;
import com.elvotec.kris.easyrent.util.UpYunSDKUtils;
import com.elvotec.kris.easyrent.util.Utils;
import com.upyun.library.listener.UpCompleteListener;
import com.xw.common.AppToast;
import com.xw.lib.custom.view.util.PxUtil;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class AddPostActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    /**
     * Request code the caller gets back in onActivityResult; start always launches with it, and
     * addPostings returns RESULT_OK when the post succeeds.
     */
    public static final int ADD_POST_REQUEST_CODE = 455;
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.edit_post_name)
    EditText editPostName;
    @BindView(R.id.edit_post_content)
    EditText editPostContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    //选择图片的资源集合
    private List<LocalMedia> selectList;
    //上传后图片的url
    private String[] images;
    //已经上传成功的图片数
    private volatile int uploadSuccessNum = 0;
    /**
     * Counts the upload rounds. A success message carries its round, and one from an earlier
     * round is ignored.
     */
    private int uploadRound = 0;
    /**
     * Snapshot of the two text fields, taken when the post button is tapped; addPostings sends
     * these values, not the fields' live contents.
     */
    private String postTitle, postContent;
    /**
     * -1 means no area has been picked yet and blocks posting; the area dialog callback replaces
     * it with the chosen area's id.
     */
    private int area_id = -1;
    private PhotoSelectorAdapter adapter;
    private AreaSelectorDialog areaSelectorDialog;
    /**
     * Parsed from the asset on the first address tap and reused afterward, so the file is read at
     * most once per activity instance.
     */
    private List<AreaVo> provinceList;

    /**
     * Puts the photos under the "bean" key only when the list is non-empty, so for a null or empty
     * list init finds no extra and hides the grid. The cast needs an ArrayList at runtime; any
     * other List type throws ClassCastException.
     */
    public static void start(Activity context, @Nullable List<LocalMedia> list) {
        Intent intent = new Intent(context, AddPostActivity.class);
        if (list != null && list.size() > 0) {
            intent.putParcelableArrayListExtra("bean", (ArrayList<? extends Parcelable>) list);
        }
        context.startActivityForResult(intent, ADD_POST_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);
        ButterKnife.bind(this);
        init();
    }


    /**
     * Time of the last accepted post tap, used to drop repeat taps that come within one second.
     */
    private long lastClickTime;

    @OnClick({R.id.iv_left_back, R.id.ll_right, R.id.ll_activity_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.ll_right:
                //现在的时间，判断是否快速点击
                long time = System.currentTimeMillis();
                // Example: an accepted tap at 5000 ms followed by one at 5600 ms leaves a 600 ms
                // gap, so the second tap returns without starting another upload round.
                if (time - lastClickTime < 1000) return;
                lastClickTime = time;

                postTitle = editPostName.getText().toString();
                postContent = editPostContent.getText().toString();
                if (TextUtils.isEmpty(postTitle)) {
                    AppToast.makeText(this, getString(R.string.input_post_name));
                    return;
                }
                if (TextUtils.isEmpty(postContent)) {
                    AppToast.makeText(this, getString(R.string.input_post_content));
                    return;
                }
                if (area_id == -1) {
                    AppToast.makeText(this, getString(R.string.input_activity_select));
                    return;
                }
                // selectList is null when the screen was opened without photos, and it becomes
                // empty after every photo is removed, so both cases stop here.
                if (selectList == null || selectList.size() <= 0) {
                    AppToast.makeText(this, getString(R.string.selector_upload_photos));
                    return;
                }
                uploadImages();
                break;
            case R.id.ll_activity_address:
                if (provinceList == null) {
                    //  json数据转换成实体类对象
                    String data = FileUtils.readFromAsset(this, "area_data.txt");
                    Gson gson = new Gson();
                    // The TypeToken carries the generic List<AreaVo> type that Gson needs to build
                    // a typed list.
                    provinceList = gson.fromJson(data, new TypeToken<List<AreaVo>>() {
                    }.getType());
                }
                showAreaSelector(provinceList);
                break;
        }

    }

    private void uploadImages() {
        showProgressDialog();
        // A fresh array sized to the current photo count, so photos removed before a later tap
        // shrink that round's array.
        images = new String[selectList.size()];
        // Reset together with the array so that a new round counts from zero.
        uploadSuccessNum = 0;
        // Each call opens a new round; callbacks from earlier rounds still hold their old number
        // and are filtered out in mHandler.
        final int round = ++uploadRound;

        for (int i = 0; i < selectList.size(); i++) {
            // Uploads the compressed file of each photo; the completions can arrive in any order.
            UpYunSDKUtils.formUpload(selectList.get(i).getCompressPath(), null, new UpCompleteListener() {
                @Override
                public void onComplete(boolean isSuccess, String result) {
                    Log.e("lsz", "---isSuccess:" + isSuccess);
                    // A success is forwarded as a message rather than handled here, so the
                    // counting and the array writes happen in mHandler.
                    if (isSuccess) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.arg1 = round;
                        msg.obj = UpYunSDKUtils.parsePath(result);
                        mHandler.sendMessage(msg);
                    } else {
                        // A failure hides the progress dialog and shows a toast but sends no
                        // message, so that round's count never reaches the list size and the post
                        // is not sent; tapping post again starts a new round.
                        dismissProgressDialog();
                        AppToast.makeText(AddPostActivity.this, getString(R.string.upload_failed));
                    }
                }
            });
        }
    }

    /**
     * Built with the no-argument constructor during field initialization, so it handles messages
     * on the main thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only upload successes from the current round count. Example: round 1 with three
            // photos has a failure, and the user taps again to start round 2; a late round-1
            // success carries arg1 1, which is not 2, so it is dropped.
            if (msg.what == 1 && msg.arg1 == uploadRound) {
                // URLs are stored in arrival order, so images may not follow the order of
                // selectList.
                images[uploadSuccessNum] = (String) msg.obj;
                uploadSuccessNum++;
                // Runs once, on the message that brings the count up to the photo count, for
                // example the third success when there are three photos.
                if (uploadSuccessNum == selectList.size()) {
                    addPostings();
                }
            }
        }
    };

    /**
     * Sends the saved title, content, area id and uploaded URLs; the progress dialog shown in
     * uploadImages stays up until this request answers.
     */
    public void addPostings() {
        AppModel.model().addPostings(postTitle, postContent, area_id, images, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // The error message is shown to the user as it is.
                AppToast.makeText(AddPostActivity.this, e.getMessage());
            }

            @Override
            public void onNext(String str) {
                dismissProgressDialog();
                AppToast.makeText(AddPostActivity.this, getString(R.string.upload_success));
                // Tells the caller that used ADD_POST_REQUEST_CODE that a post was created.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void showAreaSelector(List<AreaVo> provinceList) {
        // The dialog is built once, with the list passed on the first call; later calls only show
        // it again and keep its listener.
        if (areaSelectorDialog == null) {
            areaSelectorDialog = new AreaSelectorDialog(this, provinceList, new AreaSelectorDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelect(AreaVo province, AreaVo city, AreaVo area) {
                    Log.e("lsz", "--province:" + province + "--city:" + city + "--area:" + area);
                    // Storing the id clears the area check on the post button path; the label
                    // shows the province, city and area names joined without separators.
                    area_id = area.getArea_id();
                    StringBuffer sb = new StringBuffer().append(province.getArea_name() + city.getArea_name() + area.getArea_name());
                    tvActivityAddress.setText(sb.toString());
                }
            });
        }
        areaSelectorDialog.show();
    }

    @BindView(R.id.tv_activity_address)
    TextView tvActivityAddress;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the list, for example a second close tap that arrives after
        // the list has already shrunk.
        if (position < 0 || position >= selectList.size()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_close:
                // Removing a photo here also changes what a later upload round sends, because
                // uploadImages reads selectList.
                selectList.remove(position);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= selectList.size()) {
            return;
        }
        // Opens the photo preview at the tapped position, passing the whole selection.
        Utils.gotoPhotoDetail(this, position, selectList);
    }

    private void init() {
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.publish_post));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);

        llRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_post);


        Intent intent = getIntent();
        // Photos passed in by start; without them selectList stays null, the grid is hidden, and
        // posting stops at the photo check.
        if (intent != null && intent.hasExtra("bean")) {
            selectList = intent.getParcelableArrayListExtra("bean");
            recycler.setVisibility(View.VISIBLE);
            // Three columns give a three-by-three layout for nine photos; the 4 dp spacing is
            // converted to pixels for the decoration.
            recycler.setLayoutManager(new GridLayoutManager(this, 3));
            recycler.setNestedScrollingEnabled(false);
            //处理九宫格千奇百怪的间距问题
            int spacingInPixels = PxUtil.dip2px(this, 4);
            recycler.addItemDecoration(new DividerGridItemDecoration(spacingInPixels, spacingInPixels));

            // The adapter reports both item taps and close-button taps back to this activity.
            adapter = new PhotoSelectorAdapter(selectList);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
            recycler.setAdapter(adapter);

        } else {
            recycler.setVisibility(View.GONE);
        }


    }
}
