/*
 * Renders the training ("train") version of the profile header: the same layout as MyJoinFragment,
 * relabelled for training follows and orders. After inflating and binding in onNewCreateView,
 * initView writes the labels and, when GlobalModel holds a user model, the shop name and avatar.
 * Taps reach onViewClicked, which opens router URIs; the focus and order routes end in "train".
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

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Use the {@link MyTrainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyTrainFragment extends BaseFragment {
    /**
     * ButterKnife assigns these in onNewCreateView; touching them before binding would give null.
     */
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_joinandtrain_focus)
    TextView tvJoinandtrainFocus;
    @BindView(R.id.tv_joinandtrain_order)
    TextView tvJoinandtrainOrder;


    public MyTrainFragment() {
        // Required empty public constructor
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is the same resource MyJoinFragment inflates, so both share view ids and
        // click targets.
        View view = inflater.inflate(R.layout.mk_myjoinandtrain, container, false);
        // initView depends on the bound fields, so it must run after this call.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MyTrainFragment.
     */
    public static MyTrainFragment newInstance() {
        // newInstance sets an empty argument Bundle so later getArguments() calls return non-null.
        MyTrainFragment fragment = new MyTrainFragment();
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

    private void initView() {
        // Only the row labels differ from MyJoinFragment; the ids and layout stay the same.
        tvJoinandtrainFocus.setText("我关注的培训");
        tvJoinandtrainOrder.setText("培训订单");
        // A null user model skips the name and avatar, leaving the layout's default text and
        // image.
        if (GlobalModel.getInstance().getUserModel(getContext()) != null) {
            tvName.setText(GlobalModel.getInstance().getUserModel(getContext()).glShop.getSimpleName());
            // stableKey uses the avatar URL, so the cache entry follows the URL; fit() sizes the
            // bitmap to civPhoto's bounds.
            Picasso.with(getContext())
                    .load(GlobalModel.getInstance().getUserModel(getContext()).getUserface())
                    .stableKey(GlobalModel.getInstance().getUserModel(getContext()).getUserface())
                    .fit()
                    .placeholder(R.drawable.photo_place_holder)
                    .into(civPhoto);
        }
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    /**
     * Each id here must be present in the layout, since click bindings not marked optional are
     * required by ButterKnife.
     */
    @OnClick({R.id.civ_photo, R.id.tv_joinandtrain_focus, R.id.tv_joinandtrain_order,R.id.tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_photo:
                // The profile route goes through RouterUtil, while the other routes call Routers
                // directly.
                RouterUtil.open(getContext(), "cyrofen://myinfo");
                break;
            case R.id.tv_joinandtrain_focus:
                Routers.open(getContext(),"cyrofen://joinandtrainfocus/train");
                break;
            case R.id.tv_joinandtrain_order:
                Routers.open(getContext(),"cyrofen://joinandtrainorder/train");
                break;
            // Feedback opens only when a user model is present.
            case R.id.tv_feedback:
                if (GlobalModel.getInstance().getUserModel(getContext()) != null) {
                    Routers.open(getContext(),"cyrofen://feedback/" + GlobalModel.getInstance().getUserModel(getContext()).userid);
                }
                break;
        }
    }
}
