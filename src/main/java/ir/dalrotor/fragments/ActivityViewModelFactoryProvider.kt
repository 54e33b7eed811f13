/*
 * Supplies the host activity's default ViewModelProvider.Factory on demand; requireActivity throws
 * if the fragment is unattached when invoked.
 */
package ir.dalrotor.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
