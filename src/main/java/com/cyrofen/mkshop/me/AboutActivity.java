/*
 * About screen opened by the router path "about": it shows the service phone, the installed
 * version, and a dot with the newer version name when an upgrade check finds one. onCreate binds
 * views with ButterKnife before writing any text, registers this activity with Bugly Beta as
 * allowed to show upgrade screens, and then starts the asynchronous check. The check's
 * subscription is handed to the base activity's addCancelRequest. The phone row opens a call
 * dialog; the update row starts Beta's manual upgrade check.
 */
package com.cyrofen.mkshop.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.util.UpdateUtil;
import com.github.mzule.activityrouter.annotation.Router;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import rx.Subscriber;
import rx.Subscription;

@Router("about")
public class AboutActivity extends BaseBarActivity {
    @BindView(R.id.rl_service_tel)
    RelativeLayout rlServiceTel;
    @BindView(R.id.rl_official_website)
    RelativeLayout rlOfficialWebsite;
    @BindView(R.id.rl_version_update)
    RelativeLayout rlVersionUpdate;
    @BindView(R.id.tv_service_tel)
    TextView tvServiceTel;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;

    private String phone="400-555-0100";

    private boolean isUpdate=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The @BindView fields stay null until this runs, so it must come before the setText
        // calls.
        ButterKnife.bind(this);
        tvServiceTel.setText(phone);
        tvVersion.setText(String.format("V%s版本",UpdateUtil.getAppVersionName(getBaseContext())));
        // The new-version label starts at the installed version and keeps it unless onNext reports
        // an upgrade.
        tvNewVersion.setText(String.format("V%s版本",UpdateUtil.getAppVersionName(getBaseContext())));
        // Adding this class lets Beta show its upgrade screen while this activity is in front.
        Beta.canShowUpgradeActs.add(AboutActivity.class);
        updateCheck();
    }

    private void versionUpdate() {
        Beta.checkUpgrade();
    }

    private void updateCheck() {
        Subscription subscription=UpdateUtil.update(new Subscriber<UpgradeInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UpgradeInfo upgradeInfo) {
                // A non-null UpgradeInfo reveals the dot and replaces the label with its
                // versionName; a null one leaves the text set in onCreate.
                if (upgradeInfo!=null){
                    tvPoint.setVisibility(View.VISIBLE);
                    tvNewVersion.setText(String.format("V%s版本", upgradeInfo.versionName));
                }
                else{
                    String.format("V%s版本",UpdateUtil.getAppVersionName(getBaseContext()));
                }
            }
        });
        // Passing the subscription to the base activity lets it be cancelled along with the
        // activity's other requests.
        addCancelRequest(subscription);

    }

    @OnClick({R.id.rl_service_tel, R.id.rl_version_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_service_tel:
                showCallPhoneDialog(phone).show();
                break;
            case R.id.rl_version_update:
                versionUpdate();
                break;
        }
    }
}
