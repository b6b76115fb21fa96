/*
 * A base fragment that inflates its layout, optionally hands back the same root view on later
 * onCreateView calls, and passes add and remove requests on to its host activity. Subclasses
 * supply the layout id, the reuse flag and initView. The host must be a BaseActivity, because
 * onAttach casts the context to that type.
 */
package com.cyrofen.mkshop.improve;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity mBaseActivity;
    private View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the fragment is attached to any other kind of
        // activity.
        mBaseActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // When reuse is on and a view was already inflated, the cached root is returned and
        // initView is not run again, so whatever initView set up stays in place.
        if (null != view && isNeedReuse()) {
            return view;
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(getLayoutId(), container, false);
            initView(view, savedInstanceState);
            return view;
        }
    }

    protected abstract void initView(View rootView, @Nullable Bundle savedInstanceState);

    public abstract boolean isNeedReuse();

    public abstract int getLayoutId();

    public void addFragment(BaseFragment fragment) {
        mBaseActivity.addFragment(fragment);
    }

    public void removeFragment() {
        mBaseActivity.removeFragment();
    }
}
