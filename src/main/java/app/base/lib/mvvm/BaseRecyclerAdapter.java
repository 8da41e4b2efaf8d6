/*
 * Subclasses create and fill rows, while the base owns the items list, the change notifications
 * and tap dispatch. setData and clearData redraw everything; addData and removeAt announce only
 * the changed range. Holder keeps each row's binding for onBind and for the tap listeners.
 */
package app.base.lib.mvvm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * A RecyclerView adapter over a list of data, one view binding per row: onCreateBinding makes a
 * row's views, onBind shows a datum in them. A tap on a row goes to onItemClick or
 * onItemClickListener (view, binding, datum, position).
 */
@SuppressWarnings("unchecked")
public abstract class BaseRecyclerAdapter<VB extends ViewBinding, T> extends RecyclerView.Adapter<BaseRecyclerAdapter.Holder<VB>> {
    public final Context context;
    public final List<T> items = new ArrayList<>();
    public OnItemClickListener<VB, T> onItemClickListener;
    public Function4<? super View, ? super VB, ? super T, ? super Integer, Unit> onItemClick;

    public interface OnItemClickListener<VB, T> {
        void onItemClick(View view, VB binding, T data, int position);
    }

    public static final class Holder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;

        Holder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract VB onCreateBinding(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBind(VB binding, T data, int position);

    public void setData(List<? extends T> list) {
        items.clear();
        if (list != null) {
            // A null list just empties the adapter.
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<? extends T> list) {
        // start is taken before adding. With 10 items and 3 new ones, positions 10 to 12 are
        // announced as inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeAt(int position, Object unused) {
        // remove(int) removes by index, so position must lie within 0 to size minus 1 or the list
        // throws.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder<VB> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context so the row takes on the parent's theme.
        return new Holder<>(onCreateBinding(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(Holder<VB> holder, int position) {
        T data = items.get(position);
        onBind(holder.binding, data, position);
        // Each bind replaces the row's listener. The listener asks the holder for its position at
        // tap time, because the bound position can be stale after inserts or removals.
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            // NO_POSITION means the row has no current place in the adapter, for example while it
            // is being removed, so the tap is dropped.
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            // Both listeners may be set; the function type runs first, then the interface.
            if (onItemClick != null) {
                onItemClick.invoke(v, holder.binding, items.get(at), at);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.binding, items.get(at), at);
            }
        });
    }
}
