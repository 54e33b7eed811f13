/*
 * Two lookup tables lead to the same set of drawables, so one bank shows the same logo whether it
 * is found by card or by IBAN. Callers build the key themselves: a card key needs the "s" before
 * the six digits, while an IBAN key is the two digits alone. getLogos merges both tables into a
 * new map on each call. Their keys never collide, since card keys start with a letter and IBAN
 * keys are two digits, so neither table hides an entry of the other.
 */
package ir.dalrotor.utils

import app.dalrotor.R

/**
 * Bank logos by key: "s" and a card number's first six digits (the bank's card prefix), or the
 * two digits of an IBAN that name the bank (NumberFormatter.getBankKey).
 */
object BankLogos {

    /**
     * Keyed by "s" plus exactly six digits; a key built without the "s", or from fewer digits,
     * finds nothing.
     */
    val cardLogos: Map<String, Int> = mapOf(
        "s603799" to R.drawable.bank_melli,
        "s589210" to R.drawable.bank_sepah,
        "s610433" to R.drawable.bank_mellat,
        "s603769" to R.drawable.bank_saderat,
        "s627353" to R.drawable.bank_tejarat,
        "s603770" to R.drawable.bank_keshavarzi,
        "s628023" to R.drawable.bank_maskan,
        "s589463" to R.drawable.bank_refah,
        "s627760" to R.drawable.bank_post,
        "s622106" to R.drawable.bank_parsian,
        "s502229" to R.drawable.bank_pasargad,
        "s621986" to R.drawable.bank_saman,
        "s627412" to R.drawable.bank_eghtesad_novin,
        "s627488" to R.drawable.bank_karafarin,
        "s639346" to R.drawable.bank_sina,
        "s502806" to R.drawable.bank_shahr,
        "s636214" to R.drawable.bank_ayandeh,
        "s627961" to R.drawable.bank_sanat_madan,
        "s627648" to R.drawable.bank_tosee_saderat,
        "s502908" to R.drawable.bank_tosee_taavon,
        "s502938" to R.drawable.bank_day,
        "s504172" to R.drawable.bank_resalat,
        "s585947" to R.drawable.bank_khavarmianeh,
        "s639607" to R.drawable.bank_sarmayeh,
        "s505416" to R.drawable.bank_gardeshgari,
        "s505785" to R.drawable.bank_iran_zamin,
        "s636795" to R.drawable.bank_markazi
    )

    /**
     * Keyed by the two digits as text, so "07" and "7" would be different keys.
     */
    val shabaLogos: Map<String, Int> = mapOf(
        "17" to R.drawable.bank_melli,
        "15" to R.drawable.bank_sepah,
        "12" to R.drawable.bank_mellat,
        "19" to R.drawable.bank_saderat,
        "18" to R.drawable.bank_tejarat,
        "16" to R.drawable.bank_keshavarzi,
        "14" to R.drawable.bank_maskan,
        "13" to R.drawable.bank_refah,
        "21" to R.drawable.bank_post,
        "54" to R.drawable.bank_parsian,
        "57" to R.drawable.bank_pasargad,
        "56" to R.drawable.bank_saman,
        "55" to R.drawable.bank_eghtesad_novin,
        "53" to R.drawable.bank_karafarin,
        "59" to R.drawable.bank_sina,
        "61" to R.drawable.bank_shahr,
        "62" to R.drawable.bank_ayandeh,
        "11" to R.drawable.bank_sanat_madan,
        "20" to R.drawable.bank_tosee_saderat,
        "22" to R.drawable.bank_tosee_taavon,
        "66" to R.drawable.bank_day,
        "70" to R.drawable.bank_resalat,
        "78" to R.drawable.bank_khavarmianeh,
        "58" to R.drawable.bank_sarmayeh,
        "64" to R.drawable.bank_gardeshgari,
        "69" to R.drawable.bank_iran_zamin,
        "10" to R.drawable.bank_markazi
    )

    /** Both kinds of key in one map. */
    fun getLogos(): Map<String, Int> = cardLogos + shabaLogos
}
