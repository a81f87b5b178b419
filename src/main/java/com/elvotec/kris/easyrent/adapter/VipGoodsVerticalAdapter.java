/*
 * Binds GoodsListBean items into vertical member-price rows with image, name, member price and
 * original price, and no sales count. Tapping a row opens that item's product-detail page in
 * WebViewActivity. The adapter is its own click listener, so the data list passed in is all a
 * caller provides, and its order sets the row positions.
 */
package com.elvotec.kris.easyrent.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.WebViewActivity;

import java.util.List;

public class VipGoodsVerticalAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public VipGoodsVerticalAdapter(List<GoodsListBean> data) {
        super(R.layout.item_business_vip_shop_v, data);
        // Because the adapter listens to its own item clicks, construction is the only setup a
        // caller needs.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        ImageView picImg = helper.getView(R.id.item_home_goods_img);
        ImageloaderUtil.loadDefaultNetImage(mContext, item.getGoods_image_url(), picImg);
        helper.setText(R.id.item_home_goods_name, item.getGoods_name() + "");
        // The price field carries the member price with a Chinese member-price label.
        helper.setText(R.id.price_text, "会员价 ¥"+item.getGoods_vipprice());
        TextView oldPrice = helper.getView(R.id.old_price);
        // The old-price view gets the regular price as an original price, drawn without a
        // strike-through since no paint flag is set.
        oldPrice.setText("原价 ¥" + item.getGoods_price());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tap position indexes the adapter's data list, so that list must keep the displayed
        // order.
        GoodsListBean item = (GoodsListBean) adapter.getData().get(position);
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // The goods id is appended to a fixed detail address and passed to WebViewActivity under
        // the url key.
        intent.putExtra("url", "http://www.shop.example/wap/tmpl/product_detail.html?goods_id="+item.getGoods_id());
        mContext.startActivity(intent);
    }

}
