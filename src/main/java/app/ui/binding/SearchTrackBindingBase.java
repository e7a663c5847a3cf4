package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.search.SearchTrackViewModel;

/**
 * Holds titleView and the bound model for SearchTrackBinding, which does all reading and writing of
 * both.
 */
public abstract class SearchTrackBindingBase extends ViewDataBinding {
  public final TextView titleView;
  /**
   * Null until setItem runs; SearchTrackBinding checks it for null before every read.
   */
  public SearchTrackViewModel item;

  public SearchTrackBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setItem(SearchTrackViewModel item);
}
