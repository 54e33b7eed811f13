/*
 * Lists referral codes in a RecyclerView. Each row shows a display number, the code, a signup link
 * with a copy button, a share button, the user and friend share percentages and the registration
 * count. Binding builds the link and the invite message from the row's code and wires the buttons
 * to them. Copying puts the link on the clipboard and shows a toast, and sharing sends a
 * plain-text ACTION_SEND intent.
 */
package ir.dalrotor.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.NumberFormatter
import ir.dalrotor.binding.ItemReferralBinding
import ir.dalrotor.models.ReferralCode

class ReferralAdapter(
    private val context: Context,
    private val codes: List<ReferralCode>
) : RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder>() {
    /**
     * Added to the zero-based position to give the shown row number. The default 1 numbers rows 1,
     * 2, 3, and a value of 21 makes the first row read 21.
     */
    var numberOffset = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        return ReferralViewHolder(
            ItemReferralBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        val row = codes[position]
        holder.binding.rowNumber.text = (position + numberOffset).toString()
        holder.binding.codeText.text = row.referralCode

        // Build flavor check: the cafebazaar build hides the signup link
        if ("googleplayMainapp".contains("cafebazaar")) {
            holder.binding.linkTitle.visibility = View.GONE
            holder.binding.linkIcon.visibility = View.GONE
        } else {
            // The code goes in the refcode query parameter, and the copy button copies exactly
            // this string.
            val link = "https://exchange.example/signup/?refcode=${row.referralCode}"
            holder.binding.linkText.text = link
            holder.binding.copyButton.setOnClickListener {
                copyReferralLink(link)
            }
        }

        // The platform line separator puts the tracker link, the localized code label and the
        // formatted code on separate lines.
        val receivers = System.getProperty("line.separator")
        val inviteMessage= "https://trc.metrix.ir/APP_TRACKER_TOKEN/${receivers}${context.getString(R.string.refcode_label)}${System.getProperty("line.separator")}${NumberFormatter.formatCode(row.referralCode)}"
        holder.binding.shareButton.setOnClickListener {
            shareInviteLink(inviteMessage)
        }
        if (App.getInstance().getUserPreferences().getLanguage() == "fa") {
            holder.binding.faLabel.visibility = View.GONE
        }

        // Shares are shown as stored with a percent sign appended, e.g. 20 shows "20%".
        holder.binding.userShareText.text = "${row.userShare}%"
        holder.binding.friendShareText.text = "${row.friendShare}%"
        holder.binding.registersText.text = row.statsRegisters.toString()
    }

    override fun getItemCount(): Int {
        return codes.size
    }

    /**
     * The clip label is fixed; only the link text goes to the clipboard.
     */
    private fun copyReferralLink(link: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("referral link", link)
        clipboard.setPrimaryClip(clip)
        App.getInstance().showToast(context.getString(R.string.link_copied))
    }

    /**
     * The message is passed as the format argument of the localized invitation body. The intent is
     * started directly on context, with no chooser.
     */
    private fun shareInviteLink(link: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.invitation_message_body, link)
        )
        sendIntent.type = "text/plain"
        context.startActivity(sendIntent)
    }

    inner class ReferralViewHolder(val binding: ItemReferralBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
