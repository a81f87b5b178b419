/*
 * Shows one page of a welcome sequence, with the background chosen by an integer flag set before
 * display. initView looks up the views and wires the jump button. The background is applied only
 * when the page first becomes visible to the user. Page 3 also reveals the button that asks the
 * hosting LaunchActivity to open the main screen.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.LaunchActivity;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;

public class LaunchFragment extends BaseFragmentLazy {

    RelativeLayout launchBg;
    ImageView launchJump;
    /**
     * Selects the welcome image, 0 to 3; any other value applies nothing.
     */
    private int flag;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the unbinder so onDestroyView can release the binding made on the view returned by
        // the base class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.launch_fragment;
    }

    @Override
    protected void initView(View view) {
        launchBg = (RelativeLayout) view.findViewById(R.id.launch_bg);
        launchJump = (ImageView) view.findViewById(R.id.launch_jump);
        launchJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap does nothing when the fragment sits in any other activity.
                if (getActivity() instanceof LaunchActivity) {
                    ((LaunchActivity) getActivity()).startMainActivity();
                }
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        initData();
    }

    /**
     * Returns this so creation and setup can be chained; it must be called before
     * onFirstUserVisible for the chosen image to apply.
     */
    public LaunchFragment setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    private void initData() {
        switch (flag) {
            case 0:
                launchBg.setBackgroundResource(R.mipmap.img_welcome1);
                break;
            case 1:
                launchBg.setBackgroundResource(R.mipmap.img_welcome2);
                break;
            case 2:
                launchBg.setBackgroundResource(R.mipmap.img_welcome3);
                break;
            case 3:
                // Only page 3 shows the jump button.
                launchJump.setVisibility(View.VISIBLE);
                launchBg.setBackgroundResource(R.mipmap.img_welcome4);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
