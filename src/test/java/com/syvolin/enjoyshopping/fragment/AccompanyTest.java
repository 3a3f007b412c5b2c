/*
 * Robolectric tests that drive the app from the splash screen through login into the accompany
 * tab. They then check its recommendation grid, the goods index the tab switches to, the paged
 * "more" lists and the four category screens, against a StubServer whose tables the tests edit
 * before tapping. Every test calls accompany() first; it also creates the server. Helper v
 * resolves an id inside the visible page of the main content frame before falling back to the
 * whole activity, and host.until waits on conditions built from v and items. The static
 * GlobalParams.CITY may be set by a test and is cleared after each one.
 */
package com.syvolin.enjoyshopping.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.syvolin.enjoyshopping.Host;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activity.AdvertiseActivity;
import com.syvolin.enjoyshopping.activity.GoodsDetailActivity;
import com.syvolin.enjoyshopping.activity.JewelryActivity;
import com.syvolin.enjoyshopping.activity.LoginActivity;
import com.syvolin.enjoyshopping.activity.MainActivity;
import com.syvolin.enjoyshopping.activity.ManClothActivity;
import com.syvolin.enjoyshopping.activity.ShoeHatActivity;
import com.syvolin.enjoyshopping.activity.SplashActivity;
import com.syvolin.enjoyshopping.activity.WomenClothActivity;
import com.syvolin.enjoyshopping.util.GlobalParams;
import com.syvolin.enjoyshopping.util.MySharePreference;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Program A's Accompany tab, its recommendations and the goods categories, from SplashActivity
 * through login and the home screen's tab, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccompanyTest {
    private final Host host = new Host();
    /**
     * Assigned inside accompany(), so it is null until a test has called it.
     */
    private StubServer server;

    /** Splash, login, and the Accompany tab once its recommendations have loaded. */
    private MainActivity accompany() throws Exception {
        // Taken before the splash screen launches so the tests can read and change its tables.
        server = Host.server();
        MySharePreference.save("isFirst", true);
        host.launch(SplashActivity.class);
        // The splash screen has handed over to the login screen once this holds.
        host.until(() -> host.top() instanceof LoginActivity);
        ((EditText) v(R.id.et_username_login)).setText("13800000000");
        ((EditText) v(R.id.et_password_login)).setText("123456");
        v(R.id.btn_submit_login).performClick();
        // MainActivity can be on top before its tab button is found; v returns null until then, so
        // both checks are needed before the click.
        host.until(() -> host.top() instanceof MainActivity && v(R.id.rb_accompany_main) != null);
        click(R.id.rb_accompany_main);
        // items returns -1 while the grid is hidden or has no adapter, so this waits through
        // loading until the six recommendations are bound.
        host.until(() -> items(R.id.gv_recommend_accompany_you) == 6);
        // Returned so tests can tell when finishing a child screen has brought this same activity
        // back on top.
        return (MainActivity) host.top();
    }

    @After
    public void noCity() {
        // CITY is static, so a value set by one test would otherwise carry into the next test.
        GlobalParams.CITY = null;
    }

    /** A view of the screen on top, on the home screen of the page shown. */
    private View v(int id) {
        // The frame holds one page per tab, and more than one page can contain a view with the
        // same id.
        ViewGroup pages = (ViewGroup) host.top().findViewById(R.id.fl_content_main);
        for (int i = 0; pages != null && i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // The first visible page holding the id wins, so hidden tab pages are skipped.
            if (page.getVisibility() == View.VISIBLE && page.findViewById(id) != null) {
                return page.findViewById(id);
            }
        }
        // Other activities have no such frame, so the lookup falls back to the whole activity; the
        // result can still be null.
        return host.top().findViewById(id);
    }

    private void click(int id) throws Exception {
        v(id).performClick();
        // Lets the work posted by the click run for 100 ms before the caller checks anything.
        host.run(100);
    }

    private int items(int grid) {
        View g = v(grid);
        // -1 for a missing, hidden or adapterless grid keeps a wait on a count, even on 0, from
        // passing early.
        return g == null || !g.isShown() || ((GridView) g).getAdapter() == null ? -1 : ((GridView) g).getAdapter().getCount();
    }

    /** The text of a view in a grid's item. */
    private String text(int grid, int item, int id) {
        // getChildAt counts laid-out children, so item matches the adapter position only while the
        // grid is scrolled to its top.
        return ((TextView) ((GridView) v(grid)).getChildAt(item).findViewById(id)).getText().toString();
    }

    /** Clicks a picture in a grid's item and waits for the advert page it opens. */
    private String advertOf(int grid, int item, int pic) throws Exception {
        ((GridView) v(grid)).getChildAt(item).findViewById(pic).performClick();
        host.until(() -> host.top() instanceof AdvertiseActivity);
        // The URL comes from the WebView shadow's record of the last page loaded.
        String url = shadowOf((WebView) v(R.id.webview_advertise)).getLastLoadedUrl();
        // Finishing the advert screen returns the caller to the grid it tapped, ready for its next
        // step.
        host.top().finish();
        host.run(100);
        return url;
    }

    @Test
    public void accompanyTabSwitchesToTheGoodsIndexAndBack() throws Exception {
        // Set before the tab opens, so its location header shows this city.
        GlobalParams.CITY = "上海";
        MainActivity main = accompany();
        assertEquals("上海", ((TextView) v(R.id.tv_location_accommpany)).getText().toString());
        for (int i = 0; i < 20; i++) {
            // A copy of goods row 16, so each new row carries the same fields without changing the
            // original; the ids run from i0 to i19.
            Map<String, Object> good = new HashMap<>(server.find("goods", "goodsId", "16"));
            good.put("goodsId", "i" + i);
            server.table("goods").add(good);
        }
        // Tapping the location row switches the tab to the goods index.
        click(R.id.rl_location_accompany);
        // the header, a page of 20 goods of the index and the more button, which adds the next page
        host.until(() -> items(R.id.gv_accompany_you_fragment) == 22);
        GridView grid = (GridView) v(R.id.gv_accompany_you_fragment);
        // The more button sits in the last row, position 21 of 22; getView builds that row
        // directly because it may be off screen.
        grid.getAdapter().getView(21, null, grid).findViewById(R.id.btn_more_accompany).performClick();
        // 25 less the header and the button leaves 23 goods, so the second page added 3.
        host.until(() -> items(R.id.gv_accompany_you_fragment) == 25);
        // Waits for layout so getChildAt below returns real rows.
        host.until(() -> grid.getChildCount() > 1);
        assertEquals("上海", text(R.id.gv_accompany_you_fragment, 0, R.id.tv_location_accommpany));
        assertEquals("逛街约伴", text(R.id.gv_accompany_you_fragment, 1, R.id.tv_title_accompany_item));
        grid.getChildAt(1).findViewById(R.id.iv_pic_accompany_item).performClick();
        host.until(() -> host.top() instanceof GoodsDetailActivity);
        assertEquals("15", host.top().getIntent().getStringExtra("goodId"));
        host.top().finish();
        host.until(() -> host.top() == main);
        // The header's own text switches the grid back to the recommendations, which again number
        // six.
        grid.getChildAt(0).findViewById(R.id.tv_accompany_you).performClick();
        host.until(() -> items(R.id.gv_recommend_accompany_you) == 6);
    }

    @Test
    public void moreRecommendPagesAndGoesBack() throws Exception {
        accompany();
        assertEquals("http://item.shop.example/1.html",
                advertOf(R.id.gv_recommend_accompany_you, 0, R.id.iv_pic_recommend_item));
        click(R.id.iv_more_recommend_accompany_you);
        // The more-recommend page starts with 9 items and waits for its more button to be shown.
        host.until(() -> items(R.id.gv_more_recommend_accompany_you) == 9 && v(R.id.btn_more_accompany).isShown());
        assertEquals("更多推荐", ((TextView) v(R.id.tv_title_shopping)).getText().toString());
        click(R.id.btn_more_accompany);
        // One tap of more adds one item, 9 to 10.
        host.until(() -> items(R.id.gv_more_recommend_accompany_you) == 10);
        click(R.id.btn_more_accompany);
        // A further tap finds no more items and says so in a toast instead of changing the grid.
        host.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.iv_back_shopping);
        // Back returns to the tab, whose grid again holds six recommendations.
        host.until(() -> items(R.id.gv_recommend_accompany_you) == 6);
    }

    @Test
    public void categoriesListTheirGoodsAndPage() throws Exception {
        MainActivity main = accompany();
        // Each row gives a category's text id, the activity it opens and the item count expected
        // there; all four screens use the same grid id.
        Object[][] categories = {{R.id.tv_male_cloth_category, ManClothActivity.class, 4},
                {R.id.tv_femal_cloth_category, WomenClothActivity.class, 3},
                {R.id.tv_shoe_hat_category, ShoeHatActivity.class, 3},
                {R.id.tv_jewelry_category, JewelryActivity.class, 2}};
        for (Object[] c : categories) {
            click((Integer) c[0]);
            // The lambda reads c, which is a fresh effectively final variable on each pass of the
            // loop.
            host.until(() -> host.top().getClass() == c[1] && items(R.id.gv_women_cloth_select) == (Integer) c[2]);
            // Only the men's category is paged further, from 4 items to 6 with one tap of more.
            if (c[1] == ManClothActivity.class) {
                click(R.id.btn_more_accompany);
                host.until(() -> items(R.id.gv_women_cloth_select) == 6);
                assertEquals("男士夹克", text(R.id.gv_women_cloth_select, 0, R.id.tv_title_select_item));
                assertEquals("http://item.shop.example/9.html",
                        advertOf(R.id.gv_women_cloth_select, 0, R.id.iv_pic_select_item));
            }
            // Each category screen is closed and main awaited before the next category is tapped.
            host.top().finish();
            host.until(() -> host.top() == main);
        }
        // a category with no goods says so
        server.table("goods").removeIf(g -> StubServer.num(g.get("goodsCategoryId")) == 129);
        click(R.id.tv_jewelry_category);
        host.until(() -> "没有该分类数据".equals(ShadowToast.getTextOfLatestToast()));
        // With no goods the more button stays hidden.
        assertFalse(v(R.id.btn_more_accompany).isShown());
    }
}
