/*
 * Abstract binding base for a layout built around one RecyclerView. It holds the list contract
 * view model, an id array, a fragment manager and a fragment class with its arguments, which the
 * implementation passes together into the list setup.
 */
package app.databinding;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;

import kotlin.Pair;

import app.binding.handler.SubscriptionListContract;

public abstract class RecyclerBinding extends ViewDataBinding {

    public FragmentManager item;

    public final RecyclerView recyclerView;

    public SubscriptionListContract viewModel;

    public int[] ids;

    public Pair<Class<Fragment>, Bundle> pageSpec;

    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
