/*
 * Lists the gift cards the user has received and caches the loaded history on the host
 * GiftCardHistoryActivity, so a recreated view reuses it instead of fetching again. With no cached
 * history, the fragment asks its own view model to fetch, and the observer on getHistory fills the
 * list on success. A success with a missing or empty list, or any exception while building the
 * adapter, hides the progress bar and shows the empty layout. Error and loading results change
 * nothing.
 */
package ir.dalrotor.fragments.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import ir.dalrotor.UserPreferences
import ir.dalrotor.activities.GiftCardHistoryActivity
import ir.dalrotor.binding.FragmentReceivedGiftCardHistoryBinding
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.gift.adapter.GiftCardAdapter
import ir.dalrotor.fragments.gift.model.GiftCardHistory
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel

class ReceivedGiftCardHistoryFragment : Hilt_ReceivedGiftCardHistoryFragment() {


    lateinit var binding: FragmentReceivedGiftCardHistoryBinding

    lateinit var listBinding: UserPreferences

    /**
     * Scoped to this fragment, unlike the activity-wide cache held in GiftCardHistoryActivity.
     */
    private val viewModel: GiftViewModel by viewModels()

    private fun onHistoryChanged(
        activity: GiftCardHistoryActivity,
        resource: Resource<GiftCardHistory>
    ) = when (resource) {
        is Resource.Success -> {
            if (resource.data!=null&&resource.data.received_gift_cards!=null&&resource.data.received_gift_cards.size!=0){
                try {
                    // The history is cached before the adapter is built, so later views of this
                    // fragment skip the fetch.
                    activity.history = resource.data
                    binding.recyclerView.adapter = GiftCardAdapter(requireContext(), resource.data.received_gift_cards,true)
                    binding.progressBar.visibility = View.GONE
                    if (resource.data.received_gift_cards.size!=0)
                        binding.layoutEmpty.visibility = View.GONE
                    else
                        binding.layoutEmpty.visibility = View.VISIBLE
                }
                catch (e:Exception){
                    binding.progressBar.visibility = View.GONE
                    binding.layoutEmpty.visibility = View.VISIBLE
                }
            }
            else{
                binding.progressBar.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
            }
        }
        is Resource.Error -> {
        }
        is Resource.Loading -> {
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReceivedGiftCardHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a GiftCardHistoryActivity, because any other host makes this cast
        // throw.
        val activity: GiftCardHistoryActivity = this.activity as GiftCardHistoryActivity
        if (activity.history==null)viewModel.fetchHistory() else {
            // On the cached path, the list is filled directly and the progress bar is hidden
            // without any fetch.
            binding.recyclerView.adapter = GiftCardAdapter(requireContext(), activity.history!!.received_gift_cards,true)
            binding.progressBar.visibility = View.GONE
            if (activity.history!!.received_gift_cards.size!=0)
                binding.layoutEmpty.visibility = View.GONE
            else
                binding.layoutEmpty.visibility = View.VISIBLE
        }


        // The observer is registered on both paths, so any result that arrives replaces the
        // adapter and refreshes the activity's cache.
        viewModel.getHistory().observe(viewLifecycleOwner) {
            onHistoryChanged(
                activity,
                it
            )
        }

    }

}
