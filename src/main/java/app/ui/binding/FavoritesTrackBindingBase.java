package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.search.FavoriteTrackViewModel;

/**
 * Holds titleView and the bound model for FavoritesTrackBinding, which does all reading and writing of
 * both.
 */
public abstract class FavoritesTrackBindingBase extends ViewDataBinding {
  public final TextView titleView;
  /**
   * Null until setItem runs; FavoritesTrackBinding checks it for null before every read.
   */
  public FavoriteTrackViewModel item;

  public FavoritesTrackBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setItem(FavoriteTrackViewModel item);
}
