/*
 * Shows the comment whose replies are listed. setModel stores a CommentDetailModel and marks the
 * binding dirty. executeBindings copies its avatar, channel and date, text and like count into
 * views found by id. The nested add-reply binding is bound from its own view and follows this
 * binding's lifecycle owner. The model comes only through setModel, never through setVariable.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.comment.model.CommentDetailModel;
import app.ui.ViewUtilsKt;
import de.hdodenhof.circleimageview.CircleImageView;
import free.pure.youtube.advanced.tuber.R;

/**
 * Binding for the replies page's header (list_replies_header_ixvonex): the comment the replies
 * answer (avatar, channel and date, text, like and dislike counts) and, under it, the add-reply
 * row (list_comments_header) bound to the comment's header model.
 */
public class ListRepliesHeaderIxvonexBinding extends ViewDataBinding {
  public final ConstraintLayout headerLayout;
  public final CircleImageView avatar;
  public final TextView channelAndDate;
  public final TextView content;
  public final TextView tvLike;
  public final TextView tvDislike;
  public final CommentItemBinding2 vAddReply;
  public CommentDetailModel model;
  private boolean dirty = true;

  public ListRepliesHeaderIxvonexBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    headerLayout = root.findViewById(R.id.reply_header);
    avatar = root.findViewById(R.id.reply_header_avatar);
    channelAndDate = root.findViewById(R.id.reply_header_channel);
    content = root.findViewById(R.id.reply_header_content);
    tvLike = root.findViewById(R.id.reply_header_like);
    tvDislike = root.findViewById(R.id.reply_header_dislike);
    // DataBindingUtil.bind gives the binding of the included view; this class holds it and,
    // besides the lifecycle owner, sets nothing on it.
    vAddReply = DataBindingUtil.bind(root.findViewById(R.id.reply_header_add));
    root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
  }

  public static ListRepliesHeaderIxvonexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fd, parent, attachToParent);
  }

  public void setModel(CommentDetailModel model) {
    this.model = model;
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner lets the nested row observe its LiveData on the same lifecycle as the
    // header.
    vAddReply.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused, so a layout variable cannot set the model.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    // One boolean covers the whole header, so any change redraws every view.
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    CommentDetailModel model = this.model;
    // A null model leaves the views showing whatever they showed before.
    if (model == null) return;
    // The default avatar drawable is passed for both image arguments after the URL.
    ViewUtilsKt.loadImage(avatar, model.getAvatarUrl(), getDrawableFromResource(avatar, R.drawable.ic_avatar_default),
        getDrawableFromResource(avatar, R.drawable.ic_avatar_default), 0, 0, false);
    channelAndDate.setText(model.getChannelAndDate());
    content.setText(model.getContent());
    tvLike.setText(model.getLikeCount());
  }
}
