/*
 * Abstract data-binding base for a row showing a count and a total. It holds the count, total and
 * empty flag, and leaves their setters to a concrete binding such as ItemBinding.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding
{
    public final TextView countView;
    public final TextView totalView;
    /**
     * Null until set; ItemBinding unboxes null to 0 or false.
     */
    public Integer count;
    public Integer total;
    public Boolean showEmpty;
    
    public ItemBaseBinding(final Object bindingComponent, final View view, final int localFieldCount, final ImageView imageView, final TextView countView, final TextView totalView) {
        super(bindingComponent, view, localFieldCount);
        this.countView = countView;
        this.totalView = totalView;
    }
    
    public abstract void setCount(final Integer p0);
    
    public abstract void setShowEmpty(final Boolean p0);
    
    public abstract void setTotal(final Integer p0);
}
