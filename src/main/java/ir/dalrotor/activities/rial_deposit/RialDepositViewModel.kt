/*
 * Holds the rial deposit screen's two request results as LiveData. Each public call launches a
 * coroutine in viewModelScope, collects one repository flow and writes every emitted Resource into
 * a private MutableLiveData. The screen observes these results only through the read-only
 * properties.
 */
package ir.dalrotor.activities.rial_deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.data.Resource
import ir.dalrotor.models.network.PaymentListResponse
import ir.dalrotor.models.network.PaymentResponse
import ir.dalrotor.repositories.RialDepositRepository
import kotlinx.coroutines.launch

/**
 * State of the deposit-by-payment-id screen: the user's payment ids and the creation of a new one
 * for a bank account.
 */
class RialDepositViewModel(val repository: RialDepositRepository) : ViewModel() {

    private val paymentIds = MutableLiveData<Resource<PaymentListResponse?>>()

    val paymentIdsResult: LiveData<Resource<PaymentListResponse?>>
        get() = paymentIds

    private val createPaymentId = MutableLiveData<Resource<PaymentResponse?>>()

    val createPaymentIdResult: LiveData<Resource<PaymentResponse?>>
        get() = createPaymentId

    fun fetchPaymentIds() {
        // Setting value directly needs the main thread, which viewModelScope's default dispatcher
        // provides; the collector is cancelled when the view model is cleared.
        viewModelScope.launch {
            repository.getPayments().collect {
                paymentIds.value = it
            }
        }
    }

    /** iban is the account's full IBAN. */
    fun createPaymentId(iban: String) {
        viewModelScope.launch {
            repository.createPayment(iban).collect {
                createPaymentId.value = it
            }
        }
    }
}
