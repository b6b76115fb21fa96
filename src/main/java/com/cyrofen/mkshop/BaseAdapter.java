/*
 * Quick adapter that inflates item_gridlayout_content for each UserModel in the given list;
 * convert binds no fields, so items show only the layout's defaults.
 */
package com.cyrofen.mkshop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.model.UserModel;

import java.util.List;

public class BaseAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {
    public BaseAdapter(List<UserModel> data) {
        super(R.layout.item_gridlayout_content,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserModel userModel) {

    }
}
