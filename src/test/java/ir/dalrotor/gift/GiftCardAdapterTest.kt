/*
 * Builds one gift card row with GiftCardAdapter in each of its two modes and reads back the bound
 * text views. The same card goes through onCreateViewHolder and then onBindViewHolder, the order a
 * RecyclerView uses, with a plain FrameLayout as the parent so no list is needed.
 */
package ir.dalrotor.gift

import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import ir.dalrotor.fragments.gift.adapter.GiftCardAdapter
import ir.dalrotor.fragments.gift.model.GiftCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The history rows show a sent card's receiver and a received card's sentence. */
@RunWith(RobolectricTestRunner::class)
class GiftCardAdapterTest {
    @Test
    fun sentRowsNameTheReceiverAndReceivedRowsShowTheSentence() {
        // Material Components views inflate only under a MaterialComponents theme, so the
        // application context is wrapped in one.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.dalrotor.R.style.Theme_MaterialComponents_DayNight)
        val card = GiftCard(amount = "25", currency = "usdt", receiver_full_name = "Omid Karimi", gift_sentence = "Happy birthday")
        val parent = FrameLayout(context)

        // With false, the adapter binds the card as a sent one.
        val sent = GiftCardAdapter(context, listOf(card), false)
        val sentRow = sent.onCreateViewHolder(parent, 0)
        sent.onBindViewHolder(sentRow, 0)
        val sentView = sentRow.itemView
        assertEquals("Omid Karimi", sentView.findViewById<android.widget.TextView>(app.dalrotor.R.id.text).text.toString())
        // The currency is stored as "usdt" and shown upper-cased.
        assertEquals("USDT", sentView.findViewById<android.widget.TextView>(app.dalrotor.R.id.gift_symbol).text.toString())

        // The same card bound with true counts as received, so the text view shows the sentence
        // instead of the name.
        val received = GiftCardAdapter(context, listOf(card), true)
        val receivedRow = received.onCreateViewHolder(parent, 0)
        received.onBindViewHolder(receivedRow, 0)
        assertEquals("Happy birthday", receivedRow.itemView.findViewById<android.widget.TextView>(app.dalrotor.R.id.text).text.toString())
    }
}
