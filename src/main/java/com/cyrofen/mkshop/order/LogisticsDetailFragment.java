/*
 * Renders one package's tracking. A header shows delivery status, tracking number, carrier name
 * and logo, and below it is a vertical list of trace entries with a footer. A button copies the
 * tracking number. newInstance puts the model into the fragment arguments. onNewCreateView binds
 * the views, reads the model back, then fills the header and then the list.
 */
package com.cyrofen.mkshop.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.model.LogisicDetailModel;
import com.cyrofen.mkshop.widget.CustomToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LogisticsDetailFragment extends BaseFragment {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_logistics_state)
    TextView tvLogisticsState;
    @BindView(R.id.tv_logistics_num)
    TextView tvLogisticsNum;
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.rv_logistics_trace)
    RecyclerView rvLogisticsTrace;
    /**
     * Default model, kept only when no arguments were set.
     */
    private LogisicDetailModel logisticDetailModel = new LogisicDetailModel();

    private static final String LOGISTICS_DETAIL = "logistics_detail";
    private LogisicsDetailAdapter logisicsDetailAdapter;

    /**
     * The model goes into the arguments Bundle so it is still there when the system recreates the
     * fragment. It is stored with putSerializable.
     */
    public static LogisticsDetailFragment newInstance(LogisicDetailModel logisicDetailModel) {

        Bundle args= new Bundle();
        LogisticsDetailFragment fragment = new LogisticsDetailFragment();
        args.putSerializable(LOGISTICS_DETAIL,logisicDetailModel );
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logistics_detail, container, false);
        ButterKnife.bind(this, view);
        // The arguments are read after binding and before initView, because initView writes into
        // the bound views.
        if (getArguments() != null) {
            logisticDetailModel = (LogisicDetailModel) getArguments().getSerializable(LOGISTICS_DETAIL);
        }
        initView();
        initRecyclerView();
        return view;
    }
    private void initView() {
        // Maps deliverystatus codes to display text: "1" in transit, "2" out for delivery, "3"
        // signed for, "4" delivery failed. Any other code, or null, shows the lookup-failed text.
        if (logisticDetailModel.kuaidi.result.deliverystatus!=null){
            String status;
            switch (logisticDetailModel.kuaidi.result.deliverystatus){
                case "1":
                    status="在途中";
                    break;
                case "2":
                    status="派件中";
                    break;
                case "3":
                    status="已签收";
                    break;
                case "4":
                    status="派送失败";
                    break;
                default:
                    status="获取物流失败";
                    break;
            }
            tvLogisticsState.setText(status);
        }else {
            tvLogisticsState.setText("获取物流失败");
        }
        tvLogisticsNum.setText(logisticDetailModel.logisticsnumber);
        tvLogisticsCompany.setText(logisticDetailModel.logisticsname);
        // img1 is appended as the key parameter, and the same URL is the stableKey for caching.
        // The placeholder shows while loading, and fit scales to the ImageView.
        Picasso.with(getContext()).load("https://img.shop.example/downurl.json?key="+logisticDetailModel.img1)
                .stableKey("https://img.shop.example/downurl.json?key="+logisticDetailModel.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivLogo);
    }
    private void initRecyclerView() {
        //设置列表
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLogisticsTrace.setLayoutManager(manager);
        // A status of "0" shows the returned trace list. Any other status builds a one-entry list
        // whose status field holds kuaidi.msg, so the server's error text appears as a row.
        if (logisticDetailModel.kuaidi.status.equals("0")) {
            logisicsDetailAdapter = new LogisicsDetailAdapter(logisticDetailModel.kuaidi.result.list);
        } else {
            //获取物流失败，显示返回的信息
            LogisicDetailModel.KuaidiBean.ResultBean.ListBean kuaidi = new LogisicDetailModel.KuaidiBean.ResultBean.ListBean();
            kuaidi.status=logisticDetailModel.kuaidi.msg;
            ArrayList<LogisicDetailModel.KuaidiBean.ResultBean.ListBean> list = new ArrayList<>();
            list.add(kuaidi);
            logisicsDetailAdapter = new LogisicsDetailAdapter(list);
        }
        logisicsDetailAdapter.setEmptyView(getEmptyView());
        rvLogisticsTrace.setAdapter(logisicsDetailAdapter);
        logisicsDetailAdapter.addFooterView(getFootView());
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    /**
     * Inflated with the list's parent for layout parameters, but not attached to it (attachToRoot
     * false).
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.logisics_detail_empty, (ViewGroup) rvLogisticsTrace.getParent(), false);
        return view;
    }
    private View getFootView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.logistics_item_foot, (ViewGroup) rvLogisticsTrace.getParent(), false);
        return view;
    }
    @OnClick(R.id.btn_copy)
    public void onClick() {
        // Puts the tracking number on the clipboard as plain text, then confirms with a centred
        // "复制成功" toast.
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(logisticDetailModel.logisticsnumber);
        CustomToast.showToastCenter(getContext(), "复制成功", Toast.LENGTH_SHORT);
    }

}
