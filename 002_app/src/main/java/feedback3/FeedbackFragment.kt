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
import androidx.databinding.DataBindingUtil
import com.ixvonex.module.feedback_impl.page.dialog.FeedbackSubmitViewModel
import app.ui.PageSource
import app.feedback2.FeedbackSubmitBinding
import app.dialog2.BaseDialogFragment
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layout.LayoutInfo
import app.dialog.HelpSection
import app.binder.ScreenLifecycle
import util.dpToPx
import util.getColor

class FeedbackFragment : BaseDialogFragment(), PageSource {

    override fun createViewModel(): ScreenLifecycle {
        val vm = getCurrentPageViewModel(FeedbackSubmitViewModel::class.java)
        // The view model calls back into this fragment through a function reference instead of
        // keeping a lambda that captures it.
        vm.onSubmit = PicSelectReference(this)
        return vm
    }

    override fun getLoadMode(): HelpSection {
        return HelpSection.Manual
    }


    companion object {
        private const val REQUEST_CODE_PHOTO = 100
        private const val REQUEST_CODE_PERMISSION = 200
    }

    override fun P0() {
        super.P0()
    }

    override fun T0() {
        super.T0()
        // s0 may be null before the dialog exists, so every window change is null-guarded.
        val window: Window? = s0?.window
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp

        s0?.setCanceledOnTouchOutside(false)
    }

    // Asks for storage permission when it is missing, otherwise opens the image picker
    internal fun picSelectFunc() {
        val activity = p0() ?: return
        if (Build.VERSION.SDK_INT >= 23) {
            // Only the write permission is checked, though both read and write are requested;
            // below API 23 permissions are granted at install.
            val selfPermission = l0.a.a(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_PERMISSION)
                return
            }
        }

        getPhoto()

    }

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
        // A cancelled pick or missing data does nothing.
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {

            val uri = data.data
            if (uri != null) {
                val vm = getViewModel() as FeedbackSubmitViewModel
                // showError is set for the whole load and cleared after it, on success and failure
                // alike.
                vm.showError.b(true)
                j1.u0_2.a(vm).launch(Dispatchers.Main) {
                    // Any loading failure, including cancellation, turns into null and shows the
                    // error message.
                    val info = try {
                        vm.feedbackData(uri)
                    } catch (e: Throwable) {
                        null
                    }
                    if (info != null) {

                        // The picture goes into the field at selectedCount, which must be a valid
                        // index into fields.
                        val inputField = vm.fields[vm.selectedCount]
                        inputField.b(info)

                    } else {

                        vm.showMessageRes(R.string.a08)
                    }
                    vm.showError.b(false)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // The grant arrays are ignored; the permission is checked again directly, so a denial
            // simply does nothing.
            val checkResult = l0.a.a(V0(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (checkResult == PackageManager.PERMISSION_GRANTED) {
                getPhoto()
            }
        }
    }

    private fun getPhoto() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_CODE_PHOTO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pending bindings run first so the layout is in place before it is styled.
        executeBindings()
        // Fails fast if the view was not inflated through data binding.
        val binding = DataBindingUtil.getBinding<FeedbackSubmitBinding>(view)!!

        val dialogBgColor = view.getColor(com.ixvonex.extractor.host.nongp.R.attr.colorDialogBackground)
        val cornerRadius = t0().dpToPx(4.0F)
        applyRoundedBackground(dialogBgColor, cornerRadius, binding.clDialog)

        val editTextBgColor = view.getColor(com.ixvonex.extractor.host.nongp.R.attr.colorEditTextBackground)
        val smallCornerRadius = t0().dpToPx(2.0F)


        applyRoundedBackground(editTextBgColor, smallCornerRadius, binding.etContact, binding.etInput, binding.ilPic1.ivPic, binding.ilPic2.ivPic, binding.ilPic3.ivPic)

    }

    override fun onDestroyed() {

    }

    override fun getDefaultDialogName(): String {
        return "feedback"
    }

    override fun getLayoutInfo(): LayoutInfo {
        return LayoutInfo(R.layout.b0, 33)
    }

}
