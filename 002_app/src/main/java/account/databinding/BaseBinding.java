/*
 * Abstract ViewDataBinding subclass that adds nothing beyond forwarding its constructor arguments.
 */
package account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
