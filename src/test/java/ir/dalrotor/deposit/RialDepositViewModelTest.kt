/*
 * Builds RialDepositViewModel over the app's API alone, with sara signed in and one account with a
 * fixed IBAN added on the server in setUp. The test lists payment IDs, creates one for that IBAN,
 * and lists them again. Each time it registers a new observer and idles the main looper until a
 * result that is not Loading arrives, and that result must be a Success.
 */
package ir.dalrotor.deposit

import ir.dalrotor.App
import ir.dalrotor.activities.rial_deposit.RialDepositViewModel
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.network.PaymentListResponse
import ir.dalrotor.models.network.PaymentResponse
import ir.dalrotor.repositories.RialDepositRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The toman deposit by payment id through RialDepositViewModel and RialDepositRepository against
 * the server stand-in: a payment id made for the user's confirmed account, then listed.
 */
@RunWith(RobolectricTestRunner::class)
class RialDepositViewModelTest {
    private val iban = "IR050170000000123456789012"
    private lateinit var server: StubServer
    private lateinit var viewModel: RialDepositViewModel

    @Before
    fun setUp() {
        server = startServerWithSara()
        val app = App.getInstance()
        val state = server.state()
        app.userPreferences.login("sara", state.newSession(state.findUser("sara"), "test"))
        // Setup fails unless the server accepts the account that the payment ID will be made for.
        assertEquals(200, app.api.addAccount(mapOf("shaba" to iban, "number" to "0123456789")).execute().code())
        viewModel = RialDepositViewModel(RialDepositRepository(app.api))
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /**
     * Returns the data of the finished result. A Success carrying null data fails with a null
     * pointer.
     */
    private fun paymentIds(): PaymentListResponse {
        val results = mutableListOf<Resource<PaymentListResponse?>>()
        viewModel.paymentIdsResult.observeForever { results += it }
        viewModel.fetchPaymentIds()
        idleMainLooperUntil { results.lastOrNull().let { it != null && it !is Resource.Loading } }
        val result = results.last()
        assertTrue("$result", result is Resource.Success)
        return (result as Resource.Success).data!!
    }

    @Test
    fun aPaymentIdIsMadeForTheAccountAndListed() {
        // A fresh user has no payment IDs yet.
        assertTrue(paymentIds().paymentIds.isEmpty())

        val results = mutableListOf<Resource<PaymentResponse?>>()
        viewModel.createPaymentIdResult.observeForever { results += it }
        viewModel.createPaymentId(iban)
        idleMainLooperUntil { results.lastOrNull().let { it != null && it !is Resource.Loading } }
        val created = results.last()
        assertTrue("$created", created is Resource.Success)
        val payment = (created as Resource.Success).data!!.paymentId
        assertEquals(iban, payment.iban)
        // The destination IBAN is filled in by the server, since only the user's IBAN was sent.
        assertNotNull(payment.destinationIban)

        val listed = paymentIds().paymentIds
        // The list now holds exactly the one ID that was just made.
        assertEquals(listOf(payment.paymentId), listed.map { it.paymentId })
    }
}
