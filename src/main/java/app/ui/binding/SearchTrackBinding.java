/*
 * Keeps a search result row in step with its SearchTrackViewModel and acts on its play, favorite
 * and playlist buttons. Four observed slots (0 playIcon, 1 favoriteIcon, 2 playlistIcon, 3
 * favoriteColor) each have a setter that adds one dirty bit, reached through a(int, Object, int);
 * setItem and initFlags add the new-item and first-pass bits. a() takes and clears the bits under
 * the object lock, rereads only the values each mask covers and writes only the matching views.
 * onItemClick switches playback through PlayerController states and toggles favorite or playlist
 * membership. When the track is not stored yet, it inserts one through InsertTracksTask.
 */
package app.ui.binding;

import a.b.k.j;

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
 * playlistIcon, 0x8 favoriteColor, 0x10 new item, 0x20 first pass.
 */
public class SearchTrackBinding extends SearchTrackBindingBase  implements PositionClickListener.ItemClickHandler {
  public final LinearLayout rootLayout;
  public final android.widget.ImageView iconView;
  public final android.widget.ImageButton playButton;
  public final android.widget.ImageButton favoriteButton;
  public final android.widget.ImageButton playlistButton;
  public final View.OnClickListener playClick;
  public final View.OnClickListener playlistClick;
  public final View.OnClickListener favoriteClick;
  /**
   * Written by the setters under the object lock and swapped to zero by a(); c() reports true
   * while any bit is set.
   */
  public long dirtyFlags;

