/*
 * Shows a shopping cart as one flat list of typed rows and keeps its selection and money totals up
 * to date. Rows of types 1 to 7 get their own layouts: a brand header, a product, a SKU with a
 * quantity picker, a brand total, and then a section for items that are no longer valid. Checkbox
 * clicks on the brand, product and SKU rows call update, which passes the matching per-brand
 * recalculation to the models. Quantity changes from a SKU's picker go through MyClickListener to
 * updateCount instead. Both walk mData in order, write each brand's totals into its total row, and
 * post a ShopcartMessageEvent with the overall figures. That walk relies on each brand header
 * coming before its SKU rows and each brand total row coming after them.
 */
package com.cyrofen.mkshop.main.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.numberpickerlibrary.NumberPickerView;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.RShopCartModel;
import com.cyrofen.mkshop.model.SKUListModel;
import com.cyrofen.mkshop.model.ShopCartBrandModel;
import com.cyrofen.mkshop.model.ShopCartProductModel;
import com.cyrofen.mkshop.model.ShopCartSkuModel;
import com.cyrofen.mkshop.model.ShopcartMessageEvent;
import com.cyrofen.mkshop.util.NumberUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Item type numbers link each RShopCartModel to a layout. The same numbers drive the switches in
 * convert, update and updateCount, so any change must be made in all three places.
 */
public class ShopCartAdapter extends BaseMultiItemQuickAdapter<RShopCartModel, BaseViewHolder> {
    public ShopCartAdapter(List<RShopCartModel> data) {
        super(data);
        addItemType(1, R.layout.item_shopcart_brand);
        addItemType(2, R.layout.item_shopcart_product);
        addItemType(3, R.layout.item_shopcart_sku);
        addItemType(4, R.layout.item_shopcart_brandtotal);
        addItemType(5, R.layout.item_shopcart_failure);
        addItemType(6, R.layout.item_shopcart_failure_brand);
        addItemType(7, R.layout.item_shopcart_failure_product);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final RShopCartModel rShopCartModel) {
        // With recycling off, each row keeps its own holder. Its checkbox listeners and picker
        // listener are bound to that row's models and are not reused for other rows.
        baseViewHolder.setIsRecyclable(false);
        switch (baseViewHolder.getItemViewType()) {
            // Brand header: the checkbox shows the brand's "0"/"1" ischeck string and toggles it
            // when clicked.
            case 1:
                final ShopCartBrandModel brandModel = rShopCartModel.shopCartBrandModel;
                if (brandModel.ischeck.equals("0")) {
                    baseViewHolder.setChecked(R.id.cb_default, false);
                } else {
                    baseViewHolder.setChecked(R.id.cb_default, true);
                }
                baseViewHolder.getView(R.id.cb_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (brandModel.ischeck.equals("0")) {
                            brandModel.ischeck = "1";
                        } else {
                            brandModel.ischeck = "0";

                        }
                        // isClick is true only while update(1) runs. update checks it so that
                        // update1 runs on the clicked brand alone and on no other brand.
                        brandModel.isClick = true;
                        update(1);
                        brandModel.isClick = false;
                        // The checked state can spread to other rows, so the whole list is rebound
                        // rather than just this row.
                        notifyDataSetChanged();
                    }
                });
                baseViewHolder.setText(R.id.tv_brand_name, rShopCartModel.shopCartBrandModel.bdname);
                break;
            case 2:
                final ShopCartProductModel productModel = rShopCartModel.shopCartProductModel;

