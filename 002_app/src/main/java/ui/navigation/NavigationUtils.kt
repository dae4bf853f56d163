/*
 * Provides fragment-hosting helpers. findNavController climbs from a view through its parents
 * until it finds a view tagged with a NavController, held directly or through a WeakReference.
 * createFragmentAnimation picks an enter or exit animation, trying a resource as an Animation or
 * an Animator and falling back to the standard open, close and fade animations for the transition
 * code. createViewModelLazy wraps ViewModelLazy and uses the fragment's default factory when none
 * is given.
 */
package ui.navigation

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import fragments.AnimationHolder
import fragments.PreferenceManager2
import free.pure.youtube.advanced.tuber.R
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

object NavigationUtils {

    /**
     * A cleared WeakReference or a tag of another type counts as no controller, and the search
     * moves on to the parent; reaching a parent that is not a View ends in IllegalStateException.
     */
    @JvmStatic
    fun findNavController(view: View): NavController {
        var currentView: View? = view
        while (currentView != null) {
            val parent = currentView.getTag(R.id.oi)
            var controller: NavController? = null
            if (parent is WeakReference<*>) {
                controller = parent.get() as NavController?
            } else if (parent is NavController) {
                controller = parent
            }
            if (controller != null) {
                return controller
            }
            currentView = currentView.parent as? View
        }
        throw IllegalStateException("View $view does not have a NavController set")
    }

    /**
     * 创建Fragment动画
     */
    @JvmStatic
    fun createFragmentAnimation(context: Context, container: PreferenceManager2, fragment: Fragment, enter: Boolean): AnimationHolder? {

        //1.判断Fragment动画
        val nextAnim: Int = fragment.U?.e ?: 0

        // animRes is used as an animation resource id, with 0 meaning there is none.
        var animRes = fragment.x0()
        fragment.c(0)

        //2.清除正在移除的 view 的标记
        val view = container.findViewById(fragment.H)

        // Clears visible_removing_fragment_view_tag on the matching view in container when that
        // tag is set.
        if (view != null && view.getTag(com.ixvonex.extractor.host.nongp.R.id.visible_removing_fragment_view_tag) != null) {
            view.setTag(com.ixvonex.extractor.host.nongp.R.id.visible_removing_fragment_view_tag, null)
        }

        //3.判断是否有过渡动画
        val viewGroup = fragment.Q
        // Animations are built only when there is no layout transition; otherwise the method
        // returns null at the end.
        if (viewGroup == null || viewGroup.layoutTransition == null) {

            //4.加载Fragment动画
            if (animRes != 0) {
                var loadAnimationFailed = false
                // The resource type name decides the order: an anim resource is tried as an
                // Animation first, and any other type goes straight to the Animator path.
                val resourceName: String = context.resources.getResourceTypeName(animRes) ?: ""
                val isAnim = "anim" == resourceName
                if (isAnim) {
                    try {
                        val loadAnimation = AnimationUtils.loadAnimation(context, animRes)
                        if (loadAnimation != null) {
                            return AnimationHolder(loadAnimation)
                        }
                        // A null Animation skips the Animator attempt and falls through to the
                        // transition fallback below.
                        loadAnimationFailed = true

                    } catch (e: Resources.NotFoundException) {
                        // A missing resource is rethrown, while other runtime errors fall through
                        // to the Animator attempt.
                        throw e
                    } catch (e: RuntimeException) {
                        // 继续尝试按 Animator 加载
                    }
                }

                if (!loadAnimationFailed) {
                    try {
                        val loadAnimator = AnimatorInflater.loadAnimator(context, animRes)
                        if (loadAnimator != null) {
                            return AnimationHolder(loadAnimator)
                        }
                    } catch (e: RuntimeException) {
                        // For an anim resource both loaders have now failed, so the error is
                        // rethrown; other types get one more try as an Animation.
                        if (isAnim) {
                            throw e
                        }
                        val loadAnimation2 = AnimationUtils.loadAnimation(context, animRes)
                        if (loadAnimation2 != null) {
                            return AnimationHolder(loadAnimation2)
                        }
                    }
                }
            }

            // 5.Fragment动画获取兜底策略
            if (nextAnim == 0) {
                return null
            }

            // Maps the transition code to an enter or exit animation. For example,
            // TRANSIT_FRAGMENT_FADE with enter false gives fragment_fade_exit, and an unknown code
            // gives -1 and so null.
            val anim = when (nextAnim) {
                FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> if (enter) com.ixvonex.extractor.host.nongp.R.anim.fragment_open_enter else com.ixvonex.extractor.host.nongp.R.anim.fragment_open_exit
                FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> if (enter) com.ixvonex.extractor.host.nongp.R.anim.fragment_close_enter else com.ixvonex.extractor.host.nongp.R.anim.fragment_close_exit
                FragmentTransaction.TRANSIT_FRAGMENT_FADE -> if (enter) com.ixvonex.extractor.host.nongp.R.anim.fragment_fade_enter else com.ixvonex.extractor.host.nongp.R.anim.fragment_fade_exit
                else -> -1
            }

            return if (anim < 0) {
                null
            } else AnimationHolder(
                AnimationUtils.loadAnimation(context, anim)
            )
        }

        return null
    }

    @JvmStatic
    fun <VM : ViewModel> Fragment.createViewModelLazy(
            viewModelClass: KClass<VM>,
            storeProducer: () -> ViewModelStore,
            factoryProducer: (() -> ViewModelProvider.Factory)? = null
    ): Lazy<VM> {
        // The default factory is fetched only when ViewModelLazy first needs it, which is on the
        // first access to the returned Lazy's value.
        val factoryPromise = factoryProducer ?: {
            defaultViewModelProviderFactory
        }

        return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
    }
}
