package app.ui.binding;

import a.b.k.j;
import a.n.q;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.player.state.PlayerController;
import app.tracks.InsertTracksTask;
import app.tracks.Track;
import app.tracks.TrackRepository;
import app.ui.common.PositionClickListener;
import app.search.SearchTrackViewModel;

/**
 * Binds a SearchTrackViewModel to a row. Dirty bits: 0x1 playIcon, 0x2 favoriteIcon, 0x4
 * playlistIcon, 0x8 favoriteTint, 0x10 new item, 0x20 first pass.
 */
public class SearchTrackBinding extends SearchTrackBindingBase  implements PositionClickListener.ItemClickHandler {
  public final LinearLayout rootLayout;
  public final android.widget.ImageView iconView;
  public final android.widget.ImageButton playButton;
  public final android.widget.ImageButton pauseButton;
  public final android.widget.ImageButton stopButton;
  public final View.OnClickListener pauseClick;
  public final View.OnClickListener playClick;
  public final View.OnClickListener stopClick;
  public long dirtyFlags;

  public SearchTrackBinding(a.k.e bindingComponent, View root) {
    // Indexes 0 to 5 of the returned array are read below, and index 2 becomes titleView.
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 6, null));
  }

  private SearchTrackBinding(a.k.e bindingComponent, View root, Object[] bindings) {
    // Slots 0 to 3 are passed to a(int, LiveData) below, matching the count of 4.
    super(bindingComponent, root, 4, (TextView) bindings[2]);

    dirtyFlags = -1;
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    iconView = (ImageView) bindings[1];
    iconView.setTag(null);
    playButton = (ImageButton) bindings[3];
    playButton.setTag(null);
    pauseButton = (ImageButton) bindings[4];
    pauseButton.setTag(null);
    stopButton = (ImageButton) bindings[5];
    stopButton.setTag(null);
    titleView.setTag(null);
    root.setTag(a.k.i.a_2.dataBinding, this);
    // In a() playButton gets pauseClick (id 1, play or pause), pauseButton gets stopClick (id 2,
    // favorite), and stopButton gets playClick (id 3, playlist).
    playClick = new PositionClickListener(this, 3);
    pauseClick = new PositionClickListener(this, 1);
    stopClick = new PositionClickListener(this, 2);
    initFlags();
  }

  @Override
  public final void onItemClick(int id, View view) {
    int itemId = id;
    switch(itemId) {
      case 1: {
        SearchTrackViewModel item = this.item;
        // Unlike ids 2 and 3, this branch runs even before the model has loaded.
        if (item != null) {
          // the current track is paused, any other track is played
          if (item.repository.uriLiveData.value.equals(item.getLookupKey(item.item))) {
            PlayerController player = item.repository;
            player.setState(player.state.onSuspend());
          } else {
            PlayerController player = item.repository;
            String trackId = item.getLookupKey(item.item);
            player.setState(player.state.onTrackSelected(trackId));
          }
        }
        break;
      }
      case 2: {
        SearchTrackViewModel item = this.item;
        // Clicks before loaded is set are ignored.
        if (item != null && item.loaded) {
          // With a stored track, removing needs no check; only adding asks canFavorite, and
          // the short-circuit skips that call when track.isInFavorites is true.
          Track track = item.details;
          if (track == null) {
            // the track is not stored yet
            if (item.canFavorite()) {
              // This favorite branch passes (false, true) to createTracks, and the playlist branch
              // passes (true, false).
              Track[] tracks = item.createDetails(false, true);
              TrackRepository repository = item.trackRepository;
              new InsertTracksTask(repository, tracks).execute();
              repository.refreshCounts();
              item.loadDetails();
            }
          } else if (track.isInFavorites || item.canFavorite()) {
            Track current = item.details;
            current.isInFavorites = !current.isInFavorites;
            item.trackRepository.update(current);
            item.updateIcons();
          }
        }
        break;
      }
      case 3: {
        SearchTrackViewModel item = this.item;
        // Same rules as id 2, applied to inPlaylist and canAddToPlaylist.
        if (item != null && item.loaded) {
          Track track = item.details;
          if (track == null) {
            // the track is not stored yet
            if (item.canAddToPlaylist()) {
              Track[] tracks = item.createDetails(true, false);
              TrackRepository repository = item.trackRepository;
              new InsertTracksTask(repository, tracks).execute();
              repository.refreshCounts();
              item.loadDetails();
            }
          } else if (track.isInPlaylist || item.canAddToPlaylist()) {
            Track current = item.details;
            current.isInPlaylist = !current.isInPlaylist;
            item.trackRepository.update(current);
            item.updateIcons();
          }
        }
        break;
      }
    }
  }

  /**
   * Sets 0x1, which a() treats as a playIcon change from slot 0.
   */
  public final boolean setPlayDirty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x2, which a() treats as a favoriteIcon change from slot 1.
   */
  public final boolean setPauseDirty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x4, which a() treats as a playlistIcon change from slot 2.
   */
  public final boolean setRepeatDirty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x8, which a() treats as a favoriteTint change from slot 3.
   */
  public final boolean setStopDirty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  // writes the changed model values to the views
  @Override
  public void a() {
    // The bits are taken and cleared under the lock, so bits set during this pass stay for the
    // next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemRepeatIconGetA = 0;
    int primaryColor = 0;
    int color = 0;
    String trackUri = null;
    int secondaryColor = 0;
    int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteIconGetA = 0;
    int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPauseIconGetA = 0;
    LiveData javaLangIntegerItemPauseIconGetA = null;
    LiveData javaLangIntegerItemPlayIconGetA = null;
    LiveData javaLangIntegerItemFavoriteIconGetA = null;
    SearchTrackViewModel item = this.item;
    LiveData javaLangIntegerItemRepeatIconGetA = null;
    int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlayIconGetA = 0;

    // 0x3f covers all six bits. Each group below tests its own slot bit plus 0x30.
    if ((dirtyFlags & 0x3fL) != 0) {


          // 0x31: playIcon sets the playButton image.
          if ((dirtyFlags & 0x31L) != 0) {

                if (item != null) {
                  // read item.playIcon
                  javaLangIntegerItemPlayIconGetA = item.icon;
                }
                a(0, javaLangIntegerItemPlayIconGetA);

                androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlayIconGetA = ViewDataBinding.a(javaLangIntegerItemPlayIconGetA != null ? (Integer) javaLangIntegerItemPlayIconGetA.a() : null);
          }
          // 0x32: favoriteIcon sets the pauseButton image.
          if ((dirtyFlags & 0x32L) != 0) {

                if (item != null) {
                  // read item.favoriteIcon
                  javaLangIntegerItemFavoriteIconGetA = item.favoriteIcon;
                }
                a(1, javaLangIntegerItemFavoriteIconGetA);

                androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteIconGetA = ViewDataBinding.a(javaLangIntegerItemFavoriteIconGetA != null ? (Integer) javaLangIntegerItemFavoriteIconGetA.a() : null);
          }
          // 0x38: favoriteTint is observed in slot 3 and tints pauseButton.
          if ((dirtyFlags & 0x38L) != 0) {

                if (item != null) {
                  // read item.favoriteTint
                  javaLangIntegerItemRepeatIconGetA = item.color;
                }
                a(3, javaLangIntegerItemRepeatIconGetA);

                androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemRepeatIconGetA = ViewDataBinding.a(javaLangIntegerItemRepeatIconGetA != null ? (Integer) javaLangIntegerItemRepeatIconGetA.a() : null);
          }
          // 0x34: playlistIcon is observed in slot 2 and sets the stopButton image.
          if ((dirtyFlags & 0x34L) != 0) {

                if (item != null) {
                  // read item.playlistIcon
                  javaLangIntegerItemPauseIconGetA = item.playlistIcon;
                }
                a(2, javaLangIntegerItemPauseIconGetA);

                androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPauseIconGetA = ViewDataBinding.a(javaLangIntegerItemPauseIconGetA != null ? (Integer) javaLangIntegerItemPauseIconGetA.a() : null);
          }
    }
    // 0x30: title and icon fields are read only for a new item or the first pass. A null item
    // leaves them 0 and null.
    if ((dirtyFlags & 0x30L) != 0) {

          if (item != null) {
            trackUri = item.trackId;
            primaryColor = item.primaryColor;
            color = item.secondaryColor;
            secondaryColor = item.tertiaryColor;
          }
    }

    if ((dirtyFlags & 0x30L) != 0) {
      j.i.a(this.titleView, trackUri);
      this.iconView.setImageResource(primaryColor);
      this.iconView.setBackgroundResource(color);
      if (ViewDataBinding.n >= 8) {
        this.iconView.setColorFilter(secondaryColor);
      }
    }
    if ((dirtyFlags & 0x31L) != 0) {
      this.playButton.setImageResource(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlayIconGetA);
    }
    // Without this branch the pause button keeps whatever color filter it had before.
    if ((dirtyFlags & 0x38L) != 0 && ViewDataBinding.n >= 8) {
      this.pauseButton.setColorFilter(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemRepeatIconGetA);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      this.stopButton.setImageResource(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPauseIconGetA);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      this.pauseButton.setImageResource(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteIconGetA);
    }
    // 0x20 is set only by initFlags, so this wiring runs once, and its pairing decides which
    // onItemClick branch each button runs.
    if ((dirtyFlags & 0x20L) != 0) {
      this.playButton.setOnClickListener(pauseClick);
      this.pauseButton.setOnClickListener(stopClick);
      this.stopButton.setOnClickListener(playClick);
    }
  }
  /**
   * 0x10 lies in 0x31, 0x32, 0x34, 0x38 and 0x30, so a new item redraws every view but leaves the
   * listeners alone.
   */
  @Override
  public void setItem(SearchTrackViewModel item) {
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    a(1);
    super.d();
  }
  /**
   * Any other slot, or a non-zero field id, returns false and leaves the flags unchanged.
   */
  @Override
  public boolean a(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 : {
            // the observed field must be the registered live data
            q liveData = (q) object;
            return setPlayDirty(fieldId);
        }
        case 1 : {
            q liveData = (q) object;
            return setPauseDirty(fieldId);
        }
        case 2 : {
            q liveData = (q) object;
            return setRepeatDirty(fieldId);
        }
        case 3 : {
            q liveData = (q) object;
            return setStopDirty(fieldId);
        }

    }
            return false;
  }

  /**
   * True while any bit is pending, including the 0x20 set before the first pass.
   */
  @Override
  public boolean c() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  /**
   * 0x20 lies inside every mask in a(), so the first pass runs all groups.
   */
  public void initFlags() {
    synchronized(this) {
      dirtyFlags = 0x20L;
    }
    d();
  }
}
