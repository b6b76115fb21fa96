/*
 * Opens the message centre, switches to its second tab, and follows two entries. The first is a
 * complaint, whose detail screen shows its order, type, spec, handling text and two images. The
 * second is a feedback entry. Opening the complaint also sends a read request carrying its message
 * id.
 */
package com.cyrofen.mkshop.me;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageTest extends LoggedIn {

    /** The message list of the tab now shown. */
    private static RecyclerView shownList(Activity messages) {
        ViewPager pager = (ViewPager) messages.findViewById(R.id.vp_message_type);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return (RecyclerView) page.findViewById(R.id.rv_message);
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void listsTheComplaintTabAndOpensTheComplaintAndTheFeedbackItLinks() throws Exception {
        Activity messages = Drive.route("cyrofen://me_message");
        assertTrue(Drive.texts(messages).contains("交易物流\n投诉意见\n系统消息"));
        ((ViewPager) messages.findViewById(R.id.vp_message_type)).setCurrentItem(1, false);
        // The idle lets the pager lay out the second page before its list is looked up.
        Drive.idle(100);
        final RecyclerView list = shownList(messages);
        Drive.until(() -> rows(list) == 2);
        Drive.idle(100);
        assertEquals("投诉已处理", ((TextView) row(list, 0).findViewById(R.id.tv_state)).getText().toString());
        // The first row shows its unread marker before it is opened.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_isread).getVisibility());

        // The whole row is tapped through the list, as the list's touch listener opens the entry.
        tap(row(list, 0));
        // nextScreen is used because the detail screen starts only after the backend answers.
        final Activity complaint = nextScreen();
        Drive.until(() -> text(complaint, R.id.tv_order_num).equals("10019"));
        assertEquals("商品质量问题", text(complaint, R.id.tv_complaint_type));
        assertEquals("规格:10片装", text(complaint, R.id.tv_sku));
        assertEquals("星禾平台已经处理您的投诉，处理问题：已联系品牌方为您补发两片面膜", text(complaint, R.id.tv_state_message));
        assertEquals(2, rows((RecyclerView) complaint.findViewById(R.id.rv_img)));
        // Opening the complaint sent a read request for message 311.
        assertEquals("311", shop.last("/firstPage/a/readmessage.json").get("mid"));

        tap(row(list, 1));
        final Activity feedback = nextScreen();
        Drive.until(() -> text(feedback, R.id.tv_feedback_content).equals("希望增加按品牌筛选的快速补货"));
        // The feedback screen shows the stored time as it stands.
        assertEquals("2026-05-05 08:40:12", text(feedback, R.id.tv_time1));
    }
}
