/*
 * Builds the dashboard tab from DashboardViewModel's LiveData. onViewCreated adds the favourites
 * child once and wires the news list, then starts fetchNews and fetchInAppMessages with every
 * observer already attached. In-app messages go round a loop: a fetched Success is passed to
 * saveMessages, the unread stream then emits, and showMessages rebuilds the rows. A row's dismiss
 * button goes back through dismissMessage. The fragment itself keeps only the news list and the
 * scroll view.
 */
package ir.dalrotor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dalrotor.R

import dagger.hilt.android.AndroidEntryPoint

import ir.dalrotor.UserPreferences
import ir.dalrotor.adapters.NewsAdapter
import ir.dalrotor.data.Resource
import ir.dalrotor.interfaces.MainFragment
import ir.dalrotor.models.CustomMesssage
import ir.dalrotor.models.News
import ir.dalrotor.viewmodel.DashboardViewModel

import javax.inject.Inject

/**
 * The first tab of MainActivity: the unread in-app messages, the favourite coins
 * (DashboardCoinsFragment) and the news.
 */
@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment(), MainFragment {

    @Inject
    lateinit var sessionManager: UserPreferences

    val viewModel: DashboardViewModel by viewModels()

    private val news = ArrayList<News>()
    private var scroll: NestedScrollView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scroll = view.findViewById(R.id.dashboard_scroll)
        // Runs only on first creation, because after recreation the child fragment manager
        // restores the favourites fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // Position 0 is the favourites list.
            childFragmentManager.beginTransaction()
                .add(R.id.favorites_container, DashboardCoinsFragment.newInstance(0))
                .commit()
        }

        val newsList = view.findViewById<RecyclerView>(R.id.rv_news)
        newsList.layoutManager = LinearLayoutManager(requireContext())
        // NewsAdapter is handed the news list, which the Success branch below clears and refills
        // before notifyDataSetChanged.
        newsList.adapter = NewsAdapter(requireContext(), news)
        val progress = view.findViewById<ProgressBar>(R.id.news_progress)
        val empty = view.findViewById<TextView>(R.id.tv_news_empty)
        viewModel.getNews().observe(viewLifecycleOwner) { result ->
            progress.visibility = if (result is Resource.Loading) View.VISIBLE else View.GONE
            when (result) {
                is Resource.Success -> {
                    news.clear()
                    news.addAll(result.data)
                    newsList.adapter?.notifyDataSetChanged()
                    // An empty Success shows the label. setText puts the no-news string back in
                    // case an earlier Error replaced it.
                    empty.visibility = if (news.isEmpty()) View.VISIBLE else View.GONE
                    empty.setText(R.string.dashboard_no_news)
                }
                is Resource.Error -> {
                    // On Error the old news stays in the list, and the label shows the error
                    // message instead.
                    empty.visibility = View.VISIBLE
                    empty.text = result.message
                }
                else -> {}
            }
        }

        viewModel.getInAppMessages().observe(viewLifecycleOwner) { event ->
            val result = event.getContentIfNotHandled()
            // Only a Success is saved; a null from getContentIfNotHandled or any other result is
            // ignored.
            if (result is Resource.Success) {
                viewModel.saveMessages(result.data)
            }
        }
        viewModel.getUnreadMessages().observe(viewLifecycleOwner) { messages ->
            showMessages(view, messages.orEmpty())
        }

        viewModel.fetchNews()
        viewModel.fetchInAppMessages()
    }

    private fun showMessages(view: View, messages: List<CustomMesssage>) {
        val container = view.findViewById<LinearLayout>(R.id.messages_container)
        // Rebuilt from scratch on each emission, so the rows match the latest unread list; a null
        // list counts as empty.
        container.removeAllViews()
        view.findViewById<View>(R.id.tv_messages_title).visibility =
            if (messages.isEmpty()) View.GONE else View.VISIBLE
        for (message in messages) {
            val row = layoutInflater.inflate(R.layout.dashboard_message_item, container, false)
            row.findViewById<TextView>(R.id.tv_message_title).text = message.title
            row.findViewById<TextView>(R.id.tv_message_text).text = message.text
            val dismiss = row.findViewById<View>(R.id.btn_message_dismiss)
            // A message that is not dismissible keeps the dismiss button as the row layout sets
            // it, with no click handler.
            if (message.dismissible) {
                dismiss.visibility = View.VISIBLE
                dismiss.setOnClickListener { viewModel.dismissMessage(message) }
            }
            container.addView(row)
        }
    }

    override fun scrollToTop() {
        scroll?.smoothScrollTo(0, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the destroyed view; scrollToTop then does nothing until
        // the next onViewCreated.
        scroll = null
    }
}
