/*
 * Shows a list of market stats in a RecyclerView and draws each row one of two ways: a null
 * favorites set gives the all-markets layout with pair icons, and a non-null set gives the
 * favorites layout. Callers fill rows through updateMarkets and should call assignClickListener
 * before any sheet result arrives, because that path reads the lateinit click listener. A tap is
 * forwarded to rowListener with the row position. A long press on a row whose type is handled
 * opens an options sheet, whose result toggles a favorite, starts the alert flow or moves the row
 * to the top.
 */
package ir.dalrotor.adapters

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.google.gson.Gson
import ir.dalrotor.ValueType
import ir.dalrotor.NumberFormatter
import ir.dalrotor.UserPreferences
import ir.dalrotor.activities.AlertActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.authorize.ui.AuthorizeActivity
import ir.dalrotor.binding.ItemMarketBinding
import ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment
import ir.dalrotor.fragments.bottom_sheets.NotificationStatusSheetFragment
import ir.dalrotor.callbacks.ConfirmCallback
import ir.dalrotor.callbacks.ItemClickListener3
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.utils.ItemOptionsDialog
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.isRialCode
import ir.dalrotor.utils.loadImageUrl
import ir.dalrotor.utils.makeInvisible
import ir.dalrotor.utils.mapRlsToIrt
import ir.dalrotor.utils.setVisible
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * favorites doubles as a mode switch. Null selects the all-markets layout and the add-to-favorites
 * sheet option, while a set selects the favorites layout and is changed in place by
 * updateFavorites. A null rowListener disables both tap forwarding and the long-press sheet.
 */
