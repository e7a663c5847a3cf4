package androidx.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

/**
 * Stand-in for the data binding library's ViewDataBinding: holds a bound row's views, observes the
 * LiveData in its slots and runs the generated a() again when one of them changes.
 */
public abstract class ViewDataBinding {
    /** The SDK level the generated code compares against. */
    public static int n = Build.VERSION.SDK_INT;

    /** The root view. */
    public final View f;
    public final LiveData<?>[] slots;
    public final Runnable[] slotObservers;
    public Fragment lifecycleOwner;

    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        f = root;
        slots = new LiveData<?>[localFieldCount];
        slotObservers = new Runnable[localFieldCount];
    }

    /** Writes the changed values to the views. */
    public abstract void a();

    /** Marks the field of a slot dirty; true when a rebind is needed. */
    public abstract boolean a(int localFieldId, Object object, int fieldId);

    /** True while bindings are pending. */
    public abstract boolean c();

    /** Finds the views tagged layout/..._0 (index 0) and binding_N (index N) below root. */
    public static Object[] a(a.k.e bindingComponent, View root, int count, SparseIntArray viewsWithIds) {
        Object[] views = new Object[count];
        mapBindings(root, views);
        return views;
    }

    public static void mapBindings(View view, Object[] views) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith("layout/")) {
                views[0] = view;
            } else if (text.startsWith("binding_")) {
                views[Integer.parseInt(text.substring("binding_".length()))] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), views);
            }
        }
    }

    /** Unboxes, with null as 0. */
    public static int a(Integer value) {
        return value == null ? 0 : value;
    }

    /** Observes data in the slot instead of what it held; true when the slot changed. */
    public boolean a(final int slot, final LiveData<?> data) {
        if (slots[slot] == data) {
            return false;
        }
        if (slots[slot] != null) {
            slots[slot].observers.remove(slotObservers[slot]);
        }
        slots[slot] = data;
        if (data != null) {
            slotObservers[slot] = () -> {
                if (a(slot, data, 0)) {
                    d();
                }
            };
            data.observers.add(slotObservers[slot]);
        }
        return true;
    }

    /** Notifies property listeners; rows have none. */
    public void a(int fieldId) {
    }

    /** Runs the pending bindings now. */
    public void d() {
        if (c()) {
            a();
        }
    }

    /** Sets the lifecycle owner. */
    public void a(Fragment owner) {
        lifecycleOwner = owner;
    }
}
