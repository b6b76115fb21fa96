package com.cyrofen.mkshop.base;

import android.support.v7.app.AppCompatActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    /**
     * 用来取消网络请求
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();

    public void addCancelRequest(Subscription subscription) {
        if (subscription != null)
            mSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubscription.unsubscribe();
    }
}
