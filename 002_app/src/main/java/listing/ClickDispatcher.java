/*
 * View click listener bound to one ItemClickListener, view and item. Each click forwards the
 * stored view and item to the listener, not the view passed to onClick.
 */
package listing;

import android.view.View;

import app.binding.handler.Item;
import app.binding.handler.ItemClickListener;

public final class ClickDispatcher implements android.view.View.OnClickListener {

   public final ItemClickListener listener;

   public final View view;

   public final Item item;

   public ClickDispatcher(ItemClickListener itemClickListener, View view, Item item) {
      listener = itemClickListener;
      this.view = view;
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
      // The field is copied to a local and null-checked, so a null listener makes the click a
      // no-op.
      ItemClickListener itemClickListener = listener;
      if (itemClickListener != null) {
         itemClickListener.onItemLongClick(view, item);
      }
   }
}
