/*
 * Shows a crowdfunding product as a web page plus a native bottom bar with favourite, call and
 * support buttons. onCreate reads scfid and pdid, starts the product detail request and loads the
 * web page for that scfid. Both the detail response and the page's checkscfstate call drive
 * updateSupportButtonStatus, so whichever arrives later decides the bar. Support opens a sku
 * picker chosen by the product's sku_type. The favourite button toggles with addFocus and delFocus
 * and keeps the favourite id in cid between them.
 */
package com.cyrofen.mkshop.crowdfunding.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseWebActivity;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingProductModel;
import com.cyrofen.mkshop.fragment.SKU_1Fragment;
import com.cyrofen.mkshop.fragment.SKU_2Fragment;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.net.ZcClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.annotation.Router;
import com.elvilio.jsbridge.WVJBWebView;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Subscription;

@Router(value = {"zcdetail?:scfid&:pdid"})
public class CrowdfundingDetailActivity extends BaseWebActivity {
    private static final String TAG = CrowdfundingDetailActivity.class.getSimpleName();
    @BindView(R.id.activity_good_detail)
    LinearLayout activityGoodDetail;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    @BindView(R.id.tv_support)
    TextView mTvSupport;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    // Set only by getGoodDetail; support checks it for null before use.
    private ProductModel mProductModel;

    private String scfid;
    private String pdid;
    // Shared holder for the state icon; the success and failure cases each replace it.
    private Drawable drawable;

