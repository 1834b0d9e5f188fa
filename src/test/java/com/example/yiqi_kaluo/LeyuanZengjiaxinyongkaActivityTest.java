/*
 * Robolectric tests of the add-card screen against a fresh CardServer per test, seeded with three
 * banks and five card types. Each test opens the screen through open(), then drives it by clicks
 * and checks views, toasts and the activity's result. Server answers arrive on NewSender's thread,
 * so checks that depend on them go through waitUntil, which idles the main looper between polls.
 */
package com.example.yiqi_kaluo;

import static com.example.yiqi_kaluo.StartApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.CardServer;

@RunWith(RobolectricTestRunner.class)
public class LeyuanZengjiaxinyongkaActivityTest {

    /**
     * A new server per test, and StartApp.startServer points NewSender at its port, so a card
     * stored in one test is gone in the next.
     */
    private CardServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Rows follow the server's order 工商, 招商, 建设, so index 1 is 招商银行; picking a row fills the bank
     * field and hides the panel again.
     */
    @Test
    public void banksLoadAndPickingOneFillsTheBankField() throws Exception {
        Leyuan_zengjiaxinyongka_Activity activity = open();
        View banks = activity.findViewById(R.id.kazhongyincangkuang);
        // No wait is needed after this click because open() already waited for the three rows.
        activity.findViewById(R.id.zengjiakaxuanzeyinhangka).performClick();
        assertEquals(View.VISIBLE, banks.getVisibility());
        assertEquals("工商银行 招商银行 建设银行", texts(activity, R.id.zengjiakalist));
        pickBank(activity, 1);
        assertEquals("招商银行", text(activity, R.id.tvjifenyinhangxuanze));
        assertEquals(View.GONE, banks.getVisibility());
    }

