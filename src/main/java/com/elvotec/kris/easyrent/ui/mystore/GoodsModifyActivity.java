/*
 * Lets the user choose which variants of one goods item to sell and at what price, then saves that
 * choice. start packs the goods id and title into the Intent; onCreate reads them, builds the list
 * and asks AppModel for the variants. The variant list and the selectId map are shared by the row
 * binder, the loader and commit. Rows add ids to selectId or drop them and keep prices current as
 * they are typed, and commit turns selectId into JSON pairs for the save request, closing the
 * screen when it succeeds.
 */
package com.elvotec.kris.easyrent.ui.mystore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.myshop.ModifyBean;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.lib.custom.view.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsModifyActivity extends BaseActivity {
    /**
     * Intent extra keys written by start and read by getIntentValue; both sides must use these
     * same constants.
     */
    private static String intentKey_goodsId = "intentKey_goodsId";
    private static String intentKey_title = "intentKey_title";
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    BaseRVAdapter<ModifyBean.SpecListBean> baseRVAdapter;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    /**
     * Backing list handed to the adapter; initData clears and refills this same instance, keeping
     * one entry per goods id.
     */
    List<ModifyBean.SpecListBean> specListBeans = new ArrayList<>();
    /**
     * Last response that had a spec list; stays null until then, and commit does nothing while it
     * is null.
     */
    private ModifyBean mModifyBean;
    private String goodsId;
    private String mTitle;
    // selected goods id -> selling price
    private Map<String, String> selectId = new HashMap<>();

    /**
     * The goods id is what initData sends to the server; the title is shown in the banner.
     */
    public static void start(Context context, String goodsId, String title) {
        Intent intent = new Intent(context, GoodsModifyActivity.class);
        intent.putExtra(intentKey_goodsId, goodsId);
        intent.putExtra(intentKey_title, title);
        context.startActivity(intent);
    }

    public void getIntentValue() {
        goodsId = getIntent().getStringExtra(intentKey_goodsId);
        mTitle = getIntent().getStringExtra(intentKey_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_goods_modify);
        ButterKnife.bind(this);
        // Must run before initView, which reads mTitle, and before initData, which sends goodsId.
        getIntentValue();
        initView();
        initData();
    }

    private void initView() {
        banner.setTitle(mTitle);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull indicator is closed at once; the progress dialog shown by initData
                // marks the reload instead.
                refreshLayout.finishRefresh();
                initData();
            }
        });
        RVUtils.setLinearLayout(recyclerView, mContext);
        // Each row shows the variant name, its origin and overlay amounts, a select toggle, and an
        // editable selling price bound to goods_marketprice.
        baseRVAdapter = new BaseRVAdapter<ModifyBean.SpecListBean>(R.layout.item_goods_modify, mContext, specListBeans) {
            @Override
            public void getView(BaseViewHolder helper, ModifyBean.SpecListBean item) {
                EditText editText = helper.getView(R.id.goods_price_sell);
                helper.setText(R.id.goods_size, item.getGoods_name());
                helper.setText(R.id.goods_price_im, "进货价:¥" + item.getOrigin());
                helper.setText(R.id.goods_price_earn, "赚¥" + item.getOverlay());
                ImageView imageView = helper.getView(R.id.goods_size_img);
                // The icon is derived from selectId on every bind, so a recycled row shows the
                // state of the item it now holds.
                imageView.setImageResource(selectId.containsKey(item.getGoods_id()) ? R.drawable.selected
                        : R.drawable.unselected);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectId.containsKey(item.getGoods_id())) {
                            selectId.remove(item.getGoods_id());
                            imageView.setImageResource(R.drawable.unselected);
                        } else {
                            // Selecting stores whatever the price field holds at that moment, e.g.
                            // "12.5"; later edits reach the map through the watcher below.
                            selectId.put(item.getGoods_id(), editText.getText().toString());
                            imageView.setImageResource(R.drawable.selected);
                        }
                    }
                });
                // The watcher from this view's previous bind is kept in its tag and removed here,
                // before the field takes this item's price, so each field has one watcher and it
                // writes to the item now shown.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                // The old watcher is gone and the new one is not yet attached, so loading the
                // price does not write back into the bean or selectId.
                editText.setText(item.getGoods_marketprice());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String result = s.toString();
                        item.setGoods_marketprice(result);
                        // Only selected ids are updated; an unselected row keeps its price on the
                        // bean, and the toggle copies it in if the row is selected later.
                        if (selectId.containsKey(item.getGoods_id())) {
                            selectId.put(item.getGoods_id(), result);
                        }
                    }
                };
                editText.addTextChangedListener(watcher);
                editText.setTag(watcher);
            }
        };
        recyclerView.setAdapter(baseRVAdapter);
    }

    private void initData() {
        showProgressDialog();
        // Asks for the variants of goodsId; the progress dialog is dismissed in both onNext and
        // onError.
        AppModel.model().getShopGoodModifyBean(goodsId, new MySubscriber<ModifyBean>() {
            public void onNext(ModifyBean modifyBean) {
                dismissProgressDialog();
                // A null response or spec list leaves the shown rows and mModifyBean as they were.
                if (modifyBean == null || modifyBean.getSpec_list() == null) {
                    showToast("暂无可修改属性");
                    return;
                }
                mModifyBean = modifyBean;
                specListBeans.clear();
                List<ModifyBean.SpecListBean> modifyBeanSpec_list = modifyBean.getSpec_list();
                Map<String, String> temps = new HashMap<>();
                // Keeps the first bean seen for each goods id: ids A, A, B give rows A and B. A
                // kept bean with a non-null sg_price starts out selected, with its market price as
                // the selling price.
                for (ModifyBean.SpecListBean bean : modifyBeanSpec_list) {
                    if (!temps.containsKey(bean.getGoods_id())) {
                        temps.put(bean.getGoods_id(), bean.getGoods_id());
                        specListBeans.add(bean);
                        if (bean.getSg_price() != null) {
                            selectId.put(bean.getGoods_id(), bean.getGoods_marketprice());
                        }
                    }
                }
                // setNewData is given the same list instance the adapter was built with, now
                // refilled.
                baseRVAdapter.setNewData(specListBeans);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // super runs MySubscriber's own error handling first; the rows keep their previous
                // contents.
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        commit();
    }

    private void commit() {
        // Without a loaded response there is no goods name to send, so a tap on save does nothing.
        if (mModifyBean == null) {
            return;
        }
        // each entry is [goods id, selling price]
        List<String[]> data = new ArrayList<>();
        // Pairs follow HashMap iteration order, not row order: {A=10, B=12} becomes
        // [["A","10"],["B","12"]] in some order, and an empty selection becomes "[]".
        for (String key : selectId.keySet()) {
            String pair[] = {key, selectId.get(key)};
            data.add(pair);
        }
        String specJson = new Gson().toJson(data);
        // The name and recommoned value come from the loaded response; nothing on this screen
        // edits them.
        String name = mModifyBean.getGoods_name();
        String sell = mModifyBean.getRecommoned();
        showProgressDialog();
        AppModel.model().getCommitGoods(name, sell, specJson, new MySubscriber<String>() {
            @Override
            public void onNext(String s) {
                dismissProgressDialog();
                // The screen closes only on success; on error it stays open so save can be pressed
                // again.
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissProgressDialog();
            }
        });
    }
}
