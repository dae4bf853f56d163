/*
 * Abstract data-binding base for a row with an action button and a description text. It holds the
 * click listener, count, total and empty flag as public fields, and declares their setters for a
 * concrete binding to implement.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import listener.ViewClickListener;

public abstract class ActionItemBinding extends ViewDataBinding
{
    public final Button actionButton;
    public final TextView descriptionView;
    /**
     * Each of these bound variables stays null until its setter assigns it.
     */
    public ViewClickListener item;
    public Integer count;
    public Integer total;
    public Boolean showEmpty;
    
    public ActionItemBinding(final Object bindingComponent, final View view, final int localFieldCount, final Button actionButton, final ImageView imageView, final TextView descriptionView) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.descriptionView = descriptionView;
    }
    
    public abstract void setCount(final Integer p0);
    
    public abstract void setItem(final ViewClickListener p0);
    
    public abstract void setShowEmpty(final Boolean p0);
    
    public abstract void setTotal(final Integer p0);
}
