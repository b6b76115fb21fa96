/*
 * Shows an order's amount and a list of two payment methods, then starts payment through the
 * chosen one. The router supplies payid, paytotal, order_type, ischeck, orderid and an optional
 * giveid, and onCreate copies them into fields. Tapping a list row stores its PayListModel in
 * model. Tapping pay passes a type code to wxPay, which asks ShoppingClient.wexpay for payment
 * parameters and hands the reply to sendWxPayRequest or aliPay. Both open a payresult route ending
 * in success, faild or cancel plus payid, then finish the activity.
 */
package com.cyrofen.mkshop.account;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.PayModel;
import com.cyrofen.mkshop.model.TestPayOk;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.quickpay.QuickPay;
import com.cyrofen.mkshop.quickpay.alipay.AliPay;
import com.cyrofen.mkshop.quickpay.alipay.AliPayInfoImpli;
import com.cyrofen.mkshop.quickpay.callback.PayCallback;
import com.cyrofen.mkshop.quickpay.wxpay.WXPay;
import com.cyrofen.mkshop.quickpay.wxpay.WXPayInfoImpli;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.annotation.Router;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The second route adds giveid; paytotal is listed under doubleParams, and onCreate reads it with
 * getDoubleExtra to match.
 */
@Router(value = {"pay/:payid/:paytotal/:order_type/:ischeck/:orderid",
        "pay/:payid/:paytotal/:order_type/:ischeck/:orderid/:giveid"},
    doubleParams = {
        PayActivity.PAYTOTAL
    })
public class PayActivity extends BaseBarActivity {

    private static final String TAG = PayActivity.class.getSimpleName();

    /**
     * 支付宝
     */
    public static final String ALIPAY ="支付宝支付";
    /**
     * 微信
     */
    public static final String WXPAY = "微信支付";
    public static final String PAYID = "payid";

    public static final String PAYTOTAL = "paytotal";
    public static final String ORDERID = "orderid";
    public static final String ORDERTYPE = "order_type";
    private static final String ISCHECK = "ischeck";
    private static final String GIVEID = "giveid";

    // Parallel arrays: getPayList pairs titles[i] with picurls[i], so picurls needs at least as
    // many entries as titles, and their order sets the list order.
    private String[] titles=new String[]{ALIPAY ,WXPAY};
    private int[] picurls=new int[]{R.drawable.icon_alipay,R.drawable.icon_wechat};

    @BindView(R.id.btn_pay)
    TextView btnPay;

    @BindView(R.id.btn_test)
    Button btnTest;

    @BindView(R.id.btn_test2)
    Button btnPayTest;

    @BindView(R.id.tv_transaction_amount)
    TextView mTvTransactionAmount;
    // Assigned only in registerApp2Wx.
    private IWXAPI msgApi;
    /**
     * AppId
     */
    public String WXAPPID = null;

    @BindView(R.id.rv_pay_list)
    RecyclerView rvPayList;
    private PayListAdapter payListAdapter;
    // Its title starts null; initRecyclerView replaces it with the first list entry before any
    // click can read the title.
    PayListModel model = new PayListModel();

    private String orderid; // 订单编号
    private String payid; // 支付Id
    private double totalMoney; // 支付金额
    private String giveid;
    private String orderType; // 订单类型
    private String ischeck;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding must come before the setVisibility calls and initRecyclerView, which use the
        // bound views; without it they would be null.
        ButterKnife.bind(this);
        WXAPPID = getResources().getString(R.string.wxkey);
        Log.e(TAG, WXAPPID);

        // 测试功能
        btnTest.setVisibility(View.GONE);
        // With both test buttons gone, btn_pay is the only visible trigger for onClick.
        btnPayTest.setVisibility(View.GONE);

        initRecyclerView();

        payid = getIntent().getStringExtra(PAYID);
        orderid = getIntent().getStringExtra(ORDERID);
        if (payid == null) {
            payid = null;
        }

