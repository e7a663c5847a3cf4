package app.search;

import a.l.d.e;

import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Backs the pager in OptionsFragment, with a fixed count of 3.
 */
public class OptionsPagerAdapter extends FragmentStateAdapter {

    public OptionsPagerAdapter(e fa) {
        super(fa);
    }

    // Number of pages
    @Override
    public int b() {
        return 3;
    }
}
