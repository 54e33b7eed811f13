/*
 * Exercises EditFavoriteListActivity against a StubServer for a signed-in user who already has
 * three favourite markets. A helper builds that user through MarketViewModel the way the markets
 * tab does, and each test then opens the activity and reads rows from its RecyclerView. One test
 * checks that delete all asks through a DeleteSheetFragment and empties the server list only on
 * the positive answer. The other moves the third row to the top and checks the order saved once
 * the activity is destroyed. Server-side effects are read straight from the User object in the
 * StubServer state.
 */
package ir.dalrotor.markets

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.EditFavoriteListActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.repositories.MarketRepository
import ir.dalrotor.viewmodel.MarketViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.User
import stubs.server.StubServer
import ir.dalrotor.stopServer

/**
 * The favourites edit list: a row moved to the top stays there on screen, and leaving the list
 * saves the new order on the server.
 */
@RunWith(RobolectricTestRunner::class)
class EditFavoriteListActivityTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        MarketRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        awaitWithMainLooper { app.database.clearAllTables() }
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    private fun rows(list: RecyclerView): List<View> {
        // Measuring and laying out at a fixed 1080 × 1920 makes the RecyclerView bind its rows;
        // without a layout pass findViewHolderForAdapterPosition finds no holder and the !! below
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Signs leila in with three favourites, loaded as the markets tab loads them before the edit list opens. */
    private fun leilaWithThreeFavorites(): User {
        server.registerUser("leila", "leila@example.com", "Secret123")
        val user = server.state().findUser("leila")
        app.userPreferences.login("leila", server.state().newSession(user, "test"))
        val markets = MarketViewModel()
        markets.subscribeMarkets()
        idleMainLooperUntil { markets.syncStatus.value != null }
        listOf("BTCIRT", "ETHUSDT", "USDTIRT").forEach { pair ->
            val size = markets.marketStats.value?.size ?: 0
            markets.addFavorite(FavoriteMarket("Dalrotor", pair))
            idleMainLooperUntil { markets.marketStats.value?.size == size + 1 }
        }
        assertEquals(listOf("BTCIRT", "ETHUSDT", "USDTIRT"), user.favorites.toList())
        return user
    }

    @Test
    fun deleteAllAsksFirstAndEmptiesTheListOnlyWhenConfirmed() {
        val user = leilaWithThreeFavorites()
        val controller = Robolectric.buildActivity(EditFavoriteListActivity::class.java).setup()
        val activity = controller.get()
        idleMainLooperUntil { activity.binding.rvFavorites.adapter!!.itemCount == 3 }
        for (answer in listOf(R.id.btn_delete_sheet_negative, R.id.btn_delete_sheet_positive)) {
            activity.binding.deleteAll.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single throws unless exactly one DeleteSheetFragment is attached, so the sheet from
            // the first, negative answer must be gone before the second round.
            val sheet = activity.supportFragmentManager.fragments.single { it is DeleteSheetFragment }
            sheet.requireView().findViewById<View>(answer).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // After the negative answer the server still holds all three favourites; after the
            // positive one, the wait below takes over.
            if (answer == R.id.btn_delete_sheet_negative) assertEquals(3, user.favorites.size)
        }
        idleMainLooperUntil { activity.binding.rvFavorites.adapter!!.itemCount == 0 }
        assertEquals(0, user.favorites.size)
        assertEquals(View.VISIBLE, activity.binding.groupEmptyFav.visibility)
        controller.pause().stop().destroy()
    }

    @Test
    fun aRowMovedToTheTopIsSavedInThatOrderOnLeaving() {
        val user = leilaWithThreeFavorites()

        val controller = Robolectric.buildActivity(EditFavoriteListActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.binding.rvFavorites
        idleMainLooperUntil { list.adapter!!.itemCount == 3 }
        val before = rows(list).map { it.findViewById<TextView>(R.id.tv_favorite_pair).text.toString() }

        rows(list)[2].findViewById<View>(R.id.iv_move_to_top).performClick()
        val after = rows(list).map { it.findViewById<TextView>(R.id.tv_favorite_pair).text.toString() }
        // Tapping move to top on the third row gives [third, first, second], checked against the
        // texts read before the click instead of fixed strings.
        assertEquals(listOf(before[2], before[0], before[1]), after)

        // Destroying the activity is the leaving that saves the order, so the server list is
        // checked only after this.
        controller.pause().stop().destroy()
        idleMainLooperUntil { user.favorites.toList() == listOf("USDTIRT", "BTCIRT", "ETHUSDT") }
        assertEquals(listOf("USDTIRT", "BTCIRT", "ETHUSDT"), user.favorites.toList())
    }
}
