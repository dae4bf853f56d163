/*
 * Abstract data binding for the watch-later entrance layout, holding the title TextView and the
 * bound view model. The constructor receives two image views and two text views but keeps only the
 * last text view, as titleText.
 */
package app.watchlater.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.wacth_later_impl.page.watch_later_entrance.WatchLaterEntranceViewModel;

public abstract class WatchLaterEntranceBinding extends ViewDataBinding {
    public final TextView titleText;
    public WatchLaterEntranceViewModel viewModel;

    public WatchLaterEntranceBinding(Object obj, View view, int localFieldCount, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.titleText = textView2;
    }
}
