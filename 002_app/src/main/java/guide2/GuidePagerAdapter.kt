/*
 * Pager adapter that shows one page for each layout id in viewModel.pageLayouts. Each page is
 * inflated with data binding, given the shared view model, and added to the container. The page's
 * root view is the key object returned by instantiateItem, so isViewFromObject compares it
 * directly and destroyItem removes it.
 */
package guide2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import com.ixvonex.module.guide_impl.guide.GuideViewModel

internal class GuidePagerAdapter constructor(private val viewModel: GuideViewModel) : PagerAdapter() {

    override fun getCount(): Int {
        return viewModel.pageLayouts.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val inflater = LayoutInflater.from(context)
        // attachToParent is false because the view is added explicitly below. Attaching it here as
        // well would add it twice.
        val vb = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewModel.pageLayouts[position], container, false)
        val view = vb.root
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(view)!!
        // binding variable id of the view model
        binding.setVariable(33, viewModel)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }
}
