/*
 * Abstract base for a video list layout. Of the nine views it receives, it keeps only the icon,
 * RecyclerView and thumbnail, and it inflates its layout with the default binding component.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import free.pure.youtube.advanced.tuber.R;

public abstract class VideoListBinding extends ViewDataBinding {
  public final ImageView icon;

  public final RecyclerView recyclerView;

  public final ImageView thumbnail;

  public VideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View gap2, View gap1, RecyclerView list, ImageView thumbnail,
      ProgressBar loading, TextView title, ImageView icon, View gap3) {
    // container, both gap views, loading, title and gap3 are accepted but not stored, so callers
    // cannot reach them through this type.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.recyclerView = list;
    this.thumbnail = thumbnail;
  }

  public static VideoListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return (VideoListBinding) inflateInternal(inflater, R.layout.bx, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
