/*
 * Keeps a favorites row in step with its FavoriteTrackViewModel and turns its two button taps into
 * store updates. Change marks collect as bits in dirtyFlags: setItem adds 0x2, initFlags sets 0x4,
 * and a(int, Object, int) routes a slot 0 change to setPlaylistIconDirty, which adds 0x1. a()
 * takes and clears those bits under the object lock, rereads only the model values the bits cover
 * and writes them to the views. onItemClick handles the two PositionClickListener ids: toggling
 * playlist membership under a count limit, or dropping the track from favorites and passing the
 * store result to item.onChanged.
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

import app.billing.Single;
import app.tracks.Track;
import app.ui.common.PositionClickListener;
import app.search.FavoriteTrackViewModel;

/**
 * Binds a FavoriteTrackViewModel to a row. Dirty bits: 0x1 playlistIcon changed, 0x2 new item, 0x4
 * first pass.
 */
public class FavoritesTrackBinding extends FavoritesTrackBindingBase  implements PositionClickListener.ItemClickHandler {
  public final LinearLayout rootLayout;
  public final android.widget.ImageView iconView;
  public final android.widget.ImageButton playlistButton;
  public final android.widget.ImageButton removeButton;
  public final View.OnClickListener removeClick;
  public final View.OnClickListener playlistClick;
  /**
   * Shared by the setters, which OR bits in under the object lock, and a(), which swaps it to
   * zero; c() reports true while any bit is set.
   */
  public long dirtyFlags;

  public FavoritesTrackBinding(a.k.e bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 5, null));
  }

  private FavoritesTrackBinding(a.k.e bindingComponent, View root, Object[] bindings) {
    // bindings[2] is the title view kept by the base class, and 1 is the local field count,
    // matching the single slot 0 that a() uses for playlistIcon.
    super(bindingComponent, root, 1, (TextView) bindings[2]);

    // The -1 is replaced by the 0x4 from initFlags at the end of the constructor; with 0x4 alone
    // the masks 0x7, 0x6 and 0x4 all match, so the first a() writes every view and attaches both
    // listeners.
    dirtyFlags = -1;
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    iconView = (ImageView) bindings[1];
    iconView.setTag(null);
    playlistButton = (ImageButton) bindings[3];
    playlistButton.setTag(null);
    removeButton = (ImageButton) bindings[4];
    removeButton.setTag(null);
    titleView.setTag(null);
    root.setTag(a.k.i.a_2.dataBinding, this);
    // Ids 1 and 2 pick the branches in onItemClick: playlistButton runs 1, removeButton runs 2.
    playlistClick = new PositionClickListener(this, 1);
    removeClick = new PositionClickListener(this, 2);
    // Runs after both listeners exist, because the 0x4 it sets is what makes a() attach them.
    initFlags();
  }

  @Override
  public final void onItemClick(int id, View view) {
    switch(id) {
      case 1: {
        // Non-premium users may hold 8 playlist tracks: at 7 the toggle runs, at 8 it runs only if
        // showUpgradeDialog returns true. Removing never calls showUpgradeDialog.
        FavoriteTrackViewModel item = this.item;
        // taking a track out of the playlist is always allowed, adding one is limited
        if (item != null && (item.track.isInPlaylist
            || (item.store.playlistCount < (item.billing.premiumOwned ? 1000000000 : 8)
                ? true : item.billing.showUpgradeDialog(item.activity)))) {
          Track track = item.track;
          track.isInPlaylist = !track.isInPlaylist;
          // The flag is flipped before store.update and updatePlaylistIcon run, so both see the
          // new value.
          item.store.update(track);
          item.updatePlaylistIcon();
        }
        break;
      }
      case 2: {
        FavoriteTrackViewModel item = this.item;
        // A tap before setItem has run does nothing.
        if (item != null) {
          Track track = item.track;
          track.isInFavorites = false;
          // item is the local captured at tap time, so even if setItem binds another model before
          // the Single delivers, the result goes to the model that was tapped.
          new Single<>(item.store.update(track)).subscribe(result -> item.onChanged(result));
        }
        break;
      }
    }
  }

  // writes the changed model values to the views
  @Override
  public void a() {
    // The flags are copied and zeroed in one synchronized block, so a bit set by another thread
    // while the views are written stays set for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    LiveData javaLangIntegerItemPlaylistIconGetA = null;
    int iconResId = 0;
    String title = null;
    int iconTint = 0;
    int backgroundResId = 0;
    int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlaylistIconGetA = 0;
    FavoriteTrackViewModel item = this.item;

    // 0x7: playlistIcon is re-read on its own change, a new item or the first pass. A null item
    // passes null to slot 0.
    if ((dirtyFlags & 0x7L) != 0) {

          if (item != null) {
            // read item.playlistIcon
            javaLangIntegerItemPlaylistIconGetA = item.playlistIcon;
          }
          a(0, javaLangIntegerItemPlaylistIconGetA);

          androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlaylistIconGetA = ViewDataBinding.a(javaLangIntegerItemPlaylistIconGetA != null ? (Integer) javaLangIntegerItemPlaylistIconGetA.a() : null);
    }
    // title, iconResId, backgroundResId and iconTint are plain fields, not observed, so only a new
    // item (0x2) or the first pass (0x4) rereads them; flags of 0x1 alone skip this block and
    // leave the title as it was.
    if ((dirtyFlags & 0x6L) != 0) {

          if (item != null) {
            title = item.title;
            iconResId = item.iconResId;
            backgroundResId = item.backgroundResId;
            iconTint = item.iconTint;
          }
    }

    // With a null item, a null title and zero resource ids and tint are written.
    if ((dirtyFlags & 0x6L) != 0) {
      j.i.a(this.titleView, title);
      this.iconView.setImageResource(iconResId);
      this.iconView.setBackgroundResource(backgroundResId);
      if (ViewDataBinding.n >= 8) {
        this.iconView.setColorFilter(iconTint);
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.playlistButton.setImageResource(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemPlaylistIconGetA);
    }
    // Listeners are set only on the first pass; a new item needs no new listeners because
    // onItemClick reads this.item at tap time.
    if ((dirtyFlags & 0x4L) != 0) {
      this.playlistButton.setOnClickListener(playlistClick);
      this.removeButton.setOnClickListener(removeClick);
    }
  }
  @Override
  public void setItem(FavoriteTrackViewModel item) {
    // The 0x2 set below matches both 0x7 and 0x6, so the next a() rereads every model value,
    // playlistIcon included.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    a(1);
    super.d();
  }
  @Override
  public boolean a(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return setPlaylistIconDirty(fieldId);

    }
            return false;
  }

  /**
   * Only fieldId 0 adds 0x1 and returns true. 0x1 matches 0x7 but not 0x6, so a() then updates
   * just the playlist button image.
   */
  public final boolean setPlaylistIconDirty(int fieldId) {


        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          return true;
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
   * Assigns 0x4 rather than OR-ing it in, which drops the -1 set in the constructor.
   */
  public void initFlags() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    d();
  }
}
