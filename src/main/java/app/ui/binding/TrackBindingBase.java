package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.billing.FavoriteModel;

/**
 * Holds only the bound model; TrackBinding has no title view.
 */
public abstract class TrackBindingBase extends ViewDataBinding {
  /**
   * Null until setItem; TrackBinding reads it only after a null check.
   */
  public FavoriteModel item;

  public TrackBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(FavoriteModel item);
}
