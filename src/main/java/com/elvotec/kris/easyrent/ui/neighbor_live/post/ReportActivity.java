/*
 * Lets the user report a target, given by a type string and an id, under one of a list of reasons
 * loaded from the server. onCreate reads the target from the intent and sets up a two-column
 * single-choice grid, then getFeedbackType fills it. Tapping a cell records the choice in the
 * adapter. The confirm button checks the choice and the text before feedback sends the report, and
 * success closes the screen.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.common.SingleChooseAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.FeedbackBean;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.xw.common.AppToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Receives grid taps as the adapter's item-click listener.
 */
public class ReportActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.edit_content)
    EditText editContent;
    /**
     * Reasons shown in the grid. The adapter holds this same list, so adding to it and then
     * notifying updates the cells.
     */
    private List<FeedbackBean> lists;
    private SingleChooseAdapter singleChooseAdapter;
    /**
     * Id of the reported item, from the "id" extra; -1 when the extra is absent.
     */
    private int target_id;
    /**
     * Kind of the reported item, from the "type" extra; the post screen passes "POSTINGS".
     */
    private String target_type;
    private int selectPosition = -1;
    /**
     * Reason id sent with the report, taken from the chosen list entry.
     */
    private int type_id;
    /**
     * Description sent with the report. It may be empty unless the last reason is chosen.
     */
    private String content;
    /**
     * Time in milliseconds of the last accepted confirm tap, used by the one-second guard.
     */
    private long lastClickTime;

    /**
     * Opens the report screen; init reads the two extras back.
     */
    public static void start(Context context, String target_type, int target_id) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("type", target_type);
        intent.putExtra("id", target_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        init();
        getFeedbackType();
    }

    /**
     * Loads the reason list and appends it to lists. A failure only closes the progress dialog,
     * which leaves the grid empty.
     */
    private void getFeedbackType() {
        showProgressDialog();
        AppModel.model().getFeedbackType(new Subscriber<List<FeedbackBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onNext(List<FeedbackBean> bean) {
                dismissProgressDialog();
                if (bean != null && bean.size() >= 0) {
                    lists.addAll(bean);
                    singleChooseAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @OnClick({R.id.iv_left_back, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_sure:
                // Ignore repeated taps within one second
                if ((System.currentTimeMillis() - lastClickTime) < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The adapter's stored position decides the choice; a negative value means nothing
                // has been chosen yet.
                int position = singleChooseAdapter.getSelectPosition();
                if (position < 0) {
                    AppToast.makeText(this, "请先选择举报类型");
                    return;
                }
                // The id is read again here, so the reason sent always matches the position the
                // adapter reports.
                type_id = lists.get(position).getId();
                // The last type ("other") requires a description
                if (position == lists.size() - 1 && (editContent.getText() == null || editContent.getText().toString().length() <= 0)) {
                    AppToast.makeText(this, "其他类型举报需要填写举报内容");
                    return;
                }
                content = editContent.getText().toString();
                feedback();
                break;
        }
    }

    /**
     * Sends the report with the current target, reason and text. A failure shows a generic message
     * and keeps the screen open for another try.
     */
    private void feedback() {
        showProgressDialog();
        AppModel.model().feedback(target_id, target_type, type_id, content, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                AppToast.makeText(ReportActivity.this, getString(R.string.action_failed));
            }

            @Override
            public void onNext(String s) {
                dismissProgressDialog();
                AppToast.makeText(ReportActivity.this, getString(R.string.action_success));
                finish();
            }
        });
    }

    /**
     * Marks the tapped cell as chosen and redraws all cells, so the previous choice is no longer
     * marked.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectPosition = position;
        ((SingleChooseAdapter) adapter).setSelectPosition(position);
        adapter.notifyDataSetChanged();
        type_id = lists.get(position).getId();
    }

    /**
     * Must run before getFeedbackType, because it creates the list and adapter that the callback
     * fills.
     */
    private void init() {
        Intent intent = getIntent();
        target_type = intent.getStringExtra("type");
        target_id = intent.getIntExtra("id", -1);
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.report));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);
        lists = new ArrayList<>();
        singleChooseAdapter = new SingleChooseAdapter(R.layout.list_item_choose, lists);
        singleChooseAdapter.setOnItemClickListener(this);
        // Lays the reasons out two per row.
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(singleChooseAdapter);

    }
}
