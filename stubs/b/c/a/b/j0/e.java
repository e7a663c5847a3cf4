package b.c.a.b.j0;

import android.database.DataSetObserver;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Stand-in for the material library's TabLayoutMediator: keeps a TabLayout's tabs in step with a
 * ViewPager2's pages. The caller does the attaching with the fields below.
 */
public class e {
    public final TabLayout a;
    public final ViewPager2 b;
    /** Whether the tabs follow changes of the adapter's data. */
    public final boolean c;
    /** Smooth scroll on tab selection. */
    public final boolean d = true;
    public final b_2 e;
    public FragmentStateAdapter f;
    public boolean g;
    public c_2 h;
    public d i;
    public Object j;

    public e(TabLayout tabLayout, ViewPager2 viewPager, boolean autoRefresh, b_2 strategy) {
        a = tabLayout;
        b = viewPager;
        c = autoRefresh;
        e = strategy;
    }

    /** Makes one tab per page. */
    public void a() {
        a.removeAllTabs();
        for (int position = 0; f != null && position < f.b(); position++) {
            a.addTab();
        }
    }

    /** Repopulates the tabs when the adapter's data change. */
    public class a_2 extends DataSetObserver {
        @Override
        public void onChanged() {
            a();
        }
    }

    /** Configures a new tab (nothing to configure here). */
    public interface b_2 {
    }

    /** Selects the tab of the selected page. */
    public static class c_2 extends ViewPager2.OnPageChangeCallback {
        public final TabLayout tabLayout;

        public c_2(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            tabLayout.selectTab(position);
        }
    }

    /** Shows the page of the selected tab. */
    public static class d implements TabLayout.c {
        public final ViewPager2 viewPager;
        public final boolean smoothScroll;

        public d(ViewPager2 viewPager, boolean smoothScroll) {
            this.viewPager = viewPager;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void a(TabLayout.g tab) {
            viewPager.setCurrentItem(tab.position);
        }
    }
}
