package base;

import java.util.List;

import app.base.lib.mvvm.BaseRecyclerAdapter;

/** The setData/clearData calls (with their default argument) that the Java screens make on BaseRecyclerAdapters. */
public final class AdapterExtensions {
    private AdapterExtensions() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setData$default(BaseRecyclerAdapter adapter, List list, Object unused, int mask, Object marker) {
        adapter.setData(list);
    }

    public static void clearData$default(BaseRecyclerAdapter adapter, Object unused, int mask, Object marker) {
        adapter.clearData();
    }
}
