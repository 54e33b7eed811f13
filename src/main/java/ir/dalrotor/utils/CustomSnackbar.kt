/*
 * Builds and shows a Material Snackbar styled by a SnackbarType. The Builder collects the message,
 * action text, colours, icon, duration and callback, and build() passes itself to the
 * CustomSnackbar constructor, which copies each value once. Changing the Builder afterwards
 * therefore does not affect an instance already built. show() then creates the Snackbar and adds
 * an action button or a close icon depending on the type. It also sets the text colour, the
 * background and an icon whose side follows the app language, then anchors and displays the
 * Snackbar.
 */
package ir.dalrotor.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.dalrotor.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import ir.dalrotor.App
import ir.dalrotor.ActionCallback

/**
 * message and actionText come from non-null Builder fields that default to empty strings, so the
 * !! in show() cannot fail for instances made by build().
 */
class CustomSnackbar(builder: Builder) {
    private var message: String? = builder.getMessage()
    private var actionText: String? = builder.getActionText()
    private var snackType: SnackbarType? = builder.getSnackType()
    private var iconRes: Int = builder.getIconRes()
    private var duration: Int = builder.getDuration()
    private var textColor: Int = builder.getTextColor()
    private var bgColor: Int = builder.getBackgroundColor()
    private val context: Context = builder.getView().context
    private val view: View = builder.getView()
    private var clickListener: ActionCallback? = builder.getClickListener()
    private var actionColor: Int = builder.getActionColor()

    /**
     * snackType is fixed when the Builder is created. Every Int field starts at 0, and show()
     * treats 0 as unset for iconRes, bgColor, textColor and actionColor.
     */
    class Builder(private val view: View, private var snackType: SnackbarType) {
        private var message: String = ""
        private var actionText: String = ""
        private var iconRes: Int = 0
        private var bgColor: Int = 0
        private var textColor: Int = 0
        private var duration: Int = 0
        private var clickListener: ActionCallback? = null
        private var actionColor: Int = 0
        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setActionText(actionText: String): Builder {
            this.actionText = actionText
            return this
        }


        fun setDuration(duration: Int): Builder {
            this.duration = duration
            return this
        }

        fun build(): CustomSnackbar {
            return CustomSnackbar(this)
        }

        // bgColor goes straight to setBackgroundColor as a colour value, whereas actionColor is a
        // resource id passed through context.getColor.
        fun setBackgroundColor(bgColor: Int): Builder {
            this.bgColor = bgColor
            return this
        }



        fun setIconRes(iconRes: Int): Builder {
            this.iconRes = iconRes
            return this
        }

        /** The colour resource of the action text; 0 keeps the theme's. */
        fun setActionColor(actionColor: Int): Builder {
            this.actionColor = actionColor
            return this
        }

        fun setClickListener(listener: ActionCallback): Builder {
            clickListener = listener
            return this
        }

        fun getMessage() = message
        fun getActionText() = actionText
        fun getDuration() = duration
        fun getBackgroundColor() = bgColor
        fun getIconRes() = iconRes
        fun getSnackType() = snackType
        fun getTextColor() = textColor
        fun getView() = view
        fun getClickListener() = clickListener
        fun getActionColor() = actionColor
    }

    fun show() {
        val context1 = context
        hideKeyboard(context1, view)
        // The length chosen here is only a starting value, because the next line replaces it with
        // the Builder's duration. The Builder's default of 0 equals Snackbar.LENGTH_LONG, so types
        // that would start indefinite also get the long length unless setDuration is called.
        val snackBar = Snackbar.make(
            view, message!!,
            if (snackType == SnackbarType.SNACK_SIMPLE
                || snackType == SnackbarType.SUCCESS
                || snackType == SnackbarType.FAILED
                || snackType == SnackbarType.WARNNING
                || snackType == SnackbarType.WITH_ICON
            )
                Snackbar.LENGTH_LONG
            else
                Snackbar.LENGTH_INDEFINITE
        )

        snackBar.setDuration(duration)

        if (snackType == SnackbarType.SNACK_WITH_ACTION) {
            snackBar.setAction(actionText!!) { v -> onActionClicked(v) }
            if (actionColor != 0) snackBar.setActionTextColor(context.getColor(actionColor))
        }

        if (snackType == SnackbarType.SNACK_WITH_CLOSE) {
            val snackBarView = snackBar.view
            // The action TextView is looked up to reach its SnackbarContentLayout parent. The
            // close icon is appended there, after the action, with 8-pixel padding on every side.
            val action = snackBarView.findViewById<View>(R.id.snackbar_action) as TextView
            action.isAllCaps = false
            val closeIcon = ImageView(context)
            closeIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            closeIcon.setImageResource(R.drawable.ic_close)
            closeIcon.setPadding(8, 8, 8, 8)
            (action.parent as SnackbarContentLayout).addView(closeIcon, params)
            closeIcon.setOnClickListener { v -> onCloseClicked(snackBar, v) }
        }

        // SUCCESS and FAILED replace any icon given to the Builder. This has to happen before the
        // compound drawables are applied further down.
        if (snackType == SnackbarType.SUCCESS)
            iconRes = R.drawable.ic_onboarding_ok

        if (snackType == SnackbarType.FAILED)
            iconRes = R.drawable.ic_circle_error

        if (snackType == SnackbarType.WARNNING) {
        }

        // The Builder has no textColor setter, so textColor arrives as 0 and the theme's black is
        // used unless a background is set below.
        if (textColor == 0) {
            textColor = context.resolveThemeAttribute(R.attr.colorBlack)
        }

        val snackView = snackBar.view
        // A custom background overrides the text colour with the theme's white, which is applied
        // to the message view a few lines later.
        if (bgColor != 0) {
            snackView.setBackgroundColor(bgColor)
            textColor = context.resolveThemeAttribute(R.attr.colorWhite)
        }

        val textTv = snackView.findViewById<View>(R.id.snackbar_text) as TextView
        textTv.setTextSize(14f)
        if (textColor != 0) {
            textTv.setTextColor(textColor)
        }

        textTv.setGravity(Gravity.CENTER)

        // in Persian the icon goes on the right side of the text
        val leftIcon = if (App.getInstance().getUserPreferences().getLanguage() == "fa") 0 else iconRes
        val rightIc = if (App.getInstance().getUserPreferences().getLanguage() == "fa") iconRes else 0
        textTv.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, rightIc, 0)

        textTv.setCompoundDrawablePadding(snackView.context.resources.getDimensionPixelOffset(R.dimen.default_margin))
        snackView.setLayoutParams(snackView.layoutParams)

        // If setAnchorView throws, for example because no bottom_navigation view is found, the
        // exception is dropped and the Snackbar shows at its default position.
        try {
            snackBar.setAnchorView(R.id.bottom_navigation)
        }catch (E:Exception){}
        snackBar.show()
    }

    /**
     * Does nothing when no listener was set on the Builder.
     */
    private fun onActionClicked(view: View) {
        clickListener?.onClick()
    }

    private fun onCloseClicked(snackBar: Snackbar, view: View) {
        snackBar.dismiss()
    }
}
