package androidx.databinding;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the data binding library's DataBinderMapper: makes the binding of a layout's view.
 */
public abstract class DataBinderMapper {
    /** The binding for a view of the layout, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding b(View view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract List<DataBinderMapper> collectDependencies();
}
