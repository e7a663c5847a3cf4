/*
 * Shows the toddler's playlist as a grid of track tiles, with the player's loading flag and error
 * text, a gate control that opens ToddlerProtectionFragment, and the Options screen. onCreate ties
 * the player to this activity and the repository and registers the observers, and onResume
 * reconnects the player and reloads the tiles. currentScreen drives showScreen, which swaps the
 * toddler and options views. The playlist field is shared: loadTiles replaces it, and TilesAdapter
 * reads it.
 */
package com.melvetra.toddlermusic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import a.l.d.e;
import a.n.z;

import app.billing.BillingManager;
import app.billing.FavoriteModel;
import app.billing.LiveEvent;
import app.billing.MainViewModel;
import app.billing.Screen;
import app.billing.Single;
import app.billing.ToddlerProtectionFragment;
import app.billing.ViewVisibility;
import app.player.state.PlayerController;
import app.search.OptionsFragment;
import app.search.PlayerViewModel;
import app.tracks.Track;
import app.tracks.TrackRepository;
import app.ui.binding.TrackBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the toddler's tiles of the playlist, the player's loading flag and error, the control
 * that opens the grown-up's gate, and the Options screen while it is the current screen.
 */
public class MainActivity extends e {
    public MainViewModel mainViewModel;
    public PlayerController player;
    public TrackRepository repository;
    public List<Track> playlist = new ArrayList<>();
    public BaseAdapter tiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainViewModel = new z(this).a(MainViewModel.class);
        repository = TrackRepository.getInstance(this);
        new z(this).a(BillingManager.class).connect(false);

        player = new z(this).a(PlayerViewModel.class).controller;
        player.context = this;
        player.playbackSource = repository;
        final View loading = findViewById(R.id.loading);
        final TextView error = findViewById(R.id.error);
        // The loading view is shown only when the flag is 1, and any other value hides it.
        player.loadingLiveData.observers.add(new LiveEvent<>(flag -> ViewVisibility.setVisible(loading, flag == 1)));
        player.errorLiveData.observers.add(new LiveEvent<>(message -> error.setText(message.message)));
        player.state.enter();

        tiles = new TilesAdapter();
        ((GridView) findViewById(R.id.tiles)).setAdapter(tiles);
        findViewById(R.id.gate).setOnClickListener(view -> new ToddlerProtectionFragment().show(this));
        // showScreen can call loadTiles, which notifies tiles, so tiles is set above before this
        // observer is added.
        mainViewModel.currentScreen.observers.add(this::showScreen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first tile load happens here.
        player.setState(player.state.onReconnect());
        loadTiles();
    }

    @Override
    public void onBackPressed() {
        // Back from Options goes to the toddler screen instead of leaving the activity.
        if (mainViewModel.currentScreen.a() == Screen.Options) {
            mainViewModel.currentScreen.a(Screen.Toddler);
        } else {
            super.onBackPressed();
        }
    }

    public void showScreen() {
        boolean options = mainViewModel.currentScreen.a() == Screen.Options;
        ViewGroup optionsView = findViewById(R.id.options);
        ViewVisibility.setVisible(findViewById(R.id.toddler), !options);
        ViewVisibility.setVisible(optionsView, options);
        if (options) {
            show(new OptionsFragment(), optionsView);
        } else {
            // Going back to the toddler view clears the options container and reloads the tiles
            // from the repository.
            optionsView.removeAllViews();
            loadTiles();
        }
    }

    public void loadTiles() {
        // The list is replaced, not changed in place, and the adapter is told afterwards, since
        // getCount and getView read playlist at call time.
        new Single<>(repository.loadPlaylistTracks()).observe(tracks -> {
            playlist = tracks;
            tiles.notifyDataSetChanged();
        });
    }

    /** One track tile per playlist entry. */
    public class TilesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return playlist.size();
        }

        @Override
        public Object getItem(int position) {
            return playlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View tileView, ViewGroup parent) {
            // Each call makes a new row and TrackBinding, and setItem marks it dirty so the button
            // takes this track's values.
            TrackBinding binding = a.k.f.a(getLayoutInflater().inflate(R.layout.track, parent, false));
            binding.setItem(new FavoriteModel(playlist.get(position), player));
            return binding.f;
        }
    }
}
