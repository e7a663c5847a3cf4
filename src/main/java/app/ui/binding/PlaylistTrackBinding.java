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
import app.search.PlaylistTrackViewModel;

/**
 * Binds a PlaylistTrackViewModel to a row. Dirty bits: 0x1 favoriteIcon, 0x2 favoriteColor, 0x4 new
 * item, 0x8 first pass.
 */
public class PlaylistTrackBinding extends PlaylistTrackBindingBase  implements PositionClickListener.ItemClickHandler {
  public final LinearLayout rootLayout;
  public final android.widget.ImageView iconView;
  public final android.widget.ImageButton favoriteButton;
  public final android.widget.ImageButton removeButton;
  public final View.OnClickListener removeClick;
  public final View.OnClickListener favoriteClick;
  public long dirtyFlags;

  public PlaylistTrackBinding(a.k.e bindingComponent, View root) {
    // Indexes 0 to 4 of the returned array are read below, and index 2 becomes titleView.
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 5, null));
  }

  private PlaylistTrackBinding(a.k.e bindingComponent, View root, Object[] bindings) {
    // Slots 0 and 1 are passed to a(int, LiveData) below, matching the count of 2.
    super(bindingComponent, root, 2, (TextView) bindings[2]);

    dirtyFlags = -1;
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    iconView = (ImageView) bindings[1];
    iconView.setTag(null);
    favoriteButton = (ImageButton) bindings[3];
    favoriteButton.setTag(null);
    removeButton = (ImageButton) bindings[4];
    removeButton.setTag(null);
    titleView.setTag(null);
    root.setTag(a.k.i.a_2.dataBinding, this);
    // Ids 1 and 2 pick the branches in onItemClick: favoriteButton runs 1, removeButton runs 2.
    favoriteClick = new PositionClickListener(this, 1);
    removeClick = new PositionClickListener(this, 2);
    initFlags();
  }

  @Override
  public final void onItemClick(int id, View view) {
    switch(id) {
      case 1: {
        // Non-premium users may hold 16 favorites: at 15 the toggle runs, at 16 it runs only if
        // showUpgradeDialog returns true. Un-favoriting never calls showUpgradeDialog.
        PlaylistTrackViewModel item = this.item;
        // removing a favorite is always allowed, adding one is limited
        if (item != null && (item.track.isInFavorites
            || (item.store.favoritesCount < (item.billing.premiumOwned ? 1000000000 : 16)
                ? true : item.billing.showUpgradeDialog(item.activity)))) {
          Track track = item.track;
          track.isInFavorites = !track.isInFavorites;
          item.store.update(track);
          item.updateFavoriteIcon();
        }
        break;
      }
      case 2: {
        PlaylistTrackViewModel item = this.item;
        if (item != null) {
          Track track = item.track;
          track.isInPlaylist = false;
          // Only this branch passes the update result on. The lambda captures the local item, so
          // onResult reaches the model bound at click time.
          new Single<>(item.store.update(track)).subscribe(result -> item.onChanged(result));
        }
        break;
      }
    }
  }

  /**
   * Sets 0x2, which a() treats as a favoriteColor change from slot 1.
   */
  public final boolean setFavoriteColorDirty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x1, which a() treats as a favoriteIcon change from slot 0.
   */
  public final boolean setFavoriteIconDirty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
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

    int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteIconGetA = 0;
    int iconResId = 0;
    LiveData javaLangIntegerItemFavoriteColorGetA = null;
    int backgroundResId = 0;
    int iconTint = 0;
    String title = null;
    int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteColorGetA = 0;
    LiveData javaLangIntegerItemFavoriteIconGetA = null;
    PlaylistTrackViewModel item = this.item;

    if ((dirtyFlags & 0xfL) != 0) {


          // 0xd is 0x1, 0x4 and 0x8, so a favoriteColor change alone (0x2) skips this read.
          if ((dirtyFlags & 0xdL) != 0) {

                if (item != null) {
                  // read item.favoriteIcon
                  javaLangIntegerItemFavoriteIconGetA = item.favoriteIcon;
                }
                a(0, javaLangIntegerItemFavoriteIconGetA);

                androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteIconGetA = ViewDataBinding.a(javaLangIntegerItemFavoriteIconGetA != null ? (Integer) javaLangIntegerItemFavoriteIconGetA.a() : null);
          }
          // 0xe is 0x2, 0x4 and 0x8, so a favoriteIcon change alone (0x1) skips this read.
          if ((dirtyFlags & 0xeL) != 0) {

                if (item != null) {
                  // read item.favoriteColor
                  javaLangIntegerItemFavoriteColorGetA = item.favoriteColor;
                }
                a(1, javaLangIntegerItemFavoriteColorGetA);

                androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteColorGetA = ViewDataBinding.a(javaLangIntegerItemFavoriteColorGetA != null ? (Integer) javaLangIntegerItemFavoriteColorGetA.a() : null);
          }
    }
    // 0xc: title and icon fields are read only for a new item or the first pass. A null item
    // leaves them 0 and null.
    if ((dirtyFlags & 0xcL) != 0) {

          if (item != null) {
            title = item.title;
            iconResId = item.iconResId;
            backgroundResId = item.backgroundResId;
            iconTint = item.iconTint;
          }
    }

    if ((dirtyFlags & 0xcL) != 0) {
      j.i.a(this.titleView, title);
      this.iconView.setImageResource(iconResId);
      this.iconView.setBackgroundResource(backgroundResId);
      if (ViewDataBinding.n >= 8) {
        this.iconView.setColorFilter(iconTint);
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.favoriteButton.setImageResource(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteIconGetA);
    }
    // Without this branch the favorite button keeps whatever color filter it had before.
    if ((dirtyFlags & 0xeL) != 0 && ViewDataBinding.n >= 8) {
      this.favoriteButton.setColorFilter(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerItemFavoriteColorGetA);
    }
    // 0x8 is set only by initFlags, so the listeners are attached once.
    if ((dirtyFlags & 0x8L) != 0) {
      this.favoriteButton.setOnClickListener(favoriteClick);
      this.removeButton.setOnClickListener(removeClick);
    }
  }
  /**
   * 0x4 lies in 0xd, 0xe and 0xc, so a new item redraws every view but leaves the listeners alone.
   */
  @Override
  public void setItem(PlaylistTrackViewModel item) {
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x4L;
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
            return setFavoriteIconDirty(fieldId);
        }
        case 1 : {
            return setFavoriteColorDirty(fieldId);
        }

    }
            return false;
  }

  /**
   * True while any bit is pending, including the 0x8 set before the first pass.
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
   * 0x8 lies inside every mask in a(), so the first pass runs all groups.
   */
  public void initFlags() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    d();
  }
}
