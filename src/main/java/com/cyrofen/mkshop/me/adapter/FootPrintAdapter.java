/*
 * Builds a browsing-history list of two row kinds: date header rows backed by TimeModel and
 * product rows backed by FootPrintProductModel listed under them. In edit mode every row shows a
 * checkbox. Checking a header sets all of its products to the same state, and checking a product
 * recomputes every header's flag from its products. Selection lives in the models' isSelect
 * fields, so each toggle changes the data and then refreshes the whole list. A MessageEvent is
 * posted on EventBus so subscribers can react. Tapping a product row opens its detail screen
 * through a router URL.
 */
package com.cyrofen.mkshop.me.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.TimeModel;
import com.cyrofen.mkshop.model.footprint.FootPrintProductModel;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.cyrofen.mkshop.util.TimestampTool;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FootPrintAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These view-type ids are registered with their layouts in the constructor. Each entity must
     * report one of them as its item type for convert to bind it, and type 10 entities must be
     * TimeModel and type 11 entities FootPrintProductModel, or the casts below throw.
     */
    public static final int TYPE_LEVEL_0 = 10;
    public static final int TYPE_LEVEL_1 = 11;
    public String delIds;
    /**
     * This flag controls checkbox visibility on both row kinds. Callers must refresh the list
     * after changing it.
     */
    public boolean isEdit = false;

    public FootPrintAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_foot_print_header);
        addItemType(TYPE_LEVEL_1, R.layout.item_foot_print_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                helper.setVisible(R.id.cb_time, isEdit);
                final TimeModel timeModel = (TimeModel) item;
                helper.setChecked(R.id.cb_time, timeModel.isSelect);
                helper.addOnClickListener(R.id.cb_time);
                helper.getView(R.id.cb_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header checkbox's new state is copied to every product under the
                        // header and to the header itself, and the list is refreshed on each pass.
                        // A header with no products gets no update, because all of this work sits
                        // inside the loop.
                        for (FootPrintProductModel proTime : timeModel.getSubItems()) {
                            CheckBox cbCheckBox = (CheckBox) v;
                            proTime.isSelect = cbCheckBox.isChecked();
                            timeModel.isSelect = cbCheckBox.isChecked();
                            notifyDataSetChanged();
                        }
                    }
                });
                helper.setText(R.id.tv_time, TimestampTool.getDayOrDate(timeModel.time));
                // The event is posted every time a header row binds, not only on clicks.
                // Subscribers therefore also receive it when scrolling rebinds headers.
                EventBus.getDefault().post(new MessageEvent());
                break;

            case TYPE_LEVEL_1:
                helper.addOnClickListener(R.id.cb_default);
                TextView tvShopCart = helper.getView(R.id.tv_add_shopcart);

                helper.setVisible(R.id.cb_default, isEdit);
                final FootPrintProductModel productModel = (FootPrintProductModel) item;
                //商品名称
                helper.setText(R.id.tv_product_name, productModel.pdname);
                //品牌
                helper.setText(R.id.tv_shop_address, productModel.brname);
                //进货价
                helper.setText(R.id.tv_inprice, productModel.getInPrice());
                //显示的图片
                ImageView iv = helper.getView(R.id.iv_photo);
                // The image URL and stable cache key are the download endpoint with img1 appended.
                Picasso.with(mContext)
                        .load("https://3.shop.example/downurl.json?key=" + productModel.img1)
                        .stableKey("https://3.shop.example/downurl.json?key=" + productModel.img1)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(iv);
                // The product's checkbox state comes from the model on each bind, so recycled rows
                // show the right selection.
                helper.setChecked(R.id.cb_default, productModel.isSelect);
                helper.addOnClickListener(R.id.tv_add_shopcart);
                // The listener is set directly on the row view, regardless of isEdit. A tap opens
                // the detail route with pdid appended as a query value.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Routers.open(mContext, "cyrofen://productdetail?pdid=" + productModel.pdid);
                    }
                });

                //右下角标签
                helper.setText(R.id.price_tag, productModel.texttag);

                // A value of 0 gives the orange tag style and 1 or 2 give the red one. Other
                // values keep the recycled view's styling.
                switch (productModel.isShowActive) {
                    case 0:
                        helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg1).setTextColor(R.id.price_tag, Color.parseColor("#ff7800"));
                        break;

                    case 1:
                    case 2:
                        helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg2).setTextColor(R.id.price_tag, Color.parseColor("#ff0000"));
                        break;
                }

                // pdstate must be non-null. Any value other than "3" disables add-to-cart and
                // shows the collect_no icon, and a sale state outside "0" to "2" leaves the
                // recycled view's state unchanged.
                if (!productModel.pdstate.equals("3")) { //下架以及其他状态
                    tvShopCart.setEnabled(false); //加入购物车按钮不可开启
                    helper.setVisible(R.id.iv_state, true);   //显示状态图标
                    helper.setImageResource(R.id.iv_state, R.drawable.collect_no);
                } else {
                    switch (productModel.getSaleState()) {   //上架-0：售罄,1：参展商品，2：正常销售
                        case "0":
                            tvShopCart.setEnabled(false); //加入购物车按钮不可开启
                            helper.setVisible(R.id.iv_state, true);   //显示状态图标
                            helper.setImageResource(R.id.iv_state, R.drawable.icon_small_sale_complete);
                            break;
                        case "1":
                            tvShopCart.setEnabled(false);
                            helper.setVisible(R.id.iv_state, true);   //显示状态图标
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

                // The product's new state is written first. Then every header in the adapter data
                // is rescanned, not only the parent of this product.
                helper.getView(R.id.cb_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        productModel.isSelect = checkBox.isChecked();
                        boolean isTimeSelect = true;
                        // A header becomes selected only when all of its products are selected,
                        // and the scan stops at the first unselected one. For example, products
                        // [true, false, true] break at the second product and the header becomes
                        // false. isTimeSelect is not reset between headers, so a header with no
                        // products takes the previous header's result, or true if it is the first
                        // header.
                        for (int i = 0; i < getData().size(); i++) {    //动态刷选 时间头项.被选中
                            if (getData().get(i) instanceof TimeModel) {
                                TimeModel timeModel = (TimeModel) getData().get(i);
                                for (int k = 0; k < timeModel.getSubItems().size(); k++) {
                                    isTimeSelect = ((FootPrintProductModel) timeModel.getSubItem(k)).isSelect;
                                    if (!isTimeSelect) {  //如果此项商品没被选中
                                        isTimeSelect = false;    //将全选结果改为false
                                        break;
                                    }
                                }
                                timeModel.isSelect = isTimeSelect;
                            }

                        }
                        // The event is posted before the refresh, with the header flags already
                        // updated for subscribers to read.
                        EventBus.getDefault().post(new MessageEvent());
                        notifyDataSetChanged();
                    }
                });

                // Belong type "1" disables add-to-cart even after sale state "2" enabled it, and
                // prefixes the product name with a marked span. Belong type "4" only disables the
                // button. pdbelongtype must be non-null.
                if (productModel.pdbelongtype.equals("1")) {
                    tvShopCart.setEnabled(false);
                    helper.setText(R.id.tv_product_name, SuperStringUtil.getSpannableStringBuilder("【限时购】",productModel.pdname));
                }
                if (productModel.pdbelongtype.equals("4")) {
                    tvShopCart.setEnabled(false);
                }
                break;

            default:
                break;
        }
    }


    public static class MessageEvent {

    }
}
