/*
 * Checks the logged-in main screen: its four tabs, the home feed's banners and live list with
 * pull-to-refresh and paging, the industry filter on the companies tab, and search by keyword or
 * by city. Every test starts from launchLoggedIn and compares what the screen shows with the
 * backend store, which it may change first to prove the screen refetched. tapBanner and pick
 * handle the two widgets that the host's id-based taps cannot reach: the banner's inner pager and
 * the filter pop-up's list.
 */
package com.torrovan.anydoor;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.activity.CompanyDetailActivity;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.activity.LivePlayActivity;
import com.torrovan.anydoor.activity.MainActivity;
import com.torrovan.anydoor.host.Host;

import net.meltefen.banner.view.Banner;
import net.meltefen.base.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    @Test
    public void theFourTabsOpenTheirScreens() {
        Host host = launchLoggedIn();
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("fragment: com.torrovan.anydoor.fragment.MainJobFragment"));

        // The pager positions are 0 jobs, 1 companies, 2 messages and 3 mine; each switch is
        // checked through the fragment class that the screen dump names.
        host.item("vp_main", 1);
        assertTrue(host.screen().contains("fragment: com.torrovan.anydoor.fragment.MainCompanyFragment"));
        host.item("vp_main", 3);
        assertTrue(host.screen().contains("fragment: com.torrovan.anydoor.fragment.mine.MainMineFragment"));
        assertEquals("Seed User", text(host, "tv_mine_name"));
        host.item("vp_main", 2);
        assertTrue(host.screen().contains("fragment: com.torrovan.anydoor.fragment.MainMsgFragment"));
    }

    @Test
    public void theHomeFeedShowsBannersAndLivesAndTheirTapsOpenTheirScreens() {
        Host host = launchLoggedIn();
        Banner<?> banner = (Banner<?>) host.find("banner");
        // The banner must hold one picture address per stored banner row.
        assertEquals(server.store().list("banners").size(), banner.getUrlList().size());
        JsonObject firstLive = server.store().list("lives").get(0).getAsJsonObject();
        assertTrue(host.screen().contains(firstLive.get("title").getAsString()));
        assertTrue(host.screen().contains(firstLive.getAsJsonObject("ente_info").get("name").getAsString()));

        // Page 2 of the banner links to a web page, so tapping it opens WebActivity.
        tapBanner(host, 2);
        assertEquals(WebActivity.class, host.top().getClass());
        host.back();

        host.item("autoLoadRecyclerView", 0);
        assertEquals(LivePlayActivity.class, host.top().getClass());
        assertEquals(firstLive.get("id").getAsString(), host.top().getIntent().getStringExtra("id"));
        host.back();
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void pullingDownReloadsTheLivesAndTheListLoadsTheNextPageAtItsEnd() {
        Host host = launchLoggedIn();
        // The first live is retitled before the pull, so seeing the new title proves the pull
        // fetched from the backend again.
        server.store().list("lives").get(0).getAsJsonObject().addProperty("title", "恒通物流夜班专场");
        // Adds 20 copies of the first eight lives with ids 300 to 319, enough rows that the list
        // must ask for more pages; i % 8 needs at least eight seeded lives.
        for (int i = 0; i < 20; i++) {
            JsonObject more = server.store().list("lives").get(i % 8).getAsJsonObject().deepCopy();
            more.addProperty("id", String.valueOf(300 + i));
            server.store().list("lives").add(more);
        }

        host.pull("ptrFrame");
        assertTrue(host.screen().contains("恒通物流夜班专场"));

        RecyclerView lives = (RecyclerView) host.find("autoLoadRecyclerView");
        // Scrolling far past the end fires the list's load-more; after the wait the adapter must
        // hold every stored live, so every page was fetched.
        lives.scrollBy(0, 100000);
        host.waitSeconds(1);
        assertEquals(server.store().list("lives").size(), lives.getAdapter().getItemCount());
    }

    @Test
    public void theCompaniesListNarrowsToTheChosenIndustry() {
        Host host = launchLoggedIn();
        host.item("vp_main", 1);
        RecyclerView list = (RecyclerView) host.find("recyclerView");
        assertEquals(server.store().list("companies").size(), list.getAdapter().getItemCount());

        host.click("tv_main_company_one");
        pick(host, "电子制造");
        assertEquals("电子制造", text(host, "tv_layout_type_choose"));
        List<JsonObject> electronics = server.store().findAll("companies", "industry", "电子制造");
        assertEquals(electronics.size(), list.getAdapter().getItemCount());
        assertTrue(host.screen().contains(electronics.get(0).get("name").getAsString()));

        host.item("recyclerView", 0);
        assertEquals(CompanyDetailActivity.class, host.top().getClass());
        assertEquals(electronics.get(0).get("id").getAsString(), host.top().getIntent().getStringExtra("id"));
        host.back();

        host.click("tv_main_company_one");
        pick(host, "所有");
        // Choosing "所有" clears the filter: the label goes back to "行业" and the whole company list
        // returns.
        assertEquals("行业", text(host, "tv_layout_type_choose"));
        assertEquals(server.store().list("companies").size(), list.getAdapter().getItemCount());
    }

    @Test
    public void searchingByKeywordFindsTheCompanyAndOpensIt() {
        Host host = launchLoggedIn();
        host.click("tv_search");
        assertEquals(DetailActivity.class, host.top().getClass());
        assertEquals(server.store().list("cities").size(), ((ListView) host.find("city")).getCount());

        // send submits the search field's editor action; a keyword search hides the city list and
        // must return exactly the one matching company.
        host.type("et_search", "恒通").send("et_search");
        host.waitSeconds(1);
        assertFalse(host.find("city").isShown());
        assertEquals(1, ((RecyclerView) host.find("autoLoadRecyclerView")).getAdapter().getItemCount());
        assertEquals("苏州恒通物流有限公司", text(host, "tv_company_name"));

        host.item("autoLoadRecyclerView", 0);
        assertEquals(CompanyDetailActivity.class, host.top().getClass());
        assertEquals(server.store().find("companies", "name", "苏州恒通物流有限公司").get("id").getAsString(),
                host.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void searchingByCityListsItsCompaniesAndJobsAndAJobOpensItsDetail() {
        Host host = launchLoggedIn();
        host.click("tv_search");
        host.item("city", 1);
        host.waitSeconds(1);
        String city = server.store().list("cities").get(1).getAsJsonObject().get("city").getAsString();
        // A city search lists the city's companies and its jobs together, so the expected row
        // count is the sum of both store queries, for example 2 companies and 3 jobs give 5 rows.
        int expected = server.store().findAll("companies", "city", city).size()
                + server.store().findAll("jobs", "work_addr_city", city).size();
        RecyclerView results = (RecyclerView) host.find("autoLoadRecyclerView");
        assertEquals(expected, results.getAdapter().getItemCount());

        List<JsonObject> jobs = server.store().findAll("jobs", "work_addr_city", city);
        JsonObject job = jobs.get(jobs.size() - 1);
        // The test expects companies first and then jobs in store order, so row expected - 1 is
        // the city's last job; opening it must show RecruitDetailFragment with that job's id as
        // recr_id.
        host.item("autoLoadRecyclerView", expected - 1);
        assertEquals(DetailActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("fragment: com.torrovan.anydoor.fragment.RecruitDetailFragment"));
        assertEquals(job.get("id").getAsString(),
                host.top().getIntent().getBundleExtra("bundle").getString("recr_id"));
    }

    private static String text(Host host, String idName) {
        return ((TextView) host.find(idName)).getText().toString();
    }

    /** Turns the banner to that page and taps its picture. */
    private static void tapBanner(Host host, int position) {
        // The banner's first child is its ViewPager; the page is set without animation so no
        // scroll is left half done.
        ViewPager pages = (ViewPager) ((ViewGroup) host.find("banner")).getChildAt(0);
        pages.setCurrentItem(position, false);
        host.settle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset,
            // for example page 2 of a 1080-pixel-wide pager sits at left 2160 when scrollX is
            // 2160; only that child is tapped.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                Host.tap(pages.getChildAt(i));
            }
        }
        host.settle();
    }

    /** Taps the row with that text in the open filter pop-up. */
    private static void pick(Host host, String text) {
        host.waitSeconds(0.5);
        // The filter list opens in a PopupWindow rather than in the activity's view tree, so it is
        // read from the latest pop-up the shadow application recorded.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView rows = (ListView) pop.getContentView().findViewById(R.id.listView);
        for (int i = 0; i < rows.getCount(); i++) {
            if (text.equals(rows.getItemAtPosition(i))) {
                // The child index is the adapter position less the first visible position, because
                // a ListView only has child views for the rows on screen.
                rows.performItemClick(rows.getChildAt(i - rows.getFirstVisiblePosition()), i, i);
            }
        }
        host.waitSeconds(0.5);
        // Picking a row must also close the pop-up.
        assertFalse(pop.isShowing());
    }
}
