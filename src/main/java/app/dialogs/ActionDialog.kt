/*
 * One dialog class serves three layouts, chosen by an integer type: delete confirmation,
 * permission warning and rename. inflateBinding inflates the layout for that type and checks it.
 * initViews later casts the same binding back to the matching generated binding class, so both
 * methods must branch on type the same way. Cancel and okay clicks go to ActionClickListener or
 * RenameClickListener with kind 0 or 1. The permission button runs the stored callback itself. Any
 * type other than 0 or 1 is treated as rename in both methods.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingDialog
import extensions.setSafeClick
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogDeleteFileBinding
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogRenameFileBinding
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogWarningPermissionBinding
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity

class ActionDialog : BaseBindingDialog<ViewBinding> {

    // 0: delete file, 1: permission warning, 2: rename file
    val type: Int
    /**
     * Held as Function<*> because it is either a no-argument lambda or a ResultCallback. Only the
     * permission branch invokes it here, after casting it to () -> Any?.
     */
    val callback: Function<*>

    /**
     * Passes true to the base constructor only when type is 1, the permission warning; every other
     * type passes false.
     */
    constructor(callback: () -> Any?, type: Int) : super(type == 1) {
        this.type = type
        this.callback = callback
    }

    /**
     * A dialog built from a ResultCallback is always the rename dialog, type 2.
     */
    constructor(callback: ResultCallback) : super(false) {
        type = 2
        this.callback = callback
    }

    override fun initViews() {
        when (type) {
            0 -> {
                val deleteBinding = binding as DialogDeleteFileBinding
                deleteBinding.tvCancel.setOnClickListener(ActionClickListener(this, 0))
                deleteBinding.tvOkay.setOnClickListener(ActionClickListener(this, 1))
            }

            1 -> {
                val dialogWarningPermissionBinding = binding as DialogWarningPermissionBinding
                dialogWarningPermissionBinding.tvGoToSetting.setSafeClick { @Suppress("UNCHECKED_CAST") (callback as () -> Any?)(); dismiss() }
            }

            else -> {
                // Requires the dialog to be attached to a BaseActivity; the cast throws otherwise.
                // This dialog, the frAds container and the two "native_popup" strings are handed
                // to the activity's showNativeAd.
                val activity = requireActivity() as BaseActivity<*, *>
                val renameBinding = binding as DialogRenameFileBinding
                activity.showNativeAd(
                    this,
                    renameBinding.frAds,
                    "native_popup",
                    "native_popup"
                )
                renameBinding.tvCancel.setOnClickListener(RenameClickListener(this, 0))
                renameBinding.tvOkay.setOnClickListener(RenameClickListener(this, 1))
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Starts as tv_okay, so when every earlier check passes and only tv_okay is missing, the
        // error names it without a reassignment. Each other failing check overwrites id with the
        // view it could not find.
        var id = R.id.tv_okay
        when (type) {
            0 -> {
                val view = inflater.inflate(R.layout.dialog_delete_file, container, false)
                // The delete layout must also contain edt_rename and header, though neither is
                // kept in the binding; if either is missing, the same exception is thrown.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.edt_rename) != null) {
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.header) != null) {
                        val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
                        if (tvCancel != null) {
                            val tvOkay = ViewBindings.findChildViewById<TextView>(view, R.id.tv_okay)
                            if (tvOkay != null) {
                                return DialogDeleteFileBinding(view as ConstraintLayout, tvCancel, tvOkay)
                            }
                        } else {
                            id = R.id.tv_cancel
                        }
                    } else {
                        id = R.id.header
                    }
                } else {
                    id = R.id.edt_rename
                }
                // Reached only when a required view is missing. For example, with edt_rename and
                // header present but tv_cancel absent, id is tv_cancel and the message names that
                // resource.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            1 -> {
                val view = inflater.inflate(R.layout.dialog_warning_permission, container, false)
                val tvGoToSetting = ViewBindings.findChildViewById<TextView>(view, R.id.tv_go_to_setting)
                if (tvGoToSetting == null) {
                    val resourceName = view.resources.getResourceName(R.id.tv_go_to_setting)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                return DialogWarningPermissionBinding(view as LinearLayout, tvGoToSetting)
            }

            else -> {
                val view = inflater.inflate(R.layout.dialog_rename_file, container, false)
                val edtRename = ViewBindings.findChildViewById<EditText>(view, R.id.edt_rename)
                if (edtRename != null) {
                    val frAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
                    if (frAds != null) {
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.header) != null) {
                            val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
                            if (tvCancel != null) {
                                val tvOkay = ViewBindings.findChildViewById<TextView>(view, R.id.tv_okay)
                                if (tvOkay != null) {
                                    return DialogRenameFileBinding(
                                        view as ConstraintLayout,
                                        edtRename,
                                        frAds,
                                        tvCancel,
                                        tvOkay
                                    )
                                }
                            } else {
                                id = R.id.tv_cancel
                            }
                        } else {
                            id = R.id.header
                        }
                    } else {
                        id = R.id.fr_ads
                    }
                } else {
                    id = R.id.edt_rename
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    /**
     * Every type uses the BaseDialog style.
     */
    override fun getTheme(): Int {
        return R.style.BaseDialog
    }
}
