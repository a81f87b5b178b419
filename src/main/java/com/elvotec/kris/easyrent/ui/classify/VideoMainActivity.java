/*
 * Hosts two video feeds, neighbour and shopping, in a pager that cannot be swiped; a radio group
 * switches between them, and the intent extra "position" picks the first one shown. Header entries
 * open the forum for anyone, while messages, my videos and the personal page open only after
 * checkLogin finds a token. Record and pick results started from the pages come back to
 * onActivityResult, which maps the request code to a video type and opens the upload screen with
 * the first chosen item.
 */
package com.elvotec.kris.easyrent.ui.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.ViewPagerAdapter;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.BusinessVideoFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.NeighborVideoFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.message.MessageNotificationActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.MyVideoActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.PersonalHomeActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.ForumHomeActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoUploadActivity;
import com.elvotec.kris.easyrent.ui.view.CustomViewPager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayer;

/**
 * 邻里生活: neighbour videos (page 0) and shopping videos (page 1, extra "position" = 1), with
 * entries to the forum, messages, my videos and my personal page.
 */
public class VideoMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private CustomViewPager viewPager;
    private RadioButton rbNeighbor;
    private RadioButton rbShopping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_main);
        viewPager = findViewById(R.id.vp_video_main);
        rbNeighbor = findViewById(R.id.rb_neighbor_video);
        rbShopping = findViewById(R.id.rb_shopping_video);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NeighborVideoFragment.newInstances());
        fragments.add(BusinessVideoFragment.newInstances());
        // Page order fixes the indexes onCheckedChanged uses: 0 for neighbour and 1 for shopping;
        // the title list is empty.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, new ArrayList<String>()));
        // Pages change only through the radio group.
        viewPager.setPagingEnabled(false);
        // Both pages stay alive, so the feed keeps its place and its EventBus registration.
        viewPager.setOffscreenPageLimit(fragments.size());

        findViewById(R.id.tv_video_forum).setOnClickListener(v -> ForumHomeActivity.start(this));
        findViewById(R.id.tv_video_message).setOnClickListener(v -> {
            if (checkLogin()) {
                MessageNotificationActivity.start(this);
            }
        });
        findViewById(R.id.tv_video_my).setOnClickListener(v -> {
            if (checkLogin()) {
                MyVideoActivity.start(this);
            }
        });
        findViewById(R.id.tv_video_mine).setOnClickListener(v -> {
            if (checkLogin()) {
                // Opens the personal page for the signed-in user's own id.
                PersonalHomeActivity.start(this, UserProfilePrefs.getInstance().getUserId());
            }
        });

        RadioGroup radioGroup = findViewById(R.id.rg_video_main);
        // Set before check() below, so a selection made by that call reaches onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        // Only a "position" of exactly 1 opens the shopping page; a missing extra or any other
        // value opens the neighbour page.
        radioGroup.check(getIntent().getIntExtra("position", 0) == 1 ? R.id.rb_shopping_video : R.id.rb_neighbor_video);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean shopping = checkedId == R.id.rb_shopping_video;
        rbNeighbor.setTextColor(shopping ? 0xFF666666 : 0xFFFC2828);
        rbShopping.setTextColor(shopping ? 0xFFFC2828 : 0xFF666666);
        // false switches pages without the slide animation.
        viewPager.setCurrentItem(shopping ? 1 : 0, false);
    }

    /** Signed out: opens the login screen and answers false. */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
            LoginActivity.intentTo(this);
            return false;
        }
        return true;
    }

    /**
     * The pages start the video picker from this Activity (DialogUtils.showVideoSelectDialog), so
     * the record/pick results arrive here: 787/788 neighbour video, 789/790 shopping video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int type;
        // A code matches when it is the type's base code or one above it.
        if (requestCode == Constant.REQUEST_CODE_PERSONAL_VIDEO || requestCode == Constant.REQUEST_CODE_PERSONAL_VIDEO + 1) {
            type = Constant.PERSONAL_VIDEO;
        } else if (requestCode == Constant.REQUEST_CODE_SHOPPING_VIDEO || requestCode == Constant.REQUEST_CODE_SHOPPING_VIDEO + 1) {
            type = Constant.SHOPPING_VIDEO;
        } else {
            // Other request codes are ignored here, with no toast.
            return;
        }
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is uploaded; an empty or missing list does nothing.
            if (selectList != null && selectList.size() > 0) {
                VideoUploadActivity.start(this, selectList.get(0), type);
            }
        } else {
            // Any result other than RESULT_OK, including backing out of the picker, shows the
            // cancel message.
            showToast(getString(R.string.cancel_video_record));
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves full screen playback first.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player library's videos so playback stops while this screen is paused.
        JZVideoPlayer.releaseAllVideos();
    }
}
