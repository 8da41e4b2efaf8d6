/*
 * Lists BaseItems that supply their own views. An item's identity hash is its view type, so
 * onCreateViewHolder finds that item and asks it for the row's binding. onBindViewHolder then
 * hands the row's binding back to the item before the item fills it. setData, insertItems,
 * addItems and clearItems change the list and send the matching notice, and a row tap goes to
 * onItemClick.
 */
package base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A RecyclerView adapter over BaseItems: each item makes and fills its
 * own views; a tap on a row calls onItemClick with the row's view and item. setData replaces the
 * items, insertItems and addItems add, clearItems empties.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<BaseItem> items = new ArrayList<>();
    public Function2<? super View, ? super BaseItem<?, ?>, Unit> onItemClick;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<?> list) {
        items.clear();
        // The cast is unchecked: an element that is not a BaseItem fails only when the list is
        // later iterated or bound.
        items.addAll((List<BaseItem>) list);
        notifyDataSetChanged();
    }

    public void insertItems(int index, List<?> list) {
        items.addAll(index, (List<BaseItem>) list);
        // index must lie in 0..size or addAll throws; inserting 3 items at 5 notifies rows 5 to 7.
        notifyItemRangeInserted(index, list.size());
    }

    public void addItems(List<?> list) {
        insertItems(items.size(), list);
    }

    public void clearItems() {
        int count = items.size();
        items.clear();
        // The count is taken before clearing, since the notice needs how many rows left.
        notifyItemRangeRemoved(0, count);
    }

    /** A row and the views it shows its item in. */
    static final class Row extends RecyclerView.ViewHolder {
        final ViewBinding binding;

        Row(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Each item has its own views, so each item is its own view type. */
    @Override
    public int getItemViewType(int position) {
        return System.identityHashCode(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first item whose identity hash equals viewType supplies the row.
        for (BaseItem item : items) {
            if (System.identityHashCode(item) == viewType) {
                return new Row(item.bindingFor(parent));
            }
        }
        throw new IllegalStateException("no item of view type " + viewType);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseItem item = items.get(position);
        ViewBinding binding = ((Row) holder).binding; // an item can be in two rows while one leaves
        item.shownIn(binding);
        item.onBind(binding, position);
        // onItemClick is read at tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                ((Function2) onItemClick).invoke(v, item);
            }
        });
    }
}
