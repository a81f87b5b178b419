/*
 * Binds GoodsListBean items into horizontal list rows with image, name, price, struck-through
 * market price, sales count and deductible points, and opens a product page in WebViewActivity
 * when a row is tapped. The adapter registers itself as its own click listener, so binding and
 * navigation live in one class and callers only supply the data list, whose order sets the row
 * positions.
 */
package com.elvotec.kris.easyrent.adapter;

import android.content.Intent;
import android.graphics.Paint;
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

public class GoodsIntegralHorizontalAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public GoodsIntegralHorizontalAdapter(List<GoodsListBean> data) {
        super(R.layout.item_goods_integral_listh, data);
        // Registering itself here means a caller never has to wire a separate listener for row
        // taps.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        ImageView picImg = helper.getView(R.id.item_home_goods_img);
        ImageloaderUtil.loadDefaultNetImage(mContext, item.getGoods_image_url(), picImg);
        helper.setText(R.id.item_home_goods_name, item.getGoods_name() + "");
        helper.setText(R.id.price_text, "¥" + item.getGoods_price());
        TextView oldPrice = helper.getView(R.id.old_price);
        // The flag is set on every bind so a recycled row still draws the market price crossed out
        // next to the current price.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice.setText("¥" + item.getGoods_marketprice());
        // The Chinese label reads as a sales count prefix, followed by the raw number of units
        // sold.
        helper.setText(R.id.count_text, "销量:" + item.getGoods_salenum());
        // This label marks the number of points that can be used against the price.
        helper.setText(R.id.integral_text, "可抵用积分:" + item.getGoods_integral());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data list, and the raw adapter type is why the
        // element has to be cast.
        GoodsListBean item = (GoodsListBean) adapter.getData().get(position);
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // The goods id is appended as the goods_id query value of a fixed product-detail address
        // and sent under the url key.
        intent.putExtra("url", "http://www.shop.example/wap/tmpl/product_detail.html?goods_id=" + item.getGoods_id());
        mContext.startActivity(intent);
    }
}