    /**
     * Each tap of the type row is followed by waitUntil because the list fills from a server
     * answer. With no bank chosen all five types show, bank 0 gives two types and bank 1 gives two
     * others. Picking another bank clears the chosen type, the list and kazhongID.
     */
    @Test
    public void cardTypesAreThoseOfTheChosenBankOrAllWhenNone() throws Exception {
        Leyuan_zengjiaxinyongka_Activity activity = open();
        View typeRow = activity.findViewById(R.id.yinhangkazhongleixuanze);
        typeRow.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kzyincangkuang).getVisibility());
        waitUntil(() -> texts(activity, R.id.kzlist).equals("牡丹信用卡 工银白金卡 招行金卡 招行青年卡 龙卡信用卡"));
        pickBank(activity, 0);
        typeRow.performClick();
        waitUntil(() -> texts(activity, R.id.kzlist).equals("牡丹信用卡 工银白金卡"));
        pickBank(activity, 1);
        typeRow.performClick();
        waitUntil(() -> texts(activity, R.id.kzlist).equals("招行金卡 招行青年卡"));
        ((LinearLayout) activity.findViewById(R.id.kzlist)).getChildAt(1).performClick();
        assertEquals("招行青年卡", text(activity, R.id.tvkazhongxuanze));
        pickBank(activity, 0);
        assertEquals("", text(activity, R.id.tvkazhongxuanze) + texts(activity, R.id.kzlist));
        assertNull(ReflectionHelpers.getField(activity, "kazhongID"));
    }

    /**
     * Each pass presses OK, checks the toast for the first empty field, then fills that field with
     * "1", so the next press gets one step further: card number, name, ID number, phone, then the
     * bank.
     */
    @Test
    public void okToastsTheFirstEmptyFieldInOrder() throws Exception {
        Leyuan_zengjiaxinyongka_Activity activity = open();
        int[] fields = {R.id.edtjifenshurudeyinhangkahao, R.id.edtjifenshurudexingming, R.id.edtjifenshenfenzhenghao, R.id.edtjifenshoujihaoma};
        String[] toasts = {"银行卡号不能为空", "姓名不能为空", "证件号码不能为空", "手机号不能为空"};
        for (int i = 0; i < fields.length; i++) {
            activity.findViewById(R.id.jifenqueding).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((EditText) activity.findViewById(fields[i])).setText("1");
        }
        activity.findViewById(R.id.jifenqueding).performClick();
        assertEquals("选择银行类型不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * fillAndSubmit picks bank 1 and no card type, so a card type is not required. The same server
     * keeps the first card, so a second submit with the same number is refused with the server's
     * message.
     */
    @Test
    public void aFullFormIsStoredAndReturnsTheBankThenTheSameCardIsRefused() throws Exception {
        Leyuan_zengjiaxinyongka_Activity activity = fillAndSubmit(open());
        // Finishing waits for the server's answer, so the test polls for it.
        waitUntil(activity::isFinishing);
        assertEquals(Leyuan_zengjiaxinyongka_Activity.RESULTCODE, shadowOf(activity).getResultCode());
        assertEquals("招商银行", shadowOf(activity).getResultIntent().getStringExtra("BANK"));

        Leyuan_zengjiaxinyongka_Activity again = fillAndSubmit(open());
        waitUntil(() -> "该卡已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aFailedRequestToastsThatTheFormIsWrong() throws Exception {
        Leyuan_zengjiaxinyongka_Activity activity = open();
        // Stopped after open() so the bank list is already loaded for pickBank, while the submit
        // itself cannot reach the server.
        server.stop();
        fillAndSubmit(activity);
        waitUntil(() -> "你填写的信息有误!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    /**
     * No server is started here; each id needs a new activity because the first one is already
     * finishing.
     */
    @Test
    public void backAndCancelClose() {
        for (int id : new int[] {R.id.zengjiakafanhui, R.id.jifenqvxiao}) {
            Leyuan_zengjiaxinyongka_Activity activity = Robolectric.buildActivity(Leyuan_zengjiaxinyongka_Activity.class).setup().get();
            activity.findViewById(id).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Waits for three bank rows, the number CardServer seeds, so index-based picks hit real rows.
     */
    private static Leyuan_zengjiaxinyongka_Activity open() throws Exception {
        Leyuan_zengjiaxinyongka_Activity activity = Robolectric.buildActivity(Leyuan_zengjiaxinyongka_Activity.class).setup().get();
        waitUntil(() -> ((LinearLayout) activity.findViewById(R.id.zengjiakalist)).getChildCount() == 3);
        return activity;
    }

    /**
     * The card number is the key of the server's Card table, so submitting twice on one server
     * clashes.
     */
    private static Leyuan_zengjiaxinyongka_Activity fillAndSubmit(Leyuan_zengjiaxinyongka_Activity activity) {
        ((EditText) activity.findViewById(R.id.edtjifenshurudeyinhangkahao)).setText("6225880011112222");
        ((EditText) activity.findViewById(R.id.edtjifenshurudexingming)).setText("张三");
        ((EditText) activity.findViewById(R.id.edtjifenshenfenzhenghao)).setText("110101199001011234");
        ((EditText) activity.findViewById(R.id.edtjifenshoujihaoma)).setText("13800138000");
        pickBank(activity, 1);
        activity.findViewById(R.id.jifenqueding).performClick();
        return activity;
    }

    private static void pickBank(Leyuan_zengjiaxinyongka_Activity activity, int index) {
        ((LinearLayout) activity.findViewById(R.id.zengjiakalist)).getChildAt(index).performClick();
    }

    private static String text(Leyuan_zengjiaxinyongka_Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The words of a list's rows, joined by spaces. */
    private static String texts(Leyuan_zengjiaxinyongka_Activity activity, int listId) {
        LinearLayout list = activity.findViewById(listId);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // There is no space before the first row: rows A and B give "A B", and an empty list
            // gives "".
            words.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i)).getText());
        }
        return words.toString();
    }
}
