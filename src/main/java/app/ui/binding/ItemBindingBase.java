package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.search.FavoriteTrackViewModel;

/**
 * Holds titleView and the bound model for ItemBinding, which does all reading and writing of both.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
  public final TextView titleView;
  /**
   * Null until setItem runs; ItemBinding checks it for null before every read.
   */
  public FavoriteTrackViewModel item;

  public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setItem(FavoriteTrackViewModel item);
}
