/*
 * An item that also creates, binds and recycles its own view holder; binding receives the position
 * and a click listener.
 */
package app.binding.handler;

import android.view.View;

public interface  ViewHolderFactory<T>  extends Item {

    abstract T createViewHolder(View view);

    abstract void bindViewHolder(
            T item,
            int position,
            app.binding.handler.ItemClickListener<? extends app.binding.handler.Item> callback
    );

    abstract void recycleViewHolder(T item); 
}
