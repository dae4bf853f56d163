/*
 * Shows the feedback submission dialog: it sizes the window full width and centred, gives the
 * panel and inputs rounded backgrounds, and lets the view model's picture fields be filled from
 * the gallery. createViewModel hands the view model a PicSelectReference, so the view model can
 * call picSelectFunc. That call either requests storage permission, with
 * onRequestPermissionsResult opening the picker once it is granted, or opens the picker directly.
 * The picked image's Uri returns in onActivityResult, where the view model turns it into data for
 * the field at selectedCount, with showError set to true for the duration of the load.
 */
package feedback3

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.ixvonex.module.feedback_impl.page.dialog.FeedbackSubmitViewModel
import app.ui.PageSource
import app.feedback2.FeedbackSubmitBinding
import app.dialog2.BaseDialogFragment
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.layout.LayoutConfig
import app.binding.fragment.BindingAdapters
import app.dialog.HelpSection
import app.binder.ScreenLifecycle

class FeedbackFragment : BaseDialogFragment(), PageSource {

    /**
     * Sets the view model's onSubmit callback to run picSelectFunc on this fragment, so the view
     * model keeps a reference to the fragment from here on.
     */
    override fun createViewModel(): ScreenLifecycle {
        val vm = getCurrentPageViewModel(FeedbackSubmitViewModel::class.java)
        vm.onSubmit = PicSelectReference(this)
        return vm
    }

    override fun getDialogType(): HelpSection {
        return HelpSection.Manual
    }


    companion object {
        private const val REQUEST_CODE_PHOTO = 100
        private const val REQUEST_CODE_PERMISSION = 200
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Layout params are applied in onStart because the dialog's window exists by then;
     * MATCH_PARENT width with WRAP_CONTENT height gives a full-width dialog as tall as its
     * content.
     */
    override fun onStart() {
        super.onStart()
        // The dialog may be null before it exists, so every window change is null-guarded.
        val window: Window? = dialog?.window
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        // Assigning attributes back to the window is what applies the edited params; changing lp
        // alone does not.
        window?.attributes = lp

        dialog?.setCanceledOnTouchOutside(false)
    }

    // Asks for storage permission when it is missing, otherwise opens the image picker
    internal fun picSelectFunc() {
        // Without an attached activity, neither the permission request nor the picker runs.
        val activity = activity ?: return
        // Runtime permissions apply from API 23; below that the picker opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            val selfPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                // Only the write permission is checked, but read and write are requested together;
                // the answer arrives in onRequestPermissionsResult under REQUEST_CODE_PERMISSION.
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_PERMISSION)
                return
            }
        }

        getPhoto()

    }

    /**
     * Each view gets its own GradientDrawable, so two views produce two separate drawables that do
     * not share state.
     */
    private fun applyRoundedBackground(@ColorInt bgColor: Int, corners: Float, vararg views: View) {
        for (view in views) {
            val bg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(bgColor)
                cornerRadius = corners
            }
            view.background = bg
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled picks, other request codes, missing data and a result without a Uri all leave
        // the form unchanged.
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {

            val uri = data.data
            if (uri != null) {
                val vm = getViewModel() as FeedbackSubmitViewModel
                // showError stays true while the image loads and is set back to false after both
                // the success and the failure branch.
                vm.showError.value = true
                vm.viewModelScope.launch(Dispatchers.Main) {
                    // A Throwable from feedbackData and a null result both lead to the same
                    // message.
                    val info = try {
                        vm.feedbackData(uri)
                    } catch (e: Throwable) {
                        null
                    }
                    if (info != null) {

                        // The result goes into whichever field selectedCount points at; for
                        // example, selectedCount 1 fills fields[1].
                        val inputField = vm.fields[vm.selectedCount]
                        inputField.value = info

                    } else {

                        vm.showMessageRes(R.string.a08)
                    }
                    vm.showError.value = false
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Whether to continue is decided by checking the write permission again, not by
            // reading grantResults; if it is still denied, nothing happens.
            val checkResult = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (checkResult == PackageManager.PERMISSION_GRANTED) {
                getPhoto()
            }
        }
    }

    private fun getPhoto() {
        // Opens ACTION_PICK on the external images collection; the result comes back to
        // onActivityResult with REQUEST_CODE_PHOTO.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_CODE_PHOTO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        executeBindings()
        // The !! makes onViewCreated throw if the view carries no FeedbackSubmitBinding.
        val binding = DataBindingUtil.getBinding<FeedbackSubmitBinding>(view)!!

        val dialogBgColor = BindingAdapters.resolveThemeAttr(view, com.ixvonex.extractor.host.nongp.R.attr.colorDialogBackground)
        // Radii are converted from dp to pixels: 4dp for the content panel, and 2dp below for the
        // inputs and the add-image slots.
        val cornerRadius = BindingAdapters.dpToPx(requireContext(), 4.0F).toFloat()
        applyRoundedBackground(dialogBgColor, cornerRadius, binding.contentLayout)

        val editTextBgColor = BindingAdapters.resolveThemeAttr(view, com.ixvonex.extractor.host.nongp.R.attr.colorEditTextBackground)
        val smallCornerRadius = BindingAdapters.dpToPx(requireContext(), 2.0F).toFloat()


        // The email and comment fields and all three add-image slots share one colour and radius,
        // but each gets its own drawable.
        applyRoundedBackground(editTextBgColor, smallCornerRadius, binding.emailText, binding.commentText, binding.itemOne.addImage, binding.itemTwo.addImage, binding.itemThree.addImage)

    }

    override fun onDestroyed() {

    }

    override val defaultDialogName: String = "feedback"

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.b0, 33)
    }

}
