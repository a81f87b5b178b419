/*
 * Uploads a local file to UpYun by form upload and then turns the JSON reply into a public URL.
 * formUpload sends the bucket, a save-key template, the file's length and MD5, a return URL and
 * one thumbnail task, signed with the operator name and the MD5 of the password. Progress and
 * completion go to the caller's listeners. A maintainer can pass the completion body to parsePath
 * to get the stored file's full address.
 */
package com.elvotec.kris.easyrent.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elvotec.kris.easyrent.entity.UpYunBean;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpYunSDKUtils {
    public static final String SPACE = "your-bucket";// 存储空间名称
    public static final String URL_PRE = "http://cdn.video.shop.example";  // 空间域名
    public static final String OPERATER = "YOUR_OPERATOR";
    public static final String PASSWORD = "YOUR_PASSWORD";


    /**
     * A template with placeholders in braces, not a literal path; each upload is saved under its
     * own generated name.
     */
    private static final String savePath = "/uploads/{year}{mon}{day}/{random32}{.suffix}";

    public static void formUpload(String filePath, UpProgressListener progressListener,
                                  UpCompleteListener completeListener){
        File localFile = new File(filePath);
        Map<String, Object> paramsMap = new HashMap<>();

        //base params
        paramsMap.put("bucket", SPACE);//必选参数.您的对象存储的Bucket名称
        //optional params
        paramsMap.put("save-key", savePath);//可选参数.目标视频文件保存路径
        // File.length() gives 0 for a missing file, so a bad path still produces a request.
        paramsMap.put("content-length", localFile.length());//可选参数.本地视频文件的字节长度
        paramsMap.put("content-md5", UpYunUtils.md5Hex(localFile));//可选参数.本地视频文件的MD5校验码
        paramsMap.put("return-url","httpbin.org/post");//可选参数.上传成功或失败后,又拍云服务器将信息POST到用户的地址(回调地址)
        JSONArray apps;
        apps = new JSONArray();
        JSONObject task001;
        task001 = new JSONObject();
        // If a put fails, the trace is printed and the partly filled task is still added below.
        try {
            task001.put("name", "thumb");//添加的水印的名称
            task001.put("x-gmkerl-thumb", "/watermark/url/L2dta2VybC5qcGc=/align/center");//水印需要用到的参数
            task001.put("save_as","/path/to/wm_102.jpg");//水印保存的路径
            task001.put("notify_url", "http://httpbin.org/post");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apps.put(task001);
        paramsMap.put("apps",apps);

        //create engine and upload
        UploadEngine.getInstance().formUpload(localFile, paramsMap,
                OPERATER, UpYunUtils.md5(PASSWORD), completeListener, progressListener);
    }

    /**
     * 解析返回的数据
     */
    public static String parsePath(String json) {
        // Gson yields null for an empty reply and throws on malformed JSON; a reply with url
        // "/uploads/x.mp4" gives URL_PRE + "/uploads/x.mp4".
        UpYunBean upYunBean = new Gson().fromJson(json, UpYunBean.class);
        if (upYunBean == null || TextUtils.isEmpty(upYunBean.getUrl())) {
            return null;
        }
        return URL_PRE + upYunBean.getUrl();
    }
}
