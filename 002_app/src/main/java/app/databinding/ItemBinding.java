/*
 * Abstract binding base for a playlist option row: it holds the bound PlaylistOptionEntry, its
 * click listener and its position, while the views are declared in the implementation.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.handler.ItemClickListener;

import playlist.PlaylistOptionEntry;

public abstract class ItemBinding extends ViewDataBinding {

    public ItemClickListener<PlaylistOptionEntry> itemHolder;

    public PlaylistOptionEntry item;

    public int position;

    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
