// Stand-in for the UpYun SDK's UpCompleteListener (com.upyun.library).
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
