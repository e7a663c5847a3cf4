/*
 * Feeds the favorites grid: tracks are loaded in the background from the TrackRepository into the
 * favorites list, and each row gets a fresh FavoriteTrackViewModel bound into a favorites_track
 * layout. Loading starts in the constructor and runs again whenever a row model or the fragment
 * asks. Each result replaces the list and refreshes the grid.
 */
package app.search;

import a.b.k.j;
import a.k.f;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import app.billing.BillingManager;
import app.billing.Single;
import app.tracks.FavoritesLoadTask;
import app.tracks.Track;
import app.tracks.TrackRepository;
import app.ui.binding.FavoritesTrackBindingBase;

import com.melvetra.toddlermusic.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends BaseAdapter {

    public List<Track> favorites = new ArrayList<>();
    public TrackRepository store;
    public final Fragment fragment;
    public final BillingManager billing;

    public FavoritesAdapter(Fragment fragment, BillingManager billing) {
        store = TrackRepository.getInstance(fragment.k());
        this.fragment = fragment;
        this.billing = billing;
        reloadFavorites();
    }

    public void reloadFavorites() {
        AsyncTask<Void, Void, List<Track>> task = new FavoritesLoadTask(store);
        task.execute();
        Single<List<Track>> favoritesLiveData = new Single<>(task);
        favoritesLiveData.observe(tracks -> {
                // Only a load into an empty list that brings more than ten tracks reaches j.i.a: 0
                // to 11 does, but 0 to 10 and 11 to 12 do not. An empty result keeps the test
                // armed for the next load.
                boolean shouldUpdate = favorites.size() == 0;
                favorites = tracks;
                if (shouldUpdate && favorites.size() > 10) {
                    j.i.a(fragment);
                }
                notifyDataSetChanged();
            });
    }

    @Override
    public int getCount() {
        return favorites.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View trackView, ViewGroup parent) {
        FavoritesTrackBindingBase binding;
        // Recycled rows keep their binding in the view tag, so inflation and binding setup happen
        // only for new views.
        if (trackView == null) {
            LayoutInflater i = LayoutInflater.from(fragment.k());
            trackView = i.inflate(R.layout.favorites_track, null);
            binding = f.a(trackView);
            binding.a(fragment);
            trackView.setTag(binding);
        } else {
            binding = (FavoritesTrackBindingBase) trackView.getTag();
        }
        // A new model is built on every call, even for a recycled row, so its icons follow the
        // most recently loaded Track.
        binding.setItem(new FavoriteTrackViewModel(favorites.get(position), fragment.h(), this, billing));
        return binding.f;
    }
}
