/*
 * Shows a search box above a tag list of past searches. A search can start from the keyboard's
 * search key or from the right-hand button, and it needs non-empty text. It adds the keyword as a
 * tag, saves it through AppPrefs together with historyLists, and opens the result screen. The
 * right-hand button serves as both search and cancel: the keyboard listener sets its label, and
 * onClick reads that label to decide. Tapping a tag searches again with the matching entry of
 * historyLists, and the clear button wipes the tags, the list and the stored history.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jet.flowtaglayout.FlowTagLayout;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.prefs.AppPrefs;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.view.KeyboardChangeListener;
import com.xw.common.AppToast;

import java.util.List;

public class CommunitySearchActivity extends BaseActivity implements TextView.OnEditorActionListener, KeyboardChangeListener.KeyBoardListener {


    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.flowlayout)
    FlowTagLayout flowlayout;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * The last keyword searched, taken from typed text or from a tapped tag.
     */
    private String keyword;
    /**
     * Filled from AppPrefs in init and null until then; the clear button treats null like an empty
     * list.
     */
    private List<String> historyLists;
    private KeyboardChangeListener mKeyboardChangeListener;

    public static void start(Context context) {
        Intent intent = new Intent(context, CommunitySearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_search);
        ButterKnife.bind(this);
        init();
    }


    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        Log.e("lsz", "---isShow:" + isShow);
        if (isShow) {
            tvCancel.setText(getString(R.string.search));
        } else {
            tvCancel.setText(getString(R.string.cancel));
        }
    }

    @OnClick({R.id.tv_clear, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                //清除
                if (historyLists == null || historyLists.size() <= 0) {
                    AppToast.makeText(this, "暂无数据需要清理");
                } else {
                    flowlayout.removeAllViews();
                    historyLists.clear();
                    AppPrefs.getInstance().clearSearchHistory();
                }
                break;
            case R.id.tv_cancel:
                // Comparing the label with the cancel string picks the action; any other text,
                // normally the search label, runs a search.
                if (tvCancel.getText().toString().equals(getString(R.string.cancel))) {
                    finish();
                } else {
                    // Empty input stops the search before a tag is added or anything is saved.
                    if (editSearch.getText() == null || editSearch.getText().toString().length() <= 0) {
                        AppToast.makeText(this, getString(R.string.input_search_content));
                        return;
                    }
                    keyword = editSearch.getText().toString();
                    flowlayout.addTag(keyword);
                    AppPrefs.getInstance().setSaveSearchKeywords(keyword, historyLists);
                    CommunitySearchResultActivity.start(this, keyword);
                }
                break;
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (editSearch.getText() == null || editSearch.getText().toString().length() <= 0) {
                    AppToast.makeText(this, getString(R.string.input_search_content));
                    return false;
                }
                keyword = editSearch.getText().toString();
                flowlayout.addTag(keyword);
                AppPrefs.getInstance().setSaveSearchKeywords(keyword, historyLists);
                CommunitySearchResultActivity.start(this, keyword);
                break;
        }
        return false;
    }

    private void init() {
        editSearch.setOnEditorActionListener(this);

        // Watches the keyboard so the right-hand button's label follows its visibility; it is
        // released in onDestroy.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);

        flowlayout.setTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void tagClick(int position) {
                // Positions outside historyLists are ignored, so a tag with no matching entry does
                // nothing.
                if (position < 0 || position >= historyLists.size()) {
                    return;
                }
                keyword = historyLists.get(position);
                CommunitySearchResultActivity.start(CommunitySearchActivity.this, keyword);
            }
        });

        // init is called from onCreate on the UI thread, so this runnable runs at once and the
        // history is in place before init returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //获取之前保存在本地的搜索历史
                historyLists = AppPrefs.getInstance().getSearchHistory();
                flowlayout.addTags(historyLists);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the keyboard watcher set up in init; the null check covers a destroy that
        // happens before init ran.
        if (mKeyboardChangeListener != null) mKeyboardChangeListener.destroy();
    }
}
