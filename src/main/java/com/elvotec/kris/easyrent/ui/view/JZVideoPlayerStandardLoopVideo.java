/*
 * Video player based on JZVideoPlayerStandard. It restarts playback on completion while isLooping
 * is true, and blocks the tiny floating window unless isOpenWindowTiny is set. On each size change
 * it sets the global display type according to whether the video is taller than it is wide.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 循环播放，竖直播放
 */
public class JZVideoPlayerStandardLoopVideo extends JZVideoPlayerStandard {

    static {
        // Runs once when the class loads and changes static library flags. This affects every
        // JZVideoPlayer in the process, not just this subclass.
        JZVideoPlayer.ACTION_BAR_EXIST = false;
        JZVideoPlayer.TOOL_BAR_EXIST = false;
    }

    /**
     * 自带循环
     */
    public boolean isLooping = true;

    /**
     * 开启悬浮小窗
     */
    public boolean isOpenWindowTiny = false;
    /**
     * 是否是竖直播放
     */
    public boolean isVerticalVideo = true;

    public JZVideoPlayerStandardLoopVideo(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardLoopVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        Log.e("test", "---JZMediaManager.textureView.currentVideoWidth:" + JZMediaManager.textureView.currentVideoWidth);
        Log.e("test", "---JZMediaManager.textureView.currentVideoWidth:" + JZMediaManager.textureView.currentVideoHeight);

        // Compares the texture view's current video dimensions. For example, 720 × 1280 takes the
        // first branch, while 1920 × 1080 or a square video takes the second. The type is static,
        // so the last player to report a size sets it for all players.
        if (JZMediaManager.textureView.currentVideoWidth < JZMediaManager.textureView.currentVideoHeight) {
            isVerticalVideo = true;
            JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE = 2;
        } else {
            isVerticalVideo = false;
            JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE = 0;
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    //播放完毕会回调
    @Override
    public void onAutoCompletion() {
        // The superclass handles completion first; only then does startVideo begin the next loop.
        super.onAutoCompletion();

        //循环播放
        if (isLooping) {
            startVideo();
        }
    }

    //小屏的时候会回调
    @Override
    public void startWindowTiny() {
        // Without the flag the library call is skipped, so no tiny window opens.
        if (isOpenWindowTiny) {
            super.startWindowTiny();
        } else {
            Log.e("lsz", "---不要悬浮小窗");
        }
    }
}
