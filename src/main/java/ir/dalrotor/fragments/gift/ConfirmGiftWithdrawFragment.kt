/*
 * Shows a bottom sheet that summarizes a pending gift withdrawal (packaging, value title, amount,
 * shipping cost, total) and collects a one-time code to confirm it. onViewCreated reads the
 * withdrawal id and cost from navigation arguments and the gift details from the activity-scoped
 * GiftViewModel, fills the texts, then starts a two-minute countdown. Continue sends the code
 * through the view model, and the observed result drives the loading, error and success states.
 * When the countdown ends, a resend group appears; it asks for a two-factor code, calls createGift
 * again and restarts the countdown.
 */
package ir.dalrotor.fragments.gift

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.dalrotor.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.activities.GiftCardHistoryActivity
import ir.dalrotor.binding.FragmentConfirmGiftWithdrawBinding
import ir.dalrotor.convertToLocale
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.TFABottomSheetFragment
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.utils.setVisible
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConfirmGiftWithdrawFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentConfirmGiftWithdrawBinding
    /**
     * Scoped to the host activity, so getGiftInfo and the confirm result are shared with the other
     * fragments of that activity rather than created for this sheet.
     */
    private val viewModel: GiftViewModel by activityViewModels()
    /**
     * Both hold display values: shippingCost is always the navigation cost divided by ten, and
     * amount is divided by ten only for the rls currency.
     */
    private var shippingCost: Double = 0.0
    private var amount: Double = 0.0
    private val navArgs by navArgs<ConfirmGiftWithdrawArgs>()
    /**
     * Assigned in startCounter, which onViewCreated calls; onDestroy cancels it, so it must have
     * been assigned by then.
     */
    private lateinit var countDownTimer: CountDownTimer
    private var giftId = 0
    private var currency = ""
    private var giftType = ""
    private var redeemType = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentConfirmGiftWithdrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so onTick and onFinish no longer write to the binding after the fragment
        // is gone.
        countDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        giftId = navArgs.getGiftWithdrawId()
        currency = viewModel.getGiftInfo().currency ?: ""
        // For example, a navigation cost of 500000 becomes 50000.0.
        shippingCost = navArgs.getCost().toDouble() / 10
        val amountText = viewModel.getGiftInfo().amount ?: ""
        // Only rls amounts are scaled, matching the toman label that setAmountText and
        // setTotalText pick for rls; other currencies keep their raw value.
        amount = if (currency == "rls") {
            amountText.toDouble() / 10
        } else {
            amountText.toDouble()
        }
        giftType = viewModel.getGiftInfo().gift_type ?: ""
        redeemType = viewModel.getGiftInfo().redeem_type ?: ""
        // Smaller fixed sizes are applied only when the saved language is English; other languages
        // keep the layout sizes.
        if (App.getInstance().getUserPreferences().getLanguage() == "en") {
            setTextSizes()
        }
        // These setters read giftId, currency, amount, shippingCost, giftType and redeemType, so
        // they must run after the fields above are filled.
        setPackagingText()
        setValueTitle()
        setAmountText()
        setShippingCost()
        setTotalText()
        startCounter()

        // Bound to the view lifecycle, so responses are delivered only while the view exists and
        // the observer is dropped with it.
        viewModel.getConfirmWithdrawResult().observe(viewLifecycleOwner) {
            onResponseChanged(it)
        }
        //     confirm gift withdraw api
        binding.btnContinue.setOnClickListener(::onConfirmClicked)
        //     tfa button clicked
        binding.btnResend.setOnClickListener(::onTfaButtonClicked)
    }

    //    set text size for text views
    private fun setTextSizes() {
        binding.tvValueTitle.textSize = 15f
        binding.tvShippingCostLabel.textSize = 12f
        binding.tvPackagingLabel.textSize = 12f
    }

    //  countdown
    private fun startCounter() {
        // Runs for 120000 ms and ticks every 1000 ms, so the display counts down from about 02:00.
        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Minutes are taken modulo an hour and seconds modulo a minute, for example 95000
                // ms gives 1 minute and 95 - 60 = 35 seconds, shown as "01:35".
                val minutes = String.format(
                    "%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(
                                    millisUntilFinished
                                )
                            )
                )

                val seconds = String.format(
                    "%02d",
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    millisUntilFinished
                                )
                            )
                )
                binding.tvCountdown.text = minutes
                binding.tvCountdown.append(":")
                binding.tvCountdown.append(seconds)
            }

            override fun onFinish() {
                // The resend option appears only after the full two minutes have run out.
                binding.groupResend.setVisible()
            }
        }.start()
    }

    //   show error on edit text
    private fun showInputError(input: TextInputLayout) {
//    set stroke color to red
        input.setBoxStrokeColor(
            resolveThemeAttribute(
                input.context,
                R.attr.colorRed
            )
        )
//       set hint color to red
        input.setHintTextColor(
            ColorStateList.valueOf(
                resolveThemeAttribute(
                    binding.textLayoutInputConfirmCode.context,
                    R.attr.colorRed
                )
            )
        )

    }

    //   set button text from loading to continue
    private fun resetContinueButton() {
        // Undoes showLoading by hiding the progress bar and putting the label back to white.
        binding.progressBarContinue.hideView()
        binding.btnContinue.setTextColor(Color.WHITE)
    }

    //  on gift response changed
    private fun onResponseChanged(response: Resource<ConfirmGiftWithdraw>) {
        handleGiftResponse(response)
    }

    //    call confirm gift api
    private fun onConfirmClicked(view: View?) {
        // Only the stroke color is reset here; the hint color set by showInputError stays as it
        // is.
        clearInputError()
// check if code is empty
        if (binding.etConfirmCode.text.toString().isEmpty()) {
            val errorMassage = getString(R.string.empty_confirm_code)
//        show snackbar errorMassage
            showSnackbar(errorMassage, SnackbarType.FAILED)
//        set stroke color to red
            showInputError(binding.textLayoutInputConfirmCode)
//        request focus on the code input
            binding.etConfirmCode.requestFocus()
            return
        }
        with(viewModel) {
            val confirmCode = binding.etConfirmCode.text.toString()
            // The result comes back through getConfirmWithdrawResult, which onViewCreated
            // observes, not through a return value.
            confirmGiftWithdraw(ConfirmGiftWithdraw(gift_withdraw_id = giftId, otp = confirmCode))
        }
    }

    //   tfa button clicked
    private fun onTfaButtonClicked(view: View?) {
        // The listener calls createGift with the same gift info and the entered two-factor code,
        // then hides the resend group and starts a fresh two-minute countdown.
        val tfaBottomSheet = TFABottomSheetFragment
            .newInstance(getString(R.string.tfa_code))
        tfaBottomSheet.apply {
            setTfaCodeListener(object : TFABottomSheetFragment.TfaCodeListener {
                override fun onTfaCodeEntered(tfaCode: String) {
//                    call confirm gift api by resending otp code
                    viewModel.createGift(
                        tfaCode,
                        viewModel.getGiftInfo()
                    )
                    binding.groupResend.hideView()
                    startCounter()
                }
            })
        }.show(parentFragmentManager, tfaBottomSheet.tag)
    }

    //  clear error on edit text
    private fun clearInputError() {
        binding.textLayoutInputConfirmCode.setBoxStrokeColor(
            resolveThemeAttribute(
                binding.textLayoutInputConfirmCode.context,
                R.attr.deadText
            )
        )
    }

    private fun handleGiftResponse(response: Resource<ConfirmGiftWithdraw>) {
        // Loading recolors the button, while Error and Success both first restore it before they
        // show their message.
        when (response) {
            Resource.Loading -> showLoading()
            is Resource.Error -> {
                resetContinueButton()
                convertToLocale(requireContext(), response.message).also { message ->
                    showSnackbar(message, SnackbarType.FAILED)
                }
            }

            is Resource.Success -> {
                resetContinueButton()
                val message: String
                // Only a status of "ok" counts as success; any other status is reported in a
                // toast.
                if (response.data.status == "ok") {
                    message = getString(R.string.confirem_gift_successfully)
                    showSnackbar(message, SnackbarType.SUCCESS)
                    // Tied to the fragment's lifecycle, so if the fragment is destroyed during the
                    // two-second delay, the navigation and finish never run.
                    lifecycleScope.launch {
                        delay(2000)
                        startActivity(
                            Intent(
                                requireActivity(),
                                GiftCardHistoryActivity::class.java
                            )
                        )
                        // Finishes the host activity after the history screen is started, so back
                        // does not return to this flow.
                        requireActivity().finish()
                    }
                } else {
                    // An empty server message falls back to the generic invalid-code text.
                    if (response.data.message.isNullOrEmpty()) {
                        App.getInstance().showToast(getString(R.string.invalid_code))
                    } else {
//                        show api error
                        App.getInstance()
                            .showToast(convertToLocale(requireContext(), response.data.message))
                    }
                }
            }
        }
    }

    private fun setValueTitle() {
        // Only "internal" selects the crypto title; every other redeem type, including empty, gets
        // the rial title.
        if (redeemType == "internal") binding.tvValueTitle.text =
            this@ConfirmGiftWithdrawFragment.getString(R.string.constant_crypto_value_title)
        else binding.tvValueTitle.text =
            this@ConfirmGiftWithdrawFragment.getString(R.string.fixed_rial_value_title)
    }

    private fun setPackagingText() {
//        set physical or digital based on gift type
        if (giftType == "physical") {
            binding.tvPackaging.text = this@ConfirmGiftWithdrawFragment.getString(R.string.physical_packaging)
            binding.tvPackaging.textSize = 15f
        } else {
            binding.tvPackaging.text = this@ConfirmGiftWithdrawFragment.getString(R.string.digital)
        }
    }

    //   set gift amount to right format
    private fun setAmountText() {
        // rls shows the toman label, while other codes are uppercased, for example "usdt" becomes
        // "USDT".
        binding.tvAmountCurrency.text =
            if (currency == "rls") getString(R.string.toman) else currency.uppercase(Locale.ROOT)
        // rls amounts are truncated and grouped with US separators, for example 1234567.0 becomes
        // "1,234,567"; other currencies print the Double as is, for example "12.5".
        binding.tvAmount.text = if (currency == "rls") DecimalFormat(
            "###,###",
            DecimalFormatSymbols(Locale.US)
        ).format(amount.toInt()) else amount.toString()
    }

    //   show loading
    private fun showLoading() {
        // The label is recolored away from white while the progress bar is shown, and
        // resetContinueButton restores white.
        binding.progressBarContinue.setVisible()
//     remove white color to avoid conflict
        binding.btnContinue.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.purple_app
            )
        )
    }

    //    set shipping cost
    private fun setShippingCost() {
//        add strike flag to shipping cost
        binding.tvShippingCostNormal.paintFlags =
            binding.tvShippingCostNormal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
//       set  shipping cost
        binding.tvShippingCost.text =
            DecimalFormat("###,###", DecimalFormatSymbols(Locale.US)).format(shippingCost)
//      hide the struck-through normal cost when it equals the actual cost or the gift is digital
        if (binding.tvShippingCostNormal.text.toString().replace(",", "").toDouble() == shippingCost
            || giftType == "digital"
        ) {
            //          hide shipping cost text view
            binding.tvShippingCostNormal.hideView()
        }
    }

    private fun showSnackbar(massage: String, type: SnackbarType) {
        // Attaches to the activity content view rather than to this sheet's own view.
        val rootView = requireActivity().findViewById<View>(android.R.id.content)
        CustomSnackbar.Builder(rootView, type).setMessage(massage).build().show()
    }

    //      set gift total to right format
    private fun setTotalText() {
//      add shipping cost to total cost , if redeem type is internal, hide total cost tag

        if (redeemType == "internal") {
            // For internal redemptions no total is shown at all.
            binding.groupTotal.hideView()
        } else {
            // For example, 1000000.0 plus 50000.0 is shown as "1,050,000", with any fraction
            // dropped by toInt.
            val cost = amount + shippingCost
            binding.tvTotal.text = DecimalFormat(
                "###,###",
                DecimalFormatSymbols(Locale.US)
            ).format(cost.toInt())
        }
        // The currency label is set even when the total group is hidden.
        binding.tvTotalCurrency.text =
            if (currency == "rls") getString(R.string.toman) else currency.uppercase(Locale.ROOT)
    }

}
