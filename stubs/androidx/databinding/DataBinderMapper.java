/*
 * Stand-in for androidx.databinding.DataBinderMapper of the data-binding runtime (not served): the
 * contract of the generated DataBinderMapperImpl classes.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id (and its root's tag) to the binding class made for that layout.
 */
public abstract class DataBinderMapper {
    /**
     * The binding for a layout with one root, or null when this mapper does not know layoutId.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * The binding for a &lt;merge&gt; layout that added several roots, or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /**
     * The layout id for a root tag such as "layout/activity_main_0", or 0.
     */
    public abstract int getLayoutId(String tag);

    /**
     * The name of a BR id, or null.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * Mappers of the libraries this module's bindings come with.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
