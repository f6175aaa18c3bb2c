/*
 * Generic RecyclerView adapter base: subclasses supply a layout per view type and a convert
 * callback that fills a holder for one item. onCreateViewHolder inflates the layout through
 * BaseViewHolder.create, and onBindViewHolder fetches the item at the position and passes it to
 * convert. The item list is kept by reference, and each mutator notifies RecyclerView after
 * changing it.
 */
package com.mivivan.common.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private List<T> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createBaseViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((BaseViewHolder) viewHolder, i);
    }

    public BaseRecyclerAdapter() {
        this.items = new ArrayList<>();
    }

    /**
     * Uses the caller's list directly, so later outside changes appear only after a notify call; a
     * null list counts as zero items in getItemCount.
     */
    public BaseRecyclerAdapter(List<T> data) {
        this.items = data;
    }

    public List<T> getItems() {
        return this.items;
    }

    public void setItems(List<T> items) {
        // A null argument becomes an empty list, so later add calls have a list to append to.
        this.items = (items == null ? new ArrayList<T>(0) : items);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items == null) {
            return;
        }
        // Captured before addAll so the inserted range starts at the old end; e.g. 5 items plus 3
        // new ones notifies positions 5 to 7.
        int oldItemCount = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(oldItemCount, items.size());
    }

    public void addItem(T item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        this.items.remove(position);
        notifyDataSetChanged();
    }

    public void removeItemObject(T item) {
        this.items.remove(item);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Receives the view type from RecyclerView, which is 0 unless getItemViewType is overridden.
     */
    public abstract int getLayoutRes(int viewType);

    public abstract void convert(BaseViewHolder holder, T item, int position);

    public BaseViewHolder createBaseViewHolder(@NonNull ViewGroup parent, int i) {
        return BaseViewHolder.create(parent, getLayoutRes(i));
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T item = this.items.get(position);
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> views;

        private BaseViewHolder(View itemView) {
            super(itemView);
            this.views = new SparseArray<>();
        }

        public static BaseViewHolder create(@NonNull ViewGroup parent, int layoutRes) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent,
                    false);
            return new BaseViewHolder(itemView);
        }

        /**
         * Each found view is cached by id, so findViewById runs once per id per holder. The result
         * type comes from the caller's assignment, and a mismatch throws ClassCastException there.
         * A missing id stores null and is searched again on the next call.
         */
        public <T extends View> T getView(@IdRes int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        public void setText2(@IdRes int viewId, String value) {
            // Throws ClassCastException if the view with this id is not a TextView.
            TextView view = getView(viewId);
            view.setText(value);
        }
    }
}
