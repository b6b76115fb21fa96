/*
 * Brand detail page, opened by a route with a brid parameter. It loads the brand information once,
 * fills the banner, logo, name, product count, description and a horizontal list of new products,
 * and lets the user expand the description. The collect button either creates a collect record or
 * cancels it. The isCollect and cid fields track the current state, and the follower count is
 * changed locally on model instead of being reloaded. The model field is null until the first
 * successful load, and the collect and more actions ignore taps until then.
 */
package com.cyrofen.mkshop.brand;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.homepage.SearchResultActivity;
import com.cyrofen.mkshop.model.BrandModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.brand.BrandInfoModel;
import com.cyrofen.mkshop.model.brand.BrandProductModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.NewAdapter;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import rx.Subscription;

/**
 * The brid route parameter arrives as a string extra with the same name and is read in onCreate.
 */
@Router("brandpage?:brid")
public class BrandDetailActivity extends BaseBarActivity {
    private static final String TAG = BrandDetailActivity.class.getSimpleName();
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.iv_publicity)
    ImageView mIvPublicity;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_brname)
    TextView mTvBrname;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_t1)
    TextView mTvT1;
    @BindView(R.id.tv_d1)
    View mTvD1;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_d2)
    View mTvD2;
    @BindView(R.id.rv_new)
    RecyclerView mRvNew;
    @BindView(R.id.tv_brand_info)
    TextView mTvBrandInfo;
    @BindView(R.id.iv_showmore)
    ImageView mIvShowmore;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_collect_num)
    TextView mTvCollectNum;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_brand_empty)
    LinearLayout llContent;


    /**
     * Id of the user's collect record for this brand. It comes from colflag on load, or from the
     * brandCollect response, and it is the argument to cancelBrandCollect.
     */
    private String cid;
    /**
     * Whether the description is currently expanded past two lines.
     */
    private boolean isShow = false;
    private boolean isCollect;
    private String id;
    /**
     * Response from the last successful load. updateCollectCount changes its colcount in place.
     */
    private BrandInfoModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("brid");
        loadData();
    }

    private void loadData() {
        // Failures show the server message in a toast. Exceptions switch the error layout to the
        // network error state, and tapping that layout retries the load through onClick.
        Subscription subscription = ShoppingClient.brandInfo(id, new OnRequestCallback<BrandInfoModel>() {


            @Override
            protected void onResponse(BrandInfoModel data) {
                model = data;
                updateUI(data);
            }


            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e(TAG, message);
                // network error state
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

            }

            @Override
            protected void onFinish() {
                // hide the error/loading layout
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }


    private void updateUI(BrandInfoModel model) {

        // Both image URLs are the asset endpoint with the model's key appended. stableKey uses the
        // same string, so Picasso caches each image under that URL.
        Picasso.with(getBaseContext())
                .load("https://3.shop-assets.example/downurl.json?key=" + model.glBrandRepertory.brinfourl)
                .stableKey("https://3.shop-assets.example/downurl.json?key=" + model.glBrandRepertory.brinfourl)
                .placeholder(R.drawable.image_place_holder)
                .fit()
                .into(mIvPublicity);
        Picasso.with(getBaseContext())
                .load("https://3.shop-assets.example/downurl.json?key=" + model.glBrandRepertory.brlogourl)
                .stableKey("https://3.shop-assets.example/downurl.json?key=" + model.glBrandRepertory.brlogourl)
                .placeholder(R.drawable.image_place_holder)
                .fit()
                .into(mIvLogo);
        initRecyclerView(model.newPdList);
        mTvBrname.setText(model.glBrandRepertory.brname);
        // A non-null colflag means the user has already collected the brand, and its value is the
        // record id that is later needed to cancel.
        if (model.glBrandRepertory.colflag == null) {
            isCollect = false;
        } else {
            isCollect = true;
            cid = model.glBrandRepertory.colflag;
        }
        collectUI();
        // With no products, the count and the labels on both sides of it are hidden rather than
        // showing zero.
        if (model.glBrandRepertory.pdcount == 0) {
            mTv1.setVisibility(View.INVISIBLE);
            mTv2.setVisibility(View.INVISIBLE);
            mTvCount.setVisibility(View.INVISIBLE);
        } else {
            mTvCount.setText(model.glBrandRepertory.pdcount + "");
        }
        mTvCollectNum.setText(model.glBrandRepertory.colcount + "人已收藏");
        mTvBrandInfo.setText(model.glBrandRepertory.brinfo);
        // getLineCount is only valid after the TextView has laid out the new text, so the check is
        // posted to run after layout. The show-more arrow appears only if the text needs more than
        // two lines.
        mTvBrandInfo.post(new Runnable() {
            @Override
            public void run() {
                if (mTvBrandInfo.getLineCount() > 2) {
                    mIvShowmore.setVisibility(View.VISIBLE);

                } else {
                    mIvShowmore.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Sets the button text, icon and colour from isCollect. setBounds is needed because
     * setCompoundDrawables draws a drawable with the bounds it already has, and a freshly loaded
     * drawable has empty bounds.
     */
    private void collectUI() {
        Drawable img = null;
        if (!isCollect) {
            mTvCollect.setText("收藏");
            img = getResources().getDrawable(R.drawable.good_detail_uncollect);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            mTvCollect.setTextColor(getResources().getColor(R.color.gray_1));
        } else {
            mTvCollect.setText("已收藏");
            img = getResources().getDrawable(R.drawable.good_detail_collect);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            mTvCollect.setTextColor(getResources().getColor(R.color.black_4));
        }
        mTvCollect.setCompoundDrawables(img, null, null, null);

    }

    private void initRecyclerView(ArrayList<BrandProductModel> models) {
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvNew.setLayoutManager(linearManager);
        mRvNew.setAdapter(new NewAdapter(models));
        // An empty product list hides the title, dividers, list and "more" link, and shows the
        // empty message instead.
        if (models.size() == 0) {
            mTvT1.setVisibility(View.GONE);
            mTvD1.setVisibility(View.GONE);
            mTvD2.setVisibility(View.GONE);
            mRvNew.setVisibility(View.GONE);
            mTvMore.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvT1.setVisibility(View.VISIBLE);
            mTvD1.setVisibility(View.VISIBLE);
            mTvD2.setVisibility(View.VISIBLE);
            mRvNew.setVisibility(View.VISIBLE);
            mTvMore.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.error_layout, R.id.tv_collect, R.id.iv_showmore, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                // loading state
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadData();
                break;
            // Order matters here. Login is checked first. Then an existing collect is cancelled
            // using cid, which does not need model. Only a new collect needs model, to read the
            // brand id.
            case R.id.tv_collect:
                // "-1" means not logged in
                if (GlobalModel.loginStatus(getBaseContext()).equals("-1")) {
                    RouterUtil.open(getBaseContext(), "cyrofen://login");
                    return;
                }
                if (isCollect) {
                    cancelBrandCollect(cid);
                    return;
                }
                // model is set only after a successful load. A tap before then is ignored.
                if (model == null) {
                    break;
                }
                String userid = GlobalModel.getInstance().getUserModel(getBaseContext()).userid;
                brandCollect(new TempModel(userid, model.glBrandRepertory.brid));
                break;
            case R.id.iv_showmore:
                if (!isShow) {
                    Log.e(TAG, mTvBrandInfo.getLineCount() + "");
                    // Expanding raises maxLines to the current line count, and collapsing sets it
                    // back to two. isShow and the arrow icon track which of the two states is
                    // active.
                    mTvBrandInfo.setMaxLines(mTvBrandInfo.getLineCount());
                    isShow = true;
                    mIvShowmore.setImageResource(R.drawable.icon_up);
                } else {
                    mTvBrandInfo.setMaxLines(2);
                    isShow = false;
                    mIvShowmore.setImageResource(R.drawable.icon_down);
                }
                break;
            case R.id.tv_more:
                if (model == null) {
                    break;
                }
                // Opens the search results filtered to this brand, passing both its id and its
                // name.
                Intent intent = new Intent(getBaseContext(), SearchResultActivity.class);
                intent.putExtra("brid", model.glBrandRepertory.brid);
                intent.putExtra("brname", model.glBrandRepertory.brname);
                startActivity(intent);
                break;
        }
    }

    private void brandCollect(TempModel tempModel) {
        // The request body is the Gson JSON of TempModel. The Integer response is the new collect
        // record id, stored in cid so that a later tap can cancel it.
        Subscription subscription = ShoppingClient.brandCollect(new Gson().toJson(tempModel), new OnRequestCallback<Integer>() {


            @Override
            protected void onResponse(Integer data) {
                updateCollectCount(true);
                cid = data + "";
                isCollect = true;
                collectUI();
            }


            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                mTvCollect.setEnabled(true);
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }


            @Override
            protected void onFinish() {
                mTvCollect.setEnabled(true);
            }
        });
        addCancelRequest(subscription);
    }

    /**
     * Adjusts the cached follower count by one and hides the label when it reaches zero. For
     * example, a count of 1 followed by a cancel gives 0 and an invisible label, while 0 followed
     * by a collect shows "1人已收藏". It is only called after isCollect has been set, which happens
     * only once model is loaded, so model is non-null here.
     */
    private void updateCollectCount(boolean isAdd) {
        if (isAdd) {
            model.glBrandRepertory.colcount++;
        } else {
            model.glBrandRepertory.colcount--;
        }
        if (model.glBrandRepertory.colcount == 0) {
            mTvCollectNum.setVisibility(View.INVISIBLE);
        } else {
            mTvCollectNum.setVisibility(View.VISIBLE);
            mTvCollectNum.setText(String.format("%d人已收藏", model.glBrandRepertory.colcount));
        }
    }

    private void cancelBrandCollect(String cid) {
        // Only a successful response matters here, and the returned list is not used. On success
        // the button switches back to the uncollected state and the count goes down by one.
        Subscription subscription = AccountClient.cancelBrandCollect(cid, 0, 10, new OnRequestCallback<ArrayList<BrandModel>>() {


            @Override
            protected void onResponse(ArrayList<BrandModel> data) {
                isCollect = false;
                updateCollectCount(false);
                collectUI();
            }


            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                mTvCollect.setEnabled(true);
            }


            @Override
            protected void onFinish() {
                mTvCollect.setEnabled(true);

            }
        });
        addCancelRequest(subscription);
    }

    /**
     * Request body for brandCollect. Gson writes the two field names as the JSON keys userid and
     * brid.
     */
    public class TempModel {
        public String userid;
        public String brid;

        public TempModel(String userid, String brid) {
            this.userid = userid;
            this.brid = brid;
        }

    }
}
