/*
 * Shows a bundle or buy-with-gift product and the sub-products inside it. The route supplies
 * orderid and pdid, and onCreate turns a literal "null" order id into a real null before initdata
 * sends both ids to ShoppingClient.orderGroup. initRecyclerView builds the list and its adapter.
 * On a response, the returned array is loaded into that adapter, and initView fills the header
 * fields and sets the adapter's type, which decides how each row is badged. Tapping the error
 * layout repeats the request.
 */
package com.cyrofen.mkshop.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.GroupProductItemModel;
import com.cyrofen.mkshop.model.GroupProductModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Both path segments arrive as intent extras of the same names, which onCreate reads.
 */
@Router("group_product/:orderid/:pdid")
public class GroupProductActivity extends BaseBarActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img_logo)
    ImageView ivImgLogo;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.tv_product_mod)
    TextView tvProductMod;
    @BindView(R.id.tv_inprice)
    TextView tvInprice;
    @BindView(R.id.rv_group_product)
    RecyclerView rvGroupProduct;
    @BindView(R.id.activity_group_product)
    LinearLayout activityGroupProduct;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private String orderid;
    private String pdid;


    /**
     * Created in initRecyclerView and written by the request callbacks, so it must exist before
     * any response is delivered.
     */
    private GroupProductAdapter groupProductAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_product);
        ButterKnife.bind(this);
        orderid = this.getIntent().getStringExtra("orderid");
        if(orderid.equals("null")){
            // a missing order id arrives as the string "null"
            orderid = null;
        }

        pdid = this.getIntent().getStringExtra("pdid");
        // The request goes out before initRecyclerView creates groupProductAdapter, so this order
        // relies on the response being delivered after onCreate has finished.
        initdata();

        initRecyclerView();

        System.out.println("order" + orderid + "pdid" + pdid);
    }


    private void initdata(){
        Subscription subscription = ShoppingClient.orderGroup(orderid,pdid, new OnRequestCallback<GroupProductModel>() {
            @Override
            protected void onResponse(GroupProductModel data) {
                // data.array replaces the whole list; its size also drives the count label in
                // initView.
                groupProductAdapter.setNewData(data.array);
                initView(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                // A server-side failure only shows a toast; the network-error state is set only in
                // onException.
                CustomToast.showToast(getBaseContext(), message,
                        Toast.LENGTH_SHORT);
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

        addCancelRequest(subscription);
    }
    private void initView(GroupProductModel data) {
        // Count label; for example, three entries give "共有以下3种子商品".
        tvNum.setText("共有以下" + data.array.size() + "种子商品");
        Picasso.with(getBaseContext()).load("https://img.shop.example/downurl.json?key=" + data.img1)
                .stableKey("https://img.shop.example/downurl.json?key=" + data.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivImgLogo);
        tvProductName.setText(data.pdname);
        //type 为1时 哪边套餐商品 为2时表示买赠商品

        switch (data.pdtype) {
            // A pdtype other than these two cases leaves the title, flag and adapter type
            // unchanged.
            case "1":
                tvTitle.setText("组合商品");
                tvFlag.setText("组合商品");
                // With type "1" the adapter hides the buy/gift badge on every row; with "2" it
                // shows it.
                groupProductAdapter.type = "1";


                break;
            case "2":
                tvTitle.setText("买赠商品");
                tvFlag.setText("买赠商品");

                groupProductAdapter.type = "2";
                break;
        }
        // Minimum-order line; for example, moq 10 gives "10件起批".
        tvProductMod.setText(data.moq + "件起批");
        // Two decimals are fixed, so 12.5 becomes "¥12.50".
        tvInprice.setText(String.format("¥%.2f", data.shprice));


    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        rvGroupProduct.setLayoutManager(manager);
        rvGroupProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());
        // Starts empty; rows arrive only through setNewData in onResponse.
        groupProductAdapter = new GroupProductAdapter(new ArrayList<GroupProductItemModel>());
        rvGroupProduct.setAdapter(groupProductAdapter);

        // Both branches set isCountShow to true, so every row shows its quantity whether or not an
        // order id was given.
        if (orderid == null) {
            groupProductAdapter.isCountShow = true;
        } else {
            groupProductAdapter.isCountShow = true;
        }


    }

    /**
     * Wired through the view binding's listener on the error layout, so a tap re-sends the request
     * with the same orderid and pdid.
     */
    @OnClick(R.id.error_layout)
    public void onClick() {
        initdata();
    }
}
