/*
 * Shows one page of coupons for a single coupon type and state, fetched from the server ten at a
 * time into a RecyclerView. type and state arrive through the arguments Bundle built by
 * newInstance and are read in onCreate, before the view is built, because the adapter, the empty
 * view and every request depend on them. Pull-to-refresh, onStart and the error-layout click all
 * go through refresh, which resets page to 0 and replaces the list. The adapter's load-more
 * callback fetches the next page and appends it, and the shared page counter advances only after a
 * full page arrives.
 */
package com.cyrofen.mkshop.me.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.me.coupon.adapter.CouponAdapter;
import com.cyrofen.mkshop.model.CouponModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.github.mzule.activityrouter.router.Routers;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

public class BlankFragment extends BaseFragment {
    private static final String TYPE = "type";
    private static final String STATE = "state";

    private String type;//分为哪一种卡
    private String state;//分为哪一种状态
    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    private CouponAdapter mAdapter;
    /**
     * Zero-based page index: refresh sets it to 0, and opreateLoadMore increments it only when a
     * response fills pagesize.
     */
    private int page=0;
    private int pagesize =10;

    public BlankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param state 优惠券状态：0未使用，1已使用，2已过期
     * @param type 优惠券类型：0代金券，1折扣券，2试用券，3赠品券
     * @return A new instance of fragment BlankFragment.
     */
    public static BlankFragment newInstance(String state,String type){
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        // Both values are stored as strings and read back by the same keys in onCreate; a fragment
        // recreated by the system gets them again from these arguments.
        args.putString(TYPE,type);
        args.putString(STATE,state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was built with the public constructor rather
        // than newInstance.
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
            state = getArguments().getString(STATE);
        }
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        ButterKnife.bind(this,view);
        // initRecyclerView must run before loadmore, because loadmore attaches its listener to the
        // mAdapter that initRecyclerView creates.
        initRecyclerView();
        // No request is made here; the first page is loaded by refresh in onStart.
        loadmore();
        //初始化刷新状态
        pullToRefresh();
        return view;
    }

    private void pullToRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the content is scrolled to its top, so pulling down
                // in the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }


    private void refresh() {
        // Resetting to page 0 before the request makes getData ask for the first page and, with
        // isrefresh true, replace the rows rather than append them.
        page = 0;
        getData(true);
    }

    /**
     * 加载更多
     */
    private void loadmore(){
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多数据
                getData(false);
            }
        });
    }
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupons.setLayoutManager(manager);
        // The adapter receives type and state as well and starts empty; rows appear when getData
        // delivers them.
        mAdapter = new CouponAdapter(type,state,new ArrayList<CouponModel>());
        rvCoupons.setAdapter(mAdapter);
        mAdapter.setEmptyView(getEmptyView());
        rvCoupons.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_all:
                        //点击查看规则详情
                        if (mAdapter.type.equals("3")||mAdapter.type.equals("2")){
                            // The route opens only when checkLoginStatusDialog returns true;
                            // position indexes the adapter's current data list to pick the
                            // coupon's uvid.
                            if (checkLoginStatusDialog()){
                                Routers.open(getContext(), "cyrofen://tryactivecheckorder?uvid="+mAdapter.getData().get(position).uvid);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * 空布局
     * @return 空的布局
     */
    private View getEmptyView(){
        // Inflated against the RecyclerView's parent with attachToRoot false, so it gets layout
        // params for that container without being added to it; the adapter shows it while its data
        // is empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_coupon_list_empty,(ViewGroup)rvCoupons.getParent(),false);
        TextView tvhint = (TextView) view.findViewById(R.id.tv_coupon_hint);
        // Each of the four type codes gets its own hint; any other code keeps the text from the
        // layout.
        switch (type){
            case "0":
                tvhint.setText("暂无代金券～");
                break;
            case "1":
                tvhint.setText("暂无折扣券~");
                break;
            case "2":
                tvhint.setText("暂无试用券~");
                break;
            case "3":
                tvhint.setText("暂无赠品券~");
                break;
        }


        return view;
    }
    private ArrayList<CouponModel> getTest(){
        ArrayList<CouponModel> data = new ArrayList<>();
        for (int i =0;i<10;i++){
            data.add(new CouponModel());
        }
        return data;
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 0 each time the fragment starts, so coming back to it shows current data.
        refresh();
    }

    /**
     * 网络请求数据
     * @param isrefresh 是否刷新
     */
    private void getData(final boolean isrefresh){
        Subscription sub = ShoppingClient.couponDetailList(type, state, page, pagesize, new OnRequestCallback<ArrayList<CouponModel>>() {
            @Override
            protected void onResponse(ArrayList<CouponModel> data) {
                // A refresh replaces the whole list with the response; a load-more appends it
                // after the rows already shown.
                if (isrefresh){
                    mAdapter.setNewData(data);
                }else {
                    mAdapter.addData(data);
                }
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message,Toast.LENGTH_SHORT);
                // A failed refresh shows only the toast; a failed load-more also marks the
                // adapter's footer as failed so it offers a retry.
                if (!isrefresh){
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                Log.e("TAG",message);
                ptrRefresh.refreshComplete();
                // After a refresh exception the network-error layout is shown, and its click calls
                // onClick below to retry; load-more exceptions only mark the footer failed.
                if (isrefresh){
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                // Ends the pull animation and hides the loading or error layout once the request
                // completes.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(sub);
    }

    /**
     * 是否加载更多
     * @param data
     */
    private void opreateLoadMore(ArrayList<CouponModel> data){
        // A short page means the server has no more: with pagesize 10, a 7-item response ends
        // load-more and leaves page unchanged, while a 10-item response moves page from 0 to 1 and
        // re-arms load-more for the next request.
        if (data.size() < pagesize) mAdapter.loadMoreEnd();//判断是否结束加载更多
        else {
            page++;
            mAdapter.loadMoreComplete();
        }
    }


    @OnClick(R.id.error_layout)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.error_layout:
                // Shows the loading state over the list, then requests page 0 again.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
                break;
        }
    }
}