  public SearchTrackBinding(a.k.e bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 6, null));
  }

  private SearchTrackBinding(a.k.e bindingComponent, View root, Object[] bindings) {
    // bindings[2] is the title view kept by the base class, and 4 is the local field count, one
    // per slot 0 to 3 used in a().
    super(bindingComponent, root, 4, (TextView) bindings[2]);

    // The -1 is replaced by the 0x20 from initFlags at the end of the constructor; 0x20 matches
    // every mask in a() (0x3f, 0x31, 0x32, 0x38, 0x34, 0x30, 0x20), so the first pass writes all
    // views and attaches all three listeners.
    dirtyFlags = -1;
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    iconView = (ImageView) bindings[1];
    iconView.setTag(null);
    playButton = (ImageButton) bindings[3];
    playButton.setTag(null);
    favoriteButton = (ImageButton) bindings[4];
    favoriteButton.setTag(null);
    playlistButton = (ImageButton) bindings[5];
    playlistButton.setTag(null);
    titleView.setTag(null);
    root.setTag(a.k.i.a_2.dataBinding, this);
    // Ids 1 to 3 pick the branches in onItemClick: play or pause, favorite, playlist.
    playlistClick = new PositionClickListener(this, 3);
    playClick = new PositionClickListener(this, 1);
    favoriteClick = new PositionClickListener(this, 2);
    initFlags();
  }

  @Override
  public final void onItemClick(int id, View view) {
    switch(id) {
      case 1: {
        SearchTrackViewModel item = this.item;
        if (item != null) {
          // the current track is paused, any other track is played
          if (item.controller.uriLiveData.value.equals(item.getLookupKey(item.item))) {
            PlayerController player = item.controller;
            player.setState(player.state.onSuspend());
          } else {
            // The key passed to onTrackSelected is the same getLookupKey result compared above, so
            // a second tap on this row takes the onSuspend branch if the player reports that key.
            PlayerController player = item.controller;
            String trackId = item.getLookupKey(item.item);
            player.setState(player.state.onTrackSelected(trackId));
          }
        }
        break;
      }
      case 2: {
        SearchTrackViewModel item = this.item;
        // Nothing happens until item.loaded is true, so a tap before loading finishes, or before
        // setItem, is ignored.
        if (item != null && item.loaded) {
          // With a stored track, removing needs no check; only adding asks canFavorite, and
          // the short-circuit skips that call when track.isInFavorites is true.
          Track track = item.details;
          if (track == null) {
            // the track is not stored yet
            if (item.canFavorite()) {
              // This favorite branch passes (false, true) to createDetails, and the playlist branch
              // passes (true, false).
              Track[] tracks = item.createDetails(false, true);
              TrackRepository repository = item.trackRepository;
              new InsertTracksTask(repository, tracks).execute();
              // refreshCounts runs right after execute is called, then loadDetails; this path
              // never calls updateIcons, unlike the toggle path below.
              repository.refreshCounts();
              item.loadDetails();
            }
          } else if (track.isInFavorites || item.canFavorite()) {
            Track current = item.details;
            current.isInFavorites = !current.isInFavorites;
            // The mutated Track itself goes to update, then updateIcons is called on the model.
            item.trackRepository.update(current);
            item.updateIcons();
          }
        }
        break;
      }
      case 3: {
        SearchTrackViewModel item = this.item;
        // Mirrors the favorite branch with isInPlaylist and canAddToPlaylist: removing from the
        // playlist short-circuits past the check, and only adding asks canAddToPlaylist.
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
   * Only fieldId 0 adds 0x1 and returns true; 0x1 matches 0x3f and 0x31 only, so a() then rereads
   * playIcon and sets just the play button image.
   */
  public final boolean setPlayIconDirty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Only fieldId 0 adds 0x2 and returns true; 0x2 matches 0x32, so only the favorite button image
   * is redone.
   */
  public final boolean setFavoriteIconDirty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Only fieldId 0 adds 0x4 and returns true; 0x4 matches 0x34, so only the playlist button image
   * is redone.
   */
  public final boolean setPlaylistIconDirty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x8, which a() treats as a favoriteColor change from slot 3.
   */
  public final boolean setFavoriteColorDirty(int fieldId) {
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
    // Copying and zeroing in one synchronized block keeps a bit set by another thread during the
    // writes below for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteColorGetA = 0;
    int iconResId = 0;
    int backgroundResId = 0;
    String title = null;
    int iconTint = 0;
    int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteIconGetA = 0;
    int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlaylistIconGetA = 0;
    LiveData javaLangIntegerItemPlaylistIconGetA = null;
    LiveData javaLangIntegerItemPlayIconGetA = null;
    LiveData javaLangIntegerItemFavoriteIconGetA = null;
    SearchTrackViewModel item = this.item;
    LiveData javaLangIntegerItemFavoriteColorGetA = null;
    int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlayIconGetA = 0;

    // 0x3f covers all six bits, so this block is skipped only when nothing is dirty.
    if ((dirtyFlags & 0x3fL) != 0) {


          // 0x31: playIcon, observed in slot 0, is reread on its own change, a new item or the
          // first pass.
          if ((dirtyFlags & 0x31L) != 0) {

                if (item != null) {
                  // read item.playIcon
                  javaLangIntegerItemPlayIconGetA = item.playIcon;
                }
                a(0, javaLangIntegerItemPlayIconGetA);

                androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlayIconGetA = ViewDataBinding.a(javaLangIntegerItemPlayIconGetA != null ? (Integer) javaLangIntegerItemPlayIconGetA.a() : null);
          }
          // 0x32: favoriteIcon sets the favoriteButton image.
          if ((dirtyFlags & 0x32L) != 0) {

                if (item != null) {
                  // read item.favoriteIcon
                  javaLangIntegerItemFavoriteIconGetA = item.favoriteIcon;
                }
                a(1, javaLangIntegerItemFavoriteIconGetA);

                androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteIconGetA = ViewDataBinding.a(javaLangIntegerItemFavoriteIconGetA != null ? (Integer) javaLangIntegerItemFavoriteIconGetA.a() : null);
          }
          // 0x38: favoriteColor is observed in slot 3 and tints favoriteButton.
          if ((dirtyFlags & 0x38L) != 0) {

                if (item != null) {
                  // read item.favoriteColor
                  javaLangIntegerItemFavoriteColorGetA = item.favoriteColor;
                }
                a(3, javaLangIntegerItemFavoriteColorGetA);

                androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteColorGetA = ViewDataBinding.a(javaLangIntegerItemFavoriteColorGetA != null ? (Integer) javaLangIntegerItemFavoriteColorGetA.a() : null);
          }
          // 0x34: playlistIcon is observed in slot 2 and sets the playlistButton image.
          if ((dirtyFlags & 0x34L) != 0) {

                if (item != null) {
                  // read item.playlistIcon
                  javaLangIntegerItemPlaylistIconGetA = item.playlistIcon;
                }
                a(2, javaLangIntegerItemPlaylistIconGetA);

                androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlaylistIconGetA = ViewDataBinding.a(javaLangIntegerItemPlaylistIconGetA != null ? (Integer) javaLangIntegerItemPlaylistIconGetA.a() : null);
          }
    }
    // The title and row icon values are plain fields reread only on 0x10 or 0x20; a playIcon
    // change alone (0x1) leaves them untouched.
    if ((dirtyFlags & 0x30L) != 0) {

          if (item != null) {
            title = item.title;
            iconResId = item.iconResId;
            backgroundResId = item.backgroundResId;
            iconTint = item.iconTint;
          }
    }

    // With a null item, a null title and zero resource ids and tint are written.
    if ((dirtyFlags & 0x30L) != 0) {
      j.i.a(this.titleView, title);
      this.iconView.setImageResource(iconResId);
      this.iconView.setBackgroundResource(backgroundResId);
      if (ViewDataBinding.n >= 8) {
        this.iconView.setColorFilter(iconTint);
      }
    }
    // Each button write below uses the same mask as its read above, so a view is set only in a
    // pass that reread its value.
    if ((dirtyFlags & 0x31L) != 0) {
      this.playButton.setImageResource(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlayIconGetA);
    }
    // Without this branch the favorite button keeps whatever color filter it had before.
    if ((dirtyFlags & 0x38L) != 0 && ViewDataBinding.n >= 8) {
      this.favoriteButton.setColorFilter(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteColorGetA);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      this.playlistButton.setImageResource(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlaylistIconGetA);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      this.favoriteButton.setImageResource(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteIconGetA);
    }
    // Listeners are attached only on the first pass; onItemClick reads this.item at tap time, so a
    // new item needs none.
    if ((dirtyFlags & 0x20L) != 0) {
      this.playButton.setOnClickListener(playClick);
      this.favoriteButton.setOnClickListener(favoriteClick);
      this.playlistButton.setOnClickListener(playlistClick);
    }
  }
  @Override
  public void setItem(SearchTrackViewModel item) {
    // The 0x10 set below matches every read mask in a(), so the next pass rereads all four slots
    // and the plain fields.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    a(1);
    super.d();
  }
  @Override
  public boolean a(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 : {
            return setPlayIconDirty(fieldId);
        }
        case 1 : {
            return setFavoriteIconDirty(fieldId);
        }
        case 2 : {
            return setPlaylistIconDirty(fieldId);
        }
        case 3 : {
            return setFavoriteColorDirty(fieldId);
        }

    }
            return false;
  }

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
   * Assigns 0x20 instead of OR-ing, which drops the constructor's -1.
   */
  public void initFlags() {
    synchronized(this) {
      dirtyFlags = 0x20L;
    }
    d();
  }
}
