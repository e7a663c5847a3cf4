package a.k;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data binding library's DataBindingUtil: binds an inflated layout through the
 * app's mapper and the mappers it depends on.
 */
public class f {
    /** Binds the view by the layout named in its root tag. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T a(View view) {
        DataBinderMapper app = new com.melvetra.toddlermusic.DataBinderMapperImpl();
        List<DataBinderMapper> mappers = new ArrayList<>();
        mappers.add(app);
        mappers.addAll(app.collectDependencies());
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.b(view, mapper.getLayoutId((String) view.getTag()));
            if (binding != null) {
                return (T) binding;
            }
        }
        throw new IllegalArgumentException("View is not a binding layout");
    }
}
