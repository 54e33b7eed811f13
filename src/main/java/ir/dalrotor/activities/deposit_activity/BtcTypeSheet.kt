/*
 * A bottom sheet with two cards. Either click stores the legacy flag, asks the activity-scoped
 * MainViewModel to refresh its network, then dismisses the sheet.
 */
package ir.dalrotor.activities.deposit_activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import ir.dalrotor.UserPreferences
import ir.dalrotor.binding.SheetBtcTypeBinding
import ir.dalrotor.viewmodel.MainViewModel

/**
 * Picks the kind of BTC deposit address: segwit or legacy. The choice is stored in the
 * preferences (isShowLegacy), and the deposit screen reloads its network to show that address.
 */
class BtcTypeSheet : Hilt_BtcTypeSheet() {

    /**
     * Set by BtcTypeSheetFieldInjector when the sheet first attaches; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionManager: UserPreferences

    /**
     * activityViewModels returns the host activity's instance, so refreshNetwork reaches the
     * screen that hosts this sheet.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SheetBtcTypeBinding.inflate(inflater, container, false).also { binding ->
            binding.cardSegvit.setOnClickListener { choose(false) }
            binding.cardLegacy.setOnClickListener { choose(true) }
        }.root

    private fun choose(legacy: Boolean) {
        // Stored before the refresh is requested, so anything the refresh reads from the
        // preferences already sees the new choice.
        sessionManager.setShowLegacy(legacy)
        mainViewModel.refreshNetwork()
        dismiss()
    }
}
