/*
 * Builds the account page: it inflates the layout, binds its views, and on each resume redraws the
 * header from the status string that GlobalModel.loginStatus returns and from the cached user
 * model. When that status is anything but "-1", view creation asks AccountClient.relogin for a
 * fresh user model, stores it in GlobalModel and redraws the header. Each resume under the same
 * condition asks ShoppingClient.meCount for the badge counts. Clicks go through RouterUtil or
 * Routers to in-app addresses, and with status "-1" most entries open the login page instead. Both
 * requests are handed to addCancelRequest.
 */
package com.cyrofen.mkshop.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.MeCountModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.widget.banner.StatusBarUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;

/**
 * Account page fragment; its view fields and click handlers are wired by MeFragment_ViewBinding.
 */
public class MeFragment extends BaseFragment {
    /**
     * Kept from the bind in onCreateView and released in onDestroyView, so onCreateView has to run
     * before onDestroyView or the unbind call meets a null field.
     */
    Unbinder unbinder;

    /**
     * Takes no arguments and sets no Bundle; everything shown comes from GlobalModel and the two
     * requests.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Applies the status-bar top margin before binding. It starts the relogin only for a logged-in
     * user, so a logged-out view keeps whatever updateUI draws from the cached state.
     */
    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        setTopMarginForStatus(view);
        ButterKnife.bind(this, view);
        // "-1" is treated as logged out everywhere in this class; every other status string counts
        // as logged in here.
        if (!GlobalModel.loginStatus(getContext()).equals("-1")) {
            initdata();
        }
        return view;
    }

    /**
     * The order matters: updateUI first redraws from the cached model, so the header is filled
     * even before any relogin reply. The count request then runs only for a logged-in user, so
     * logged-out badges keep their last state.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusColor(getActivity());
        updateUI();
        if (!GlobalModel.loginStatus(getContext()).equals("-1")) {
            getMeCount();
        }
    }

    /**
     * Ignores isCan and always opens the login page.
     */
    @Override
    public void doSomething(boolean isCan) {
        RouterUtil.open(getContext(), "cyrofen://login");
    }

    @OnClick(R.id.civ_photo)
    public void civPhoto(View view) {
        RouterUtil.open(getContext(), "cyrofen://myinfo");
    }

    @OnClick({R.id.tv_order, R.id.tv_replenishment, R.id.tv_setting, R.id.tv_collect, R.id.tv_footprint,
            R.id.rl_op1, R.id.rl_op2, R.id.rl_op3, R.id.rl_op4, R.id.rl_event_op0, R.id.rl_event_op1, R.id
            .rl_event_op2,R.id.rl_event_op3,R.id.rl_event_op4,R.id.rl_event_op5,R.id.tv_wait_help,R.id.tv_integrate})
    public void goMyOrder(View view) {
        if (GlobalModel.loginStatus(getContext()).equals("-1")) {
            RouterUtil.open(getContext(), "cyrofen://login");
        } else {
            switch (view.getId()) {
                case R.id.tv_order:
                    Routers.open(getContext(), "cyrofen://order?index=0");
                    break;
                case R.id.rl_op1:
                    Routers.open(getContext(), "cyrofen://order?index=1");
                    break;
                case R.id.rl_op2:
                    Routers.open(getContext(), "cyrofen://order?index=2");
                    break;
                case R.id.rl_op3:
                    Routers.open(getContext(), "cyrofen://order?index=3");
                    break;
                case R.id.rl_op4:
                    Routers.open(getContext(), "cyrofen://order?index=4");
                    break;
                case R.id.tv_collect:
                    Routers.open(getContext(), "cyrofen://collect");
                    break;
                case R.id.tv_footprint:
                    Routers.open(getContext(), "cyrofen://foot_print");
                    break;
                case R.id.tv_setting:
                    Routers.open(getContext(), "mk://setting");
                    break;
                case R.id.tv_replenishment:
                    Routers.open(getContext(), "cyrofen://quickreplenishment");
                    break;
                // Appends the shop's spid from the cached user model to the path, so this branch
                // needs a user model whose glShop is set.
                case R.id.tv_wait_help:
                    Routers.open(getContext(), "cyrofen://refund_list/" + GlobalModel.getInstance()
                            .getUserModel(getContext()).glShop.spid);
                    break;
                case R.id.rl_event_op0:
                      // This branch and the next go through RouterUtil rather than Routers; the
                      // next one passes a web address with a title parameter.
                      RouterUtil.open(getContext(),"cyrofen://zc?type=1");
                    break;
                case R.id.rl_event_op1:
                    RouterUtil.open(getContext(), "https://pt.store.example/mkshop/dcxhome?title=钻石连锁魔方");
                    break;
                case R.id.rl_event_op2:
                    Routers.open(getContext(), "cyrofen://mymoneybag");
                    break;
                case R.id.rl_event_op3:
                    Routers.open(getContext(),"cyrofen://syfirstpage?type=1");
                    break;
                case R.id.rl_event_op4:
                    Routers.open(getContext(),"cyrofen://my_coupon");
                    break;
                case R.id.rl_event_op5:
                    Routers.open(getContext(),"cyrofen://joinandtrain?clicktype=1&type=join");
                    break;
                case R.id.tv_integrate:
                        Routers.open(getContext(), "cyrofen://integrate_center");
                    break;
            }
        }
    }

    /**
     * Opens help and customer service with no login check, unlike goMyOrder.
     */
    @OnClick(R.id.tv_help)
    public void goHelping() {
        System.out.println();
        Routers.open(getContext(), "cyrofen://help_and_customer");
    }

    /**
     * Opens the message page with no login check.
     */
    @OnClick(R.id.iv_message)
    public void onClick() {
        Routers.open(getContext(), "cyrofen://me_message");
    }

    /**
     * Each bound field below is filled by MeFragment_ViewBinding and set back to null by its
     * unbind, so none is usable outside a live view.
     */
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_shop_abbreviation)
    TextView tvSimpleName;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    @BindView(R.id.tv_sh_status)
    TextView tvShStatus;
    @BindView(R.id.tv_wait_help)
    TextView tvWaitHelp;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_integrate)
    TextView tvIntegrate;

    @OnClick(R.id.tv_login)
    public void login() {
        RouterUtil.open(getContext(), "cyrofen://login");
    }

    /**
     * Maps the status string to a destination: "-1" opens login, "1" opens shop info, and "2",
     * "3", "5", "6" and "7" open the authentication page. "4" and any unlisted value do nothing.
     */
    @OnClick(R.id.tv_sh_status)
    public void shStatusOp() {
        switch (GlobalModel.loginStatus(getContext())) {
            case "-1":
                RouterUtil.open(getContext(), "cyrofen://login");
                break;
            case "1":
                RouterUtil.open(getContext(), "cyrofen://shopinfo");
                break;
            case "2":
            case "3":
            case "5":
            case "6":
            case "7":
                RouterUtil.open(getContext(), "cyrofen://authinfo");
                break;
            case "4":
                //冻结
                break;
        }
    }

    /**
     * Sets the login button, name, avatar and status line from the status string. Any value not
     * listed leaves their visibility as it was. Status "1" shows the shop completion percentage.
     * The name and avatar are filled afterwards, whatever the status.
     */
    private void updateUI() {
        switch (GlobalModel.loginStatus(getContext())) {
            case "-1":
                tvLogin.setVisibility(View.VISIBLE);
                tvSimpleName.setVisibility(View.GONE);
                civPhoto.setVisibility(View.GONE);
                tvShStatus.setVisibility(View.GONE);
                break;
            case "1":
                tvLogin.setVisibility(View.GONE);
                tvSimpleName.setVisibility(View.VISIBLE);
                civPhoto.setVisibility(View.VISIBLE);
                tvShStatus.setVisibility(View.VISIBLE);
                // Status "1" relies on the cached user model and its glShop being present.
                ShopModel glShop = GlobalModel.getInstance().getUserModel(getContext()).glShop;
                // A value of 80 gives a line reading 80% (the "%%" prints a literal percent sign).
                // Exactly 100 hides the status line instead.
                if (glShop.getPercentage() != 100) {
                    tvShStatus.setText(String.format("店铺信息完善度:%d%%,完善领奖励!继续完善>>", GlobalModel
                            .getInstance().getUserModel(getContext()).glShop.getPercentage()));
                } else {
                    tvShStatus.setVisibility(View.GONE);
                }
                break;
            case "2":
            case "3":
                tvLogin.setVisibility(View.GONE);
                tvSimpleName.setVisibility(View.VISIBLE);
                civPhoto.setVisibility(View.VISIBLE);
                tvShStatus.setVisibility(View.VISIBLE);
                tvShStatus.setText("认证资料审核中,查看认证>>");
                break;
            case "4":
                tvLogin.setVisibility(View.GONE);
                tvSimpleName.setVisibility(View.VISIBLE);
                civPhoto.setVisibility(View.VISIBLE);
                tvShStatus.setVisibility(View.VISIBLE);
                tvShStatus.setText("账户冻结");
                break;
            case "5":
            case "6":
                tvLogin.setVisibility(View.GONE);
                tvSimpleName.setVisibility(View.VISIBLE);
                civPhoto.setVisibility(View.VISIBLE);
                tvShStatus.setVisibility(View.VISIBLE);
                tvShStatus.setText("认证资料审核失败,重新提交>>");
                break;
            case "7":
                tvLogin.setVisibility(View.GONE);
                tvSimpleName.setVisibility(View.VISIBLE);
                civPhoto.setVisibility(View.VISIBLE);
                tvShStatus.setVisibility(View.VISIBLE);
                tvShStatus.setText("您还未认证,认证后才能购买商品,这就去认证>>");
                break;
        }

        // The name and avatar are set only when a cached user model exists. Picasso's stableKey
        // uses the face URL itself, so the image cache key follows that URL, and the placeholder
        // shows until the image loads.
        if (GlobalModel.getInstance().getUserModel(getContext()) != null) {
            tvSimpleName.setText(GlobalModel.getInstance().getUserModel(getContext()).glShop.getSimpleName());
            Picasso.with(getContext()).load(GlobalModel.getInstance().getUserModel(getContext()).getUserface())
                    .stableKey(GlobalModel.getInstance().getUserModel(getContext()).getUserface())
                    .fit().placeholder(R.drawable.photo_place_holder).into(civPhoto);
        }
    }

    /**
     * Each order count of zero hides its badge: orderstatus0 controls tv1, orderstatus2 tv2,
     * orderstatus4 tv3 and orderstatus6 tv4. messagenum only toggles the dot and shows no number.
     */
    private void updateMsgCount(MeCountModel data) {
        if (data.orderstatus0 == 0) {
            tv1.setVisibility(View.GONE);
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv1.setText(data.get1());
        }
        if (data.orderstatus2 == 0) {
            tv2.setVisibility(View.GONE);
        } else {
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(data.get2());
        }
        if (data.orderstatus4 == 0) {
            tv3.setVisibility(View.GONE);
        } else {
            tv3.setVisibility(View.VISIBLE);
            tv3.setText(data.get1());
        }
        if (data.orderstatus6 == 0) {
            tv4.setVisibility(View.GONE);
        } else {
            tv4.setVisibility(View.VISIBLE);
            tv4.setText(data.get1());
        }
        // These lines run after the checks whether or not each badge is visible. So the text left
        // in tv2, tv3 and tv4 is get2, get3 and get4, while tv1 keeps get1.
        tv2.setText(data.get2());
        tv3.setText(data.get3());
        tv4.setText(data.get4());
        if (data.messagenum == 0) {
            tvDot.setVisibility(View.GONE);
        } else {
            tvDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a successful reply changes the badges. Failure, exception and finish do nothing, so the
     * badges keep the last successful counts.
     */
    private void getMeCount() {
        Subscription subscription = ShoppingClient.meCount(new OnRequestCallback<MeCountModel>() {
            @Override
            protected void onResponse(MeCountModel data) {
                updateMsgCount(data);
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
        // The subscription is handed to addCancelRequest rather than kept in a field here.
        addCancelRequest(subscription);
    }

    /**
     * On success it stores the returned user model in GlobalModel before redrawing, so updateUI
     * and later clicks read the fresh data. On failure or exception the cached model and the
     * header stay as they were.
     */
    private void initdata() {
        Subscription subscription = AccountClient.relogin(new OnRequestCallback<UserModel>() {
            @Override
            protected void onResponse(UserModel data) {
                GlobalModel.getInstance().setUserModel(getContext(), data);
                updateUI();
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
        addCancelRequest(subscription);
    }

    /**
     * The base class builds the root view; the Unbinder from this bind is the one stored for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * After unbind the bound view fields are null until the next onCreateView binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
