/*
 * Lets the user edit a shop's avatar, name and description. It loads the current shop detail into
 * the form, lets the user replace the avatar from the gallery or the camera, uploads the chosen
 * image, and sends all three values back through AppModel. The fields imgUrl, name and desc are
 * shared state: initDetail fills them from the server, uploadPic replaces imgUrl with the uploaded
 * image's address, and check copies the edited text into name and desc just before commit sends
 * them. Picking an image always takes the same path: dialog choice, permission request, system
 * activity, onActivityResult, then uploadPic.
 */
package com.elvotec.kris.easyrent.ui.mystore;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.UploadResult;
import com.elvotec.kris.easyrent.entity.myshop.ShopDetailBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.dialog.ExamineMoreDialog;
import com.elvotec.kris.easyrent.util.RealPathUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xw.common.prefs.LoginInfoPrefs;
import com.xw.common.util.TimeUtils;
import com.xw.lib.custom.view.image.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StoreSettingActivity extends BaseActivity {
    @BindView(R.id.store_img)
    CircleImageView storeImg;
    @BindView(R.id.store_name)
    EditText storeName;
    @BindView(R.id.desc_edit)
    EditText descEdit;
    @BindView(R.id.save_btn)
    TextView saveBtn;

    /**
     * These request codes only need to differ from each other so that onActivityResult can tell a
     * camera result from a gallery result.
     */
    private static final int REQUEST_TAKE_PHOTO = 10087;
    private static final int REQUEST_PICK_IMAGE = 10086;
    /**
     * These hold the values that commit sends; they stay null until initDetail's reply arrives or
     * the user acts.
     */
    String desc;
    String imgUrl;
    String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_store_setting);
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        initDetail();
    }

    private void initDetail(){
        // Fills both the fields and the on-screen views once the shop detail arrives; until then
        // imgUrl stays null, so a save attempt fails check's image test.
        AppModel.model().getMyShopDetail(new MySubscriber<ShopDetailBean>() {
            @Override
            public void onNext(ShopDetailBean shopDetailBean) {
                imgUrl = shopDetailBean.getShop_avatar();
                name = shopDetailBean.getShop_name();
                desc = shopDetailBean.getShop_description();

                ImageloaderUtil.loadDefaultNetImage(mContext, imgUrl, storeImg);
                storeName.setText(name);
                descEdit.setText(desc);
            }
        });
    }


    /**
     * store_name is bound to this handler but has no case in the switch, so tapping it does
     * nothing here.
     */
    @OnClick({R.id.store_img, R.id.store_name , R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_img:
                showMoreDialog();
                break;
            case R.id.save_btn:
                commit();
                break;
        }
    }

    /**
     * The dialog only forwards the user's choice; both branches request permissions before they
     * launch any system activity.
     */
    private void showMoreDialog() {
        ExamineMoreDialog dialog = new ExamineMoreDialog(this);
        dialog.setOnItemClickListener(new ExamineMoreDialog.onItemClickListener() {
            @Override
            public void onTakePhotos() {
                onMakePhoto();
            }

            @Override
            public void onPhotoAlbum() {
                onPickPhoto();
            }
        });
        dialog.show();
    }

    /**
     * 打开相册
     **/
    public void onPickPhoto() {
        // The permission request is posted through runOnUiThread. The gallery needs only
        // WRITE_EXTERNAL_STORAGE; if it is denied, a toast is shown and nothing is launched.
        runOnUiThread(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                RxPermissions rxPermissions = new RxPermissions(StoreSettingActivity.this);
                rxPermissions.request(permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // 打开手机中的相册
                                    Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                    // Asks for any image type from external media; the pick comes
                                    // back as a file or content URI in onActivityResult.
                                    innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(innerIntent, REQUEST_PICK_IMAGE);
                                } else {
                                    Toast.makeText(StoreSettingActivity.this, getResources().getString(R.string.permission_request), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });


    }

    /**
     * 打开相機拍照
     **/
    public void onMakePhoto() {
        runOnUiThread(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                RxPermissions rxPermissions = new RxPermissions(StoreSettingActivity.this);
                // RxPermissions combines the two requests, so the consumer receives true only when
                // both storage and camera permissions are granted.
                rxPermissions.request(permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // No output URI is supplied, so the camera returns a small
                                    // thumbnail Bitmap in the result extras, which saveCameraImage
                                    // reads.
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //action is capture
                                    startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                                } else {
                                    Toast.makeText(StoreSettingActivity.this, getResources().getString(R.string.permission_request), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with a resultCode other than RESULT_OK, such as a cancelled pick, are ignored
        // for both request codes.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            Uri originUri = data.getData();   //获取图片的路径
            if (originUri != null) {
                String imgPath = "";
                // A file URI already carries a filesystem path; other URIs, such as content URIs
                // from the media store, are resolved to a path by RealPathUtil.
                if (!TextUtils.isEmpty(originUri.toString()) && originUri.toString().startsWith("file")) {
                    imgPath = originUri.getPath();
                } else {
                    imgPath = RealPathUtil.getRealPathFromURI(this, originUri);
                }
                uploadPic(imgPath);
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            saveCameraImage(data);
        }
    }

    /**
     * The progress dialog is shown first, so every exit path must dismiss it; the empty-path
     * return, onNext and onError all do.
     */
    private void uploadPic(String imgPath) {
        showProgressDialog();
        Log.e("uploadPic", "imgPath = " + imgPath);
        if (TextUtils.isEmpty(imgPath)) {
            dismissProgressDialog();
            return;
        }
        String token = UserProfilePrefs.getInstance().getUserToken();
        String username = LoginInfoPrefs.getInstance(StoreSettingActivity.this).getUserName();
        // Sends the token and user name from stored preferences along with the path and several
        // time-based values, so each request carries a fresh "tx"-prefixed millisecond value.
        AppModel.model().uploadPic(token, username, imgPath, "touxiang", TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE1) + "", "tx" + TimeUtils.getCurrentTimeInLong(), TimeUtils.getCurrentTimeInLong() + "",
                new MySubscriber<UploadResult>() {
                    @Override
                    public void onNext(UploadResult uploadResult) {
                        dismissProgressDialog();
                        // On success, the server's message is taken as the new image address. It
                        // replaces imgUrl so that a later commit sends it, and the avatar view is
                        // reloaded from it.
                        if (uploadResult.isResult()) {
                            imgUrl = uploadResult.getMessage();
                            ImageloaderUtil.loadDefaultNetImage(mContext, imgUrl, storeImg);
                            Log.e("uploadPic", uploadResult.getMessage());
                        } else {
                            showToast("上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        showToast(getResources().getString(R.string.upload_failed));
                    }
                });
    }

    /**
     * Writes the camera thumbnail as a JPEG on external storage, then uploads it by path. If
     * storage is not mounted, the method returns before any upload.
     */
    private void saveCameraImage(Intent data) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {  // 检测sd是否可用
            Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
            Log.e("lsz", "sd card is not avaiable/writeable right now.");
            return;
        }
        String imgPath = "";

        // When data is null, imgPath stays empty, so uploadPic dismisses its dialog and returns
        // without sending a request.
        if (data == null) {
            showToast("");
        } else {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // Using the current time in milliseconds keeps successive captures from overwriting
            // one another.
            String name = "Pic_" + System.currentTimeMillis() + ".jpg";
            String iconPath = Environment.getExternalStorageDirectory().toString() + File.separator + "EasyRent";

            File file = new File(iconPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            String fileName = iconPath + name;
            imgPath = fileName;

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fileName);
                // 100 is the highest JPEG quality, so the thumbnail is stored with the least
                // compression loss.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The flush and close sit in finally, so the stream is released even when an
                // exception is caught above.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        uploadPic(imgPath);
    }

    /**
     * Sends the request only when check passes; on success the activity finishes, which returns
     * the user to the previous screen.
     */
    private void commit() {
     // check also refreshes name and desc from the edit fields, so it must run before the request
     // reads them.
     if(check()){
         AppModel.model().getModefyShop(name, desc, imgUrl, new MySubscriber<String>() {
             @Override
             public void onNext(String s) {
                 dismissProgressDialog();
                 showToast("修改成功");
                 finish();
             }
         });
     }
    }

    /**
     * Copies the edited text into the fields first, so commit sends what is on screen. Checks run
     * in order (image, name, description), and only the first failure is shown.
     */
    private boolean check() {
        name = storeName.getText().toString();
        desc = descEdit.getText().toString();

        // imgUrl is null only when neither initDetail nor a successful upload has set it; an empty
        // string would pass this test.
        if (imgUrl == null){
            showToast("图片不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(name)){
            showToast("名字不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(desc)){
            showToast("描述不能为空！");
            return false;
        }
        return true;
    }
}
