/*
 * Fills and positions the pop-up that MPAndroidChart draws over a highlighted chart entry. One
 * layout holds a coloured percent card and a price row, and chartType picks which one is shown and
 * filled. For each highlight, refreshContent writes the entry's y value in one of three ways: as a
 * signed percent (type 1), as a toman price coloured by its sign (type 2), or as a white toman
 * price (type 3). It also sets the date label from xLables and then lets the base class measure
 * the view. getOffset later uses that measured size to place the marker above and to the left of
 * the touched point.
 */
package ir.dalrotor.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dalrotor.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.card.MaterialCardView
import ir.dalrotor.NumberFormatter
import ir.dalrotor.ValueType
import ir.dalrotor.utils.CurrencyUtils.CurrencyFormatter

/**
 * Each entry's x value is used as an index into xLables. A chartType other than 1, 2 or 3 leaves
 * the visibility of both the card and the price row untouched and only updates the date.
 */
class ProfitMarkerView(
    context: Context,
    layoutResource: Int,
    val xLables: ArrayList<String>,
    val chartType: Int
) : MarkerView(context, layoutResource) {
    private val priceText: TextView
    private val percentText: TextView
    private val percentCard: MaterialCardView
    private val percentIcon: ImageView
    private val priceLayout:ConstraintLayout

    /**
     * Computed lazily on the first getOffset call and then reused for every later highlight.
     */
    private var offset: MPPointF? = null

    lateinit var tv_date:TextView

    /**
     * The casts fail during construction if layoutResource lacks any of these ids or uses a
     * different view type for them.
     */
    init {
        percentText = findViewById<View>(R.id.profits_percent_makret_view) as TextView
        percentCard = findViewById<View>(R.id.cv_profit_percent) as MaterialCardView
        percentIcon = findViewById<View>(R.id.iv_profict_percent) as ImageView
        priceLayout =findViewById<View>(R.id.cl_price) as ConstraintLayout
        priceText = findViewById<View>(R.id.tv_price_markeer) as TextView
//        textview of date
        tv_date = findViewById(R.id.tv_marketview_date)
    }

    /**
     * The base draw translates the canvas by getOffsetForDrawingAtPoint, which starts from
     * getOffset below.
     */
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        super.draw(canvas, posX, posY)
        getOffsetForDrawingAtPoint(posX, posY)
    }

    /**
     * The offset is calculated once, from the size set by the first refreshContent, so later size
     * changes do not move it. For example, width 200 and height 80 give (-230, -110). That puts
     * the marker's centre 130 px left of the point and its bottom edge 30 px above it. An odd
     * width is halved by integer division, so 201 counts as 100.
     */
    override fun getOffset(): MPPointF {
        if (offset == null) {
            offset = MPPointF(
                (-(width / 2)).toFloat() - 130f,
                (-height).toFloat() - 30f
            )
        }
        return offset as MPPointF
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // 1: profit percent, 2: price, 3: value
        if (chartType == 1) {
            setVisible(percentCard)
            hideView(priceLayout)
            // Only the zero, positive and negative branches exist. For NaN the text is still
            // updated, but the card colour, text colour and icon stay as the previous highlight
            // left them.
            val percent = e.y.toDouble()
            percentText.text = NumberFormatter.formatNumber(
                percent,
                "0.01",
                ValueType.AMOUNT,
                false
            ) + "%"
            when {
                // A zero change uses a gray card with the theme's white text and no arrow.
                percent == 0.0 -> {
                    percentCard.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_gray_dashbord
                        )
                    )

                    percentText.setTextColor(context.resolveThemeAttribute(R.attr.colorWhite))
                    makeInvisible(percentIcon)
                }
                // A positive change shows green text on a dark green card. The up arrow is tinted
                // with SRC_IN, so only its shape takes the green.
                percent > 0 -> {
                    percentText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_green_dashbord
                        )
                    )
                    percentCard.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_green_dark
                        )
                    )
                    percentIcon.setImageResource(R.drawable.ic_dropup)
                    percentIcon.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.color_green_dashbord
                        ), PorterDuff.Mode.SRC_IN
                    )
                    setVisible(percentIcon)
                }
                // A negative change mirrors the positive case, with red text, a dark red card and
                // a red down arrow.
                percent < 0 -> {
                    percentText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_red_dashbord
                        )
                    )
                    percentCard.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_red_dark
                        )
                    )
                    percentIcon.setImageResource(R.drawable.ic_dropdown_arrow)
                    percentIcon.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.color_red_dashbord
                        ), PorterDuff.Mode.SRC_IN
                    )
                    setVisible(percentIcon)
                }
            }
        } else if (chartType == 2) {
            hideView(percentCard)
            setVisible(priceLayout)
            val price = e.y.toDouble()

            // The three price branches build the same text and differ only in the number's colour:
            // gray for zero, green for positive, red for negative. NaN matches none of them, so
            // priceText keeps its previous text.
            if (price == 0.0) {
                val spanTxt = SpannableStringBuilder()
                var color: Int =
                    ContextCompat.getColor(context, R.color.color_gray_dashbord)
                var foregroundColorSpan = ForegroundColorSpan(color)
                // beginSpan and endboldspan are both 0, so the bold and colour spans cover exactly
                // the formatted number. For example, a 5-character number gets both spans on [0,
                // 5), the space sits at 5 and the unit starts at 6.
                var beginSpan: Int = spanTxt.length
                var styleSpanBold = StyleSpan(android.graphics.Typeface.BOLD)
                var endboldspan: Int = spanTxt.length
                spanTxt.append(
                    NumberFormatter.formatNumber(
                        price,
                        CurrencyFormatter.getPrecision("irt"),
                        ValueType.AMOUNT,
                        true
                    )
                )
                // SPAN_INCLUSIVE_EXCLUSIVE does not stretch a span over text appended at its end.
                // That keeps the space and the unit outside the number's bold and colour.
                spanTxt.setSpan(
                    styleSpanBold,
                    endboldspan,
                    spanTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanTxt.setSpan(
                    foregroundColorSpan,
                    beginSpan,
                    spanTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The unit after the space is always gray and never bold, whatever the number's
                // colour.
                spanTxt.append(" ")
                color = ContextCompat.getColor(
                    context,
                    R.color.color_gray_dashbord
                )
                foregroundColorSpan = ForegroundColorSpan(color)
                beginSpan = spanTxt.length
                spanTxt.append(context.getString(R.string.toman))
                spanTxt.setSpan(
                    foregroundColorSpan,
                    beginSpan,
                    spanTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                priceText.setText(spanTxt)

            } else if (price > 0) {
                val spanTxt = SpannableStringBuilder()
                var color: Int =
                    ContextCompat.getColor(context, R.color.new_green)
                var foregroundColorSpan = ForegroundColorSpan(color)
                var beginSpan: Int = spanTxt.length
                var styleSpanBold = StyleSpan(android.graphics.Typeface.BOLD)
                var endboldspan: Int = spanTxt.length
                spanTxt.append(
                    NumberFormatter.formatNumber(
                        price,
                        CurrencyFormatter.getPrecision("irt"),
                        ValueType.AMOUNT,
                        true
                    )
                )
                spanTxt.setSpan(
                    styleSpanBold,
                    endboldspan,
                    spanTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanTxt.setSpan(
                    foregroundColorSpan,
                    beginSpan,
                    spanTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanTxt.append(" ")
                color = ContextCompat.getColor(
                    context,
                    R.color.color_gray_dashbord
                )
                foregroundColorSpan = ForegroundColorSpan(color)
                beginSpan = spanTxt.length
                spanTxt.append(context.getString(R.string.toman))
                spanTxt.setSpan(
                    foregroundColorSpan,
                    beginSpan,
                    spanTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                priceText.setText(spanTxt)
            } else if (price < 0) {
                val spanTxt = SpannableStringBuilder()
                var color: Int =
                    ContextCompat.getColor(context, R.color.new_red)
                var foregroundColorSpan = ForegroundColorSpan(color)
                var beginSpan: Int = spanTxt.length
                var styleSpanBold = StyleSpan(android.graphics.Typeface.BOLD)
                var endboldspan: Int = spanTxt.length
                spanTxt.append(
                    NumberFormatter.formatNumber(
                        price,
                        CurrencyFormatter.getPrecision("irt"),
                        ValueType.AMOUNT,
                        true
                    )
                )
                spanTxt.setSpan(
                    styleSpanBold,
                    endboldspan,
                    spanTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanTxt.setSpan(
                    foregroundColorSpan,
                    beginSpan,
                    spanTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanTxt.append(" ")
                color = ContextCompat.getColor(
                    context,
                    R.color.color_gray_dashbord
                )
                foregroundColorSpan = ForegroundColorSpan(color)
                beginSpan = spanTxt.length
                spanTxt.append(context.getString(R.string.toman))
                spanTxt.setSpan(
                    foregroundColorSpan,
                    beginSpan,
                    spanTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                priceText.setText(spanTxt)
            }
        } else if (chartType == 3) {

            hideView(percentCard)
            setVisible(priceLayout)
            val price = e.y.toDouble()

            // Type 3 always draws the number in white, with no check of its sign, followed by the
            // same gray unit as the price chart.
            val spanTxt = SpannableStringBuilder()
            var color: Int =
                ContextCompat.getColor(context, R.color.colorWhite)
            var foregroundColorSpan = ForegroundColorSpan(color)
            var beginSpan: Int = spanTxt.length
            var styleSpanBold = StyleSpan(android.graphics.Typeface.BOLD)
            var endboldspan: Int = spanTxt.length
            spanTxt.append(
                NumberFormatter.formatNumber(
                    price,
                    CurrencyFormatter.getPrecision("irt"),
                    ValueType.AMOUNT,
                    true
                )
            )
            spanTxt.setSpan(
                styleSpanBold,
                endboldspan,
                spanTxt.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanTxt.setSpan(
                foregroundColorSpan,
                beginSpan,
                spanTxt.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanTxt.append(" ")
            color = ContextCompat.getColor(
                context,
                R.color.color_gray_dashbord
            )
            foregroundColorSpan = ForegroundColorSpan(color)
            beginSpan = spanTxt.length
            spanTxt.append(context.getString(R.string.toman))
            spanTxt.setSpan(
                foregroundColorSpan,
                beginSpan,
                spanTxt.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            priceText.setText(spanTxt)

        }
        // This runs for every chartType. The x value is truncated toward zero, so 4.0 reads
        // xLables[4]. An x outside the list's index range throws IndexOutOfBoundsException.
        tv_date.setText(xLables[e.x.toInt()])
        // The base class measures and lays out the marker here, so this call has to come after the
        // texts are set for the view to be sized to them. The first getOffset then uses that size.
        super.refreshContent(e, highlight)
    }

}
