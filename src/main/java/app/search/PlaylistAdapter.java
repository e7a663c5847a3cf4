/*
 * Feeds the playlist grid with Tracks from the TrackRepository, one PlaylistTrackViewModel bound
 * into a playlist_track layout per row. Loading starts in the constructor and runs again whenever
 * a row model or the fragment asks. Each result replaces the whole list and refreshes the grid.
 */
package app.search;

import a.k.f;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import app.billing.BillingManager;
import app.billing.Single;
import app.tracks.Track;
import app.tracks.TrackRepository;
import app.ui.binding.PlaylistTrackBindingBase;

import com.melvetra.toddlermusic.R;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends BaseAdapter {

    public List<Track> playlists = new ArrayList<>();
    public TrackRepository store;
    public final Fragment fragment;
    public final BillingManager billing;

    public PlaylistAdapter(Fragment fragment, BillingManager billing) {
        store = TrackRepository.getInstance(fragment.k());
        this.fragment = fragment;
        this.billing = billing;
        reloadPlaylists();
    }

    public void reloadPlaylists() {
        // Unlike the favorites load, no task is started here; whatever store.loadPlaylistTracks
        // returns is wrapped and observed, and the result list replaces playlists outright.
        Single<List<Track>> playlistsLiveData = new Single<>(store.loadPlaylistTracks());
        playlistsLiveData.observe(tracks -> {
                playlists = tracks;
                notifyDataSetChanged();
            });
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
    public int getCount() {
        return playlists.size();
    }

    @Override
    public View getView(int position, View trackView, ViewGroup parent) {
        PlaylistTrackBindingBase binding;
        // Only new views are inflated and bound to the fragment; recycled views reuse the binding
        // kept in their tag.
        if (trackView == null) {
            LayoutInflater i = LayoutInflater.from(fragment.k());
            trackView = i.inflate(R.layout.playlist_track, null);
            binding = f.a(trackView);
            binding.a(fragment);
            trackView.setTag(binding);
        } else {
            binding = (PlaylistTrackBindingBase) trackView.getTag();
        }
        // The row model is rebuilt on each call, so its favorite state follows the latest load.
        binding.setItem(new PlaylistTrackViewModel(playlists.get(position), fragment.h(), this, billing));
        return binding.f;
    }
}
