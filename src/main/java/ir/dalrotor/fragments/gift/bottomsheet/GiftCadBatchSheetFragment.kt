/*
 * Bottom sheet that collects a count, a price and a delivery type for a batch of gift cards and
 * registers the batch through GiftViewModel. Submit first validates the inputs and then calls
 * registerBatch. A successful result on registerResult stores batchId and opens a
 * TFABottomSheetFragment for a code. The entered code calls confirmBatch, and a result on
 * confirmResult with status "ok" dismisses this sheet. Both flows share showLoading and
 * hideLoading, which toggle the progress bar and the submit text colour.
 */
package ir.dalrotor.fragments.gift.bottomsheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.NumberFormatter
import ir.dalrotor.binding.FragmentGiftCadBatchSheetBinding
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw
import ir.dalrotor.fragments.TFABottomSheetFragment
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.setVisible

@AndroidEntryPoint
class GiftCadBatchSheetFragment : Hilt_GiftCadBatchSheetFragment() {

    val viewModel: GiftViewModel by viewModels()

    /**
     * Empty until a delivery radio button is checked; only "physical" or "digital" is ever
     * assigned, and submit is refused while no button is checked.
     */
    var deliveryType: String = ""
        private set
    /**
     * Zero until a register response succeeds; the code listener reads it when the code is
     * entered, not when the listener is created.
     */
    var batchId: Int = 0
        private set
    lateinit var binding: FragmentGiftCadBatchSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expansion waits for the dialog to be shown, when its design_bottom_sheet container can
        // be found; expandBottomSheet throws through !! if that lookup returns null.
        dialog.setOnShowListener { di ->
            expandBottomSheet(dialog as BottomSheetDialog)
        }
        return dialog
    }

    private fun expandBottomSheet(dialog: BottomSheetDialog) {
        val bottomSheet = dialog.findViewById<FrameLayout>(
            app.dalrotor.R.id.design_bottom_sheet
        )!!

        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        // Fixing the height before setting STATE_EXPANDED makes the expanded sheet stop short of
        // the top of the screen instead of sizing to its content.
        layoutParams.height = calculateSheetHeight()
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun calculateSheetHeight(): Int {
        val screenHeight: Int = getScreenHeight()
        val statusBarHeight: Int = NumberFormatter.toPixels(requireContext(), 180)
        // Screen height minus the pixel value NumberFormatter.toPixels gives for 180; for example
        // a 2000 px screen and a returned 540 give a 1460 px sheet.
        return screenHeight - statusBarHeight
    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // Fills displayMetrics from the activity's default display, whose heightPixels is
        // returned.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGiftCadBatchSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = getString(app.dalrotor.R.string.gift_card_batch)
        binding.bodyText.text = getString(app.dalrotor.R.string.gift_card_batch_body)
        viewModel.registerResult.observe(viewLifecycleOwner) {
            observeRegister(this, it)
        }
        viewModel.confirmResult.observe(viewLifecycleOwner) {
            observeConfirm(this, it)
        }
        // Any other checked id, including -1 when the group is cleared, leaves deliveryType
        // unchanged.
        binding.deliveryGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                binding.physicalRadio.id -> {
                    deliveryType = "physical"
                }

                binding.digitalRadio.id -> {
                    deliveryType = "digital"
                }
            }
        }
        // Both fields use a number keyboard; the price can still contain commas, which
        // onSubmitClicked removes.
        binding.amountInput.inputType = InputType.TYPE_CLASS_NUMBER
        binding.priceInput.inputType = InputType.TYPE_CLASS_NUMBER
        binding.submitButton.setOnClickListener {
            onSubmitClicked(this, it)
        }
    }

    private fun onSubmitClicked(f: GiftCadBatchSheetFragment, view: View) {
        // The checks run in order and stop at the first failure: count, then price, then delivery
        // type, each showing its own message through App.
        if (f.binding.amountInput.text.toString().isEmpty()) {
            App.getInstance()
                .showMessage(f.getString(app.dalrotor.R.string.invalid_input_number))
        } else if (f.binding.priceInput.text.toString().isEmpty()
        ) {
            App.getInstance()
                .showMessage(f.getString(app.dalrotor.R.string.invalid_input_price))
        } else if (f.binding.deliveryGroup.checkedRadioButtonId == -1) {
            App.getInstance().showMessage(
                f.getString(app.dalrotor.R.string.select_gift_type_sub_title)
            )
        } else {
            // launchWhenCreated runs the block once the lifecycle is at least CREATED, and the
            // inputs are read inside the coroutine.
            f.lifecycleScope.launchWhenCreated {
                val amount = f.binding.amountInput.text.toString().toInt()
                // Commas are removed before parsing and the value is multiplied by ten, so an
                // input of "1,500" is sent as 15000.
                val price =
                    f.binding.priceInput.text.toString().replace(",", "").toLong() * 10
                f.viewModel.registerBatch(amount, price, f.deliveryType)
            }
        }
    }

    private fun observeConfirm(fragment: GiftCadBatchSheetFragment, resource: Resource<ConfirmGiftWithdraw>) {
        fragment.handleConfirmResponse(resource)
    }

    private fun observeRegister(fragment: GiftCadBatchSheetFragment, resource: Resource<ConfirmGiftWithdraw>) {
        fragment.handleRegisterResponse(resource)
    }

    /**
     * Status "ok" shows the success text and closes this sheet. Any other status shows the server
     * message, or the invalid-code text when that message is empty.
     */
    private fun handleConfirmResponse(resource: Resource<ConfirmGiftWithdraw>) {
        when (resource) {
            is Resource.Error -> {
                hideLoading()
                App.getInstance().showMessage(
                    JsonUtils.errorMessage(requireContext(), resource.message)
                )
            }

            Resource.Loading -> {
                showLoading()
            }

            is Resource.Success -> {
                hideLoading()
                val result = resource.data!!
                if (result.status == "ok") {
                    App.getInstance().showMessage(
                        getString(app.dalrotor.R.string.confirem_gift_successfully)
                    )
                    dismiss()
                } else if (result.message != "") {
                    App.getInstance().showMessage(
                        JsonUtils.errorMessage(requireContext(), result.message)
                    )
                } else {
                    App.getInstance().showMessage(getString(app.dalrotor.R.string.invalid_code))
                }
            }
        }
    }

    private fun handleRegisterResponse(resource: Resource<ConfirmGiftWithdraw>) {
        when (resource) {
            is Resource.Error -> {
                hideLoading()
                val message = JsonUtils.errorMessage(requireContext(), resource.message)
                // Compares the translated error text with this exact string and replaces it with
                // the not-accepted-total-price text; any other error is shown as translated.
                if (message == "[<class 'decimal.InvalidOperation'>]") {
                    App.getInstance().showMessage(
                        getString(app.dalrotor.R.string.not_accepted_total_price)
                    )
                } else {
                    App.getInstance().showMessage(
                        JsonUtils.errorMessage(requireContext(), resource.message)
                    )
                }
            }

            Resource.Loading -> {
                showLoading()
            }

            is Resource.Success -> {
                hideLoading()
                val result = resource.data!!
                // Both "created" and "ok" count as a successful registration.
                if (result.status == "created" || result.status == "ok") {
                    batchId = result.batch_id
                    val message = getString(app.dalrotor.R.string.sms_confirm_code)
                    val bottomSheetFragment = TFABottomSheetFragment.newInstance(message)
                    // The entered code goes to this fragment's view model, so the confirm outcome
                    // comes back through confirmResult to handleConfirmResponse.
                    bottomSheetFragment.setTfaCodeListener(object : TFABottomSheetFragment.TfaCodeListener {
                        override fun onTfaCodeEntered(tfaCode: String) {
                            viewModel.confirmBatch(batchId, tfaCode)
                        }
                    })
                    // Shown with parentFragmentManager, so the code sheet is a sibling of this
                    // sheet and not its child.
                    bottomSheetFragment.show(parentFragmentManager, bottomSheetFragment.tag)
                    App.getInstance().showMessage(
                        getString(app.dalrotor.R.string.registered_successfully)
                    )
                } else {
                    // For any other status the server message is preferred; when it is empty the
                    // status text itself is passed through JsonUtils.errorMessage.
                    if (result.message != "") {
                        App.getInstance().showMessage(
                            JsonUtils.errorMessage(requireContext(), result.message)
                        )
                    } else {
                        App.getInstance().showMessage(
                            JsonUtils.errorMessage(requireContext(), result.status)
                        )
                    }
                }
            }
        }
    }

    private fun hideLoading() {
        binding.progressBar.hideView()
        binding.submitButton.setTextColor(
            Color.WHITE
        )
    }

    /**
     * Paired with hideLoading: the submit text turns purple_app while a request is pending and
     * goes back to white when a result or error arrives.
     */
    private fun showLoading() {
        binding.progressBar.setVisible()
        binding.submitButton.setTextColor(
            ContextCompat.getColor(requireActivity(), app.dalrotor.R.color.purple_app)
        )
    }
}
