/*
 * Supplies ShoppingCartActivity's list rows. It writes no product data into them. It only marks
 * each row's cart icon as a child-click source, so the activity's OnItemChildClickListener
 * receives taps on that icon.
 */
package com.cyrofen.mkshop.shopping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.ProductModel;

import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<ProductModel,BaseViewHolder>{

    public ShoppingCartAdapter(List<ProductModel> data) {
        super(R.layout.item_shopping_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductModel productModel) {
         // Without this registration, taps on the icon would not reach the activity's child-click
         // listener.
         baseViewHolder.addOnClickListener(R.id.iv_shopping_cart);
    }
}
