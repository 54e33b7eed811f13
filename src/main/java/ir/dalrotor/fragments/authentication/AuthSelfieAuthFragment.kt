/*
 * Hosts a nested navigation graph for the selfie steps and keeps the outer scroll view in step
 * with it. onCreateView inflates the binding and finds the child NavHostFragment. It then
 * registers a destination listener that animates the scroll view upward, and a back-press callback
 * that sends this screen to the auth type selection screen.
 */
package ir.dalrotor.fragments.authentication

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.dalrotor.R
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.databinding.FragmentAuthSelfieAuthBinding
import ir.dalrotor.viewmodel.AuthenticationViewModel

@AndroidEntryPoint
class AuthSelfieAuthFragment : Hilt_AuthSelfieAuthFragment() {

    private val viewModel by viewModels<AuthenticationViewModel>()

    /**
     * Null until onCreateView inflates the layout, so the binding getter below must not run before
     * then.
     */
    private var _binding: FragmentAuthSelfieAuthBinding? = null

    /**
     * Views kept by id; clearViewCache empties it from onDestroyView.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Scrolls the container back to its top whenever one of the selfie steps is shown.
    private fun animateScrollOnDestination (
        fragment: AuthSelfieAuthFragment,
        navController: NavController, destination:
        NavDestination, arguments: Bundle?,
    ) {

        // Each branch animates scrollY from its current value to the scroll view's top offset over
        // 1000 ms, so scrollY 800 with top 0 glides to 0 in one second. Any other destination
        // leaves the scroll as it is.
        if (destination.id == R.id.authSelfieOnePage) {
            val scroll =
                ObjectAnimator.ofInt(fragment.binding.scrollView, "scrollY",
                    fragment.binding.scrollView.scrollY,
                    fragment.binding.scrollView.top).setDuration(1000)
            scroll.start()
        }

        if (destination.id == R.id.authSelfieTwoPage) {

            val scroll =
                ObjectAnimator.ofInt(fragment.binding.scrollView, "scrollY",
                    fragment.binding.scrollView.scrollY,
                    fragment.binding.scrollView.top).setDuration(1000)
            scroll.start()
        }

        if (destination.id == R.id.authSelfieThreePage) {

            val scroll =
                ObjectAnimator.ofInt(fragment.binding.scrollView,
                    "scrollY",
                    fragment.binding.scrollView.scrollY,
                    fragment.binding.scrollView.top).setDuration(1000)
            scroll.start()
        }
    }

    /**
     * Throws a NullPointerException if read while _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentAuthSelfieAuthBinding.inflate(
            inflater,
            container,
            false)

        // If R.id.selfie_fragment is missing or is not a NavHostFragment, this cast throws.
        val host = childFragmentManager
            .findFragmentById(R.id.selfie_fragment) as NavHostFragment
        val selfieNavController = host.navController
        selfieNavController.addOnDestinationChangedListener { controller, destination, arguments ->
            this.animateScrollOnDestination(this, controller, destination, arguments)
        }

        // Enabled from the start, so it takes every back press. It navigates only when the outer
        // controller sits on this fragment's own destination; otherwise the press does nothing.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = this@AuthSelfieAuthFragment.findNavController()
                val destination = navController.currentDestination!!
                if (destination.id == R.id.authSelfieAuthFragment)
                    navController.navigate(R.id.authSelectAuthTypeFragment)
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    override fun onDestroyView () {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache () {
        viewCache.clear()
    }
}
