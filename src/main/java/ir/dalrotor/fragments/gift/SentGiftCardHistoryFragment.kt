/*
 * Shows the sent gift cards of a GiftCardHistory in a list. If the hosting GiftCardHistoryActivity
 * already holds a history, that copy is used; otherwise GiftViewModel is asked to fetch one. The
 * result arrives through the view model's history LiveData and is stored back on the activity, so
 * a later creation of this fragment skips the fetch. The same result also sets the progress bar
 * and the empty view.
 */
package ir.dalrotor.fragments.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.UserPreferences
import ir.dalrotor.activities.GiftCardHistoryActivity
import ir.dalrotor.binding.FragmentSentGiftCardHistoryBinding
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.gift.adapter.GiftCardAdapter
import ir.dalrotor.fragments.gift.model.GiftCardHistory
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
import javax.inject.Inject

@AndroidEntryPoint
class SentGiftCardHistoryFragment : Hilt_SentGiftCardHistoryFragment() {

    @Inject
    lateinit var viewModelFactory: UserPreferences

    private val viewModel: GiftViewModel by viewModels()
    /**
     * Assigned in onCreateView and read by onViewCreated and the observer, so it must not be
     * accessed before the view is created.
     */
    lateinit var binding: FragmentSentGiftCardHistoryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, SavedInstanceState: Bundle?): View? {
        binding = FragmentSentGiftCardHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if another activity hosts this fragment; the activity's history field is
        // shared by every fragment of that activity.
        val activity = this.activity as GiftCardHistoryActivity
        if (activity.history == null) {
            viewModel.fetchHistory()
        } else {
            binding.recyclerView.adapter =
                GiftCardAdapter(requireContext(), activity.history!!.sent_gift_cards, false)
            binding.progressBar.visibility = View.GONE
            // An empty cached list still gets an adapter, and the empty view is shown over it.
            if (activity.history!!.sent_gift_cards.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }
        }
        // Registered in both branches, so results of any fetch reach this list; viewLifecycleOwner
        // stops delivery once the view is destroyed.
        viewModel.history.observe(viewLifecycleOwner) {
            handleHistoryResponse(activity, this, it)
        }
    }

    private fun handleHistoryResponse(
        activity: GiftCardHistoryActivity,
        fragment: SentGiftCardHistoryFragment,
        resource: Resource<GiftCardHistory>,
    ) {
        when (resource) {
            // Loading and Error leave the views unchanged, so the progress bar stays visible after
            // a failed fetch.
            Resource.Loading -> {
            }

            is Resource.Error -> {
            }

            is Resource.Success -> {
                // A null data, a null list and an empty list all end with the progress bar hidden
                // and the empty view shown; only a non-empty list is cached on the activity and
                // displayed.
                if (resource.data != null && resource.data.sent_gift_cards != null) {
                    if (resource.data.sent_gift_cards.isNotEmpty()) {
                        try {
                            activity.history = resource.data
                            fragment.binding.recyclerView.adapter =
                                GiftCardAdapter(
                                    fragment.requireContext(),
                                    resource.data.sent_gift_cards,
                                    false
                                )
                            fragment.binding.progressBar.visibility = View.GONE
                            if (resource.data.sent_gift_cards.isEmpty()) {
                                fragment.binding.emptyView.visibility = View.VISIBLE
                            } else {
                                fragment.binding.emptyView.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            // If building the adapter throws, the empty state is shown, although
                            // activity.history was already assigned one step earlier.
                            fragment.binding.progressBar.visibility = View.GONE
                            fragment.binding.emptyView.visibility = View.VISIBLE
                        }
                    } else {
                        fragment.binding.progressBar.visibility = View.GONE
                        fragment.binding.emptyView.visibility = View.VISIBLE
                    }
                } else {
                    fragment.binding.progressBar.visibility = View.GONE
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }
            }
        }
    }
}
