/*
 * Binds collected-product rows: image, name, brand, purchase price and corner tag, plus a state
 * icon and an add-to-cart button enabled according to listing state, sale state and belong type.
 * isEdit swaps the add-to-cart button for a selection checkbox, and clicks on either go to the
 * child-click listener. The order of steps matters. The state checks run first, then the
 * belong-type checks can only disable the button, overriding what the state checks decided.
 */
package com.cyrofen.mkshop.me.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.CollectProductModel;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CollectProductAdapter extends BaseQuickAdapter<CollectProductModel, BaseViewHolder> {

    /**
     * This flag is read on every bind, so callers must refresh the list after changing it before
     * rows switch mode.
     */
    public boolean isEdit = false;//编辑状态

    public CollectProductAdapter(List<CollectProductModel> data) {
        super(R.layout.item_collect_product, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CollectProductModel item) {

        CheckBox checkBox = helper.getView(R.id.cb_default);
        TextView tvShopCart = helper.getView(R.id.tv_add_shopcart); //加入购物车
        if (isEdit) {   //如果处于编辑状态
            checkBox.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the button's layout space. The checkbox uses GONE and takes no space
            // when hidden.
            tvShopCart.setVisibility(View.INVISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
            tvShopCart.setVisibility(View.VISIBLE);
        }
        // pdstate must be non-null because equals is called on it. Any value other than "3" shows
        // the collect_no icon and disables the button.
        if (!item.pdstate.equals("3")) { //下架以及其他状态
            helper.setVisible(R.id.iv_state, true);   //显示状态图标
            tvShopCart.setEnabled(false); //加入购物车按钮不可开启
            helper.setImageResource(R.id.iv_state, R.drawable.collect_no);
        } else {
            // When pdstate is "3", a sale state outside "0" to "2" falls to default. That leaves
            // the icon and the button enabled state as the recycled view last had them.
            switch (item.getSaleState()) {   //上架-0：售罄,1：参展商品，2：正常销售
                case "0":
                    helper.setVisible(R.id.iv_state, true);   //显示状态图标
                    tvShopCart.setEnabled(false); //加入购物车按钮不可开启
                    helper.setImageResource(R.id.iv_state, R.drawable.icon_small_sale_complete);
                    break;
                case "1":
                    helper.setVisible(R.id.iv_state, true);   //显示状态图标
                    tvShopCart.setEnabled(false);
                    helper.setImageResource(R.id.iv_state, R.mipmap.mk_exhibiting_good);
                    break;
                case "2":
                    helper.setVisible(R.id.iv_state, false);   //隐藏状态图标
                    tvShopCart.setEnabled(true); //加入购物车按钮可开启
                    break;
                default:
                    break;
            }
        }

        checkBox = helper.getView(R.id.cb_default);
        checkBox.setChecked(item.isCheck);
        //显示的图片
        ImageView iv = helper.getView(R.id.iv_img);
        Picasso.with(mContext)
                .load("https://3.shop.example/downurl.json?key=" + item.img1)
                .stableKey("https://3.shop.example/downurl.json?key=" + item.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(iv);
        //商品名称
        helper.setText(R.id.tv_product_name, item.pdname);

        //品牌
        helper.setText(R.id.tv_shop_name, item.brname);

        //进货价
        helper.setText(R.id.tv_inprice, item.getInPrice());
        //右下角标签
        helper.setText(R.id.price_tag, item.texttag);

        // A value of 0 gives the first background with orange text, and 1 or 2 give the second
        // background with red text. Any other value keeps the recycled view's styling.
        switch (item.isShowActive) {
            case 0:
                helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg1).setTextColor(R.id.price_tag, Color.parseColor("#ff7800"));
                break;

            case 1:
            case 2:
                helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg2).setTextColor(R.id.price_tag, Color.parseColor("#ff0000"));
                break;
        }


        helper.addOnClickListener(R.id.cb_default);

        // Belong type "1" disables the button even after sale state "2" enabled it, and replaces
        // the plain name with a prefixed span. For example, pdstate "3", sale state "2" and belong
        // type "1" give a hidden icon but a disabled button. pdbelongtype must be non-null.
        if (item.pdbelongtype.equals("1")) {
            tvShopCart.setEnabled(false);
            helper.setText(R.id.tv_product_name, SuperStringUtil.getSpannableStringBuilder("【限时购】",item.pdname));
        }
        // Belong type "4" also disables the button but keeps the plain name.
        if (item.pdbelongtype.equals("4")) {
            tvShopCart.setEnabled(false);
        }
        helper.addOnClickListener(R.id.tv_add_shopcart);
    }
}
