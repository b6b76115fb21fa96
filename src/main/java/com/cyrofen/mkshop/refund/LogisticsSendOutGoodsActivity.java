/*
 * Collects one or more shipments, each a logistics company and a tracking number, for an order
 * detail and submits them. onCreate reads orderid and detailid from the intent and the shop's spid
 * from the stored user, seeds the shared list with one blank itemModel, and requests the form
 * data. It then builds the RecyclerView with a header showing the sale address and a footer button
 * that appends blank rows. Row taps open either a company picker built from cpLogisticsConfig or a
 * tracking-number dialog, and both write into list entries. Commit checks every entry, serializes
 * the list with Gson and posts it, finishing the screen on success.
 */
package com.cyrofen.mkshop.refund;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.fragment.LogisticsDialog;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.refund.adapter.SendGoodsAdapter;
import com.cyrofen.mkshop.refund.model.SendGoodsItemModel;
import com.cyrofen.mkshop.refund.model.SendGoodsModel;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@Router("sendOutGoods/:orderid/:detailid")
public class LogisticsSendOutGoodsActivity extends BaseBarActivity {

    @BindView(R.id.rv_send_goods)
    RecyclerView rvSendGoods;
    @BindView(R.id.tv_commit_apply)
    TextView tvCommitApply;
    private TextView tvSale;
    private TextView tvAddLogistics;
    /**
     * The adapter and every click handler share this list, and it is the same list serialized on
     * commit, so each entry's fields become the submitted JSON.
     */
    private List<SendGoodsItemModel> list = new ArrayList<>();
    private SendGoodsAdapter sendGoodsAdapter;
    private SendGoodsModel model;
    private String orderid;
    private String detailid;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    private String spid;
    /**
     * This is the first row. While the list has exactly one entry, the picker and the dialog write
     * to this object directly instead of looking it up by position.
     */
    private SendGoodsItemModel itemModel=new SendGoodsItemModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_send_out_goods);
        ButterKnife.bind(this);
        orderid = getIntent().getStringExtra("orderid");
        detailid = getIntent().getStringExtra("detailid");
        // If the user model or its glShop is null, this throws before any request is made.
        spid = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spid;
        list.add(itemModel);
        getdata();
        initRecyclerView();
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvSendGoods.setLayoutManager(manager);
        sendGoodsAdapter = new SendGoodsAdapter(list);
        rvSendGoods.setAdapter(sendGoodsAdapter);
        sendGoodsAdapter.addHeaderView(getHeadView());
        sendGoodsAdapter.addFooterView(getFootView());
        // Handing the adapter the same list keeps it bound to the shared entries, so later add and
        // remove calls only need notifyDataSetChanged to refresh the rows.
        sendGoodsAdapter.setNewData(list);

        // One listener handles the three tappable children of every row, choosing the action by
        // the child view's id.
        rvSendGoods.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_logistics_name:
                        selectLogistics(position);
                        break;
                    case R.id.rl_logistics_num:
                        // With a single row, the dialog edits itemModel at index 0 whatever
                        // position was reported.
                        if(list.size()==1){
                            showDialog(itemModel, 0);
                            break;
                        }
                        showDialog(list.get(position), position);
                        break;
                    case R.id.iv_del:
                        // Removing an entry shifts the later rows down by one. The full refresh
                        // rebinds every row, so row positions stay in step with list indices.
                        list.remove(position);
                        sendGoodsAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private View getHeadView() {
        View view = View.inflate(getBaseContext(), R.layout.mk_send_goods_head, null);
        // This reference lets initView fill in the sale address once the form data arrives.
        tvSale = (TextView) view.findViewById(R.id.tv_sale);
        return view;
    }

    private View getFootView() {
        View view = View.inflate(getBaseContext(), R.layout.mk_send_goods_foot, null);
        tvAddLogistics = (TextView) view.findViewById(R.id.tv_add_logistics);
        tvAddLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends a blank entry, and commit rejects it until both the company and
                // the number are filled in.
                list.add(new SendGoodsItemModel());
                sendGoodsAdapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Any dialog already shown under the same tag is removed in the same transaction, so repeated
     * taps replace the earlier dialog. The listener copies the committed number onto the item
     * captured here, which fixes the row being edited at the moment the dialog opens.
     */
    private void showDialog(final SendGoodsItemModel item,final int position) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("logisticsFragment");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        LogisticsDialog evaluateDialog = new LogisticsDialog();
        evaluateDialog.show(fragmentTransaction, "logisticsFragment");
        evaluateDialog.setListener(new LogisticsDialog.LogisticsListener() {
            @Override
            public void commit(String logisticsNum) {
                item.logisticsnumber = logisticsNum;
                sendGoodsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void selectLogistics(final int position) {
        ArrayList<String> LogisticsList = new ArrayList<>();
        // model is set only once getdata succeeds; tapping the company row earlier does nothing.
        if (model == null) {
            return;
        }
        // The picker entries follow cpLogisticsConfig order, so the picked index maps straight
        // back to the same config entry. For example, picking index 2 stores entry 2's lcvalue as
        // the name and entry 2's lccode as the code.
        for (int i = 0; i < model.cpLogisticsConfig.size(); i++) {
            String name = model.cpLogisticsConfig.get(i).lcvalue;
            LogisticsList.add(name);
        }
        OptionPicker picker = new OptionPicker(this, LogisticsList);
        picker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
        picker.setSelectedIndex(0);
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(getResources().getColor(R.color.divider_color));//线颜色
        picker.setLineConfig(config);

        picker.setOnItemPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // A single row writes to itemModel; otherwise the row at the position captured
                // when the picker opened is updated.
                if(list.size()==1){
                    itemModel.logisticsname=item;
                    itemModel.logisticscode=model.cpLogisticsConfig.get(index).lccode;
                    sendGoodsAdapter.notifyDataSetChanged();

                }else {
                    list.get(position).logisticsname = item;
                    list.get(position).logisticscode = model.cpLogisticsConfig.get(index).lccode;
                    sendGoodsAdapter.notifyDataSetChanged();
                }
            }
        });
        picker.show();
    }

    private void getdata() {
        Subscription sub = ShoppingClient.refLogisticsForm(orderid, detailid, spid, new OnRequestCallback<SendGoodsModel>() {
            @Override
            protected void onResponse(SendGoodsModel data) {
                initView(data);

            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e("err", message);
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(sub);
    }

    /**
     * Stores the form data for later picker use and shows the sale address in the header.
     * data.sale must be non-null here.
     */
    private void initView(SendGoodsModel data) {
        this.model = data;
        tvSale.setText(data.sale.address);

    }

    @OnClick({R.id.tv_commit_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_apply:
                commitLogistics();
                break;
        }
    }

    /**
     * Stops at the first entry that lacks a company or a number and toasts which one is missing,
     * checking the company first; nothing is sent unless every entry has both. If every row was
     * deleted, the loop passes and an empty JSON array is submitted.
     */
    private void commitLogistics() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).logisticsname == null || list.get(i).logisticsnumber == null) {
                if (list.get(i).logisticsname == null) {
                    CustomToast.showToast(getApplication(), "请选择物流公司", Toast.LENGTH_SHORT);
                    return;
                } else if (list.get(i).logisticsnumber == null) {
                    CustomToast.showToast(getApplication(), "请填写快递单号", Toast.LENGTH_SHORT);
                    return;
                }
            }
        }
        Gson gson=new Gson();
        // The whole list goes out as one JSON string in the reflogisticses parameter of
        // insertReflogistics.
        String reflogisticses=gson.toJson(list);
        Log.e("list",reflogisticses);
        Subscription sub=ShoppingClient.insertReflogistics(orderid, detailid, reflogisticses, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                // On success a confirmation toast appears and the screen closes, so the user
                // cannot submit the same list twice from this screen.
                CustomToast.showToast(getBaseContext(),"发货成功",Toast.LENGTH_SHORT);
                finish();

            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getBaseContext(),message,Toast.LENGTH_SHORT);

            }

            @Override
            protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(sub);
    }
}
