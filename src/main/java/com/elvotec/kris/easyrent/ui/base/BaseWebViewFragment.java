/*
 * Shows a web page in a WebView under a title bar and serves that page's requests to take, pick
 * and upload photos and videos. The factory stores the url, title and an optional extra key and
 * value as arguments. initWebView reads them and wires the clients and the "App" JavaScript
 * bridge. onFirstUserVisible then appends the login token, user name and extra pair to the URL and
 * loads it. Media requests leave through startActivityForResult and return in onActivityResult,
 * and the uploads use the fields set by uploadImage or uploadImages. Results and bus events reach
 * the page as javascript: URLs calling uploadSuccess or setGpsLocation.
 */
package com.elvotec.kris.easyrent.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.UploadResult;
import com.elvotec.kris.easyrent.event.GpsNotify;
import com.elvotec.kris.easyrent.event.PaySuccessEvent;
import com.elvotec.kris.easyrent.event.UploadSuccessEvent;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.JsApi;
import com.elvotec.kris.easyrent.ui.classify.ClassifyConfig;
import com.elvotec.kris.easyrent.ui.dialog.ExamineMoreDialog;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoUploadActivity;
import com.elvotec.kris.easyrent.ui.photopick.ImageInfo;
import com.elvotec.kris.easyrent.ui.photopick.PhotoPickActivity;
import com.elvotec.kris.easyrent.ui.view.NetWorkErrorView;
import com.elvotec.kris.easyrent.util.RealPathUtil;
import com.elvotec.kris.easyrent.util.ThirdPartyPayUtil;
import com.elvotec.kris.easyrent.web.WebViewSettings;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xw.common.AppToast;
import com.xw.common.prefs.LoginInfoPrefs;
import com.xw.dialog.lib.LoadingDialog;
import com.xw.ext.http.retrofit.api.NoneProgressSubscriber;
import com.xw.ext.http.retrofit.api.error.ApiException;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

/**
 * @Description:通用webview页面
 */

public class BaseWebViewFragment extends BaseFragmentLazy {

    /**
     * Right-hand container of the title bar; initWebView makes it visible to show the refresh
     * icon. The local of the same name in initWebView is a different view.
     */
    private LinearLayout linearLayout;

    /**
     * onActivityResult tells requests apart by these codes, so they must stay distinct from
     * RESULT_TAKE_IMAGE1 (1024) and from the video codes, which also claim code+1 (787/788 and
     * 789/790).
     */
    public static final int REQUEST_PICK_IMAGE = 10086;
    public static final int PDD_PLAY_SNAKE    = 10087;
    public static final int REQUEST_TAKE_PHOTO = 10088;

    /**
     * Compared by exact text against ClassifyConfig's filter lists, so a change in wording changes
     * whether the back button and title bar show.
     */
    private String mTitle = "";
    /**
     * Base URL only; onFirstUserVisible builds the full URL from it on each load, so the token
     * parameters are never stored back here.
     */
    public String urlStr = "";
    public WebView mWebView;
    private Unbinder unbinder;
    private View rootView;
    /**
     * saveCameraImage reads this when the camera returns a null intent, so it must be set before
     * such a capture or that path fails.
     */
    public Uri photoUri;

    private LoadingDialog loadingDialog;

    /**
     * Static and overwritten by every newInstance call, so it refers only to the most recently
     * created fragment.
     */
    public static BaseWebViewFragment mFragment;

    /**
     * Shown by the WebViewClient on any load error and hidden again when a page finishes loading.
     */
    public NetWorkErrorView netWorkErrorView;
    /**
     * Appended to the loaded URL as extraKey=extraValue, and only when extraKey is non-empty.
     */
    public String extraKey;
    public String extraValue;

    /**
     * Set to true and never reset here, so the loading dialog opens at most once per fragment: on
     * the first progress report below 100.
     */
    private boolean isShowed = false;

    /** Uploads in flight; their answers are dropped once the view is gone. */
    private CompositeSubscription uploads = new CompositeSubscription();

    /** Set while this page posts the event of its own upload, which it has already answered. */
    private boolean postingUpload;

    /**
     * Passes null extras, so no extra query parameter is added.
     */
    public static BaseWebViewFragment newInstance(String url, String title) {
        return newInstance(url,title,null,null);
    }

    /**
     * The extra pair goes into the arguments only when the key is non-empty, which is the same
     * test onFirstUserVisible uses before appending it.
     */
    public static BaseWebViewFragment newInstance(String url, String title,String extraKey,String extraValue) {
        BaseWebViewFragment fragment = new BaseWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);

