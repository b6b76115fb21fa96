/*
 * Shows a fixed AlertDialog whose title and message come from string resources; its single button
 * only dismisses it, and the fragment takes no arguments.
 */
package com.cyrofen.mkshop.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.cyrofen.mkshop.R;

/**
 * 商品详情页里的价格说明
 */
public class ProductExplainFragment extends DialogFragment {

    public static ProductExplainFragment newInstance() {
        return new ProductExplainFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the appcompat AlertDialog, matching the support DialogFragment this class extends.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.product_explain_title)
                .setMessage(R.string.product_explain)
                .setPositiveButton("知道了", null)
                .create();
    }
}
