/*
 * Receives taps and long presses on a list row, with that row's item.
 */
package app.binding.handler;

import android.view.View;

public interface  ItemClickListener<T extends Item> {

    abstract void onItemClick(View itemView, T item);

    abstract void onItemLongClick(View itemView, T item); 
}
