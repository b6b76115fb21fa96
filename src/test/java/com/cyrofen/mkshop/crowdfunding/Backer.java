package com.cyrofen.mkshop.crowdfunding;

import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.order.OrderOwner;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;

/**
 * The stand-in's first user (shop 3001, 美丽小店), logged in, backing crowdfunding projects: no
 * follows yet, the crowdfunding orders of the data file (the ids of new follows and orders count
 * from the start again), the pay stand-ins answering unpaid.
 */
public abstract class Backer extends OrderOwner {

    @Before
    public void backProjects() {
        // These keys hold the follows, orders and id counters that tests write. Removing them
        // before each test restores the data file's orders and restarts the ids, so values such as
        // follow cid 701 repeat.
        for (String key : new String[]{"zc.follows", "zc.orders", "zc.cidseq", "zc.orderseq"}) {
            shop.store.remove(key);
        }
        // Both pay SDKs answer unpaid unless a test switches them to paid.
        PayTask.setPaidForTest(false);
        WXAPIFactory.setPaidForTest(false);
    }

    /** The texts of the list's row at the position. */
    protected static String row(RecyclerView list, int position) {
        // The row at the position must be laid out, or no view holder is found.
        return Drive.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
