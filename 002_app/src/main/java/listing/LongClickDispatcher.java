/*
 * Long-click listener holding an ItemClickListener, view and item. Each long click passes the
 * stored view and item to the listener, ignoring the view argument.
 */
package listing;

import android.view.View;

import app.binding.handler.Item;
import app.binding.handler.ItemClickListener;

public final class LongClickDispatcher implements android.view.View.OnLongClickListener {

   public final ItemClickListener listener;

   public final View view;

   public final Item item;

   public LongClickDispatcher(ItemClickListener itemClickListener, View view, Item item) {
      listener = itemClickListener;
      this.view = view;
      this.item = item;
   }

   @Override
   public final boolean onLongClick(View v) {
      ItemClickListener itemClickListener = listener;
      if (itemClickListener != null) {
         itemClickListener.onItemClick(view, item);
      }
      // Returns true even when the listener is null, so the long click is reported as consumed
      // either way.
      return true;
   }
}
