/*
 * Shows the signed-in user's crowdfunding summary: the name and avatar from the stored user model,
 * plus one badge per order state fetched from the count endpoint. Taps open the follow list, the
 * order list filtered by state, the profile and the feedback screens. onNewCreateView binds the
 * views, fills the user header and starts the count request, whose subscription goes to
 * addCancelRequest. A badge stays hidden whenever its count is 0.
 */
package com.cyrofen.mkshop.crowdfunding.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingCountModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ZcClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;

/**
 * Use the {@link MyCrowdfundingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyCrowdfundingFragment extends BaseFragment {
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_event0)
    TextView tvEvent0;
    @BindView(R.id.tv_event1)
    TextView tvEvent1;
    @BindView(R.id.tv_event2)
    TextView tvEvent2;
    @BindView(R.id.tv_event3)
    TextView tvEvent3;
    @BindView(R.id.tv_event4)
    TextView tvEvent4;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    public MyCrowdfundingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MyCrowdfundingFragment.
     */
    public static MyCrowdfundingFragment newInstance() {
        MyCrowdfundingFragment fragment = new MyCrowdfundingFragment();
        Bundle args = new Bundle();

        // No arguments are needed, so an empty bundle is attached.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_crowdfunding, container, false);
        ButterKnife.bind(this, view);
        initUI();
        getOrderCount();
        return view;
    }

    private void getOrderCount() {
        // The failure, exception and finish handlers are empty, so on an error the badges keep
        // whatever state the layout gave them.
        Subscription sub = ZcClient.scfOrderCount(new OnRequestCallback<CrowdfundingCountModel>() {
            @Override
            protected void onResponse(CrowdfundingCountModel data) {
                updateCount(data);
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(sub);
    }

    /**
     * The five counts map to the badges in order: nopay to tvEvent0, acting to tvEvent1, waitsend
     * to tvEvent2, sended to tvEvent3 and loser to tvEvent4. A zero hides the badge. Any other
     * value shows the text from the matching getter.
     */
    private void updateCount(CrowdfundingCountModel data) {

        if (data.nopay == 0) {
            tvEvent0.setVisibility(View.GONE);
        } else {
            tvEvent0.setVisibility(View.VISIBLE);
            tvEvent0.setText(data.getNopay());
        }

        if (data.acting == 0) {
            tvEvent1.setVisibility(View.GONE);
        } else {
            tvEvent1.setVisibility(View.VISIBLE);
            tvEvent1.setText(data.getActing());
        }
        if (data.waitsend == 0) {
            tvEvent2.setVisibility(View.GONE);
        } else {
            tvEvent2.setVisibility(View.VISIBLE);
            tvEvent2.setText(data.getWaitsend());
        }

        if (data.sended == 0) {
            tvEvent3.setVisibility(View.GONE);
        } else {
            tvEvent3.setVisibility(View.VISIBLE);
            tvEvent3.setText(data.getSended());
        }

        if (data.loser == 0) {
            tvEvent4.setVisibility(View.GONE);
        } else {
            tvEvent4.setVisibility(View.VISIBLE);
            tvEvent4.setText(data.getLoser());
        }
    }

    private void initUI() {
        // With no stored user model, neither the name nor the avatar is set.
        if (GlobalModel.getInstance().getUserModel(getContext())!=null){
            tvName.setText(GlobalModel.getInstance().getUserModel(getContext()).glShop.getSimpleName());
        }else {
            return;
        }

        // The avatar URL doubles as Picasso's stable cache key. The placeholder shows until the
        // image has loaded into the fitted view.
        Picasso.with(getContext())
                .load(GlobalModel.getInstance().getUserModel(getContext()).getUserface())
                .stableKey(GlobalModel.getInstance().getUserModel(getContext()).getUserface())
                .fit()
                .placeholder(R.drawable.photo_place_holder)
                .into(civPhoto);
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    /**
     * The two text links open the follow list and the unfiltered order list. The five order rows
     * open the order list filtered by status 1 to 5, in row order.
     */
    @OnClick({R.id.tv_crowdfunding_focus, R.id.tv_crowdfunding_order, R.id.rl_order_crowdfunding0, R.id.rl_order_crowdfunding1, R.id.rl_order_crowdfunding2, R.id.rl_order_crowdfunding3, R.id.rl_order_crowdfunding4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_crowdfunding_focus://众筹关注
                RouterUtil.open(getContext(),"cyrofen://zcinterest");
                break;
            case R.id.tv_crowdfunding_order://订单
                RouterUtil.open(getContext(),"cyrofen://zcorder");
                break;
            case R.id.rl_order_crowdfunding0://待付款
                RouterUtil.open(getContext(),"cyrofen://zcorder?status=1");

                break;
            case R.id.rl_order_crowdfunding1://进行中
                RouterUtil.open(getContext(),"cyrofen://zcorder?status=2");
                break;
            case R.id.rl_order_crowdfunding2://待发车
                RouterUtil.open(getContext(),"cyrofen://zcorder?status=3");
                break;
            case R.id.rl_order_crowdfunding3://已发车
                RouterUtil.open(getContext(),"cyrofen://zcorder?status=4");
                break;
            case R.id.rl_order_crowdfunding4://失败
                RouterUtil.open(getContext(),"cyrofen://zcorder?status=5");
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the root view that BaseFragment returns and keeps the Unbinder, so onDestroyView
        // can clear these bindings.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.civ_photo,R.id.tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_photo://个人信息
                RouterUtil.open(getContext(),"cyrofen://myinfo");
                break;
            case R.id.tv_feedback://意见反馈
                // Like initUI, does nothing when no user model is stored.
                if (GlobalModel.getInstance().getUserModel(getContext()) == null) {
                    break;
                }
                // The feedback route carries the stored user's id as its last path segment.
                Routers.open(getContext(), "cyrofen://feedback/"+ GlobalModel.getInstance().getUserModel(getContext()).userid);
                break;
        }
    }
}
