/*
 * Supplies three pager pages, search, playlist and favorites, creating a new fragment each time a
 * page is requested.
 */
package app.search;

import a.l.d.e;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class OptionsPagerAdapter extends FragmentStateAdapter {

    public OptionsPagerAdapter(e fa) {
        super(fa);
    }

    // Number of pages
    @Override
    public int b() {
        return 3;
    }

    // The page at a position: Search, Playlist, Favorites
    @Override
    public Fragment a(int position) {
        if (position == 0) {
            return new SearchFragment();
        }
        // Any position other than 0 and 1, which with a count of 3 means 2, yields favorites.
        return position == 1 ? new PlaylistFragment() : new FavoritesFragment();
    }
}
