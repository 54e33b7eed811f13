/*
 * Every function here forwards its arguments unchanged to a matching ViewUtilsKt method, adding
 * only a Kotlin receiver or a second name. The one exception is setAllOnClickListener, which walks
 * a Group's referenced ids itself.
 */
package ir.dalrotor.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

// The view and currency helpers of ViewUtilsKt in the forms Kotlin screens call them: as
// extensions (binding.progress.hideView()) and as plain functions (hideView(binding.progress)).

fun View.gone() = ViewUtilsKt.gone(this)

fun View.visible() = ViewUtilsKt.visible(this)

/** VISIBLE when [condition], else GONE. */
fun View.visibleIf(condition: Boolean) = ViewUtilsKt.updateVisibility(this, condition)

fun View.hideView() = ViewUtilsKt.hideView(this)

/**
 * The extension hideView above also compiles to a static hideView(View) in this file's class. This
 * plain function therefore needs another JVM name to avoid a clashing signature, while Kotlin
 * callers still write hideView(view).
 */
@JvmName("hideViewOf")
fun hideView(view: View) = ViewUtilsKt.hideView(view)

fun View.setVisible() = ViewUtilsKt.setVisible(this)

/**
 * Renamed on the JVM for the same signature clash as hideViewOf.
 */
@JvmName("setVisibleOf")
fun setVisible(view: View) = ViewUtilsKt.setVisible(view)

fun View.makeInvisible() = ViewUtilsKt.makeInvisible(this)

/**
 * Renamed on the JVM for the same signature clash as hideViewOf.
 */
@JvmName("makeInvisibleOf")
fun makeInvisible(view: View) = ViewUtilsKt.makeInvisible(view)

fun View.setVisibilityFlag(visible: Boolean) = ViewUtilsKt.setVisibilityFlag(this, visible)

/**
 * Renamed on the JVM for the same signature clash as hideViewOf.
 */
@JvmName("setVisibilityFlagOf")
fun setVisibilityFlag(view: View, visible: Boolean) = ViewUtilsKt.setVisibilityFlag(view, visible)

/**
 * Same call as visibleIf under another name.
 */
fun View.updateVisibility(visible: Boolean) = ViewUtilsKt.updateVisibility(this, visible)

/** Sets the listener on every view the group holds (a Group itself takes no clicks). */
fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
    val root = rootView
    // Ids are looked up from the root view, so a referenced view anywhere in the hierarchy is
    // found. An id with no matching view is skipped.
    referencedIds.forEach { id -> root.findViewById<View>(id)?.setOnClickListener(listener) }
}

fun Group.setGroupClickListener(listener: View.OnClickListener?) = setAllOnClickListener(listener)

fun String.isRial(): Boolean = ViewUtilsKt.isRial(this)

fun String.isRialCode(): Boolean = ViewUtilsKt.isRialCode(this)

/**
 * Renamed on the JVM because it clashes with the isRialCode extension.
 */
@JvmName("isRialCodeOf")
fun isRialCode(currency: String): Boolean = ViewUtilsKt.isRialCode(currency)

/** The isRial flag NumberFormatter takes for an amount of this currency. */
fun String.toFormatType(): Boolean = ViewUtilsKt.isRialCode(this)

fun String.mapRlsToIrt(): String = ViewUtilsKt.mapRlsToIrt(this)

fun normalizeArabicDigits(text: String): String = ViewUtilsKt.normalizeArabicDigits(text)

fun formatCompactNumber(value: Long): String = ViewUtilsKt.formatCompactNumber(value)

fun ImageView.loadImageUrl(url: String, context: Context) = ViewUtilsKt.loadImageUrl(this, url, context)

/**
 * Renamed on the JVM because it clashes with the ImageView.loadImageUrl extension.
 */
@JvmName("loadImageUrlOf")
fun loadImageUrl(view: ImageView, url: String, context: Context) = ViewUtilsKt.loadImageUrl(view, url, context)

fun Context.getColorFromAttr(attr: Int, typedValue: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int =
    ViewUtilsKt.getColorFromAttr(this, attr, typedValue, resolveRefs)

/**
 * This function and the resolveThemeAttribute, resolveThemeAttributeData and resolveThemeColor
 * forms below all return the same getThemeColor result. They differ only in name and receiver.
 */
fun Context.getSystemColor(attr: Int): Int = ViewUtilsKt.getThemeColor(this, attr)

fun Context.resolveThemeAttribute(attr: Int): Int = ViewUtilsKt.getThemeColor(this, attr)

/**
 * Renamed on the JVM because it clashes with the Context.resolveThemeAttribute extension.
 */
@JvmName("resolveThemeAttributeOf")
fun resolveThemeAttribute(context: Context, attr: Int): Int = ViewUtilsKt.getThemeColor(context, attr)

fun Context.resolveThemeAttributeData(attr: Int): Int = ViewUtilsKt.getThemeColor(this, attr)

fun resolveThemeColor(context: Context, attr: Int): Int = ViewUtilsKt.getThemeColor(context, attr)

fun View.showSnackbar(type: SnackbarType, message: String) = ViewUtilsKt.showSnackbar(this, type, message)

fun showLongToast(context: Context, message: String) = ViewUtilsKt.showLongToast(context, message)

fun hideKeyboard(context: Context, view: View) = ViewUtilsKt.hideKeyboard(context, view)

/**
 * Both this and hideKeyboardFromFragment reach the same ViewUtilsKt method.
 */
fun Fragment.hideKeyboard() = ViewUtilsKt.hideKeyboardFromFragment(this)

fun Fragment.hideKeyboardFromFragment() = ViewUtilsKt.hideKeyboardFromFragment(this)

/**
 * Renamed on the JVM because it clashes with the Fragment.hideKeyboardFromFragment extension.
 */
@JvmName("hideKeyboardFromFragmentOf")
fun hideKeyboardFromFragment(fragment: Fragment) = ViewUtilsKt.hideKeyboardFromFragment(fragment)
