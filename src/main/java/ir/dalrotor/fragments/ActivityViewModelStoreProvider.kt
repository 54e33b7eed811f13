/*
 * Supplies the host activity's ViewModelStore on demand, so view models are scoped to the
 * activity; throws if unattached.
 */
package ir.dalrotor.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
