/*
 * Supplies the pages of a banner carousel through the Holder interface. createView inflates
 * item_toutiao_info and keeps its root and two text views in fields. UpdateUI uses those fields,
 * so it must run after createView on the same holder. It sets fixed strings on both text views and
 * attaches a click handler to the root that logs the page position and shows it in a centred
 * toast.
 */
package com.cyrofen.mkshop.main.hpimproveadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.hpimprove.ToutiaoModel;
import com.cyrofen.mkshop.widget.CustomToast;

public class HomePageTouTiao implements Holder<ToutiaoModel>{
    private LinearLayout ll_root;
    private TextView tvTitle;
    private TextView tvDes;
    @Override
    public View createView(Context context) {

        // The null parent means the root's layout_* attributes produce no layout params here; the
        // caller that receives the returned view decides how it is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.item_toutiao_info,null);
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDes = (TextView) view.findViewById(R.id.tv_des);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, final int position, ToutiaoModel data) {
        tvTitle.setText("abababa");
        tvDes.setText("bbbbbb");
        // A fresh listener replaces the old one on every UpdateUI call, so a reused page reports
        // the position of its latest bind. Position is final so the anonymous class can capture
        // it.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag","ssspos:"+position);
                CustomToast.showToastCenter(context,"click"+position, Toast.LENGTH_SHORT);
            }
        });

    }
}
