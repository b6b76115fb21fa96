/*
 * Turns the pager's visibility hints into two callbacks for subclasses, using isFirstVisible and
 * isFragmentVisible to choose which one fires and to drop repeated hide events.
 */
package com.cyrofen.mkshop.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager 中的页面：可见性由 setUserVisibleHint 得知，用来懒加载。
 * onFragmentFirstVisible 只在第一次可见时调用；此后每次变为可见或不可见时调用 onFragmentVisibleChange，
 * 视图还没建好时的变化等 onViewCreated 再补发。
 */
public abstract class BasePagerFragment extends BaseFragment {
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;

    protected abstract View onNewCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onNewCreate(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists (or after it is destroyed) nothing is told; onViewCreated does it.
        if (getView() != null) {
            dispatchVisible(isVisibleToUser);
        }
    }

    private void dispatchVisible(boolean isVisible) {
        // The first visible event sets both flags and goes only to onFragmentFirstVisible; e.g.
        // hints true, false, false give first visible, change(false), then nothing.
        if (isVisible && isFirstVisible) {
            isFirstVisible = false;
            isFragmentVisible = true;
            onFragmentFirstVisible();
            return;
        }
        // A hide is passed on only if the page was visible, but a repeated show is passed on
        // again.
        if (isVisible || isFragmentVisible) {
            isFragmentVisible = isVisible;
            onFragmentVisibleChange(isVisible);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a hint arriving after the view is rebuilt counts as a fresh show;
        // isFirstVisible stays false, so a rebuilt page gets onFragmentVisibleChange(true) rather
        // than the first-visible call.
        isFragmentVisible = false;
    }

    /** 第一次对用户可见 */
    protected void onFragmentFirstVisible() {
    }

    /** 对用户可见或不可见 */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void doSomething(boolean isUserVisible) {
    }
}
