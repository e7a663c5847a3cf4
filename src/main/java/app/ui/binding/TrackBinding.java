/*
 * Keeps one favorite button in step with a FavoriteModel: its image, background, tint, touch
 * listener and visibility. dirtyFlags uses 0x1 for a visible change routed through slot 0 to
 * setVisibleDirty, 0x2 for a new item from setItem and 0x4 for the first pass from initFlags. a()
 * copies and clears the flags, rereads visible on any bit and the image fields only on 0x2 or 0x4.
 * A tap calls togglePlay on the bound model.
 */
package app.ui.binding;


import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.billing.FavoriteModel;
import app.billing.ViewVisibility;
import app.ui.common.PositionClickListener;

public class TrackBinding extends TrackBindingBase  implements PositionClickListener.ItemClickHandler {
  // views
  public final LinearLayout rootLayout;
  public final android.widget.ImageButton favoriteButton;
  public final View.OnClickListener favoriteClick;
  /**
   * Bits: 0x1 visible, 0x2 new item, 0x4 first pass; the setters OR under the object lock and a()
   * swaps it to zero.
   */
  public long dirtyFlags;

  public TrackBinding(a.k.e bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, null));
  }

  private TrackBinding(a.k.e bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);

    dirtyFlags = -1;
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    favoriteButton = (ImageButton) bindings[1];
    favoriteButton.setTag(null);
    root.setTag(a.k.i.a_2.dataBinding, this);
    // The id 1 passed here has no effect on the outcome, since onItemClick calls togglePlay
    // whatever id arrives.
    favoriteClick = new PositionClickListener(this, 1);
    initFlags();
  }

  @Override
  public final void onItemClick(int id, View view) {
    // A tap before setItem has run does nothing.
    FavoriteModel item = this.item;
    if (item != null) {
      item.togglePlay();
    }
  }

  public final boolean setVisibleDirty(int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    FavoriteModel item = this.item;
    int visible = 0;
    Boolean visibleValue = null;
    LiveData visibleLiveData = null;
    View.OnTouchListener touchListener = null;
    int icon = 0;
    int iconTint = 0;
    int iconBackground = 0;


    if ((dirtyFlags & 0x7L) != 0) {

          // Within the 0x7 block, the image fields and touch listener are read only for 0x2 or
          // 0x4; a visible change alone (0x1) reads just item.visible.
          if ((dirtyFlags & 0x6L) != 0 && item != null) {
            touchListener = item.touchListener;
            icon = item.icon;
            iconTint = item.iconTint;
            iconBackground = item.iconBackground;
          }

          if (item != null) {
            // read item.visible
            visibleLiveData = item.visible;
          }
          a(0, visibleLiveData);

          if (visibleLiveData != null) {
            visibleValue = (Boolean) visibleLiveData.a();
          }
          // A null LiveData or a null value leaves visible at 0, so the button is set not visible.
          if (visibleValue != null) {
            visible = visibleValue.booleanValue() ? 1 : 0;
          }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.favoriteButton.setImageResource(icon);
      this.favoriteButton.setBackgroundResource(iconBackground);
      // Only a non-null touchListener is set; with null, whatever listener the button already
      // holds stays.
      if (touchListener != null) {
        this.favoriteButton.setOnTouchListener(touchListener);
      }
      if (ViewDataBinding.n >= 8) {
        this.favoriteButton.setColorFilter(iconTint);
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Runs on any bit, so visibility is rewritten even when only the image fields changed.
      ViewVisibility.setVisible(this.favoriteButton, visible != 0);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The click listener is attached only on the first pass.
      this.favoriteButton.setOnClickListener(favoriteClick);
    }
  }
  @Override
  public void setItem(FavoriteModel item) {
    this.item = item;
    synchronized(this) {
      // 0x2 matches both 0x6 and 0x7, so the next a() rereads the image fields and visible.
      dirtyFlags |= 0x2L;
    }
    a(1);
    super.d();
  }
  @Override
  public boolean a(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return setVisibleDirty(fieldId);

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
  public void initFlags() {
    synchronized(this) {
      // Assigns 0x4 rather than OR-ing, which drops the constructor's -1.
      dirtyFlags = 0x4L;
    }
    d();
  }
}
