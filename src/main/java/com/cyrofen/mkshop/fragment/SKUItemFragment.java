/*
 * Packs a spec list, the scfexcess string, a purchase cap and a multi-spec flag into arguments,
 * then builds a RecyclerView whose SKUAdapter receives all four. The adapter is made fresh each
 * time the view is created, and doSomething redraws it when the base class calls that hook.
 */
package com.cyrofen.mkshop.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.fragment.adapter.SKUAdapter;
import com.cyrofen.mkshop.model.SKUModel;

import java.util.ArrayList;

/**
 * 多规格商品的一页：一个规格下的子规格和它们的数量
 */
public class SKUItemFragment extends BaseFragment {
    private static final String SKUS = "skus";
    private static final String SCFEXCESS = "scfexcess";
    private static final String MAXBUY = "maxbuy";
    private static final String MULTISKU = "multisku";
    /**
     * Null until onNewCreateView runs, which is why doSomething checks it.
     */
    private SKUAdapter skuAdapter;

    public static SKUItemFragment newInstance(ArrayList<SKUModel> skus, String scfexcess, int maxBuy, boolean isMultiSku) {
        SKUItemFragment fragment = new SKUItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(SKUS, skus);
        args.putString(SCFEXCESS, scfexcess);
        args.putInt(MAXBUY, maxBuy);
        args.putBoolean(MULTISKU, isMultiSku);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast is unchecked because getSerializable returns Serializable; the stored value must be
     * the ArrayList<SKUModel> put there by newInstance.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rvSku = new RecyclerView(getContext());
        rvSku.setLayoutManager(new LinearLayoutManager(getContext()));
        skuAdapter = new SKUAdapter((ArrayList<SKUModel>) getArguments().getSerializable(SKUS),
                getArguments().getString(SCFEXCESS), getArguments().getInt(MAXBUY), getArguments().getBoolean(MULTISKU));
        rvSku.setAdapter(skuAdapter);
        return rvSku;
    }

    /**
     * 混批选择改变后刷新数量
     */
    @Override
    public void doSomething(boolean isUserVisible) {
        if (skuAdapter != null) {
            // Rebinds every visible row from the adapter's current data without replacing the
            // adapter.
            skuAdapter.notifyDataSetChanged();
        }
    }
}
