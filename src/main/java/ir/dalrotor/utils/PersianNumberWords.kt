/*
 * Splits the number into groups of three digits from the right and writes each non-zero group with
 * belowThousand, followed by its scale word. The groups are then joined with the Persian "and".
 */
package ir.dalrotor.utils

/**
 * Writes a whole number in Persian words, e.g. 1250 as "یک هزار و دویست و پنجاه", for showing
 * an amount under the field where it is typed.
 */
object PersianNumberWords {
    private val ones = arrayOf("", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه")
    private val teens = arrayOf("ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده")
    private val tens = arrayOf("", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود")
    private val hundreds = arrayOf("", "صد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد")
    /**
     * Seven scales cover Long.MAX_VALUE, whose 19 digits make seven groups.
     */
    private val scales = arrayOf("", "هزار", "میلیون", "میلیارد", "تریلیون", "کوادریلیون", "کوینتیلیون")
    private const val AND = " و "

    fun of(value: Long): String {
        if (value == 0L) return "صفر"
        if (value < 0) return "منفی " + of(-value)
        val groups = mutableListOf<String>()
        var rest = value
        var scale = 0
        while (rest > 0) {
            val group = (rest % 1000).toInt()
            // A zero group is left out together with its scale word, e.g. 1000000 gives only the
            // millions group: "یک میلیون".
            if (group != 0) {
                val words = belowThousand(group)
                groups.add(0, if (scales[scale].isEmpty()) words else words + " " + scales[scale])
            }
            rest /= 1000
            scale++
        }
        return groups.joinToString(AND)
    }

    private fun belowThousand(n: Int): String {
        val parts = mutableListOf<String>()
        if (n >= 100) parts.add(hundreds[n / 100])
        val r = n % 100
        when {
            // 10-19 have their own words; above that, a tens word is followed by a ones word
            // unless the last digit is 0, e.g. 250 -> hundreds 2, r 50 -> "دویست و پنجاه".
            r in 10..19 -> parts.add(teens[r - 10])
            r >= 20 -> {
                parts.add(tens[r / 10])
                if (r % 10 != 0) parts.add(ones[r % 10])
            }
            r > 0 -> parts.add(ones[r])
        }
        return parts.joinToString(AND)
    }
}
