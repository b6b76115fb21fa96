/*
 * Renders the confirm-order screen as one list of mixed rows, where each RConfirmOrderModel
 * reports an item type that picks one of eight registered layouts. The row types are address
 * header, brand header, product, sku, gift list, brand total, order bottom and group product.
 * convert switches on the holder's view type and reads only the sub-model that type uses:
 * baseModel, brandModel, productModel, skuModel or lists. Group and gift rows each nest a
 * RecyclerView with their own adapter. The public type and mFlag fields change what some rows
 * show, and several views are registered for child clicks so the adapter's child-click listener
 * receives them.
 */
package com.cyrofen.mkshop.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.AddressModel;
import com.cyrofen.mkshop.model.ConfirmOrderBaseModel;
import com.cyrofen.mkshop.model.RConfirmOrderModel;
import com.cyrofen.mkshop.model.ShopCartBrandModel;
import com.cyrofen.mkshop.model.ShopCartSkuModel;
import com.cyrofen.mkshop.util.NumberUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class CheckOrderAdapter extends BaseMultiItemQuickAdapter<RConfirmOrderModel, BaseViewHolder> {

    /**
     * Only the value 1 is checked: it hides the profit text in the address row and the
     * rl_sku_bottom block in sku rows; set it before rows bind, since convert reads it during
     * binding.
     */
    public  int type =0;
    /**
     * Only the value 1 is checked: brand-total rows then hide the freight row and its divider, and
     * show the subtotal without postage.
     */
    public int mFlag=0;

    public CheckOrderAdapter(List<RConfirmOrderModel> data) {
        super(data);
        // The ints are the keys matched against each model's item type; a model must report one of
        // 1 to 8 for the row to get a layout, and the order of registration does not matter.
        addItemType(6, R.layout.item_check_order_address);
        addItemType(1, R.layout.item_check_order_brand);
        addItemType(2, R.layout.item_check_order_product);
        addItemType(3, R.layout.item_check_order_sku);
        addItemType(8, R.layout.item_gift_product);
        addItemType(4, R.layout.item_check_order_brand_total);
        addItemType(5, R.layout.item_check_order_bottom);
        addItemType(7, R.layout.item_check_order_group_product);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RConfirmOrderModel model) {
        // A view type with no case below leaves the holder's views as they are.
        switch (baseViewHolder.getItemViewType()) {
            case 6:
                if (type == 1){
                    baseViewHolder.setVisible(R.id.tv_txt,false);
                }
                // profitrate is appended as-is, with no money formatting.
                baseViewHolder.setText(R.id.tv_txt,"预计获得利润为:"+model.baseModel.profitrate);
                AddressModel addressModel = model.baseModel.defaultaddress;
                // Both visibilities are set in each branch. A null default address shows the
                // select-address prompt instead of the detail block.
                if (addressModel == null) {
                    baseViewHolder.setVisible(R.id.rl_address_detail, false);
                    baseViewHolder.setVisible(R.id.tv_select_address, true);
                } else {
                    baseViewHolder.setVisible(R.id.rl_address_detail, true);
                    baseViewHolder.setVisible(R.id.tv_select_address, false);
                    baseViewHolder.setText(R.id.tv_name, "收货人：" + addressModel.recipients);
                    baseViewHolder.setText(R.id.tv_phone, addressModel.cellphone);
                    // The four address parts are joined with no separator between them.
                    baseViewHolder.setText(R.id.tv_address, "收货地址：" + addressModel.province +
                            addressModel.city + addressModel.area + addressModel.adress);
                }
                break;
            case 7:
                // The count comes from the size of model.lists; for example, three children put 3
                // into the %d slot.
                baseViewHolder.setText(R.id.tv_pd_num, String.format("包含以下%d件子商品", model.lists.size()));
                RecyclerView rvProduct = baseViewHolder.getView(R.id.rv_product);
                // A new child adapter and layout manager are created on every bind, so the nested
                // list always shows this row's lists.
                CheckOrderGroupPdAdapter checkOrderGroupPdAdapter = new CheckOrderGroupPdAdapter(model.lists);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rvProduct.setLayoutManager(manager);
                // The divider decoration is added only on the first bind of this RecyclerView, so
                // rebinding a recycled holder keeps a single decoration.
                if (rvProduct.getTag(R.id.rv_product) == null) {
                    rvProduct.setTag(R.id.rv_product, Boolean.TRUE);
                    rvProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                            .color(mContext.getResources().getColor(R.color.divider_color))
                            .sizeResId(R.dimen.divider_height)
                            .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                            .build());
                }
                rvProduct.setAdapter(checkOrderGroupPdAdapter);
                break;
            case 8:
                RecyclerView rvGiftProduct = baseViewHolder.getView(R.id.rv_gift_product);
                // The gift list is read from baseModel.giftPdInfo, not from a per-row list.
                CheckOrderGiftAdapter checkOrderGiftAdapter = new CheckOrderGiftAdapter(model.baseModel.giftPdInfo);
                LinearLayoutManager giftmanager = new LinearLayoutManager(mContext);
                giftmanager.setOrientation(LinearLayoutManager.VERTICAL);
                rvGiftProduct.setLayoutManager(giftmanager);
                // This uses the same once-only tag guard as the group list, keyed on this view's
                // own id, so re-binding does not stack dividers.
                if (rvGiftProduct.getTag(R.id.rv_gift_product) == null) {
                    rvGiftProduct.setTag(R.id.rv_gift_product, Boolean.TRUE);
                    rvGiftProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                            .color(mContext.getResources().getColor(R.color.divider_color))
                            .sizeResId(R.dimen.divider_height)
                            .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                            .build());
                }
                rvGiftProduct.setAdapter(checkOrderGiftAdapter);
                break;

            case 1:
                // orderNum is wrapped between a fixed prefix and a trailing colon.
                baseViewHolder.setText(R.id.tv_order_num, "订单" + model.brandModel.orderNum + "：");
                baseViewHolder.setText(R.id.tv_brand_name, model.brandModel.bdname);
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_product_name, model.productModel.pdname);
                ImageView ivProductPhoto = baseViewHolder.getView(R.id.iv_product_photo);
                TextView tvpdState = baseViewHolder.getView(R.id.tv_pdtype);
                // A pdtype of "0" hides the label. Any other non-null value shows the text from
                // getPdtype(). A null pdtype leaves the label's visibility unchanged.
                if (model.productModel.pdtype!=null){
                    if(model.productModel.pdtype.equals("0")){
                        tvpdState.setVisibility(View.GONE);
                    }else {
                        tvpdState.setVisibility(View.VISIBLE);
                        tvpdState.setText(model.productModel.getPdtype());
                    }
                }
                // The same string serves as the load URL and the stableKey, so Picasso caches by
                // img1. fit() waits until the ImageView has been measured and scales the image to
                // its size, and the placeholder shows meanwhile.
                Picasso.with(mContext).load("https://img.shop.example/downurl.json?key=" + model.productModel.img1).stableKey("https://img.shop.example/downurl.json?key=" + model.productModel.img1)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivProductPhoto);
                break;
            case 3:
                ShopCartSkuModel skuModel = model.skuModel;
                baseViewHolder.setText(R.id.tv_mode, skuModel.getMode());
                // The unit price is rendered as the formatted price, a slash, then pdunit.
                baseViewHolder.setText(R.id.tv_sigle_price, "单价：" + StringUtil.moneyFormat(skuModel.shprice) + "/" + skuModel.pdunit);
                // pdunit is spliced into the format pattern before formatting, and skunum must be
                // an integral type or %d throws; skunum 3 with unit U gives the fixed prefix, "3U"
                // and a trailing comma.
                baseViewHolder.setText(R.id.tv_total_count, String.format("共%d" + skuModel.pdunit + ",", skuModel.skunum));
                baseViewHolder.setText(R.id.tv_total_price, StringUtil.moneyFormat(skuModel.skutotalprice));
                baseViewHolder.setText(R.id.tv_post, StringUtil.moneyFormat(skuModel.skupostage));
                if (type == 1) {
                    baseViewHolder.setVisible(R.id.rl_sku_bottom, false);
                }
                break;
            case 4:
                ShopCartBrandModel brandModel = model.brandModel;
                baseViewHolder.setText(R.id.et_comment, brandModel.comment);
                // Registering et_comment as a child click sends taps on it to the adapter's
                // child-click listener rather than to the row.
                baseViewHolder.addOnClickListener(R.id.et_comment);
                String sendType;
                // Only "1", "2" and "3" get their own labels; null and every other value fall back
                // to the same label.
                if (brandModel.pdsendtype == null) {
                    sendType = "(快递到付)";
                } else {
                    switch (brandModel.pdsendtype) {
                        case "1":
                            sendType = "(物流发货)";
                            break;
                        case "2":
                            sendType = "(快递发货)";
                            break;
                        case "3":
                            sendType = "(物流到付)";
                            break;
                        default:
                            sendType = "(快递到付)";
                    }
                }
                // The freight row and its divider are hidden together so no stray divider is left.
                if (mFlag==1){
                    baseViewHolder.getView(R.id.rl_fright).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.diving_fright).setVisibility(View.GONE);
                }
                baseViewHolder.setText(R.id.tv_brand_post, String.format(sendType));
                baseViewHolder.setText(R.id.tv_per_fright, String.format(StringUtil.moneyFormat(brandModel.postage)));
                baseViewHolder.addOnClickListener(R.id.rl_fright);
                // editnum fills %d, so it must be an integral type.
                baseViewHolder.setText(R.id.tv_brand_total_count, String.format("共%d件商品，小计：", brandModel.editnum));
                // With mFlag 1 the subtotal is shown alone; otherwise postage is combined with
                // subtotal through NumberUtil.add before formatting.
                if (mFlag==1){
                    baseViewHolder.setText(R.id.tv_brand_total_price, StringUtil.moneyFormat(brandModel.subtotal));
                }else {
                    baseViewHolder.setText(R.id.tv_brand_total_price, String.format(StringUtil.moneyFormat(NumberUtil.add(brandModel.subtotal, brandModel.postage))));
                }
                break;
            case 5:
                ConfirmOrderBaseModel baseModel = model.baseModel;
                // issueaninvoice must be non-null here; "0" hides the rl_bill row and any other
                // value shows it.
                if (baseModel.issueaninvoice.equals("0")) {
                    baseViewHolder.setVisible(R.id.rl_bill, false);
                    baseViewHolder.setVisible(R.id.tv_d,true);
                }else {
                    baseViewHolder.setVisible(R.id.rl_bill, true);
                    baseViewHolder.setVisible(R.id.tv_d,true);
                }
                baseViewHolder.setText(R.id.tv_total_count, String.format("共%d件，", baseModel.finalnum));
                baseViewHolder.setText(R.id.tv_total_price, StringUtil.moneyFormat(baseModel.finalprice));
                // The order postage is shown with a leading "+", so it reads as added to the price
                // shown before it.
                baseViewHolder.setText(R.id.tv_total_post, "+" + StringUtil.moneyFormat(baseModel.finalposttag));
                baseViewHolder.setText(R.id.tv_bill, baseModel.billName);
                // rl_bill and rl_coupon become child-click targets, to be handled by whoever set
                // the adapter's child-click listener.
                baseViewHolder.addOnClickListener(R.id.rl_bill);
                baseViewHolder.addOnClickListener(R.id.rl_coupon);
                break;
        }
    }
}
