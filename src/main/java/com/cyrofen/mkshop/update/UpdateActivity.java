/*
 * Full-screen prompt that shows upgrade information from Bugly's Beta and downloads the new
 * package in place. onCreate sets up the window, binds the views and calls updateView, which fills
 * the texts from Beta.getUpgradeInfo and wires the buttons. Tapping update swaps the button for a
 * progress bar, starts the download and moves the bar from the task's listener until it completes
 * or fails. Because the back key is swallowed, this code finishes the screen only through the
 * close button, when shown, or a completed download.
 */
package com.cyrofen.mkshop.update;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.util.StringUtil;
import com.littlejie.circleprogress.HorizontalProgressBar;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

/**
 * 描述：升级提示视图
 */
public class UpdateActivity extends Activity {

    @BindView(R.id.tv_beta_title)
    TextView tvBetaTitle;
    @BindView(R.id.tv_beta_info)
    TextView tvBetaInfo;
    @BindView(R.id.tv_upgrade_feature)
    TextView tvUpgradeFeature;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.progressBar)
    HorizontalProgressBar progressBar;
    @BindView(R.id.tv_close)
    TextView tvClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_update);
        // Runs after setContentView because binding searches the content views, and updateView
        // needs these fields filled.
        ButterKnife.bind(this);
        updateView();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键，其余按键不处理
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void updateView() {
        // Assumes upgrade info is present; types 1 and 3 show the close button, type 2 hides it,
        // and any other value leaves the layout's own visibility.
        switch (Beta.getUpgradeInfo().upgradeType) {
            case 1:
            case 3:
                tvClose.setVisibility(View.VISIBLE);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels the download started from this screen, if any, before finishing.
                        Beta.cancelDownload();
                        finish();
                    }
                });
                break;
            case 2:
                tvClose.setVisibility(View.GONE);
                break;
        }
        tvBetaTitle.setText(Beta.getUpgradeInfo().title);
        tvBetaInfo.setText("新版本大小：" + StringUtil.getFileSize(Beta.getUpgradeInfo().fileSize));
        tvUpgradeFeature.setText(Beta.getUpgradeInfo().newFeature);
        // Starting state: update button shown and progress hidden; the click handler below swaps
        // them.
        tvUpdate.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("start", "开始下载");
                tvUpdate.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Each tap starts a task and adds a fresh listener; the button stays hidden during
                // the download, so it can only be tapped again after a failure.
                DownloadTask task = Beta.startDownload();
                task.addListener(new DownloadListener() {
                    @Override
                    public void onReceive(DownloadTask task) {
                        // Bytes saved over total size, times 100; for example 2,500,000 of
                        // 10,000,000 bytes gives 25.0.
                        float progress = (float) (task.getSavedLength() * 1.0 / Beta.getUpgradeInfo().fileSize * 100);
                        progressBar.setCurrentProgress(progress);
                    }

                    @Override
                    public void onCompleted(DownloadTask task) {
                        // The screen closes only on completion; on failure it stays open and shows
                        // the update button again so the download can be retried.
                        finish();
                    }

                    @Override
                    public void onFailed(DownloadTask task, int code, String extMsg) {
                        tvUpdate.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        });
    }
}