class MarketAdapter(
    val context: Context,
    val favorites: HashSet<FavoriteMarket>?,
    val rowListener: ItemClickListener3?,
) : RecyclerView.Adapter<MarketAdapter.MarketViewHolder>() {
    /**
     * Implemented by the host. onFavoriteChanged receives the Boolean from the options sheet, and
     * onMarketsChanged receives the whole list after a row has been moved to the top.
     */
    interface MarketClickListener {
        fun onFavoriteChanged(isFavorite: Boolean, row: MarketStat)
        fun onMarketsChanged(marketList: ArrayList<MarketStat>)
    }
    /**
     * Pixel width of the default display, read once at construction; rows hide their icons when it
     * is 320 or less.
     */
    private var screenWidth: Int? = 0

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
    }

    /**
     * Accessed only from sheet results, so it must be assigned before a favorite or reorder result
     * comes back, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var click: MarketClickListener
    private val session = UserPreferences(context)

    /**
     * The adapter owns this list. updateMarkets replaces its contents and long-press reordering
     * changes it, so the host receives this same instance through onMarketsChanged.
     */
    val markets: ArrayList<MarketStat> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketViewHolder {
        val binding = ItemMarketBinding.inflate(
            LayoutInflater.from(context),
            parent, false
        )
        return MarketViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MarketViewHolder, position: Int) {
        val greenColor = ContextCompat.getColor(context, R.color.colorSuccess)
        val redColor = ContextCompat.getColor(context, R.color.colorRed)
        val row = markets[position]
        // USDT-quoted pairs show the best sell price instead of the latest price.
        if (row.displayDstCurrency == "USDT")
            holder.binding.price.text = row.bestSellDisplay
        else
            holder.binding.price.text = row.latestDisplay
       // isAscending wins over isDescending. When neither is set, the colors captured when the
       // holder was created are restored, which undoes a color left by an earlier row on a reused
       // holder.
       if (row.isAscending)
            holder.binding.price.setTextColor(greenColor)
        else if (row.isDescending)
            holder.binding.price.setTextColor(redColor)
        else
            holder.binding.price.setTextColor(holder.defaultPriceColors)

        holder.binding.fiatText.text = "\$ 53"
        holder.binding.srcName.text = NumberFormatter.formatCurrencyName(row.displaySrcCurrency)
        // The leading " / " makes the two names read as a pair, e.g. a destination of "USDT" shows
        // " / USDT".
        holder.binding.dstName.text = String.format(" / %s", row.displayDstCurrency)
        // With null favorites the pair icon group replaces the single source icon in both
        // branches.
        if (favorites == null) {
            // Dalrotor rows show volume and day change; other market types show the diagram image
            // from diagramURL and a blank volume.
            if (row.marketType == "Dalrotor") {
                holder.binding.imgSrc.hideView()
                holder.binding.groupImgFav.setVisible()
                loadMarketIcons(row, holder)
                // Converting volumeDst to Double lets bindVolume treat a zero volume as an empty
                // text.
                bindVolume(row.volumeDst.toDouble(), row.dst, holder)
                bindDayChange(holder, row.dayChange.toFloat())
                holder.binding.constChange.setVisible()
                holder.binding.ivDiagram.makeInvisible()
            } else {
                holder.binding.imgSrc.hideView()
                holder.binding.groupImgFav.setVisible()
                holder.binding.constChange.hideView()
                holder.binding.ivDiagram.setVisible()
                loadMarketIcons(row, holder)
                GlideToVectorYou.justLoadImage(
                    context as MainActivity, Uri.parse(row.diagramURL),
                    holder.binding.ivDiagram
                )
                // Passing 0.0 makes bindVolume clear the text, so a reused holder shows no volume
                // left over from an earlier row.
                bindVolume(0.0, row.dst, holder)
            }
        } else {
            if (row.marketType == "Dalrotor") {
                holder.binding.imgSrc.setVisible()
                holder.binding.constChange.setVisible()
                holder.binding.volume.setVisible()
                // The "rls" substring in the source code is replaced with "irt" before the icon
                // URL is built, e.g. a source of "rls" loads irt.png.
                holder.binding.imgSrc.loadImageUrl(
                    "https://cdn.exchange.example/crypto/${
                        row.src.replace(
                            "rls",
                            "irt"
                        )
                    }.png", context
                )
                bindDayChange(holder, row.dayChange.toFloat())
                bindVolume(
                    row.volumeDst.toDouble(),
                    row.dst, holder
                )
            } else {
                holder.binding.constChange.hideView()
                holder.binding.volume.hideView()
                GlideToVectorYou.justLoadImage(
                    context as MainActivity, Uri.parse(row.diagramURL),
                    holder.binding.ivDiagram
                )
                bindVolume(0.0, row.dst, holder)
            }
            // The pair icon group is hidden in every favorites row.
            holder.binding.groupImgFav.hideView()
        }

        // Very narrow screens hide the market icons
        screenWidth?.let { width ->
            if (width <= 320) {
                holder.binding.layoutImages.hideView()
                holder.binding.imgSrc.hideView()
            } else {
                // Icons come back only for the all-markets list or Dalrotor rows; other favorites
                // rows keep the visibility set above.
                if (favorites == null || row.marketType == "Dalrotor") {
                    holder.binding.layoutImages.setVisible()
                    holder.binding.imgSrc.setVisible()
                }
            }
        }
        // Long-click is turned off for this one market type, so its rows never reach
        // onRowLongClick; all other rows enable it again on reuse.
        if (row.marketType == "Binance") {
            holder.binding.root.isLongClickable = false
        } else {
            holder.binding.root.isLongClickable = true
        }
    }

    /**
     * Writes the sign first and then appends the absolute value, rounded to one decimal with US
     * symbols. For example, -2.345 gives "-" then "2.3%", showing "-2.3%", and 5.0 shows "+5%".
     * Zero shows "0%" on a gray background, while exactly -100 replaces the text with "--" and
     * keeps the red background.
     */
    private fun bindDayChange(holder: MarketViewHolder, dayChange: Float) {
        if (dayChange == 0f) {
            holder.binding.dayChangeText.text = String.format("%s%%", "0")
            holder.binding.constChange.setBackgroundResource(R.drawable.gray_normal_background)
        } else if (dayChange < 0) {
            holder.binding.dayChangeText.text = "-"
            holder.binding.constChange.setBackgroundResource(R.drawable.red_down_background)
        } else {
            holder.binding.dayChangeText.text = "+"
            holder.binding.constChange.setBackgroundResource(R.drawable.green_up_background)
        }
        if (dayChange == -100f) {
            holder.binding.dayChangeText.text = "--"
        } else if (dayChange != 0f) {
            holder.binding.dayChangeText.append(
                String.format(
                    "%s%%",
                    DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(
                        dayChange.toString().replace("-", "").toDouble()
                    )
                )
            )
        }
    }

    /**
     * Loads the source and destination icons, naming each file after the currency code as mapped
     * by mapRlsToIrt.
     */
    private fun loadMarketIcons(
        row: MarketStat,
        holder: MarketViewHolder
    ) {
        holder.binding.imgSrcFav.loadImageUrl(
            "https://cdn.exchange.example/crypto/${row.src.mapRlsToIrt()}.png", context
        )
        holder.binding.imgDstFav.loadImageUrl(
            "https://cdn.exchange.example/crypto/${row.dst.mapRlsToIrt()}.png", context
        )
    }

    /**
     * Formats the volume as an amount with the destination currency's formatter and keeps only the
     * text before the first "/", if there is one. A zero volume gives an empty string.
     */
    private fun bindVolume(volume: Double, dst: String, holder: MarketViewHolder) {
        if (volume == 0.0)
            holder.binding.volume.text = ""
        else {
            var volumeFormatted: String = NumberFormatter.formatNumber(
                volume,
                CurrencyUtils.CurrencyFormatter.formatterFor(dst),
                ValueType.AMOUNT,
                isRialCode(dst)
            )
            if (volumeFormatted.contains("/")) {
                volumeFormatted = volumeFormatted.substring(0, volumeFormatted.indexOf("/"))
            }
            holder.binding.volume.text = volumeFormatted
        }
    }

    override fun getItemCount(): Int = markets.size

    fun assignClickListener(click: MarketClickListener) {
        this.click = click
    }

    /**
     * Copies newMarkets into the owned list instead of keeping the caller's reference, then
     * redraws every row.
     */
    fun updateMarkets(newMarkets: List<MarketStat>) {
        markets.clear()
        markets.addAll(newMarkets)
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents of the set passed at construction. If the adapter was built with null,
     * this only redraws, so the all-markets layout stays.
     */
    fun updateFavorites(favorites: HashSet<FavoriteMarket>) {
        this.favorites?.clear()
        this.favorites?.addAll(favorites)
        notifyDataSetChanged()
    }

    inner class MarketViewHolder(val binding: ItemMarketBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured at creation, before any bind recolors the price, so that rows with no trend can
         * restore the layout's own colors.
         */
        val defaultPriceColors = binding.price.textColors

        init {
            // Listeners are set once per holder and read the current position when clicked,
            // because the holder is later bound to other rows.
            binding.root.setOnClickListener { onRowClick(this) }
            binding.root.setOnLongClickListener { onRowLongClick(this) }
        }

        private fun onRowClick(holder: MarketViewHolder) {
            rowListener?.let {listener ->
                val position = holder.absoluteAdapterPosition
                // NO_POSITION occurs while a row is being removed or before layout; taps at that
                // moment are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemAction(holder.binding.root, position)
                }
            }
        }

        /**
         * Picks the sheet mode from favorites. Null offers the "fav" option; otherwise the Boolean
         * argument tells whether the pair, keyed by market type and pair symbol, is already a
         * favorite. It always returns true.
         */
        private fun onRowLongClick(holder: MarketViewHolder): Boolean {
            val marketType = markets[holder.position].marketType
            rowListener?.let {listener ->
                val sheet = when {
                    favorites == null -> ItemOptionsDialog.newInstance(markets[holder.position].srcCurrency, markets[holder.position].dstCurrency, "fav", true, markets[holder.position].marketType)
                    favorites!!.contains(FavoriteMarket(markets[holder.position].marketType,markets[holder.position].pairSymbol)) -> ItemOptionsDialog.newInstance(markets[holder.position].srcCurrency, markets[holder.position].dstCurrency, "", true, markets[holder.position].marketType)
                    else -> ItemOptionsDialog.newInstance(markets[holder.position].srcCurrency, markets[holder.position].dstCurrency, "", false, markets[holder.position].marketType)
                }
                // The sheet reports one typed result. A Boolean passes the favorite choice to
                // click, a String starts the alert flow for the row, and an Int moves the row to
                // index 0: for example, position 3 becomes first and rows 0 to 2 each shift down
                // by one.
                sheet.bindSheetResult (object: SheetResult{
                    override fun <T> onResult(obj: T) {
                        sheet.dismiss()
                        when (obj){
                            is Boolean -> click.onFavoriteChanged(obj,markets[holder.position])
                            is String -> markets[holder.position].requestAlert()
                            is Int -> {
                                // removeAt returns the removed row, which add puts back at the
                                // front. The host then gets the same list, and every row is
                                // redrawn.
                                markets.add(0, markets.removeAt(holder.position))
                                click.onMarketsChanged(markets)
                                notifyDataSetChanged()
                            }
                        }
                    }
                })

                // The sheet is shown only for Dalrotor rows; the long press is still consumed for
                // the others.
                if(marketType == "Dalrotor")
                sheet.show((context as AppCompatActivity).supportFragmentManager, sheet.tag)
            }

            return true
        }
    }

    /**
     * Logged-out users get a login sheet. Logged-in users go straight to the alert screen when
     * notifications are enabled; otherwise isNotificationStatus decides between the notification
     * status sheet and opening the alert anyway.
     */
    private fun MarketStat.requestAlert() {
        if (session.isLoggedIn()){
            val notificationManager = NotificationManagerCompat.from(context)
            if (areNotificationsEnabled(notificationManager)){
                openAlert(this)
            }else{
                if (session.isNotificationStatus()){
                    showNotificationStatusSheet()
                }else{
                    openAlert(this)
                }
            }
        }else{
            showLoginSheet()
        }
    }

    /**
     * Returns false when the app's notifications are off, or, on API 26 and up, when any of its
     * channels has importance NONE. With no channels it returns true.
     */
    fun areNotificationsEnabled(notificationManager: NotificationManagerCompat): Boolean {
        if (!notificationManager.areNotificationsEnabled()) return false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channels = notificationManager.notificationChannels
            for (channel in channels) {
                if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                    return false
                }
            }
            return true
        } else {
            return true
        }
    }

    /**
     * Opens the alert screen
     * for the selected market
     */
    private fun openAlert(row: MarketStat) {
        // The stat as JSON is passed as the "market" extra.
        val rawString = Gson().toJson(row)
        context.startActivity(Intent(context,AlertActivity::class.java)
            .putExtra("market", rawString))
    }
    /**
     * Shows a bottom sheet for user authorization
     */
    private fun showLoginSheet(){
        // Confirming the sheet starts the authorize screen.
        val loginSheet = ConfirmSheetFragment.newInstance(context.getString(R.string.login_register), context.getString(R.string.login_or_register_notice))
        loginSheet.setConfirmCallback(object : ConfirmCallback {
            override fun onConfirm() {
                context.startActivity(Intent(context, AuthorizeActivity::class.java))
            }
        })
        // context must be an AppCompatActivity, as it must for the other sheets here; any other
        // context makes the cast throw.
        loginSheet.show((context as AppCompatActivity).supportFragmentManager, loginSheet.tag)
    }

    private fun showNotificationStatusSheet() {
        val notificationStatusSheet = NotificationStatusSheetFragment()
        notificationStatusSheet.show((context as AppCompatActivity).supportFragmentManager, null)
    }
}
