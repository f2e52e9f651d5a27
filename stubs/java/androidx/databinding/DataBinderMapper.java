// Stand-in for androidx.databinding's runtime (not served by any registry), written for this project's callers.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps a module's layout ids and root tags to its generated bindings. */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
