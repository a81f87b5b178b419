/*
 * Renders GoodsListBean items as horizontal member-price cards with image, name, member price,
 * original price and sales count. Tapping a card opens the item's product-detail page in
 * WebViewActivity. The adapter registers itself for clicks, so a caller only passes the list,
 * whose order sets the card positions.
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

public class VipGoodsHorizontalAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public VipGoodsHorizontalAdapter(List<GoodsListBean> data) {
        super(R.layout.item_business_vip_shop_h, data);
        // Taps go to onItemClick below without any listener set up by the caller.
        setOnItemClickListener(this);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        ImageView picImg = helper.getView(R.id.item_home_goods_img);
        ImageloaderUtil.loadDefaultNetImage(mContext, item.getGoods_image_url(), picImg);
        helper.setText(R.id.item_home_goods_name, item.getGoods_name() + "");
        // The main price field shows the member price behind a Chinese member-price label instead
        // of the regular price.
        helper.setText(R.id.price_text, "会员价 ¥"+item.getGoods_vipprice());
        TextView oldPrice = helper.getView(R.id.old_price);
        // Here the regular price fills the old-price view under a Chinese original-price label,
        // and no strike-through flag is applied.
        oldPrice.setText("原价 ¥" + item.getGoods_price());
        // The card also shows units sold after a Chinese sales label.
        helper.setText(R.id.count_text, "销量:"+item.getGoods_salenum());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the tapped item up in the adapter's data list by position; the raw adapter type
        // requires the cast.
        GoodsListBean item = (GoodsListBean) adapter.getData().get(position);
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // Appends the goods id as the goods_id query value of the detail address passed under the
        // url key.
        intent.putExtra("url", "http://www.shop.example/wap/tmpl/product_detail.html?goods_id="+item.getGoods_id());
        mContext.startActivity(intent);
    }
}
