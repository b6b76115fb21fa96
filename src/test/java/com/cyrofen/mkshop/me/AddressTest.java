/*
 * Exercises the delivery address screens: the list, the add form with its region wheel picker,
 * editing, setting a default and deleting, plus two narrower form cases. The manager starts the
 * form for a result, but the test advances activities itself. saveInto therefore feeds the form's
 * result code and intent back to the manager through Robolectric's shadow, which is what lets the
 * list refresh. wheels and byText walk a dialog's view tree: the first collects WheelView
 * instances, the second finds a visible text. Row counts and row views come from the list adapters
 * through LoggedIn's helpers.
 */
package com.cyrofen.mkshop.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.util.AndroidFileUtil;

import cn.qqtheme.framework.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends LoggedIn {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The walk is depth-first, so wheels are added in layout order; index 0 is the first wheel in
     * the dialog and index 2 is the third.
     */
    private static void wheels(View view, List<WheelView> into) {
        if (view instanceof WheelView) into.add((WheelView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** Saves the form and hands its result back to the list, as the system does on finish. */
    private static void saveInto(Activity manager, Intent started, Activity form) throws Exception {
        // The order matters: click save, wait until the form is finishing, then read its result
        // code and intent and hand them to the manager as the started intent's answer.
        click(form.findViewById(R.id.tv_save));
        Drive.until(form::isFinishing);
        shadowOf(manager).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void listsAddsWithTheAreaPickerEditsSetsDefaultAndDeletes() throws Exception {
        // The app is launched once so that the splash writes city.json to internal storage; the
        // wait below covers that write before any address screen opens.
        Drive.launch();
        final File city = AndroidFileUtil.getInternalStorageFile(app, "city.json");
        Drive.until(city::exists);
        Drive.idle(2000);
        // Drains every queued activity start so that later peekNextStartedActivity calls return
        // the manager's form starts, not the splash's.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the splash's next screen is not looked at here
        }

        final Activity manager = Drive.route("cyrofen://address_manager");
        final RecyclerView list = (RecyclerView) manager.findViewById(R.id.rv_address);
        // The list starts with the two addresses from the backend data.
        Drive.until(() -> rows(list) == 2);
        Drive.idle(100);
        assertEquals("王芳", text(row(list, 0), R.id.tv_recipients_name));
        assertEquals("上海市上海市浦东新区张杨路500号华润时代广场1楼", text(row(list, 0), R.id.tv_address));

        click(manager.findViewById(R.id.tv_add));
        // The intent is peeked before Drive.next consumes it, so saveInto can pass this same
        // intent back to the manager.
        Intent started = shadowOf(app).peekNextStartedActivity();
        Activity add = Drive.next();
        assertEquals("添加收货地址", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        click(add.findViewById(R.id.et_pca));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        assertEquals("北京市", wheels.get(0).getDisplayedValues()[0]);
        // Setting index 1 on the first and third wheels, and leaving the middle wheel at its first
        // entry, yields the region text asserted below.
        wheels.get(0).setValue(1);
        wheels.get(2).setValue(1);
        click(byText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("上海市上海市浦东新区", ((TextView) add.findViewById(R.id.et_pca)).getText().toString());
        type(add, R.id.et_name, "赵敏");
        type(add, R.id.et_phone, "13700000003");
        type(add, R.id.et_address_detail, "世纪大道100号环球金融中心2楼");
        saveInto(manager, started, add);
        // The saved address arrives as a third row, at position 2.
        Drive.until(() -> rows(list) == 3);
        Drive.idle(100);
        assertEquals("赵敏", text(row(list, 2), R.id.tv_recipients_name));
        assertEquals("上海市上海市浦东新区世纪大道100号环球金融中心2楼", text(row(list, 2), R.id.tv_address));

        tap(row(list, 2).findViewById(R.id.tv_address_edit));
        started = shadowOf(app).peekNextStartedActivity();
        final Activity edit = Drive.next();
        Drive.until(() -> "赵敏".equals(((EditText) edit.findViewById(R.id.et_name)).getText().toString()));
        assertEquals("修改地址", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        type(edit, R.id.et_address_detail, "世纪大道100号环球金融中心8楼");
        saveInto(manager, started, edit);
        // The list reloads asynchronously after the result, so this waits for a list request and
        // for the edited row's new detail text together.
        Drive.until(() -> shop.last("/glShopAddress/a/list.json") != null && text(row(list, 2), R.id.tv_address).endsWith("8楼"));

        // The check box sits inside a row, so the touch is sent through the list with tap instead
        // of performClick.
        tap(row(list, 2).findViewById(R.id.cb_default));
        Drive.until(() -> "赵敏".equals(text(row(list, 0), R.id.tv_recipients_name)));
        // The regex keeps only the single digit after "flag" in the posted JSON; here the request
        // carried 0.
        assertEquals("0", shop.last("/glShopAddress/a/save.json").get("glShopAddress").replaceAll(".*\"flag\":\"(\\d)\".*", "$1"));

        tap(row(list, 2).findViewById(R.id.tv_address_del));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Drive.until(() -> rows(list) == 2);
        Drive.idle(100);
        // After the default change, the added address moved to position 0, so position 2 now holds
        // the second seeded address, id 802, which this delete request carries.
        assertEquals("802", shop.last("/glShopAddress/a/del.json").get("addid"));
        assertTrue(Drive.texts(manager).contains("王芳"));
        assertFalse(Drive.texts(manager).contains("李强"));
    }

    @Test
    public void editingAnAddressWithoutPickingKeepsItsRegion() throws Exception {
        // A route with an id opens the form in edit mode for that address.
        final Activity edit = Drive.route("cyrofen://add_address/802");
        Drive.until(() -> "李强".equals(((EditText) edit.findViewById(R.id.et_name)).getText().toString()));
        type(edit, R.id.et_address_detail, "文三路90号2单元302");
        click(edit.findViewById(R.id.tv_save));
        Drive.until(edit::isFinishing);
        String saved = shop.last("/glShopAddress/a/save.json").get("glShopAddress");
        // Without the picker being touched, the posted JSON must still carry the province and area
        // of the loaded address.
        assertTrue(saved, saved.contains("\"province\":\"浙江省\"") && saved.contains("\"area\":\"西湖区\""));
    }

    @Test
    public void anEmptyNamePhoneOrAddressIsRefusedBeforeAnyCall() {
        Activity add = Drive.route("cyrofen://add_address");
        type(add, R.id.et_phone, "13700000003");
        type(add, R.id.et_address_detail, "世纪大道100号环球金融中心2楼");
        // With the name empty, save shows the name toast.
        click(add.findViewById(R.id.tv_save));
        assertEquals(app.getString(R.string.recipients_name), ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_name, "赵敏");
        type(add, R.id.et_phone, "");
        click(add.findViewById(R.id.tv_save));
        // With the name filled but the phone empty, the toast changes to the phone message.
        assertEquals(app.getString(R.string.account_regiser_phone_ok), ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_phone, "13700000003");
        type(add, R.id.et_address_detail, "");
        click(add.findViewById(R.id.tv_save));
        assertEquals(app.getString(R.string.address_detail), ShadowToast.getTextOfLatestToast());
        // After all three refusals, no save request was recorded and the form is still open.
        assertNull(shop.last("/glShopAddress/a/save.json"));
        assertFalse(add.isFinishing());
    }
}
