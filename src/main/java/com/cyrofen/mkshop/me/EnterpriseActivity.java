/*
 * Shows the shop's company name, business code and business license image. All three are read from
 * the cached user model each time the screen starts, and the image is loaded with Picasso.
 */
package com.cyrofen.mkshop.me;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.github.mzule.activityrouter.annotation.Router;
import com.squareup.picasso.Picasso;

/**
 * 企业
 */
@Router("enterprise")
public class EnterpriseActivity extends BaseBarActivity {
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_busness_code)
    TextView tvBusnessCode;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise);
        ButterKnife.bind(this);

    }

    /**
     * The model is read again on every call, so values saved elsewhere appear when the screen
     * becomes visible again.
     */
    private void initView() {

        tvCompanyName.setText(GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spcompany);
        tvBusnessCode.setText(GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.splicense);

        // The same address serves as URL and stable cache key. fit() scales the image to the
        // ImageView's measured size, so loading waits until the view is laid out.
        Picasso.with(getBaseContext()).load("https://files.shop.example/downurl.json?key="+GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.splicenseurl)
                .stableKey("https://files.shop.example/downurl.json?key="+GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.splicenseurl)
                .fit().into(ivBusinessLicense);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initView runs here rather than in onCreate, so the data is refreshed each time the
        // activity returns to the foreground.
        initView();

    }
}
