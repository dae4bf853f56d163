/*
 * Abstract binding for a list row, holding the MeEntity it shows and the ClickCallback that
 * receives its clicks.
 */
package app.binding.me;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings2.MeEntity;

import app.demo.binding.ClickCallback;

public abstract class ListItemBinding extends ViewDataBinding {
    public MeEntity item;
    public ClickCallback<MeEntity> itemHandler;

    public ListItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