        if (!TextUtils.isEmpty(extraKey)){
            bundle.putString("extraKey", extraKey);
            bundle.putString("extraValue", extraValue);
        }
        fragment.setArguments(bundle);

        mFragment = fragment;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        rootView = view;

        initWebView(view);

    }

    private ImageView backImg;
    private ImageView rifhtImg;
    public TextView tvTitle;
    private RelativeLayout titleLL;

    /**
     * Arguments are read before the filter checks because those checks compare mTitle. The page
     * can then call JsApi through the "App" object, and that bridge is given this fragment.
     */
    private void initWebView(View view) {

        linearLayout = (LinearLayout) view.findViewById(R.id.ll_right);
        linearLayout.setVisibility(View.VISIBLE);
        rifhtImg = (ImageView) view.findViewById(R.id.iv_right);
        rifhtImg.setImageResource(R.mipmap.ic_refresh);
        rifhtImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebView.reload();
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            urlStr = bundle.getString("url");
            mTitle = bundle.getString("title");

            extraKey = bundle.getString("extraKey");
            extraValue  = bundle.getString("extraValue");
        }

        backImg = (ImageView) view.findViewById(R.id.iv_left_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back in the WebView history first and finishes the host activity only when
                // there is no page to go back to.
                if (!goBack()){
                    mActivity.finish();
                }
            }
        });

        //过滤无需后退键
        if (Arrays.asList(ClassifyConfig.backFilters).contains(mTitle)){
            backImg.setVisibility(View.GONE);
        }else {
            backImg.setVisibility(View.VISIBLE);
        }

        titleLL = (RelativeLayout)view.findViewById(R.id.title_rl);
        //过滤无需布局
        if (Arrays.asList(ClassifyConfig.titleFilters).contains(mTitle)){
            titleLL.setVisibility(View.GONE);
        }else {
            titleLL.setVisibility(View.VISIBLE);
        }


        tvTitle = (TextView)view.findViewById(R.id.tv_title);
        tvTitle.setText(""+mTitle);
        mWebView = (WebView) view.findViewById(R.id.m_web_view);

        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.ll_network_error);
        netWorkErrorView = new NetWorkErrorView(linearLayout,mWebView);

        WebViewSettings.config(mWebView.getSettings());

        // Sits between the page and the title bar and the loading dialog: a non-empty page title
        // replaces the initial title, and progress opens or closes the dialog.
        mWebView.setWebChromeClient(new WebChromeClient() {

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (!TextUtils.isEmpty(title)){
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the load is complete; any lower value opens the dialog, but only the
                // first time because of isShowed.
                if (newProgress == 100) {
                    dismissProgressDialog();
                } else {
                  if (!isShowed){
                      isShowed = true;
                      showProgressDialog();
                  }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to every origin that asks; the third argument false means the
                // grant is not retained.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        mWebView.setWebViewClient(mWebViewClient);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Geolocation data is kept in the app's private "database" directory.
        String path = MyApplication.getInstance().getDir("database",Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(path);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.addJavascriptInterface(new JsApi(mWebView, mContext, mActivity,this), "App");

        String ua = mWebView.getSettings().getUserAgentString();
        // Appends a fixed token after a space to the default user agent, which pages can match to
        // detect this app.
        mWebView.getSettings().setUserAgentString(ua + " " + "aiteyou_android");

        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Built at construction, before netWorkErrorView is set; it is only read when a callback fires
     * after initWebView.
     */
    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            netWorkErrorView.showErrorView();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            netWorkErrorView.showErrorView();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG,"webview-url:" + url);

            //第三方支付
            return ThirdPartyPayUtil.shouldOverrideUrlLoading(mActivity,view,url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
             netWorkErrorView.cancelErrorView();
        }
    };

    /**
     * Limits how many times onFirstUserVisible re-runs initWebView while the WebView is still
     * missing.
     */
    private int initCount = 0;

    @Override
    protected void onFirstUserVisible() {
        if (mWebView == null && initCount < 3) {
            initCount++;

            //再次初始化数据类信息
            initWebView(rootView);

            onFirstUserVisible();
            return;
        }

        initCount = 0;

        //拼接get请求参数
        tvTitle.setText(mTitle);
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(urlStr);

        //用户登陆token
        String userToken = UserProfilePrefs.getInstance().getUserToken();

        if (!TextUtils.isEmpty(userToken)){

            if (!urlStr.contains("?")){
                urlBuffer.append("?");
            }else {
                urlBuffer.append("&");
            }

            urlBuffer.append("key=");
            urlBuffer.append(UserProfilePrefs.getInstance().getUserToken());
            urlBuffer.append("&");

            urlBuffer.append("username=");
            String userName = LoginInfoPrefs.getInstance(MyApplication.getInstance()).getUserName();
            urlBuffer.append(userName);
        }

        //拼接参数
        if (!TextUtils.isEmpty(extraKey)){

            // Tests the built buffer, not urlStr, because the token step may already have added
            // the "?".
            if (!urlBuffer.toString().contains("?")){
                urlBuffer.append("?");
            }else {
                urlBuffer.append("&");
            }

            urlBuffer.append(extraKey);
            urlBuffer.append("=");
            urlBuffer.append(extraValue);
        }


        // Logs the base URL, without the appended token or extra.
        Log.d(TAG,"webview-url:" + urlStr);

        // Empty only when urlStr is empty and no token or extra was appended.
        if (TextUtils.isEmpty(urlBuffer.toString())) {
            showToast("请求链接为空！");
        } else {
            mWebView.loadUrl("" + urlBuffer.toString());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        uploads.clear();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mWebView != null){
            mWebView = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UploadSuccessEvent event) {
        if (mWebView != null && !postingUpload) {
            mWebView.loadUrl("javascript:uploadSuccess()");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsNotify event) {
        Log.e(TAG, "GpsNotify mWebView =" + mWebView);
        LatLng latLng = MyApplication.getInstance().getLatLng();
        if (mWebView != null && latLng != null) {
            String location = latLng.latitude + ";" + latLng.longitude;
            Log.e(TAG, "Event GpsNotify location =" + location);
            mWebView.loadUrl("javascript:setGpsLocation" + "(\"" + location + "\")");
        } else {
            Log.e(TAG, "定位数据为空");
        }
    }


    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEventSuccessEvent(PaySuccessEvent event) {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * 返回上一页
     */
    public boolean goBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG, "activity--------onActivityResult:" + requestCode + "---resultCode:" + resultCode);
        // file: URIs give their path directly; other URIs, such as content ones, are resolved
        // through RealPathUtil. The single path then goes through the multi-image upload.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {

            Uri uri = data.getData();
            if (uri != null) {
                String path = "";
                if (!TextUtils.isEmpty(uri.toString()) && uri.toString().startsWith("file")) {
                    path = uri.getPath();
                } else {
                    path = RealPathUtil.getRealPathFromURI(mContext, uri);
                }

                List<String> listPath = new ArrayList<>();
                listPath.add(path);

                //上传图片
                uploadPicS(listPath);
            }

        } else if (requestCode == PDD_PLAY_SNAKE && resultCode == Activity.RESULT_OK) {

            String funcName = data.getStringExtra("funcName");
            String someWord = data.getStringExtra("someWord");

            JsonObject object = new JsonObject();
            object.addProperty("someWord", someWord);
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            saveCameraImage(data);
        }
        else if (requestCode == RESULT_TAKE_IMAGE1) {
            if (resultCode == Activity.RESULT_OK) {

                try {
                    ArrayList<ImageInfo> images = (ArrayList<ImageInfo>) data.getSerializableExtra("data");
                    pickImages.addAll(images);

                    //图片路径列表,上传
                    List<String> listPath = new ArrayList<>();
                    for (ImageInfo imageInfo:images){
                        listPath.add(imageInfo.path);
                    }

                    //上传图片
                    uploadPicS(listPath);

                }catch (Exception e){
                  Log.e(TAG,""+e);
                }
            }
        }
        else if (requestCode == REQUEST_CODE_SHOPPING_VIDEO || requestCode == REQUEST_CODE_SHOPPING_VIDEO + 1) {
            videoResult(resultCode, data, Constant.SHOPPING_VIDEO, getString(R.string.cancel_video_record));
        } else if (requestCode == REQUEST_CODE_PERSONAL_VIDEO || requestCode == REQUEST_CODE_PERSONAL_VIDEO + 1) {
            videoResult(resultCode, data, Constant.PERSONAL_VIDEO, getString(R.string.cancel_video_record));
        }
    }

    /**
     * Needs mounted external storage, otherwise it toasts and stops. With a null intent it uses
     * photoUri's path when its scheme is file; otherwise it writes the "data" thumbnail bitmap as
     * a quality-100 JPEG to EasyRent/Pic_<millis>.jpg. If no path results, uploadPic returns
     * early.
     */
    public void saveCameraImage(Intent intent) {
        Bitmap bitmap;
        String pathFile = "";
        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            showToast("SD卡不存在");
            Log.e(TAG, "sd card is not avaiable/writeable right now.");
            return;
        }
        if (intent == null) {
            if ("file".equals(photoUri.getScheme())) {
                pathFile = photoUri.getPath();
            }
        } else {
            bitmap = (Bitmap) intent.getExtras().get("data");
            String dirPath = Environment.getExternalStorageDirectory().toString() + File.separator + "EasyRent";
            pathFile = dirPath + File.separator + "Pic_" + System.currentTimeMillis() + ".jpg";
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(pathFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fout != null) {
                        fout.flush();
                        fout.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        uploadPic(pathFile);
    }

    /**
     * Uploads one file with the current typeStr, sonpathStr, newnameStr and timestampStr. On a
     * successful result the server message goes to the page's uploadSuccess; a failed result or an
     * error only shows a toast.
     */
    public void uploadPic(String imgPath) {

        Log.e(TAG, "imgPath = " + imgPath);
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        String userToken = UserProfilePrefs.getInstance().getUserToken();
        String userAccount = LoginInfoPrefs.getInstance(mContext).getUserName();

        MySubscriber<UploadResult> subscriber = new MySubscriber<UploadResult>() {
            @Override
            public void onNext(UploadResult uploadResult) {
                Log.e(TAG, uploadResult.getMessage());
                if (uploadResult.isResult()) {
                    showToast	(getResources().getString(R.string.upload_success));
                    // The message is placed between single quotes in the JavaScript call.
                    mWebView.loadUrl("javascript:uploadSuccess('" + uploadResult.getMessage() + "')");
                } else {
                    showToast(getResources().getString(R.string.upload_failed));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Log.e(TAG, getResources().getString(R.string.upload_failed));
                showToast(getResources().getString(R.string.upload_failed));
            }
        };
        // Added before the request starts, so onDestroyView's clear can drop its answer.
        uploads.add(subscriber);
        AppModel.model().uploadPic(userToken,userAccount,imgPath,typeStr,sonpathStr,newnameStr,timestampStr,subscriber);
    }

    /**
     * Images from multi-picks are added here and never removed by this class, so the list grows
     * across picks.
     */
    private ArrayList<ImageInfo> pickImages = new ArrayList<>();
    public static final int RESULT_TAKE_IMAGE1 = 1024;

    /**
     * Only the first selected item is sent to VideoUploadActivity with the given type, and any
     * others are ignored. A result other than OK shows the cancel-recording toast.
     */
    public void videoResult(int resultCode, Intent data, int videoType, String toastContent) {
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);

                VideoUploadActivity.start(mContext,localMedia,videoType);
            }
        } else {
            showToast(getString(R.string.cancel_video_record));
        }
    }

    /**
     * A null or empty list is logged and nothing is sent. On success, this page is told through
     * the URL and then the event is posted for other subscribers; errors are only logged.
     */
    public void uploadPicS(List<String> picsPaths) {
        if (picsPaths == null || picsPaths.size() == 0) {
            Log.e(TAG, "未选择图片");
            return;
        }

        String userToken = UserProfilePrefs.getInstance().getUserToken();
        String userAccount = LoginInfoPrefs.getInstance(mContext).getUserName();
        NoneProgressSubscriber<UploadResult> subscriber = new NoneProgressSubscriber<UploadResult>() {
            @Override
            protected void onError(ApiException e) {
                Log.e(TAG, getResources().getString(R.string.upload_failed));
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(UploadResult uploadPicJson) {
                showToast(getResources().getString(R.string.upload_success));
                mWebView.loadUrl("javascript:uploadSuccess('" + uploadPicJson.getMessage() + "')");

                // This page has just been told with the URL; the event tells the other open pages.
                postingUpload = true;
                EventBus.getDefault().post(new UploadSuccessEvent(getResources().getString(R.string.upload_success)));
                postingUpload = false;
            }
        };
        uploads.add(subscriber);
        AppModel.model().uploadPicS(userToken, userAccount, picsPaths,typeStr,sonpathStr,newnameStr,timestampStr, subscriber);
    }

    /**
     * Set by uploadImage and uploadImages and read when an upload starts, so each upload carries
     * the values of the latest such call before it.
     */
    public  String typeStr = "";
    public  String sonpathStr = "";
    public  String newnameStr = "";
    public  String timestampStr = "";

    //上传图片(单张)
    public void uploadImage(String typeStr,String sonpathStr,String newnameStr,String timestampStr){
        this.typeStr = typeStr;
        this.sonpathStr = sonpathStr;
        this.newnameStr = newnameStr;
        this.timestampStr = timestampStr;
        showMoreDialog();
    }

    public static final int REQUEST_CODE_SHOPPING_VIDEO = 789;
    public static final int REQUEST_CODE_PERSONAL_VIDEO = 787;
    /**
     * Does nothing without a context.
     */
    private void showMoreDialog() {
        if (mContext == null) {
            return;
        }
        ExamineMoreDialog dialog = new ExamineMoreDialog(mContext);
        dialog.setOnItemClickListener(new ExamineMoreDialog.onItemClickListener() {
            @Override
            public void onTakePhotos() {

                //调用拍照
                onMakePhoto();
            }

            @Override
            public void onPhotoAlbum() {

                //调用相册
                onPickPhoto();
            }

        });
        dialog.show();
    }

    //上传图片(多张)
    public void uploadImages(String typeStr,String sonpathStr,String newnameStr,String timestampStr){
        this.typeStr = typeStr;
        this.sonpathStr = sonpathStr;
        this.newnameStr = newnameStr;
        this.timestampStr = timestampStr;
        pickPhoto();
    }

    /**
     * Does the same as the GpsNotify handler, but posts loadUrl to the UI thread so it also works
     * when called off the main thread. Exceptions from posting are printed, not thrown.
     */
    public void onGpsNotify() {
        LatLng latLng = MyApplication.getInstance().getLatLng();
        if (mWebView != null && latLng != null) {
            final String location = latLng.latitude + ";" + latLng.longitude;

            Log.e(TAG, "Event GpsNotify location =" + location);

            try {
                mActivity.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:setGpsLocation" + "(\"" + location + "\")");
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "定位数据为空");
        }
    }

    /**
     * Needs both storage and camera permissions, and RxPermissions emits true only when all are
     * granted. The capture intent has no output URI, so the photo returns as the "data" bitmap
     * that saveCameraImage reads.
     */
    public void onMakePhoto() {
        mActivity.runOnUiThread( new Runnable() {
                    @SuppressLint("CheckResult")
                    @Override
            public void run() {
                RxPermissions rxPermissions = new RxPermissions(BaseWebViewFragment.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                                } else {
                                    // 权限请求失败
                                    Toast.makeText(mContext, getResources().getString(R.string.permission_request), Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
            }
        });
    }

    /**
     * Needs storage permission; opens a single image chooser whose result returns as
     * REQUEST_PICK_IMAGE.
     */
    public void onPickPhoto() {
        mActivity.runOnUiThread(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                RxPermissions rxPermissions = new RxPermissions(BaseWebViewFragment.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
                                } else {
                                    // 权限请求失败
                                    Toast.makeText(mContext, getResources().getString(R.string.permission_request), Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
            }
        });
    }

    /**
     * Needs storage permission; opens PhotoPickActivity with an EXTRA_MAX of 5, and its result
     * returns as RESULT_TAKE_IMAGE1.
     */
    public void pickPhoto() {
        mActivity.runOnUiThread(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                RxPermissions rxPermissions = new RxPermissions(BaseWebViewFragment.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent photoPickerIntent = new Intent(mContext, PhotoPickActivity.class);
                                    photoPickerIntent.putExtra("EXTRA_MAX", 5);
                                    startActivityForResult(photoPickerIntent, RESULT_TAKE_IMAGE1);
                                } else {
                                    // 权限请求失败
                                    Toast.makeText(mContext, getResources().getString(R.string.permission_request), Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
            }
        });
    }

    @Override
    public void showToast(String msg) {
        AppToast.makeText(getContext(), msg);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    public void showProgressDialog(String strMessage) {
        showProgressDialog(strMessage, true);
    }

    @Override
    public void showProgressDialog(String strMessage, boolean cancelable) {
        if (getContext() == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            if (strMessage != null) {
                loadingDialog.setLoadingText(strMessage);
            } else {
                loadingDialog.setLoadingText(getString(R.string.network_loading_text));
            }
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_commonality;
    }
}