        giveid = getIntent().getStringExtra(GIVEID);
        // The first route has no giveid segment, so it defaults to "" for the wexpay request.
        if (giveid == null) {
            giveid = "";
        }
        // Falls back to 0.0 when the extra is absent, and that amount is then displayed and sent.
        totalMoney = getIntent().getDoubleExtra(PAYTOTAL, 0.0);
        orderType = getIntent().getStringExtra(ORDERTYPE);
        ischeck = getIntent().getStringExtra(ISCHECK);
        Log.e("tag", payid + ":" + orderid+ ":" +totalMoney+ ":" +orderType);
        mTvTransactionAmount.setText(StringUtil.moneyFormat(totalMoney));
    }


    private void initRecyclerView() {

        // A one-element array lets the anonymous listener below replace the selected model.
        final PayListModel[] tempModel = new PayListModel[titles.length];

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPayList.setLayoutManager(layoutManager);
        rvPayList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());

        // getPayList builds a fresh list on each call, so the entry taken at index 0 below has the
        // same title and icon as the adapter's first row but is a different object; onClick only
        // reads its title.
        payListAdapter = new PayListAdapter(getPayList());
        rvPayList.setAdapter(payListAdapter);
        // Pre-selects row 0, the Alipay entry from titles[0], so a pay tap works before any row is
        // chosen.
        payListAdapter.setItemSel(0);
        tempModel[0] = getPayList().get(0);
        model = tempModel[0];

        rvPayList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                payListAdapter.setItemSel(position);
                tempModel[0] = (PayListModel) adapter.getData().get(position);
                model = tempModel[0];
                // Re-enables pay, which onClick disables after every tap.
                btnPay.setEnabled(true);
            }
        });
    }

    private ArrayList<PayListModel> getPayList() {
        ArrayList<PayListModel> payList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            PayListModel model = new PayListModel();
            model.title = titles[i];
            model.picurl = picurls[i];
            payList.add(model);
        }
        return payList;
    }


    private void registerApp2Wx() {
        msgApi = WXAPIFactory.createWXAPI(getBaseContext(), null);
        msgApi.registerApp(WXAPPID);
    }


    /**
     * 调起微信支付
     */
    private void sendWxPayRequest(String appid, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {

        // The callback maps each of the three outcomes to a payresult route with payid, so the
        // result screen learns the order and its outcome.
        WXPay wxPay = WXPay.getInstance(this, WXAPPID);
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        wxPayInfoImpli.setAppid(appid);
        wxPayInfoImpli.setPartnerid(partnerId);
        wxPayInfoImpli.setPrepayId(prepayId);
        wxPayInfoImpli.setPackageValue(packageValue);
        wxPayInfoImpli.setNonceStr(nonceStr);
        wxPayInfoImpli.setTimestamp(timeStamp);
        wxPayInfoImpli.setSign(sign);
        wxPay.pay(this, wxPayInfoImpli, new PayCallback() {
            @Override
            public void success() {
                RouterUtil.open(getApplication(), "cyrofen://payresult/success/" + payid);
                finish();
            }
            @Override
            public void faild() {
                RouterUtil.open(getApplication(), "cyrofen://payresult/faild/" + payid);
                finish();
            }
            @Override
            public void cancel() {
                RouterUtil.open(getApplication(), "cyrofen://payresult/cancel/" + payid);
                finish();
            }
        });
    }

    @OnClick({R.id.btn_pay, R.id.btn_test, R.id.btn_test2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The titles come from the same ALIPAY and WXPAY constants used in getPayList, so
                // the string switch matches one of the two list rows.
                switch (model.title) {
                    case ALIPAY:
                        // Alipay also goes through wxPay: type "2" makes the server reply carry an
                        // order string in body, which onResponse hands to aliPay.
                        wxPay("2",orderType);
                        break;
                    case WXPAY:
                        // The WeChat request is only made when the WeChat package is installed;
                        // otherwise a toast is shown and no request is sent.
                        if (isWeixinAvilible(getBaseContext())){
                            wxPay("0",orderType);
                        }else {
                            CustomToast.showToastCenter(getBaseContext(),"您还没有安装微信！！！",Toast.LENGTH_SHORT);
                        }
                        break;
                }

                break;
            case R.id.btn_test:
                switch (model.title) {
                    case ALIPAY:
                        CustomToast.showToastCenter(getBaseContext(),"支付宝",Toast.LENGTH_SHORT);
                        break;
                    case WXPAY:
                        wxPay(null,orderType);
                        break;
                }
                break;

            case R.id.btn_test2:
                // 统一去点餐成功后的界面
                btnPayTest.setEnabled(false);
                // Sends the order's type, payid and orderid to the testpayok endpoint, then opens
                // the success route.
                ShoppingClient.testpayok(orderType, payid, orderid, new OnRequestCallback<TestPayOk>() {
                    @Override
                    protected void onResponse(TestPayOk data) {
                        RouterUtil.open(getApplication(), "cyrofen://payresult/success/" + payid);
                        finish();
                    }

                    @Override
                    protected void onFailed(String code, String message) {
                        CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                        btnPayTest.setEnabled(true);
                        RouterUtil.open(getApplication(), "cyrofen://payresult/success/" + payid);
                        finish();
                    }

                    @Override
                    protected void onException(String message) {
                        btnPay.setEnabled(true);
                        CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                        hideLoadingFragment();
                    }

                    @Override
                    protected void onFinish() {
                        hideLoadingFragment();
                        btnPayTest.setEnabled(true);
                    }
                });
                break;
        }
        // Runs after every branch, so pay stays disabled until a failed or errored request or a
        // new row selection turns it back on.
        btnPay.setEnabled(false);
    }

    // Uses the same QuickPay and payresult routing as WeChat, but takes a single order string
    // instead of separate fields.
    private void aliPay(String orderInfo) {
        AliPay aliPay = new AliPay();
        AliPayInfoImpli aliPayInfoImpli = new AliPayInfoImpli();
        aliPayInfoImpli.setOrderInfo(orderInfo);
        QuickPay.pay(aliPay, this, aliPayInfoImpli, new PayCallback() {
            @Override
            public void success() {
                RouterUtil.open(getApplication(), "cyrofen://payresult/success/" + payid);
                finish();
            }
            @Override
            public void faild() {
                RouterUtil.open(getApplication(), "cyrofen://payresult/faild/" + payid);
                finish();
            }
            @Override
            public void cancel() {
                RouterUtil.open(getApplication(), "cyrofen://payresult/cancel/" +payid);
                finish();
            }
        });
    }

    // Prefers username and falls back to realname when username is null; each call fetches the
    // user model from GlobalModel.
    public String getUserName(){
        return GlobalModel.getInstance().getUserModel(getBaseContext()).username != null ? GlobalModel.getInstance().getUserModel(getBaseContext()).username
                : GlobalModel.getInstance().getUserModel(getBaseContext()).realname;
    }

    public void wxPay(final String type, String order_type){

        // Shown here and hidden in onFinish or onException.
        showLoadingFragment();

        // The user id, display name and giveid go with the order fields so the server can build
        // parameters for the payment channel named by type.
        Subscription wexsub = ShoppingClient.wexpay(totalMoney, orderid, ischeck, order_type, payid, type, GlobalModel.getInstance().getUserModel(getBaseContext()).userid,
                getUserName(), giveid,  new OnRequestCallback<PayModel>() {
                    @Override
                    protected void onResponse(PayModel data) {
                        // "0" and "4" start WeChat, "2" starts Alipay with data.body, and any
                        // other value also starts WeChat.
                        switch (type) {
                            case "0":
                            case"4":
                                sendWxPayRequest(data.appid, data.partnerid, data.prepayid, data.packageX, data.noncestr, data.timestamp, data.sign);
                                break;
                            case "2":
                                aliPay(data.body);
                                break;
                            default:
                                sendWxPayRequest(data.appid, data.partnerid, data.prepayid, data.packageX, data.noncestr, data.timestamp, data.sign);
                                break;
                        }
                    }
                    @Override
                    protected void onFailed(String code, String message) {
                        CustomToast.showToastCenter(getBaseContext(),message,Toast.LENGTH_SHORT);
                        // Re-enables pay after a rejected request so the user can retry; a
                        // successful response leaves it disabled while the payment SDK runs.
                        btnPay.setEnabled(true);
                    }
                    @Override
                    protected void onException(String message) {
                        Log.e("error",message);
                        btnPay.setEnabled(true);
                        CustomToast.showToastCenter(getBaseContext(),R.string.internet_error,Toast.LENGTH_SHORT);
                        hideLoadingFragment();
                    }
                    @Override
                    protected void onFinish() {
                        hideLoadingFragment();
                    }
                });
        // Registers the subscription with the base activity's addCancelRequest.
        addCancelRequest(wexsub);
    }

    /*
     * 判断是否安装了微信客户端
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for WeChat's package name, com.tencent.mm, and returns
        // false when the list is null or has no match.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

}
