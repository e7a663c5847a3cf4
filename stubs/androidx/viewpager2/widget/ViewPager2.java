package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the pager library's ViewPager2: shows one page fragment of its adapter at a time
 * and tells its callbacks when another page is selected.
 */
public class ViewPager2 extends FrameLayout {
    public FragmentStateAdapter adapter;
    public int currentItem;
    public final HashMap<Integer, Fragment> pages = new HashMap<>();
    /** The page callbacks. */
    public final Callbacks f = new Callbacks();

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        pages.clear();
        currentItem = 0;
        if (adapter.b() > 0) {
            showPage();
        }
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // ViewPager2 clamps an out-of-range item to the first or last page, but this stub ignores
        // it. The new page is also shown at once, without any scrolling.
        if (adapter == null || item == currentItem || item < 0 || item >= adapter.b()) {
            return;
        }
        currentItem = item;
        showPage();
        for (OnPageChangeCallback callback : new ArrayList<>(f.a)) {
            callback.onPageSelected(item);
        }
    }

    public void showPage() {
        Fragment page = pages.get(currentItem);
        if (page == null) {
            page = adapter.a(currentItem);
            pages.put(currentItem, page);
        }
        adapter.activity.show(page, this);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }

    public static class Callbacks {
        public final List<OnPageChangeCallback> a = new ArrayList<>();
    }
}
