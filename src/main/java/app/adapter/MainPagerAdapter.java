/*
 * Supplies the three main tabs to a ViewPager2. Positions 0, 1 and 2 map to factories that each
 * build a new HomeFragment, AppStoreFragment or MineFragment, and the page count is the size of
 * that map.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public final Map<Integer, Function0<Fragment>> fragments;

    public MainPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragments = MapsKt.mapOf(new Pair(0, FirstTabFactory.INSTANCE), new Pair(1, SecondTabFactory.INSTANCE), new Pair(2, ThirdTabFactory.INSTANCE));
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        // Each call invokes the factory, so a fresh fragment is created every time; the pager only
        // asks for positions below getItemCount, which is 3.
        return this.fragments.get(position).invoke();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        return this.fragments.size();
    }
}
