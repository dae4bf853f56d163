/*
 * Keeps the exit prompt's views and its included share pages in step with a SybeRioViewModel and a
 * FragmentManager. Setters and LiveData changes only set dirty bits and request a rebind;
 * executeBindings then runs just the sections whose mask hits those bits. A tap on the action sets
 * the page to 1, which on the next pass makes the share pages selectable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding2.ItemClickListener;
import app.ui.ViewUtilsKt;

import com.ixvonex.module.share_impl.scene.exit.SybeRioViewModel;

import free.pure.youtube.advanced.tuber.R;

/**
 * Binds the exit prompt (c5): the banner text, today's share count (the image stands in when there
 * is none), the share action that turns to the share pages, and those pages. Dirty bits: 1 count, 2
 * page, 4 view model, 8 fragment manager, 16 the first bind.
 */
public class SybeRioBindingImpl extends SybeRioBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);

    static {
        // The view in slot 8 holds the included share-pages layout, whose binding lands in slot 7
        // and is read back as sharePages.
        INCLUDES.setIncludes(8, new String[] {"layout_share_pages"}, new int[] {7}, new int[] {R.layout.ej});
    }

    private final TabsBinding sharePages;
    private final View.OnClickListener actionListener;
    private long dirtyFlags = -1L;

    public SybeRioBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, null));
    }

    private SybeRioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class there are two observed fields, the count and page LiveData.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1],
                (ImageView) bindings[2], null, (TextView) bindings[3], null, (TextView) bindings[4], null,
                (TextView) bindings[6], (View) bindings[5]);
        sharePages = (TabsBinding) bindings[7];
        // Registers the included binding as a child so its rebinds are driven by this binding.
        setContainedBinding(sharePages);
        this.root.setTag(null);
        content.setTag(null);
        image.setTag(null);
        title.setTag(null);
        message.setTag(null);
        action.setTag(null);
        divider.setTag(null);
        ((View) bindings[8]).setTag(null);
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        actionListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With no bits set here, the binding is still pending if the included share pages have
        // work.
        return sharePages.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: only the first-bind bit, which every section mask in
            // executeBindings includes.
            dirtyFlags = 16L;
        }
        sharePages.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sharePages.setLifecycleOwner(lifecycleOwner);
    }

    /** The share action shows the share pages. */
    @Override
    public void onItemClicked(int sourceId, View view) {
        // Any source id switches to the share pages; with no view model the tap is ignored.
        if (viewModel != null) {
            viewModel.getCurrentPage().setValue(1);
        }
    }

    public void setViewModel(SybeRioViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setHandler(FragmentManager handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (33 == variableId) {
            setViewModel((SybeRioViewModel) variable);
        } else if (10 == variableId) {
            setHandler((FragmentManager) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (field id 0) of the two observed LiveData count; slot 0 maps to
        // bit 1, slot 1 to bit 2.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and clearing the bits under the lock means a change arriving mid-bind sets fresh
        // bits for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SybeRioViewModel viewModel = this.viewModel;
        LiveData<String> count = viewModel != null ? viewModel.getCountTextLiveData() : null;
        LiveData<Integer> page = viewModel != null ? viewModel.getCurrentPage() : null;
        // After setHandler alone the flags are 8; 8 & 0x15 is 0, so this section skips and only
        // the handler one runs.
        if ((flags & 0x15L) != 0) {
            updateLiveDataRegistration(0, count);
            String countText = count != null ? count.getValue() : null;
            // The share text is not observed, so it refreshes only with the view model or the
            // count.
            TextViewBindingAdapter.setText(title, viewModel != null ? viewModel.getShareText() : null);
            TextViewBindingAdapter.setText(message, countText);
            // With no count to show, the prompt shows its image instead.
            ViewUtilsKt.setVisible(message, countText != null);
            ViewUtilsKt.setVisible(image, countText == null);
        }
        if ((flags & 0x16L) != 0) {
            updateLiveDataRegistration(1, page);
            // Selectable only when the page value is 1; a null page or value, or any other number,
            // gives false.
            sharePages.setSelectable(page != null && Integer.valueOf(1).equals(page.getValue()));
        }
        if ((flags & 0x14L) != 0) {
            sharePages.setTabsModel(viewModel);
        }
        if ((flags & 0x18L) != 0) {
            sharePages.setHandler(handler);
        }
        if ((flags & 0x10L) != 0) {
            // The click listener never changes, so it is set on the first bind only.
            action.setOnClickListener(actionListener);
        }
        // Runs the included binding's pending work in this same pass.
        executeBindingsOn(sharePages);
    }
}
