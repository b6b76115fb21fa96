/*
 * Acts as a three-option tab bar. After inflation it finds three clickable rows, each with a text
 * and an image child, and listens for clicks on them. A click marks that row's text selected,
 * shows only that row's image, and reports "0", "1" or "2" to the one registered listener. The
 * first text starts selected, and image visibility stays as the layout declares it until the first
 * click.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrofen.mkshop.R;

/**
 * 众筹tab 切换
 */

public class CrowdfundingShopTab extends LinearLayout implements View.OnClickListener {
    private RelativeLayout mRlOp0;

    private RelativeLayout mRlOp1;

    private RelativeLayout mRlOp2;

    private TextView mTvOp0;

    private TextView mTvOp1;

    private TextView mTvOp2;

    private ImageView mIvOp0;

    private ImageView mIvOp1;

    private ImageView mIvOp2;

    public CrowdfundingShopTab(Context context) {
        this(context, null);
    }

    public CrowdfundingShopTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrowdfundingShopTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All nine ids must exist among the inflated children. A missing row or text makes the
        // calls below throw NullPointerException, and a missing image fails on the first click.
        mRlOp0 = (RelativeLayout) findViewById(R.id.rl_crowdfunding_product0);
        mRlOp1 = (RelativeLayout) findViewById(R.id.rl_crowdfunding_product1);
        mRlOp2 = (RelativeLayout) findViewById(R.id.rl_crowdfunding_product2);

        mTvOp0 = (TextView) findViewById(R.id.tv_crowdfunding_product0);
        mTvOp1 = (TextView) findViewById(R.id.tv_crowdfunding_product1);
        mTvOp2 = (TextView) findViewById(R.id.tv_crowdfunding_product2);

        mIvOp0 = (ImageView) findViewById(R.id.iv_crowdfunding_product0);
        mIvOp1 = (ImageView) findViewById(R.id.iv_crowdfunding_product1);
        mIvOp2 = (ImageView) findViewById(R.id.iv_crowdfunding_product2);

        mRlOp0.setOnClickListener(this);
        mRlOp1.setOnClickListener(this);
        mRlOp2.setOnClickListener(this);

        mTvOp0.setSelected(true);
        mTvOp1.setSelected(false);
        mTvOp2.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // Starts as "0", so a click from any other view id changes no views but still reports "0".
        String flag="0";
        switch (v.getId()) {
            case R.id.rl_crowdfunding_product0:
                mTvOp0.setSelected(true);
                mTvOp1.setSelected(false);
                mTvOp2.setSelected(false);

                mIvOp0.setVisibility(VISIBLE);
                mIvOp1.setVisibility(GONE);
                mIvOp2.setVisibility(GONE);
                flag="0";
                break;
            case R.id.rl_crowdfunding_product1:
                mTvOp0.setSelected(false);
                mTvOp1.setSelected(true);
                mTvOp2.setSelected(false);
                mIvOp0.setVisibility(GONE);
                mIvOp1.setVisibility(VISIBLE);
                mIvOp2.setVisibility(GONE);
                flag="1";
                break;
            case R.id.rl_crowdfunding_product2:
                mTvOp0.setSelected(false);
                mTvOp1.setSelected(false);
                mTvOp2.setSelected(true);
                mIvOp0.setVisibility(GONE);
                mIvOp1.setVisibility(GONE);
                mIvOp2.setVisibility(VISIBLE);
                flag="2";
                break;
            default:
                break;
        }
        // The listener is optional; without one, a click only updates the views.
        if (mListener!=null){
            mListener.onChoose(flag);
        }
    }

    private CrowdfundingListener mListener;

    public interface CrowdfundingListener{
        void onChoose(String flag);
    }

    /**
     * Replaces any earlier listener, and passing null stops notifications.
     */
    public void setOnChooseListener(CrowdfundingListener listener){
        mListener=listener;
    }
}