                // Tapping anywhere on a product row opens that product's detail page through the
                // router, using its pdid.
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Routers.open(mContext, "cyrofen://productdetail?pdid=" + productModel.pdid);
                    }
                });
                if (productModel.ischeck.equals("0")) {
                    baseViewHolder.setChecked(R.id.cb_default, false);
                } else {
                    baseViewHolder.setChecked(R.id.cb_default, true);
                }
                baseViewHolder.getView(R.id.cb_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (productModel.ischeck.equals("0")) {
                            productModel.ischeck = "1";
                        } else {
                            productModel.ischeck = "0";

                        }
                        // productModel.isClick stays true only during update(2). Unlike case 1,
                        // update calls update2 on every brand header.
                        productModel.isClick = true;
                        update(2);
                        productModel.isClick = false;
                        notifyDataSetChanged();
                    }
                });
                baseViewHolder.setText(R.id.tv_product_name, rShopCartModel.shopCartProductModel.pdname);
                ImageView ivProductPhoto = baseViewHolder.getView(R.id.iv_product_photo);
                Picasso.with(mContext).load("https://3.shop.example/downurl.json?key=" + rShopCartModel.shopCartProductModel.img1).stableKey("https://3.shop.example/downurl.json?key=" + rShopCartModel.shopCartProductModel.img1).fit().placeholder(R.drawable.image_place_holder).into(ivProductPhoto);
                // Products marked with istimeby "1" get their name replaced by a version that has
                // a fixed prefix label added in front.
                if (productModel.istimeby.equals("1")) {
                    baseViewHolder.setText(R.id.tv_product_name, SuperStringUtil.getSpannableStringBuilder("【限时购】", productModel.pdname));
                }
                break;
            // SKU row: a checkbox, the mode text, and a quantity picker limited to the SKU's
            // stock, with a minimum of 0.
            case 3:
                final ShopCartSkuModel skuModel = rShopCartModel.shopCartSkuModel;

                if (skuModel.ischeck.equals("0")) {
                    baseViewHolder.setChecked(R.id.cb_default, false);
                } else {
                    baseViewHolder.setChecked(R.id.cb_default, true);
                }
                baseViewHolder.getView(R.id.cb_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (skuModel.ischeck.equals("0")) {
                            skuModel.ischeck = "1";
                        } else {
                            skuModel.ischeck = "0";

                        }
                        update(3);
                        notifyDataSetChanged();
                    }
                });
                baseViewHolder.setText(R.id.tv_mode, skuModel.getMode());
                NumberPickerView npvnumber = baseViewHolder.getView(R.id.number_picker);
                EditText mNumText = npvnumber.mNumText;
                // A new listener is made on every bind and stored in the shared field, so that
                // field only ever holds the listener of the row bound last.
                myClickListener
                        = new MyClickListener(skuModel, mNumText);
                npvnumber.setCurrentInventory(skuModel.stock).setMinDefaultNum(0).setCurrentNum(0).setCurrentNum(skuModel.cartnumber).setmOnClickInputListener(myClickListener);
                npvnumber.mNumText.setBackgroundColor(Color.WHITE);
                double price;
                int moq;
                String price1;
                ArrayList<SKUListModel> lists = skuModel.moqList;
                // Without a moqList, the SKU's flat shprice and its own moq are shown. With one,
                // the price comes from the tier that matches the picker's current count, and the
                // minimum shown is the first tier's moq.
                if (lists == null || lists.size() == 0) {
                    price1 = StringUtil.moneyFormat(skuModel.shprice) + "/" + skuModel.pdunit;
                    moq = skuModel.moq;
                } else {
                    // The picker's text has just been set to cartnumber, so this reads the stored
                    // quantity back. The text must parse as an integer.
                    price = skuModel.getPriceForMoq(Integer.parseInt(npvnumber.mNumText.getText().toString()));
                    price1 = StringUtil.moneyFormat(price) + "/" + skuModel.pdunit;
                    moq = lists.get(0).moq;
                }
                baseViewHolder.setText(R.id.tv_price, price1);
                baseViewHolder.setText(R.id.tv_moq, "最低起批量" + moq + skuModel.pdunit);

                break;
            // Brand total row: shows the totalCount and totalMoney that the latest update or
            // updateCount wrote into this row's brand model.
            case 4:

                baseViewHolder.setText(R.id.tv_brand_total_count, String.format("共%d件商品,", rShopCartModel.shopCartBrandModel.totalCount));
                baseViewHolder.setText(R.id.tv_brand_total_price, StringUtil.moneyFormat(rShopCartModel.shopCartBrandModel.totalMoney));
                break;
            case 5:
                // Taps on the clean button reach the adapter's item child click listener, which is
                // set outside this class.
                baseViewHolder.addOnClickListener(R.id.tv_clean);
                break;
            case 6:
                baseViewHolder.setText(R.id.tv_brand_name, rShopCartModel.shopCartBrandModel.bdname);
                break;
            // Row for an invalid product: it shows the name and image and opens the detail page
            // when tapped, but has no checkbox.
            case 7:
                final ShopCartProductModel productModel1 = rShopCartModel.shopCartProductModel;

                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Routers.open(mContext, "cyrofen://productdetail?pdid=" + productModel1.pdid);
                    }
                });
                baseViewHolder.setText(R.id.tv_product_name, rShopCartModel.shopCartProductModel.pdname);
                ImageView ivFailureProductPhoto = baseViewHolder.getView(R.id.iv_product_photo);
                Picasso.with(mContext).load("https://3.shop.example/downurl.json?key=" + rShopCartModel.shopCartProductModel.img1).stableKey("https://3.shop.example/downurl.json?key=" + rShopCartModel.shopCartProductModel.img1).fit().placeholder(R.drawable.image_place_holder).into(ivFailureProductPhoto);

                break;
            default:
                break;
        }
    }

    /**
     * Works out per-brand and overall totals in one pass over mData, then posts a
     * ShopcartMessageEvent. type picks which brand-model update runs at each header: 1 (only for
     * the clicked brand), 2 or 3. Every other type skips the model step.
     */
    public void update(int type) {
        boolean isAllCheck = true;
        boolean isHaveCheck = false;
        int totalpCount = 0;
        int allCount = 0;
        double totalPrice = 0;
        double totalPrice1 = 0;
        double allPrice = 0;
        double allPrice1 = 0;

        for (RShopCartModel model : mData) {
            // A brand header resets the per-brand sums, so the SKU rows that follow are added to
            // this brand. isAllCheck becomes false if any header is unchecked.
            if (model.getItemType() == 1) {
                //更新品牌数量和金额

                totalPrice = 0;
                totalPrice1 = 0;
                totalpCount = 0;
                switch (type) {
                    case 1:
                        if (model.shopCartBrandModel.isClick) {
                            model.shopCartBrandModel.update1();
                        }
                        break;
                    case 2:
                        model.shopCartBrandModel.update2();
                        break;
                    case 3:
                        model.shopCartBrandModel.update3();
                        break;

                }
                if (model.shopCartBrandModel.ischeck.equals("0")) {
                    isAllCheck = false;

                }
                continue;
            }
            // Only checked SKUs count. When getPriceForMoq returns -1, shprice is used instead.
            // Example: cartnumber 3 at a tier price of 2.5 adds 3 to the count and 7.5 to
            // totalPrice. totalPrice1 adds cartnumber × bdprice the same way.
            if (model.getItemType() == 3) {
                //更新商品数量和金额

                if (model.shopCartSkuModel.ischeck.equals("1")) {
                    isHaveCheck = true;
                    totalpCount += model.shopCartSkuModel.cartnumber;
                    double multiPrice = model.shopCartSkuModel.getPriceForMoq(model.shopCartSkuModel.cartnumber);
                    double cartnumber = model.shopCartSkuModel.cartnumber;
                    if (multiPrice == -1) {
                        multiPrice = model.shopCartSkuModel.shprice;
                    }
                    multiPrice = NumberUtil.multiply(cartnumber, multiPrice);

                    totalPrice = NumberUtil.add(totalPrice, multiPrice);
                    totalPrice1 = NumberUtil.add(totalPrice1, NumberUtil.multiply(model.shopCartSkuModel.cartnumber, model.shopCartSkuModel.bdprice));
                }
                continue;
            }

            //更新总品牌数量和金额
            if (model.getItemType() == 4) {
                model.shopCartBrandModel.totalCount = totalpCount;
                model.shopCartBrandModel.totalMoney = totalPrice;

                allCount += totalpCount;

                allPrice = NumberUtil.add(allPrice, totalPrice);
                allPrice1 = NumberUtil.add(allPrice1, totalPrice1);
            }
        }

        // Percentage of bdprice totals above the charged total, rounded. Example: allPrice1 120
        // and allPrice 100 give round(0.2 × 100) = 20.
        int saveMoney = (int) Math.round((allPrice1 - allPrice) / allPrice * 100);
        EventBus.getDefault().post(new ShopcartMessageEvent(isAllCheck, allCount, allPrice, isHaveCheck, saveMoney));

    }

    /**
     * Same pass and event as update, but it never runs update1, update2 or update3 and never calls
     * notifyDataSetChanged. The picker callbacks use it after a quantity change, so the total rows
     * show the new figures only after their next bind.
     */
    private void updateCount() {
        boolean isAllCheck = true;
        boolean isHaveCheck = false;
        int totalpCount = 0;
        int allCount = 0;
        double totalPrice = 0;
        double totalPrice1 = 0;
        double allPrice = 0;

        double allPrice1 = 0;
        for (RShopCartModel model : mData) {
            if (model.getItemType() == 1) {
                //更新品牌数量和金额

                totalPrice = 0;
                totalPrice1 = 0;
                totalpCount = 0;
                if (model.shopCartBrandModel.ischeck.equals("0")) {
                    isAllCheck = false;
                }
                continue;
            }
            if (model.getItemType() == 3) {
                //更新商品数量和金额

                if (model.shopCartSkuModel.ischeck.equals("1")) {
                    isHaveCheck = true;
                    totalpCount += model.shopCartSkuModel.cartnumber;
                    double multiPrice = model.shopCartSkuModel.getPriceForMoq(model.shopCartSkuModel.cartnumber);
                    double cartnumber = model.shopCartSkuModel.cartnumber;
                    if (multiPrice == -1) {
                        multiPrice = model.shopCartSkuModel.shprice;
                    }
                    multiPrice = NumberUtil.multiply(cartnumber, multiPrice);

                    totalPrice = NumberUtil.add(totalPrice, multiPrice);
                    totalPrice1 = NumberUtil.add(totalPrice1, NumberUtil.multiply(model.shopCartSkuModel.cartnumber, model.shopCartSkuModel.bdprice));
                }
                continue;
            }

            //更新总品牌数量和金额
            if (model.getItemType() == 4) {
                model.shopCartBrandModel.totalCount = totalpCount;
                model.shopCartBrandModel.totalMoney = totalPrice;

                allCount += totalpCount;
                allPrice = NumberUtil.add(allPrice, totalPrice);
                allPrice1 = NumberUtil.add(allPrice1, totalPrice1);
            }
        }

        int saveMoney = (int) Math.round((allPrice1 - allPrice) / allPrice * 100);
        EventBus.getDefault().post(new ShopcartMessageEvent(isAllCheck, allCount, allPrice, isHaveCheck, saveMoney));
    }

    /**
     * Outside hook that receives the SKU whose quantity has just changed. It is called before
     * updateCount recalculates the totals.
     */
    public interface OnUpdateLinstener {
        void updateNow(ShopCartSkuModel skuModel);
    }

    OnUpdateLinstener mOnUpdateLinstener;

    public void setOnUpdateLinstener(OnUpdateLinstener onUpdateLinstener) {
        mOnUpdateLinstener = onUpdateLinstener;
    }

    /**
     * Picker callback for a single SKU row. Each callback, including the stock and min/max
     * warnings, writes the given value into cartnumber, calls the update listener if one is set,
     * and then recalculates the totals.
     */
    class MyClickListener implements NumberPickerView.OnClickInputListener {
        private final ShopCartSkuModel skuModel;
        private final EditText mNumText;
        public int position;

        MyClickListener(final ShopCartSkuModel skuModel, final EditText mNumText) {
            this.skuModel = skuModel;
            this.mNumText = mNumText;
        }

        @Override
        public void onWarningForInventory(int inventory) {
            skuModel.cartnumber = inventory;
            if (mOnUpdateLinstener != null)
                mOnUpdateLinstener.updateNow(skuModel);
            updateCount();
        }

        @Override
        public void onWarningMinInput(int minValue) {
            skuModel.cartnumber = minValue;
            if (mOnUpdateLinstener != null)
                mOnUpdateLinstener.updateNow(skuModel);
            updateCount();
        }

        @Override
        public void onWarningMaxInput(int maxValue) {
            skuModel.cartnumber = maxValue;
            if (mOnUpdateLinstener != null)
                mOnUpdateLinstener.updateNow(skuModel);
            updateCount();
        }

        @Override
        public void subListener(int value) {
            skuModel.cartnumber = value;
            if (mOnUpdateLinstener != null)
                mOnUpdateLinstener.updateNow(skuModel);
            updateCount();
        }

        @Override
        public void addListener(int value) {
            skuModel.cartnumber = value;
            if (mOnUpdateLinstener != null)
                mOnUpdateLinstener.updateNow(skuModel);
            updateCount();
        }

        @Override
        public void editListener(int value) {
            skuModel.cartnumber = value;
            if (mOnUpdateLinstener != null)
                mOnUpdateLinstener.updateNow(skuModel);

            updateCount();
        }
    }

    private MyClickListener myClickListener;
}
