/*
 * Shows a shop's avatar, name, description and its today and all-time amount and count figures,
 * fetched through AppModel.getMyShopDetail each time the activity resumes. onCreate binds the
 * views before any request is made. onViewClicked dispatches taps by view id to the store
 * settings, goods operation and profit screens.
 */
package com.elvotec.kris.easyrent.ui.mystore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.myshop.ShopDetailBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.xw.lib.custom.view.image.CircleImageView;

public class MyStoreDetailActivity extends BaseActivity {


    @BindView(R.id.shop_img)
    CircleImageView shopImg;
    @BindView(R.id.shop_name_text)
    TextView shopNameText;
    @BindView(R.id.shop_desc_text)
    TextView shopDescText;
    @BindView(R.id.today_amount)
    TextView todayAmount;
    @BindView(R.id.today_num)
    TextView todayNum;
    @BindView(R.id.all_amount)
    TextView allAmount;
    @BindView(R.id.all_num)
    TextView allNum;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_myshop_detail_activity);
        ButterKnife.bind(this);
    }

    /**
     * The request is asynchronous and the views are filled only in onNext, so their text stays
     * unchanged until a response arrives.
     */
    private void initDetail() {
        AppModel.model().getMyShopDetail(new MySubscriber<ShopDetailBean>() {
            @Override
            public void onNext(ShopDetailBean response) {

                ImageloaderUtil.loadDefaultNetImage(mContext,
                        response.getShop_avatar(),
                        shopImg);
                shopNameText.setText(response.getShop_name());
                shopDescText.setText(response.getShop_description());
                // Appending an empty string turns the figure into a String, so setText shows the
                // number; an int passed directly would be read as a string resource id.
                todayAmount.setText(response.getStatistic().getToday().getAmount() + "");
                todayNum.setText(response.getStatistic().getToday().getNum() + "");
                allAmount.setText(response.getStatistic().getAll().getAmount() + "");
                allNum.setText(response.getStatistic().getAll().getNum() + "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the figures on every return to this
        // screen, including the first showing right after onCreate.
        initDetail();
    }

    @OnClick({R.id.shop_img, R.id.goods_setting_ll, R.id.select_goods_up_ll, R.id.profit_ll, R.id.modify_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The shop image and modify_btn both open StoreSettingActivity.
            case R.id.shop_img:
                launch(StoreSettingActivity.class);
                break;
            case R.id.goods_setting_ll:
                // GoodsOperationActivity receives 1 here and 0 for select_goods_up_ll; that int is
                // the only difference between the two cases.
                GoodsOperationActivity.start(mContext,1);

                break;
            case R.id.select_goods_up_ll:
                GoodsOperationActivity.start(mContext, 0);
                break;
            case R.id.profit_ll:
                launch(ProfitActivity.class);
                break;

            case R.id.modify_btn:
                launch(StoreSettingActivity.class);

                break;
            default:
                break;
        }
    }
}
