/*
 * Builds the options screen: a ViewPager2 with three pages from OptionsPagerAdapter, and a
 * TabLayout tied to it. The tab mediator is attached step by step here, so the adapter must be set
 * on the pager before the mediator reads it.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.melvetra.toddlermusic.R;
import com.google.android.material.tabs.TabLayout;

public class OptionsFragment extends Fragment {

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_options, container, false);

        // Instantiate the ViewPager2 and its dependencies: Adapter, ViewPager2, and TabLayout
        final OptionsPagerAdapter pagerAdapter = new OptionsPagerAdapter(h());
        ViewPager2 viewPager = view.findViewById(R.id.pager);
        TabLayout tabLayout = view.findViewById(R.id.tabs);

        viewPager.setAdapter(pagerAdapter);

        // Attach the tab mediator
        b.c.a.b.j0.e mediator = new b.c.a.b.j0.e(tabLayout, viewPager, false, new b.c.a.b.j0.e.b_2() {});
        // Refuses a second attach of the same mediator.
        if (mediator.g) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // Reads the pager's adapter into the mediator; the setAdapter call above must run first or
        // this throws.
        if ((mediator.f = mediator.b.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.g = true;
        b.c.a.b.j0.e.c_2 pageCallback = mediator.h = new b.c.a.b.j0.e.c_2(mediator.a);
        // The page callback, built on the tab layout, is created once, stored on the mediator, and
        // added to a callback list reached through the mediator's pager.
        mediator.b.f.a.add(pageCallback);
        b.c.a.b.j0.e.d tabListener = new b.c.a.b.j0.e.d(mediator.b, mediator.d);
        mediator.i = tabListener;
        TabLayout mediatorTabs = mediator.a;
        // The tab listener is added only when the tabs' J list does not already hold it, so it is
        // never added twice.
        if (!mediatorTabs.J.contains(tabListener)) {
            mediatorTabs.J.add(tabListener);
        }
        if (mediator.c) {
            b.c.a.b.j0.e.a_2 adapterObserver = (b.c.a.b.j0.e.a_2) (mediator.j = mediator.new a_2());
            mediator.f.a_4.registerObserver(adapterObserver);
        }
        mediator.a();
        mediator.a.a(mediator.b.getCurrentItem(), 0.0F, true, true);

        return view;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }
}
