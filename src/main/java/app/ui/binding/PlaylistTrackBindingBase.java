package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.search.PlaylistTrackViewModel;

/**
 * Holds titleView and the bound model for PlaylistTrackBinding, which does all reading and writing of
 * both.
 */
public abstract class PlaylistTrackBindingBase extends ViewDataBinding {
  public final TextView titleView;
  /**
   * Null until setItem runs; PlaylistTrackBinding checks it for null before every read.
   */
  public PlaylistTrackViewModel item;

  public PlaylistTrackBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setItem(PlaylistTrackViewModel item);
}
