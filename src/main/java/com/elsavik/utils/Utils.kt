/*
 * Stateless helpers for converting Persian digits, wiping every local table and formatting
 * durations, plus one mutable process-wide flag.
 */
package com.elsavik.utils

import com.elsavik.database.MainDataBase
import java.util.concurrent.TimeUnit

class Utils {
    companion object {

        /**
         * <b>اعداد بصورت فارسی به اعداد انگلیسی تبدیل میشود</b>
         */
        fun PersianToEnglish(persianStr: String): String? {
            var result = ""
            var en_char: Char
            // Characters that are not one of the ten Persian digits are copied unchanged, so empty
            // input gives an empty string and the result is never null.
            for (element in persianStr) {
                val ch: Char = element
                en_char = ch
                if (ch == '۰') en_char = '0' else if (ch == '۱') en_char =
                    '1' else if (ch == '۲') en_char =
                    '2' else if (ch == '۳') en_char =
                    '3' else if (ch == '۴') en_char =
                    '4' else if (ch == '۵') en_char =
                    '5' else if (ch == '۶') en_char =
                    '6' else if (ch == '۷') en_char =
                    '7' else if (ch == '۸') en_char =
                    '8' else if (ch == '۹') en_char = '9'
                result += en_char
            }
            return result
        }

        /**
         * @param mainDataBase پاک سازی تمامی داده های دیتابیس
         */
        fun removeDatabase(mainDataBase: MainDataBase) {
            // Each deleteAll here is a separate call with no enclosing transaction, so an
            // exception partway leaves earlier tables cleared and later ones intact.
            mainDataBase.goalDao().deleteAll()
            mainDataBase.libraryDao().deleteAll()
            mainDataBase.userDao().deleteAll()
            mainDataBase.planDao().deleteAll()
            mainDataBase.searchHistoryDao().deleteAll()
            mainDataBase.productTokenDao().deleteAll()
            mainDataBase.audioLocatorDao().deleteAll()
            mainDataBase.stringLocatorDao().deleteAll()
        }

        /**
         * <b>تبدیل ثانیه به فرمت ساعت و دقیقه و  ثانیه</b>
         */
        fun milliSecondToString(milliSecond: Long): String {
            // Hours are not wrapped at 24 but minutes and seconds are taken modulo 60: 3,723,000
            // ms gives 1 h, 62 % 60 = 2 min and 3723 % 60 = 3 s, so "01:02:03".
            val hour = TimeUnit.MILLISECONDS.toHours(milliSecond)
            val min = TimeUnit.MILLISECONDS.toMinutes(milliSecond) % 60
            val sec = TimeUnit.MILLISECONDS.toSeconds(milliSecond) % 60
            return String.format("%02d:%02d:%02d", hour.toInt(), min.toInt(), sec.toInt())
        }

        /**
         * Starts true and is shared by every caller through the companion.
         */
        var CHANGE_AUTHENTICATION : Boolean = true

    }
}
