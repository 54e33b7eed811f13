/*
 * Hosts the sign-in flow and picks its first screen from how the activity was opened. onCreate
 * inflates the navigation graph and chooses a start screen. It opens on registration when the
 * "type" extra equals the register string or when a link opened the activity, and on login
 * otherwise. A link's refcode query value goes to the shared view model, whose title LiveData
 * drives the header text.
 */
package ir.dalrotor.authorize.ui

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import app.dalrotor.R
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import ir.dalrotor.binding.ActivityAuthorizeBinding

@AndroidEntryPoint
class AuthorizeActivity : HiltAuthorizeActivity<ActivityAuthorizeBinding>() {

    val viewModel : AuthorizeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        val uri = intent.data


        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.authorize_graph)
        // With no extras this is null, and with no "type" entry it is "". Either way the check
        // below fails and the link or login branch decides.
        val type = extras?.getString("type","")
        if(type == getString(R.string.register)) {
            graph.setStartDestination(R.id.registerFragment)
        }else if ( uri != null){
            val app = App.getInstance()
            // The app is initialized only on the link path; the register-extra and login paths
            // skip this call.
            app.initialize(false,false)
            if (uri.query != null ) {
                val data = Uri.parse(uri.toString())
                // A referral code in the opening link is handed to the view model
                if (data.queryParameterNames.contains("refcode")) {
                    val referCode = data.getQueryParameter("refcode")
                    viewModel.setMessage(referCode)
                }
            }
            graph.setStartDestination(R.id.registerFragment)
        }
        else{
            graph.setStartDestination(R.id.loginFragment)
        }
        // The start destination must be chosen before this assignment, because setting the graph
        // is what shows its first screen.
        navController.graph = graph
        viewModel.titleData.observe(this){
            binding.tvTitle.text = it
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun createBinding(): ActivityAuthorizeBinding =
        ActivityAuthorizeBinding.inflate(layoutInflater)

    override fun getToolbar(): Toolbar? = null
}
