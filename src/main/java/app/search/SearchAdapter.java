/*
 * Turns the search results held in a PlayerViewModel into rows, one SearchTrackViewModel per
 * MediaItem. It fills itself from the current results at construction, then observes them and
 * rebuilds every row model on each new list. Before rebuilding, it detaches the old models from
 * the PlayerController so only current rows react to playback.
 */
package app.search;

import a.k.f;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import app.billing.BillingManager;
import app.billing.Hub;
import app.billing.LiveEvent;
import app.player.state.PlayerController;
import app.ui.binding.SearchTrackBindingBase;

import com.melvetra.toddlermusic.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

    public List<SearchTrackViewModel> tracks;
    public final Fragment fragment;
    public final PlayerController controller;
    public final BillingManager billing;

    public SearchAdapter(Fragment fragment, PlayerViewModel model,
                         PlayerController controller, BillingManager billing) {
        this.tracks = new ArrayList<>();
        this.fragment = fragment;
        this.controller = controller;
        this.billing = billing;
        // The initial fill comes from the current value; a null value gives an empty grid.
        updateTracks(model.results.value);

        LiveEvent<List<MediaItem>> playbackObserver = new LiveEvent<>(item -> updateTracks(item));
        Hub<List<MediaItem>> results = model.results;
        results.observers.add(playbackObserver);
    }

    public final void updateTracks(List<MediaItem> items) {
        for (SearchTrackViewModel vm : tracks) {
            // Each model registered its playbackObserver on the controller in its constructor;
            // removing it here stops discarded models from receiving uri updates.
            vm.controller.uriLiveData.observers.remove(vm.playbackObserver);
        }
        tracks = new ArrayList<>();
        if (items != null) {
            for (MediaItem item : items) {
                tracks.add(new SearchTrackViewModel(item, fragment.h(), controller, billing));
            }
        }
        notifyDataSetChanged();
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
        return tracks.size();
    }

    @Override
    public View getView(int position, View tileView, ViewGroup parent) {
        // tileView is never reused: every call inflates and binds a new layout for the model at
        // that position.
        LayoutInflater i = LayoutInflater.from(fragment.k());
        tileView = i.inflate(R.layout.search_track, null);
        SearchTrackBindingBase binding = f.a(tileView);
        binding.a(fragment);
        tileView.findViewById(R.id.textView).setSelected(true);
        tileView.setTag(binding);
        binding.setItem(tracks.get(position));
        return binding.f;
    }
}
