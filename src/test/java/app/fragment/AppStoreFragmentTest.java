/*
 * Robolectric tests of the app store tab in TabMainActivity, run against the stub server that
 * ServerRule starts before each test. storeTab builds the activity, selects tab 1 and waits for
 * the fragment's list. The signed-in test pages through the store: a first page, a second page,
 * and a load past the end. It then checks the row count and the "no more" footer, refreshes, and
 * opens a row's detail screen. The signed-out test sees only the empty text.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.TabMainActivity;
import com.daldalin.mibandvelabox.business.activity.appstore.AppDetailActivity;
import com.daldalin.mibandvelabox.business.bean.api.AppStoreResponse;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppStoreFragmentTest {
    private TabMainActivity activity;

    @Before
    public void setUp() throws Exception {
        ServerRule.start();
    }

    private RecyclerView storeTab() throws Exception {
        activity = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabLayoutHome)).getTabAt(1).select();
        // The list belongs to the fragment's view, which exists only after the tab switch has been
        // processed on the main looper.
        ServerRule.idleUntil(() -> activity.findViewById(R.id.recyclerAppStore) != null);
        return activity.findViewById(R.id.recyclerAppStore);
    }

    @Test
    public void showsTheFirstPageLoadsMoreRefreshesAndOpensARow() throws Exception {
        ServerRule.signIn();
        RecyclerView list = storeTab();
        // The first page is 10 rows, the page size the load-more listener also asks for.
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 10);

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // "f1" is the tag under which the pager's adapter holds the fragment at position 1; its
        // page field is read later.
        AppStoreFragment store = (AppStoreFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        refresh.autoLoadMore();
        // Lets the refresh layout's delayed posts run so the load request actually goes out.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second page adds 2 rows (10 + 2 = 12), which is all the server holds.
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // Past the last page: nothing added, paging starts over, the footer says there is no more.
        PrintStream stderr = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // stderr is captured, with auto-flush on, so the check below can see the library's warning
        // text if it is printed.
        System.setErr(new PrintStream(err, true));
        try {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            refresh.autoLoadMore();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A page past the end makes the fragment reset its counter to 1.
            ServerRule.idleUntil(() -> store.page == 1);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            // Restored in finally so a failed wait does not leave later tests writing into the
            // buffer.
            System.setErr(stderr);
        }
        assertEquals(12, list.getAdapter().getItemCount());
        TextView footer = refresh.getRefreshFooter().getView().findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
        assertEquals(activity.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing), footer.getText().toString());
        assertFalse(err.toString().contains("NoMoreData is not supported"));
        // Pull to refresh: page 1 again.
        refresh.autoRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Refresh replaces the list with page 1 again, so 12 drops back to 10.
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 10);

        list.scrollToPosition(0);
        // Idling binds a holder for position 0; findViewHolderForAdapterPosition returns null for
        // unbound rows.
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes the app as JSON under "extra_app_info"; it is decoded here to check the
        // name and three download links.
        AppStoreResponse app = new Gson().fromJson(detail.getStringExtra("extra_app_info"), AppStoreResponse.class);
        assertEquals("应用1", app.getAppName());
        assertEquals(3, app.getDownloadLinkList().size());
    }

    @Test
    public void signedOutShowsTheEmptyTextAndLoadsNothing() throws Exception {
        // No signIn here, so the tab runs signed out.
        RecyclerView list = storeTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
