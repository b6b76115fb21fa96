/*
 * Tests invoice handling: the bill screen opened with 1 starts on yes, and choosing no hands back
 * 0 under BillActivity.ISBILL with RESULT_OK. A second test checks that an order with an invoice
 * shows its invoice title in the detail, and an order without one does not.
 */
package com.cyrofen.mkshop.order;

import android.app.Activity;
import android.widget.RadioGroup;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderBillTest extends OrderOwner {

    @Test
    public void theInvoiceChoiceIsHandedBack() {
        Activity bill = Drive.route("cyrofen://bill/1");
        RadioGroup choice = (RadioGroup) bill.findViewById(R.id.rg_bill);
        assertEquals(R.id.rb_yes, choice.getCheckedRadioButtonId());
        tap(bill.findViewById(R.id.rb_no));
        tap(bill.findViewById(R.id.bt_ok));
        assertTrue(bill.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bill).getResultCode());
        // The -1 default makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, shadowOf(bill).getResultIntent().getIntExtra(BillActivity.ISBILL, -1));
    }

    @Test
    public void anInvoicedOrderShowsItsInvoiceTitle() throws Exception {
        String texts = Drive.texts(OrderDetailTest.detail("DD2612100004"));
        assertTrue(texts, texts.contains("发票抬头：\n上海美丽化妆品有限公司\n"));
        assertTrue(texts, !Drive.texts(OrderDetailTest.detail("DD2612120001")).contains("发票抬头："));
    }
}
