/*
 * Shows one page of a four-page onboarding guide, choosing the background by the index given to
 * newInstance. The index travels in the arguments bundle, is read back in onCreate and selects an
 * image in onCreateView. Only the last page reveals the welcome button; tapping it records in the
 * "setting" preferences that the app has been opened before, closes the host activity and routes
 * to the home page.
 */
package com.cyrofen.mkshop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrofen.mkshop.router.RouterUtil;

public class GuideFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_BACKGROUND = "background";

    private int background_id;//传入的背景图片序号

    /**
     * Valid indices are 0 to 3, one for each of these four images.
     */
    private int[] guides = new int[]{R.mipmap.guid1, R.mipmap.guid2, R.mipmap.guid3, R.mipmap.guid4};

    /**
     * 创建一个新的实例
     *
     * @param background_id 引导页序号
     * @return 实例
     */
    public static GuideFragment newInstance(int background_id) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_BACKGROUND, background_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 0, the first image, when the key is absent; without arguments the
            // field also stays 0.
            background_id = getArguments().getInt(ARG_BACKGROUND, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        view.findViewById(R.id.fl_base).setBackgroundResource(guides[background_id]);
        view.findViewById(R.id.bt_welcome).setOnClickListener(this);//立即体验
        // Index 3 is the last entry in guides, so the button shows only on the final page.
        if (background_id == 3) {
            view.findViewById(R.id.bt_welcome).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_welcome:
                //点击立即体验
                setFirstFalse();
                getActivity().finish();
                startLrActivity();
                break;
        }
    }

    private void startLrActivity() {
        RouterUtil.open(getContext(), "cyrofen://homepage");
    }

    /**
     * 记录已经不是第一次启动app
     */
    private void setFirstFalse() {
        SharedPreferences sp = getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();// 获取编辑器
        editor.putBoolean("isfirst", false);
        editor.apply();
    }
}
