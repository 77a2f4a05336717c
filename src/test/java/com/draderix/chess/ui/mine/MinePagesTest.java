/*
 * Robolectric tests that drive the "mine" pages against the local ChessServer and the app's
 * greenDAO session. They cover: history and collect lists built from database rows, with history
 * shown newest first; a non-member's VIP info page and a recharge that never completes payment;
 * feedback that needs text before it is sent; and web pages that load their URLs, including the
 * two pages linked from the first-launch consent dialog. setUp must run before each test, because
 * the server has to be listening and the static token and VIP flag in MyApplication must start
 * cleared.
 */
package com.draderix.chess.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.bean.BaseTextBean;
import com.draderix.chess.bean.BaseTextCollectBean;
import com.draderix.chess.database.greenDao.db.DaoSession;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.server.ChessServer;
import com.draderix.chess.ui.main.activity.InitActivity;
import com.draderix.chess.ui.main.activity.PlayListActivity;
import com.draderix.chess.ui.main.activity.WebDetailsActivity;
import com.draderix.chess.ui.mine.activity.CollectMineActivity;
import com.draderix.chess.ui.mine.activity.HistoryMineActivity;
import com.draderix.chess.ui.mine.activity.MyVipInfoActivity;
import com.draderix.chess.ui.mine.activity.PrivateFileWebActivity;
import com.draderix.chess.ui.mine.activity.QuestionActivity;
import com.draderix.chess.ui.mine.activity.RechargeVipActivity;
import com.draderix.chess.ui.mine.activity.UserFileWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** History and collect lists, VIP pages, feedback and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    @Before
    public void setUp() {
        // start() returns at once when this class loader's server is already registered, so
        // calling it before every test costs little. Otherwise it stops a server left by another
        // class loader and binds the BASE_URL address again.
        ChessServer.start();
        MyApplication.access_token = "";
        MyApplication.isVip = 0;
    }

    /**
     * The cast assumes each adapter item is a Map keyed by field name; any other item type throws
     * ClassCastException here.
     */
    private static String title(ListView list, int position) {
        return (String) ((Map<?, ?>) list.getAdapter().getItem(position)).get("title");
    }

    @Test
    public void historyAndCollectListNewestFirst() {
        DaoSession session = ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        long now = System.currentTimeMillis();
        for (String t : new String[]{"older", "newer"}) {
            BaseTextBean bean = new BaseTextBean();
            bean.setTitle(t);
            bean.setPath("cover-" + t);
            bean.setTypeOne("play-" + t);
            bean.setTypeTwo("rumen");
            // "newer" gets now + 1000, so a newest-first list must put it at row 0 even though
            // both rows share the same base time.
            bean.setTime(t.equals("newer") ? now + 1000 : now);
            session.insert(bean);
        }
        BaseTextCollectBean collect = new BaseTextCollectBean();
        collect.setTitle("kept");
        collect.setTime(now);
        // The collect row sets only a title and a time, which is all the collect page's first row
        // is checked for.
        session.insert(collect);

        HistoryMineActivity history = Robolectric.setupActivity(HistoryMineActivity.class);
        ListView list = history.findViewById(R.id.lv_mine_list);
        assertEquals("newer", title(list, 0));
        assertEquals("older", title(list, 1));
        // Clicking row 0 ("newer") should start PlayListActivity with the stored fields as extras:
        // path as image_url, typeOne as play_url and typeTwo as type.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(PlayListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("newer", intent.getStringExtra("title"));
        assertEquals("cover-newer", intent.getStringExtra("image_url"));
        assertEquals("play-newer", intent.getStringExtra("play_url"));
        assertEquals("rumen", intent.getStringExtra("type"));

        CollectMineActivity collects = Robolectric.setupActivity(CollectMineActivity.class);
        assertEquals("kept", title(collects.findViewById(R.id.lv_mine_list), 0));
    }

    @Test
    public void vipInfoAndUnpaidRecharge() {
        // The helper returns the new account's phone. ChessServer's register never sets
        // memberFlag, so it stays 0 and the info page must show the non-member state.
        String phone = MineAccountTest.register("pw");
        MyVipInfoActivity info = Robolectric.setupActivity(MyVipInfoActivity.class);
        TextView tvPhone = info.findViewById(R.id.tv_my_vip_phone);
        ListView rights = info.findViewById(R.id.lv_my_vip_rights);
        // Phone and rights come back from the server asynchronously, so the test idles until both
        // are on screen, with 5000 as TestUtil's limit.
        TestUtil.idleUntil(() -> phone.equals(tvPhone.getText().toString()) && rights.getAdapter() != null, 5000);
        assertEquals("普通用户（未开通会员）", ((TextView) info.findViewById(R.id.tv_my_vip_state)).getText().toString());
        assertTrue(rights.getAdapter().getCount() > 0);

        RechargeVipActivity recharge = Robolectric.setupActivity(RechargeVipActivity.class);
        ListView meals = recharge.findViewById(R.id.lv_recharge_vip_meals);
        TestUtil.idleUntil(() -> meals.getAdapter() != null && meals.getAdapter().getCount() > 0, 5000);
        // Paying with Alipay before any meal is chosen should only show the "please choose a
        // package" toast.
        TestUtil.click(recharge.findViewById(R.id.btn_recharge_vip_ali));
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        meals.performItemClick(null, 0, 0);
        // With meal 0 chosen, WeChat pay goes to pay/wx. ChessServer answers code 201 when the
        // mealId matches a listed meal's materialContent, so the page shows the unpaid state and
        // stays open.
        TestUtil.click(recharge.findViewById(R.id.btn_recharge_vip_wx));
        TextView state = recharge.findViewById(R.id.tv_recharge_vip_state);
        TestUtil.idleUntil(() -> state.getText().toString().equals("支付未完成，您还不是会员"), 5000);
        assertFalse(recharge.isFinishing());
        // The server account and the app-side flag must both still be non-member after the unpaid
        // order.
        assertEquals(0, ChessServer.user(phone).memberFlag);
        assertFalse(MyApplication.getVip());
    }

    @Test
    public void feedbackSentOnlyWithText() {
        QuestionActivity question = Robolectric.setupActivity(QuestionActivity.class);
        TestUtil.click(question.findViewById(R.id.btn_question_submit));
        // An empty content box must give the "enter feedback" toast and leave the page open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(question.isFinishing());
        ((TextView) question.findViewById(R.id.et_question_content)).setText("悔棋次数太少");
        TestUtil.click(question.findViewById(R.id.btn_question_submit));
        // Once text is set, a successful submit finishes the activity. Waiting for isFinishing
        // first makes sure the latest toast is the success one.
        TestUtil.idleUntil(question::isFinishing, 5000);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPagesLoadTheirUrlAndConsentLinks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDetailsActivity.class)
                .putExtra("url", "http://127.0.0.1/contact?x=1").putExtra("title", "在线客服");
        // buildActivity with an explicit intent delivers the url and title extras. The WebView
        // shadow records the last loaded URL, so no network is needed.
        WebDetailsActivity web = Robolectric.buildActivity(WebDetailsActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/contact?x=1", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        assertEquals("在线客服", ((TextView) web.findViewById(R.id.tv_mine_title)).getText().toString());

        PrivateFileWebActivity privacy = Robolectric.setupActivity(PrivateFileWebActivity.class);
        assertEquals("file:///android_asset/private_policy.html", shadowOf((WebView) privacy.findViewById(R.id.wv_web)).getLastLoadedUrl());
        // Opening each asset proves it is packaged: open throws IOException for a missing file and
        // fails the test.
        privacy.getAssets().open("private_policy.html").close();
        privacy.getAssets().open("user_agreement.html").close();

        // The first-launch consent dialog links to both pages.
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Setting up InitActivity shows the consent dialog, and getLatestDialog returns that
        // dialog.
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_main_first_tip_desc);
        Spanned text = (Spanned) desc.getText();
        String[] links = {"《用户协议》", "《隐私政策》"};
        Class<?>[] pages = {UserFileWebActivity.class, PrivateFileWebActivity.class};
        for (int i = 0; i < 2; i++) {
            int at = text.toString().indexOf(links[i]);
            // Each link text is found in the description, and the ClickableSpan over its first
            // character is clicked. Index [0] throws if no span covers that character.
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(desc);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // page started by its own click: the user agreement first, then the privacy policy.
            assertEquals(pages[i].getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
