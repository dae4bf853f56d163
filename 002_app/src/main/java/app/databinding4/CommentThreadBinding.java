/*
 * Binds a comment thread row to a CommentViewModel. An image address goes into thumbnail, a title
 * into authorView, a boolean into dateView's visibility, a formatted comment string into
 * titleView, and a reply list is rendered into actionsLayout; a tap on container calls the
 * listener's onRefresh. Local field n maps to dirty bit 1<<n: 0 replies, 1 image address, 2
 * included comment binding, 3 title, 4 visibility, 5 comment text. Bit 0x40 marks a new view model
 * and 0x80 a full invalidation. executeBindings re-reads only the values whose bits are set, then
 * always runs the included binding.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listener.ClickListeners;
import app.comment.header.CommentRowItem;
import app.comment.header.CommentViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import listing.ItemListRenderer;
import app.ui.ViewUtilsKt;

public class CommentThreadBinding extends VideoDetailsBinding implements ClickListeners.Listener {
  /**
   * One include at binding index 7 under the root at index 0; the count of 9 matches mapBindings
   * below.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final View.OnClickListener clickListener;

  public final LinearLayout rootLayout;

  /**
   * The reply list last passed to ItemListRenderer, kept so that the next render receives the
   * previous list along with the new one.
   */
  public List<CommentRowItem> comments;

  public long dirtyFlags;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[]{"list_comment_item_ixvonex"}, new int[]{7}, 
        new int[]{free.pure.youtube.advanced.tuber.R.layout.f0});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(free.pure.youtube.advanced.tuber.R.id.a0i, 8);
  }

  public CommentThreadBinding(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
  }

  private CommentThreadBinding(DataBindingComponent component, View view, Object[] bindings) {
    // Index order: 1 container, 2 thumbnail, 3 authorView, 4 dateView, 5 actionsLayout, 6
    // titleView, 7 included comment binding, 8 replies layout. The base class stores the argument
    // named title as authorView and the one named content as titleView.
    super(component, view, 6, (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[6], (ChannelItemBinding) bindings[7], (ConstraintLayout) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[8]);
    this.dirtyFlags = -1L;
    this.thumbnail.setTag((Object) null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag((Object) null);
    this.titleView.setTag((Object) null);
    this.authorView.setTag((Object) null);
    this.dateView.setTag((Object) null);
    this.container.setTag((Object) null);
    this.actionsLayout.setTag((Object) null);
    view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, (Object) this);
    this.clickListener = new ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0)
        return true; 
    } 
    // A pending rebind in the included comment binding also counts, even when this binding's own
    // flags are clear.
    if (this.comment.hasPendingBindings())
      return true; 
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 128L;
    } 
    this.comment.invalidateAll();
    requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    CommentViewModel viewModel1 = this.viewModel;
    // Does nothing without a view model or a listener, and the source id and view are ignored.
    boolean viewModelJavaLangObjectNull = (viewModel1 != null);
    if (viewModelJavaLangObjectNull) {
      CommentViewModel.CommentViewModelListener listener = viewModel1.getListener();
      viewModelJavaLangObjectNull = (listener != null);
      if (viewModelJavaLangObjectNull)
        listener.onRefresh(); 
    } 
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included binding's LiveData observers follow the same lifecycle owner.
    this.comment.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 5 is the comment text, 4 the visibility boolean, 3 the title, 2 the included binding,
    // 1 the image address and 0 the replies, matching the registration ids in executeBindings;
    // unknown ids report no change.
    switch (localFieldId) {
      default:
        return false;
      case 5: {
        LiveData viewModelTitle = (LiveData) object;
        return onChangeViewModelTitle(fieldId);
      }
      case 4: {
        ObservableBoolean viewModelLoading = (ObservableBoolean) object;
        return onChangeViewModelLoading(fieldId);
      }
      case 3: {
        LiveData viewModelVisibility = (LiveData) object;
        return onChangeViewModelVisibility(fieldId);
      }
      case 2: {
        ChannelItemBinding commentItem = (ChannelItemBinding) object;
        return onChangeCommentItem(fieldId);
      }
      case 1: {
        LiveData viewModelLiveData = (LiveData) object;
        return onChangeViewModelLiveData(fieldId);
      }
      case 0:
        break;
    } 
    LiveData viewModelComments = (LiveData) object;
    return onChangeViewModelComments(fieldId);
  }

  public final boolean onChangeViewModelLoading(int fieldId) {
    // Only a whole-value change (id 0) marks the field dirty, and returning true makes the base
    // class schedule a rebind. Each handler below follows the same pattern, setting bit 1<<n for
    // its field n.
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x10L;
      return true;
    } 
  }

  public final boolean onChangeViewModelVisibility(int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
      return true;
    } 
  }

  public final boolean onChangeViewModelLiveData(int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
      return true;
    } 
  }

  public final boolean onChangeViewModelTitle(int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x20L;
      return true;
    } 
  }

  public final boolean onChangeViewModelComments(int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
      return true;
    } 
  }

  public final boolean onChangeCommentItem(int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
      return true;
    } 
  }

  @Override
  public void setViewModel(CommentViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x40 is in every value mask, so a new view model re-reads and re-registers all five
      // observed values.
      this.dirtyFlags |= 0x40L;
    } 
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (14 == variableId) {
      setViewModel((CommentViewModel)variable);
      return true;
    } 
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    boolean viewModelVisibleGet = false;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing under the lock keeps changes that arrive mid-rebind for the next pass.
      this.dirtyFlags = 0L;
    } 
    CommentViewModel viewModel = this.viewModel;
    List<CommentRowItem> viewModelCommentsGetList = null;
    String javaLangStringFalseStringviewModelCommentTextGetFalsetrue = null;
    String viewModelSubtitleTextGet = null;
    String viewModelTitleTextGet = null;
    boolean viewModelCommentTextGetFalse = false;
    // the included comment binding (bit 0x4) is left out of this mask
    if ((0xFBL & dirtyFlags) != 0L) {
      // Example: a new replies value sets only bit 0x1. 0xFB and 193 (0xC1) match it, while 194,
      // 200, 208 and 224 do not, so only the replies are re-read and, below, only the render and
      // the comments update run.
      if ((193L & dirtyFlags) != 0L) {
        LiveData viewModelComments = (viewModel != null) ? viewModel.getReplies() : null;
        updateLiveDataRegistration(0, viewModelComments);
        viewModelCommentsGetList = (viewModelComments != null) ? (List) viewModelComments.getValue() : null;
      } 
      if ((194L & dirtyFlags) != 0L) {
        LiveData viewModelSubtitleText = (viewModel != null) ? viewModel.getSubtitleText() : null;
        updateLiveDataRegistration(1, viewModelSubtitleText);
        viewModelSubtitleTextGet = (viewModelSubtitleText != null) ? (String) viewModelSubtitleText.getValue() : null;
      } 
      if ((200L & dirtyFlags) != 0L) {
        LiveData viewModelTitleText = (viewModel != null) ? viewModel.getTitleText() : null;
        updateLiveDataRegistration(3, viewModelTitleText);
        viewModelTitleTextGet = (viewModelTitleText != null) ? (String) viewModelTitleText.getValue() : null;
      } 
      if ((208L & dirtyFlags) != 0L) {
        ObservableBoolean viewModelVisible = (viewModel != null) ? viewModel.getVisible() : null;
        updateRegistration(4, viewModelVisible);
        // A missing view model or boolean reads as false, and that value goes to setVisible for
        // dateView.
        viewModelVisibleGet = (viewModelVisible != null) ? viewModelVisible.get() : false;
      } 
      if ((224L & dirtyFlags) != 0L) {
        LiveData<String> viewModelCommentText = (viewModel != null) ? viewModel.getCommentText() : null;
        updateLiveDataRegistration(5, viewModelCommentText);
        String str = (viewModelCommentText != null) ? viewModelCommentText.getValue() : null;
        // setVisible gets true for a null string and false only for an empty one. The text is
        // always rebuilt through a string resource with str as its format argument.
        boolean bool = (str != null) ? str.isEmpty() : false;
        boolean javaLangStringViewModelCommentTextGetFalse = (!bool) ? true : false;
        javaLangStringFalseStringviewModelCommentTextGetFalsetrue = this.titleView.getResources().getString(free.pure.youtube.advanced.tuber.R.string.ud, new Object[] { str });
        viewModelCommentTextGetFalse = javaLangStringViewModelCommentTextGetFalse;
      } 
    } 
    if ((194L & dirtyFlags) != 0L) {
      ImageView view1 = this.thumbnail;
      // The subtitle LiveData value serves as the image address, and the same default video
      // drawable fills both drawable arguments.
      ViewUtilsKt.loadImage(view1, viewModelSubtitleTextGet, getDrawableFromResource(view1, com.ixvonex.extractor.host.nongp.R.drawable.img_video_default), getDrawableFromResource(this.thumbnail, com.ixvonex.extractor.host.nongp.R.drawable.img_video_default), 0, 0, false);
    } 
    if ((dirtyFlags & 0xD0L) != 0L) {
      TextView view2 = this.dateView;
      ViewUtilsKt.setVisible(view2, viewModelVisibleGet);
    } 
    if ((dirtyFlags & 0xC8L) != 0L)
      TextViewBindingAdapter.setText(this.authorView, viewModelTitleTextGet); 
    if ((dirtyFlags & 0xE0L) != 0L) {
      TextView view1 = this.titleView;
      ViewUtilsKt.setVisible(view1, viewModelCommentTextGetFalse);
      this.titleView.setText(javaLangStringFalseStringviewModelCommentTextGetFalsetrue);
    } 
    if ((dirtyFlags & 0x80L) != 0L)
      this.container.setOnClickListener(this.clickListener); 
    // render receives the previously stored list and the new one; comments is overwritten only
    // afterwards, so the old list is still there for that call.
    if ((dirtyFlags & 0xC1L) != 0L)
      ItemListRenderer.render(this.actionsLayout, this.comments, viewModelCommentsGetList); 
    if ((dirtyFlags & 0xC1L) != 0L)
      this.comments = viewModelCommentsGetList; 
    // Runs on every pass whatever the flags are, so pending changes in the included comment
    // binding are applied here.
    executeBindingsOn(this.comment);
  }
}
