/*
 * Binds a search toolbar layout to a SearchToolbarViewModel. It wires the back, clear and filter
 * clicks and the input's focus and text changes, and mirrors the model's LiveData into the input
 * text, the clear button's visibility, the icon, the keyboard and the focus. setViewModel and the
 * LiveData callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then swaps the
 * flags for zero and refreshes only the views whose bits were set. onItemClick and
 * searchTextCallback write back to the model's LiveData, which can trigger the next rebind.
 */
package app.search.toolbar

import androidx.databinding.adapters.TextViewBindingAdapter
import analytics.AnalyticsSdk
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.dialog.SaveMode
import app.search.filter.SearchFilterDialog
import app.ui.setImageResourceAttr
import app.ui.setVisible
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import ui.listener.ClickListeners as ClickCallback
import com.ixvonex.extractor.base.R
import com.ixvonex.module.search_impl.search.toolbar.SearchToolbarViewModel
import search.tracking.SearchTracker

open class SearchToolbarBinding2 : SearchToolbarBinding, ClickCallback.Listener {
    /**
     * Bits: 1 icon, 2 query, 4 source query, 8 search enabled, 16 toolbar visible, 32 model
     * replaced, 64 full invalidation. They are read and cleared under the binding's own lock. The
     * field starts at -1 (every bit set), and the constructor's invalidateAll replaces that with
     * 64.
     */
    var mDirtyFlags: Long = -1L
    val clearListener: View.OnClickListener
    val filterListener: View.OnClickListener
    val focusListener: View.OnFocusChangeListener
    val backListener: View.OnClickListener
    var searchTextCallback: InverseBindingListener
    /** Set while the binding itself moves the focus through the field, which is not the user's focusing. */
    private var movingFocus = false

