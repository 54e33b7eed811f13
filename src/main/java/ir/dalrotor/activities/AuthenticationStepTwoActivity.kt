/*
 * Hosts the second-step authentication flow in a navigation host and keeps the toolbar matched to
 * whichever screen is showing. onCreate first sends a user who is not logged in to MainActivity,
 * closing this task's activities. Otherwise it builds the authentication graph in code with the
 * phone entry screen as its start. It then registers a destination listener that rewrites the
 * toolbar, and wires the back text to jump to the auth type selection screen. Toolbar state lives
 * only in the binding views and the action bar, and every matching destination change overwrites
 * it.
 */
package ir.dalrotor.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.dalrotor.R
import ir.dalrotor.UserPreferences
import ir.dalrotor.binding.AuthenticationStepTwoBinding
import javax.inject.Inject

class AuthenticationStepTwoActivity : BaseActivity2<AuthenticationStepTwoBinding>() {

    override fun getToolbar(): Toolbar {
        return getBinding().toolbar
    }

    /**
     * Read in onCreate before any navigation setup; as a lateinit property it must already be
     * injected by then, or the read throws.
     */
    @Inject
    lateinit var sessionManager: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // The check runs before any graph is set, so a logged-out user never reaches an
        // authentication screen, and the return skips all the wiring below.
        if (!sessionManager.isLoggedIn()) {
            startActivity(Intent(this, MainActivity::class.java))
            finishAffinity()
            return
        }

        // The start destination is set on the inflated graph before it is assigned, so the
        // controller opens on the phone entry screen.
        navController.navInflater.inflate(R.navigation.authentication_graph).apply {
            setStartDestination(R.id.phoneAdderssFragment)
            navController.graph = this
        }

        // This is registered after the graph is assigned, so the NavController calls it at once
        // for the current destination and the first screen gets its toolbar too.
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            updateToolbarForDestination(controller, destination)
        }

        getBinding().backText.setOnClickListener { view ->
            navigateToAuthTypeSelection(navController, view)
        }
    }

    /**
     * Destinations fall into two groups. The face scan, serial number, rules, admotion and selfie
     * screens hide the up arrow and show the back text. The type selection, phone entry and phone
     * confirm screens show the up arrow and hide the back text. A destination not listed here
     * keeps whatever toolbar the previous screen set.
     */
    private fun updateToolbarForDestination(controller: NavController, destination: NavDestination) {
        if (destination.id == R.id.authSerialNumberAuthFragment) {
            val binding: AuthenticationStepTwoBinding = getBinding()
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            binding.backText.visibility = View.VISIBLE
            binding.toolbarTitle.text = getString(R.string.smart_video_authentication)
        }

        if (destination.id == R.id.authRulesFragment) {
            val binding: AuthenticationStepTwoBinding = getBinding()
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            binding.backText.visibility = View.VISIBLE
            binding.toolbarTitle.text = getString(R.string.smart_video_authentication)
        }

        if (destination.id == R.id.authAdmotionFragment) {
            val binding: AuthenticationStepTwoBinding = getBinding()
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            binding.backText.visibility = View.VISIBLE
            binding.toolbarTitle.text = getString(R.string.smart_video_authentication)
        }

        if (destination.id == R.id.authFaceScanFragment) {
            val binding: AuthenticationStepTwoBinding = getBinding()
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            binding.backText.visibility = View.VISIBLE
            binding.toolbarTitle.text = getString(R.string.smart_video_authentication)
        }

        if (destination.id == R.id.authSelfieAuthFragment) {
            val binding: AuthenticationStepTwoBinding = getBinding()
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            binding.backText.visibility = View.VISIBLE
            binding.toolbarTitle.text = getString(R.string.selfie_authentication)
        }

        if (destination.id == R.id.authSelectAuthTypeFragment) {
            val binding: AuthenticationStepTwoBinding = getBinding()
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.backText.visibility = View.GONE
            binding.toolbarTitle.text = getString(R.string.two_step_authentication)
        }

        if (destination.id == R.id.phoneAdderssFragment) {
            val binding: AuthenticationStepTwoBinding = getBinding()
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.backText.visibility = View.GONE
            binding.toolbarTitle.text = getString(R.string.two_step_authentication)
        }

        if (destination.id == R.id.phoneConfirmFragment) {
            val binding: AuthenticationStepTwoBinding = getBinding()
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.backText.visibility = View.GONE
            binding.toolbarTitle.text = getString(R.string.two_step_authentication)
        }
    }

    /**
     * Pushes the type selection screen onto the back stack; its branch in
     * updateToolbarForDestination then hides the back text again.
     */
    private fun navigateToAuthTypeSelection(navController: NavController, view: View) {
        navController.navigate(R.id.authSelectAuthTypeFragment)
    }

    override fun createBinding(): AuthenticationStepTwoBinding {
        return AuthenticationStepTwoBinding.inflate(layoutInflater)
    }
}
