/*
 * Top-level functions that forward each call unchanged to JsonUtils or NumberFormatter and add no
 * checks of their own; errors and rounding come from those objects.
 */
package ir.dalrotor

import android.content.Context

// JsonUtils and NumberFormatter in the forms Kotlin screens import as plain functions.

fun convertToLocale(context: Context, key: String?): String = JsonUtils.convertToLocale(context, key)

fun toJson(value: Any?): String = JsonUtils.toJson(value)

fun parseAmount(text: String, currency: String): Double = JsonUtils.parseAmount(text, currency)

/**
 * The arguments go in the same order to NumberFormatter.format.
 */
fun formatAmount(value: Double, precision: String, type: ValueType, isRial: Boolean): String =
    NumberFormatter.format(value, precision, type, isRial)

/** The number of decimals an input field allows for the step [precision]. */
fun formatPrecision(precision: String, type: ValueType, isRial: Boolean): Int =
    NumberFormatter.getDecimalPlaces(precision, type, isRial)

/** A currency code as shown: the rial code "rls" as "irt". */
fun showProperCurrency(code: String): String = NumberFormatter.formatSymbol(code)

/** A coin code as a label: the rial code "rls" as "irt". */
fun String.coinLabel(): String = NumberFormatter.formatSymbol(this)

/**
 * An extension on Context, so a screen writes context.toPx(16) to get the pixel size of 16 dp.
 */
fun Context.toPx(dp: Int): Int = NumberFormatter.dpToPx(this, dp)