    /**
     * Maps the five tagged views of root into an array and hands that array to the private
     * constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null as ViewDataBinding.IncludedLayouts?, null as SparseIntArray?))

    /**
     * Casts the mapped slots to views: 3 is the input, 1 is back, 4 is clear, 2 is voice and 0 is
     * the layout. The listener objects are created once here and are attached to views only by a
     * bit-64 rebind.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 5, bindings[3] as EditText, bindings[1] as ImageView, bindings[4] as ImageView, bindings[2] as ImageView, bindings[0] as ConstraintLayout) {
        // Pushes the edited text back into the view model's query
        this.searchTextCallback = object : InverseBindingListener {
            override fun onChange() {
                val searchInput_text = TextViewBindingAdapter.getTextString(this@SearchToolbarBinding2.searchInput)
                val viewModel = this@SearchToolbarBinding2.viewModel
                if (viewModel != null) {
                    val query = viewModel.query
                    if (query != null)
                        query.value = searchInput_text
                }
            }

        }
        // Clears the view tags used during mapping, then stores this binding on root under
        // R.id.dataBinding.
        this.searchInput.tag = null
        this.backButton.tag = null
        this.clearButton.setTag(null as Any?)
        this.voiceButton.tag = null
        this.toolbarLayout.setTag(null as Any?)
        root.setTag(R.id.dataBinding, this)
        // Each ClickCallback routes into onItemClick by its source id: 4 clears the query, 2 opens
        // the filter and 1 marks refreshing.
        this.clearListener = ClickCallback(this, 4)
        this.filterListener = ClickCallback(this, 2)
        // Focusing the input (source id 3) goes back from the results to the history and
        // suggestions.
        this.focusListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !movingFocus) viewModel?.isToolbarVisible?.value = true
        }
        this.backListener = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * Any nonzero bit, including the 64 set at construction, means executeBindings still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L)
                return true
            return false
        }
    }

    /**
     * Bit 64 is contained in every mask checked in executeBindings, so the next pass re-reads
     * every LiveData and also attaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L
        }
        requestRebind()
    }

    /**
     * Ids other than 1, 2 and 4 do nothing, and each branch does nothing while no view model is
     * set.
     */
    final override fun onItemClick(sourceId: Int, view: View) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 4) {
                    val viewModel = this.viewModel
                    if (viewModel != null) {
                        viewModel.query.value = ""
                    }
                }
            } else {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // Report the filter click, hide the keyboard and open the filter dialog
                    val pairs = arrayOf("type" to "filter", "filter_action" to "open")
                    // The extra tracking pairs are appended after the fixed ones; with no transmit
                    // data, only the two fixed pairs are logged.
                    val transmitPairs: Array<Pair<String, String>> = SearchTracker.lanvoTixTransmit?.toPairArray() ?: arrayOf()
                    val allPairs = arrayOf(*pairs, *transmitPairs)
                    AnalyticsSdk.log("search", *allPairs)
                    // Through slot 3 and bit 8, this leads the next rebind to hide the keyboard.
                    viewModel.isSearchEnabled.value = false
                    val localObject1 = viewModel.searchViewModel
                    if (localObject1 != null) {
                        // The dialog is requested with SaveMode.Cover through fragmentRequests;
                        // nothing happens if searchViewModel is null.
                        localObject1.fragmentRequests.value = Pair(SearchFilterDialog(), listOf(SaveMode.Cover))
                    }
                }
            }
        } else {
            val viewModel = this.viewModel
            if (viewModel != null) {
                viewModel.getRefreshing().value = true
            }
        }
    }

    /**
     * Bit 32 re-reads all five LiveData values and the editor action listener, but it does not
     * attach the click, focus or text listeners, which only bit 64 does.
     */
    fun setViewModel(viewModel: SearchToolbarViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 32L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    /**
     * Only variable id 33 is accepted; any other id returns false and leaves the binding
     * unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var result: Boolean = false
        if (33 == variableId) {
            setViewModel((variable as SearchToolbarViewModel?))
            result = true
        } else {
            result = false
        }
        return result
    }

    /**
     * Maps a LiveData registration slot to one dirty bit: slot 0 to 1, 1 to 2, 2 to 4, 3 to 8 and
     * 4 to 16, matching the slots given to updateLiveDataRegistration. Unknown slots return false.
     */
    override fun onFieldChange(fieldId: Int, observable: Any?, fieldId2: Int): Boolean {
        return when (fieldId) {
            0 -> onChangeSearchText(fieldId2)
            1 -> onChangeSearchState(fieldId2)
            2 -> onChangeSearchHint(fieldId2)
            3 -> onChangeSearchEnabled(fieldId2)
            4 -> onChangeEditorAction(fieldId2)
            else -> false
        }
    }

    /**
     * Serves slot 0, the iconRes LiveData, and accepts only field id 0.
     */
    fun onChangeSearchText(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1L
        }
        return true
    }

    /**
     * Serves slot 3, isSearchEnabled, so the next pass shows or hides the keyboard.
     */
    fun onChangeSearchEnabled(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8L
        }
        return true
    }

    /**
     * Serves slot 4, isToolbarVisible, which drives the focus block.
     */
    fun onChangeEditorAction(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 16L
        }
        return true
    }

    /**
     * Serves slot 1, the query text.
     */
    fun onChangeSearchState(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }
        return true
    }

    /**
     * Serves slot 2, sourceQuery.
     */
    fun onChangeSearchHint(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }
        return true
    }

    /**
     * Takes and clears the bits in one locked step, so changes arriving mid-pass set fresh bits
     * for a later pass. For example, a query change alone gives flags 2, so only the blocks under
     * mask 98 run. Flags 32 from setViewModel run every block except the listener wiring.
     */
    override fun executeBindings() {
        val innerDirtyFlags = synchronized(this) {
            val flag = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flag
        }
        val viewModel = this.viewModel
        var editorActionListener: TextView.OnEditorActionListener? = null
        var hintRes = 0
        var iconRes = 0
        var hasQuery = false
        var query: String? = null
        var sourceQuery: String? = null
        var searchEnabled = false
        var toolbarVisible = false
        // 127 covers all seven bits. Each local keeps its default unless its own mask matches, and
        // it is used only under that same mask below.
        if ((127L and innerDirtyFlags) != 0L) {
            if ((innerDirtyFlags and 96L) != 0L && viewModel != null) {
                editorActionListener = viewModel.editorActionListener
                hintRes = viewModel.hintRes
            }
            if ((innerDirtyFlags and 97L) != 0L) {
                val iconResData = viewModel?.iconRes
                // Moves slot 0's observation to the current model's LiveData, so later changes
                // return through onFieldChange; with no model, null is registered.
                updateLiveDataRegistration(0, iconResData)
                // A null LiveData or a null value unboxes to 0.
                iconRes = ViewDataBinding.safeUnbox(iconResData?.value)
            }
            if ((innerDirtyFlags and 98L) != 0L) {
                val queryData = viewModel?.query
                updateLiveDataRegistration(1, queryData)
                query = queryData?.value
                // Null or empty text counts as no query: "" gives false and "ab" gives true.
                hasQuery = (query?.length ?: 0) > 0
            }
            if ((innerDirtyFlags and 100L) != 0L) {
                val sourceQueryData = viewModel?.sourceQuery
                updateLiveDataRegistration(2, sourceQueryData)
                sourceQuery = sourceQueryData?.value
            }
            if ((innerDirtyFlags and 104L) != 0L) {
                val searchEnabledData = viewModel?.isSearchEnabled
                updateLiveDataRegistration(3, searchEnabledData)
                searchEnabled = ViewDataBinding.safeUnbox(searchEnabledData?.value)
            }
            if ((innerDirtyFlags and 112L) != 0L) {
                val toolbarVisibleData = viewModel?.isToolbarVisible
                updateLiveDataRegistration(4, toolbarVisibleData)
                toolbarVisible = ViewDataBinding.safeUnbox(toolbarVisibleData?.value)
            }
        }
        // Runs before the bit-8 block, so when both bits are set, the search-enabled state decides
        // the keyboard last.
        if ((innerDirtyFlags and 112L) != 0L) {
            // Focus the input and show the keyboard, or hand focus to the parent and hide it
            if (toolbarVisible) {
                if (this.searchInput.requestFocus()) {
                    val inputMethodManager = this.searchInput.context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.showSoftInput(this.searchInput, 2)
                }
            } else {
                // Makes focusListener ignore the focus these steps give the input, which would
                // otherwise set isToolbarVisible back to true and undo the hide.
                movingFocus = true
                if (!searchInput.hasFocus()) {
                    searchInput.requestFocus()
                }
                // If the parent cannot take focus, the keyboard stays up and the input keeps
                // focus.
                if ((searchInput.parent as View).requestFocus()) {
                    val inputMethodManager = searchInput.context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(searchInput.windowToken, 0)
                    searchInput.clearFocus()
                }
                movingFocus = false
            }
        }
        if ((innerDirtyFlags and 104L) != 0L) {
            if (searchEnabled) {
                val inputMethodManager = searchInput.context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(searchInput, 2)
            } else {
                val inputMethodManager = searchInput.context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(searchInput.windowToken, 0)
            }
        }
        if ((innerDirtyFlags and 100L) != 0L) {
            if (sourceQuery != null) {
                // Puts the cursor at the end: "cat" leaves it at 3. Once the text watcher is
                // attached, this edit also flows through searchTextCallback into query.
                searchInput.setText(sourceQuery)
                searchInput.setSelection(sourceQuery.length)
            }
        }
        if ((innerDirtyFlags and 98L) != 0L) {
            TextViewBindingAdapter.setText(searchInput, query)
            // The clear button shows only while the query is non-empty.
            setVisible(clearButton, hasQuery)
        }
        if ((innerDirtyFlags and 96L) != 0L) {
            searchInput.setOnEditorActionListener(editorActionListener)
        }
        // Only invalidateAll's bit attaches the listeners. The filter listener goes on
        // voiceButton, whose icon is set from iconRes below.
        if ((innerDirtyFlags and 64L) != 0L) {
            searchInput.onFocusChangeListener = this.focusListener
            TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, this.searchTextCallback)
            backButton.setOnClickListener(this.backListener)
            clearButton.setOnClickListener(this.clearListener)
            voiceButton.setOnClickListener(this.filterListener)
        }
        if ((innerDirtyFlags and 97L) != 0L) {
            setImageResourceAttr(voiceButton, iconRes)
        }
    }
}
