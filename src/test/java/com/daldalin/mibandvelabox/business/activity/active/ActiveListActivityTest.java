/*
 * Checks that ActiveListActivity lists the signed-in user's orders from the stub server, showing
 * each row's order id, device label and state. Before sign-in, one seeded order's state is set to
 * 2. Its row then shows the success label in light_green, while the row above it shows the
 * applying label.
 */
package com.daldalin.mibandvelabox.business.activity.active;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.TestOrders;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ActiveListActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersOrdersWithDeviceAndState() throws Exception {
        TestOrders.setActiveState(ServerRule.start(), "SEED000000000002", 2);
        ServerRule.signIn();
        ActiveListActivity activity = Robolectric.buildActivity(ActiveListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerActiveOrders);
        // Waits until all nine orders are in the adapter and at least three rows are laid out,
        // since row index 2 is read next.
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 9 && list.getChildCount() > 2);
        // getChildAt counts laid-out child views, so index 2 is adapter position 2 only while the
        // list is unscrolled.
        View row = list.getChildAt(2);
        assertEquals(true, text(row, R.id.tvOrderId).contains("SEED000000000002"));
        assertEquals("设备：小米手环9 Pro", text(row, R.id.tvDeviceType));
        assertEquals("激活成功", text(row, R.id.tvActiveStatus));
        assertEquals(activity.getColor(R.color.light_green), ((TextView) row.findViewById(R.id.tvActiveStatus)).getCurrentTextColor());
        assertEquals("申请中", text(list.getChildAt(1), R.id.tvActiveStatus));
    }
}
