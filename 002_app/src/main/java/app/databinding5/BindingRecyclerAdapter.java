/*
 * Extends BindingAdapter so each newly created item view is passed, through
 * ImageViewTagKt.attachToParent, the RecyclerView this adapter is attached to.
 */
package app.databinding5;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BindingAdapter;
import adapter.BindingViewHolder;
import app.databinding.base.ImageViewTagKt;

public class BindingRecyclerAdapter<VH extends BindingViewHolder> extends BindingAdapter {

    /**
     * Set on attach and cleared on detach, so it is null whenever the adapter is detached.
     */
    public RecyclerView recyclerView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Runs after the superclass builds the holder; passes null while detached.
        ImageViewTagKt.attachToParent(holder.itemView, recyclerView);
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }
}
