/*
 * Hosts the favorites grid: creating the view wires a FavoritesAdapter to the GridView, and each
 * later y call reloads favorites so the grid is refetched.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.billing.BillingManager;

import com.melvetra.toddlermusic.R;

public class FavoritesFragment extends Fragment {

    public FavoritesAdapter adapter;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorites_fragment, container, false);
        GridView favorites = view.findViewById(R.id.favorites);
        BillingManager billing = new a.n.z(h()).a(BillingManager.class);
        adapter = new FavoritesAdapter(this, billing);
        favorites.setAdapter(adapter);
        return view;
    }

    @Override
    public void y() {
        super.y();
        FavoritesAdapter adapter = this.adapter;
        // adapter stays null until a has created the view, so a y call before that does nothing.
        if (adapter != null) {
            adapter.reloadFavorites();
        }
    }
}