    // Favourite id sent to delFocus; it is filled from the product detail or from the addFocus
    // response.
    private String cid;
    private boolean isCollect;// 是否收藏
    // Fragment tag used for both sku pickers.
    private final String skuShow = "skushow";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crowdfunding_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        scfid = intent.getStringExtra("scfid");
        pdid = intent.getStringExtra("pdid");
        // The native request and the page load run in parallel; neither waits for the other.
        getGoodDetail();
        loadUrl("https://shop.example/opShopCorwdfunding/viewScf.html?scfid=" + scfid);
    }

    /**
     * 初始化JavaScriptMethod方法名称，及参数意义
     */
    @Override
    protected void initJsBridge() {
        // The page sends a JSON object with scfstate, and that value goes through the same mapping
        // as the native detail response.
        wvBase.registerHandler("checkscfstate", new WVJBWebView.WVJBHandler() {
            // 网页判断跟购买按钮状态有关的信息
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                Log.e(TAG, data.toString());
                JSONObject jsonObject = (JSONObject) data;
                String scfstate = jsonObject.optString("scfstate");// scf的状态
                System.out.println(scfstate);
                updateSupportButtonStatus(scfstate);
            }
        });
        // Lets the page trigger the same support flow as the native button, including the login
        // check.
        wvBase.registerHandler("woyaozhichi", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                support();
            }
        });
    }
    // Maps the state code to the bottom bar. Codes 0 and 1 keep the support button row, disabled
    // for 0 and enabled for 1. Codes 2, 3, 4 and 6 hide that row and show a state line instead,
    // and any other code leaves the views unchanged. E.g. "1" shows an enabled button, while "4"
    // shows the failure text and icon.
    private void updateSupportButtonStatus(String scfstate) {
        switch (scfstate) {
            // 0 未开始，1 进行中，2 成功，3、4 失败，6 等待结果
            case "0":
                rlBtn.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
                mTvSupport.setTextAppearance(getApplicationContext(), R.style.mk_zc_buy_style1);
                mTvSupport.setEnabled(false);
                mTvSupport.setText("尚未开始");
                break;
            case "1":
                rlBtn.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
                mTvSupport.setTextAppearance(getApplicationContext(), R.style.mk_zc_buy_style1);
                mTvSupport.setEnabled(true);
                mTvSupport.setText("我要支持");
                break;
            case "2":
                rlBtn.setVisibility(View.GONE);
                llState.setVisibility(View.VISIBLE);
                tvState.setText("众筹成功");
                tvState.setTextColor(getResources().getColor(R.color.mk_orange));
                drawable = getResources().getDrawable(R.mipmap.mk_icon_zc_success);
                tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case "3":
            case "4":
                rlBtn.setVisibility(View.GONE);
                llState.setVisibility(View.VISIBLE);
                tvState.setText("啊哦！众筹失败了");
                tvState.setTextColor(getResources().getColor(R.color.mk_zc_state));
                drawable = getResources().getDrawable(R.mipmap.mk_icon_zc_failed);
                tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            // Only the text and color change here, so the state line keeps whatever icon it had
            // before.
            case "6":
                rlBtn.setVisibility(View.GONE);
                llState.setVisibility(View.VISIBLE);
                tvState.setText("等待众筹结果...");
                tvState.setTextColor(getResources().getColor(R.color.mk_zc_state));
                break;
        }
    }

    private void getGoodDetail() {
        // Requests the product with type "SCF" and the scfid; the response supplies scfstate and
        // cid, both read below.
        ShoppingClient.goodDetail(pdid, "SCF", scfid, new OnRequestCallback<ProductModel>() {
            @Override
            protected void onResponse(ProductModel data) {
                Log.e("tag", "----");
                mProductModel = data;
                // isShow and scfid are set on the model before support hands it to the sku
                // pickers.
                mProductModel.isShow = true;
                mProductModel.scfid = scfid;

                // The bottom bar is made visible only here, so a failed request leaves it as the
                // layout sets it.
                mLlBottom.setVisibility(View.VISIBLE);
                updateSupportButtonStatus(mProductModel.scfstate);
                // A non-empty cid means the product is already a favourite, and its value is kept
                // for a later delFocus.
                if (mProductModel.cid != null && !mProductModel.cid.isEmpty()) {
                    cid = mProductModel.cid;
                    isCollect = true;
                } else {
                    isCollect = false;
                }
                updateCollect();
            }

            @Override
            protected void onFailed(String code, String message) {
                // Failures here are only logged; nothing is shown to the user.
                Log.e("tag", message);
            }

            @Override
            protected void onException(String message) {
                Log.e("tag", message);
            }

            @Override
            protected void onFinish() {
                Log.e("tag", "finish");
            }
        });
    }

    private void updateCollect() {
        if (isCollect) {
            mIvCollect.setImageResource(R.mipmap.mk_icon_zc_collect);
        } else {
            mIvCollect.setImageResource(R.mipmap.mk_icon_zc_uncollect);
        }
    }

    @OnClick({R.id.iv_collect, R.id.iv_call, R.id.tv_support})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // A login status of "-1" sends the user to the login route instead of changing the
                // favourite.
                if (GlobalModel.loginStatus(getBaseContext()).equals("-1")) {
                    RouterUtil.open(getBaseContext(), "cyrofen://login");
                } else {
                    dealCollect();
                }
                break;
            case R.id.tv_support:
                support();
                break;
            case R.id.iv_call:
                // Calling needs a passed login check, and the number shown comes from agmobile on
                // the loaded product.
                if (checkLoginStatusDialog()) {
                    showCallPhoneDialog(mProductModel.agmobile).show();
                }
                break;
        }

    }

    private void support() {
        // Needs a passed login check and a loaded product. sku_type 1 or 2 opens SKU_1Fragment and
        // 3 opens SKU_2Fragment, both with 2 as the second argument; other types do nothing.
        if (checkLoginStatusDialog() && mProductModel != null) {
            switch (mProductModel.sku_type) {
                case 1:
                case 2:
                    SKU_1Fragment.newInstance(mProductModel, 2).show(getSupportFragmentManager(), skuShow);
                    break;
                case 3:
                    SKU_2Fragment.newInstance(mProductModel, 2).show(getSupportFragmentManager(), skuShow);
                    break;
            }
        }
    }

    /**
     * 收藏
     */
    private void dealCollect() {
        // isCollect decides the direction, and it only flips inside the success callbacks of add
        // and del.
        if (isCollect) {
            del();
        } else {
            add(scfid);
        }
    }

    private void add(String scfid) {
        Subscription subscription = ZcClient.addFocus(scfid, new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                isCollect = true;
                // The returned id becomes the new cid, e.g. 57 becomes "57", which del then sends.
                cid = "" + data;
                updateCollect();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

    /**
     * 取消收藏
     */
    private void del() {
        // Removes the favourite by cid. The returned list is not used; only success flips the icon
        // back.
        Subscription subscription = ZcClient.delFocus(cid, null, 0, 1, new OnRequestCallback<ArrayList<CrowdfundingProductModel>>() {
            @Override
            protected void onResponse(ArrayList<CrowdfundingProductModel> data) {
                isCollect = false;
                updateCollect();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e("tag", message);
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }
}
