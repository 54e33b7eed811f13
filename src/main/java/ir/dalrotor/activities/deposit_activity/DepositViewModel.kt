/*
 * Keeps one private MutableLiveData per request and exposes it read-only as LiveData, so only this
 * class can publish results.
 */
package ir.dalrotor.activities.deposit_activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import ir.dalrotor.data.Resource
import ir.dalrotor.models.network.InvoiceResponse
import ir.dalrotor.repositories.DepositRepository
import kotlinx.coroutines.launch

/**
 * State of the crypto deposit screen: generating a deposit address and creating a Lightning
 * invoice. Each request collects its repository flow in viewModelScope, so the results (Loading,
 * then Success or Error) reach the screen's observers.
 */
class DepositViewModel(val repository: DepositRepository) : ViewModel() {

    /**
     * Written only by generateAddress's collector; each emitted Resource replaces the previous
     * one.
     */
    private val generateAddress = MutableLiveData<Resource<JsonObject>>()

    val generateAddressResult: LiveData<Resource<JsonObject>>
        get() = generateAddress

    private val lightningInvoice = MutableLiveData<Resource<InvoiceResponse>>()

    val lightningInvoiceResult: LiveData<Resource<InvoiceResponse>>
        get() = lightningInvoice

    /** The new address is stored for coin and network by the repository before Success arrives. */
    fun generateAddress(coin: String, network: String, params: HashMap<String, String>) {
        // Each call starts a new collection, and they all write to the same LiveData, so after two
        // quick calls whichever emission arrives last wins.
        viewModelScope.launch {
            repository.generateAddress(coin, network, params).collect {
                // Assigning value directly is allowed here because viewModelScope collects on the
                // main dispatcher.
                generateAddress.value = it
            }
        }
    }

    /**
     * Same pattern as generateAddress; the collection is cancelled with viewModelScope when the
     * ViewModel is cleared.
     */
    fun createLightningInvoice(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.generateLightning(params).collect {
                lightningInvoice.value = it
            }
        }
    }
}
