/*
 * Shows the signed-in user's shop name and avatar above two rows labelled for franchise ("join")
 * follows and orders, and sends taps on the photo, those rows and feedback to app screens by
 * router URI. onNewCreateView inflates the layout shared with MyTrainFragment, binds the views,
 * then fills them in initView. User data comes from the GlobalModel singleton; when it returns
 * null, the name and photo keep their layout defaults. The route paths ending in "join" are what
 * set this fragment apart from MyTrainFragment.
 */
package com.cyrofen.mkshop.joinandtrain.fragment;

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
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Use the {@link MyJoinFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyJoinFragment extends BaseFragment {
    /**
     * These fields are filled by ButterKnife.bind in onNewCreateView and stay null before that
     * call.
     */
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_joinandtrain_focus)
    TextView tvJoinandtrainFocus;
    Unbinder unbinder;
    @BindView(R.id.tv_joinandtrain_order)
    TextView tvJoinandtrainOrder;

    public MyJoinFragment() {
        // Required empty public constructor
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.mk_myjoinandtrain, container, false);
        // Binding has to come before initView, which writes to the bound TextViews and image view.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tvJoinandtrainFocus.setText("我关注的加盟");
        tvJoinandtrainOrder.setText("加盟订单");
        // getUserModel is looked up again for each use rather than cached, so every read reflects
        // the model at that moment.
        if(GlobalModel.getInstance().getUserModel(getContext()) != null){
            // The header shows the shop's simple name from glShop, not a personal user name.
            tvName.setText(GlobalModel.getInstance().getUserModel(getContext()).glShop.getSimpleName());
            // The avatar URL serves as both the load source and the cache stableKey, and fit()
            // scales the image to the view's measured size, with a placeholder shown until loading
            // ends.
            Picasso.with(getContext())
                    .load(GlobalModel.getInstance().getUserModel(getContext()).getUserface())
                    .stableKey(GlobalModel.getInstance().getUserModel(getContext()).getUserface())
                    .fit()
                    .placeholder(R.drawable.photo_place_holder)
                    .into(civPhoto);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MyJoinFragment.
     */
    public static MyJoinFragment newInstance() {
        // An empty Bundle is attached so getArguments() is non-null on this instance.
        MyJoinFragment fragment = new MyJoinFragment();
        Bundle args = new Bundle();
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
    public void doSomething(boolean isCan) {
    }

    /**
     * Every id listed here must exist in mk_myjoinandtrain, because ButterKnife treats click-bound
     * views as required unless marked optional.
     */
    @OnClick({R.id.civ_photo, R.id.tv_joinandtrain_focus, R.id.tv_joinandtrain_order,R.id.tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_photo:
                RouterUtil.open(getContext(),"cyrofen://myinfo");
                break;
            case R.id.tv_joinandtrain_focus:
                // These two routes end in "join", where MyTrainFragment uses "train" for the same
                // rows.
                Routers.open(getContext(),"cyrofen://joinandtrainfocus/join");
                break;
            case R.id.tv_joinandtrain_order:
                Routers.open(getContext(),"cyrofen://joinandtrainorder/join");
                break;
            // Like the name and photo code, this checks the user model for null and does nothing
            // for a signed-out user.
            case R.id.tv_feedback:
                if (GlobalModel.getInstance().getUserModel(getContext()) != null) {
                    Routers.open(getContext(),"cyrofen://feedback/" + GlobalModel.getInstance().getUserModel(getContext()).userid);
                }
                break;
        }
    }
}
