/*
 * Three LiveData pairs keep the requests apart. Each private MutableLiveData is written by one
 * method and exposed read-only by its getter. The screen therefore observes address withdrawals,
 * invoice checks and Lightning payments separately.
 */
package ir.dalrotor.activities.withdrawal_activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.dalrotor.data.Resource
import ir.dalrotor.models.network.LightningResponse
import ir.dalrotor.models.network.WithdrawalResponse
import ir.dalrotor.repositories.WithdrawalRepository
import kotlinx.coroutines.launch

/**
 * State of the crypto withdrawal screen: a withdrawal to an address, the check of a Lightning
 * invoice and the withdrawal that pays it. Each request collects its repository flow in
 * viewModelScope, so the results (Loading, then Success or Error) reach the screen's observers.
 * A null tfaCode sends the request without an X-TOTP header.
 */
class WithdrawalViewModel(val repository: WithdrawalRepository) : ViewModel() {

    private val withdrawResult = MutableLiveData<Resource<WithdrawalResponse>>()
    private val lightningInvoiceResult = MutableLiveData<Resource<LightningResponse>>()
    private val lightningWithdrawResult = MutableLiveData<Resource<WithdrawalResponse>>()

    fun getWithdrawResult(): LiveData<Resource<WithdrawalResponse>> = withdrawResult

    fun getLightningInvoiceResult(): LiveData<Resource<LightningResponse>> = lightningInvoiceResult

    fun getLightningWithdrawResult(): LiveData<Resource<WithdrawalResponse>> = lightningWithdrawResult

    fun withdraw(tfaCode: String?, params: HashMap<String, String>) {
        viewModelScope.launch {
            // Each call launches its own collector, so every request posts its own Loading and
            // final result here in the order they arrive.
            repository.withdrawal(tfaCode, params).collect {
                withdrawResult.value = it
            }
        }
    }

    fun checkLightningInvoice(params: HashMap<String, String>) {
        viewModelScope.launch {
            // The params map is passed to the repository as given; this method adds no keys.
            repository.decoceInvoice(params).collect {
                lightningInvoiceResult.value = it
            }
        }
    }

    /**
     * Uses the same repository call as withdraw but posts to lightningWithdrawResult, so an
     * observer of one kind of withdrawal never sees the other's result.
     */
    fun withdrawLightning(tfaCode: String?, params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.withdrawal(tfaCode, params).collect {
                lightningWithdrawResult.value = it
            }
        }
    }
}
