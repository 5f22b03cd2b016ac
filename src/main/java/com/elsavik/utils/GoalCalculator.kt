/*
 * Converts durations between milliseconds, seconds and minutes, formats them as clock strings or
 * single-unit labels, sizes bar chart axes, and gives week boundaries and day names for a week
 * starting on Saturday. The label, step, axis and unit methods share one rule for choosing a unit:
 * under 60 seconds uses seconds, under 60 minutes uses minutes, otherwise hours, always truncated.
 * Because of this, a chart built from one duration agrees on its unit. All members are stateless
 * companion functions.
 */
package com.elsavik.utils

import android.content.Context
import com.elsavik.R
import java.util.Calendar

class GoalCalculator {
    companion object {
        /**
         * Truncates to whole seconds, e.g. 90,500 ms gives 90; the Int overload below instead
         * turns minutes into milliseconds.
         */
        fun calculateGoal(milliSecond: Long): Int {
            return (milliSecond / 1000).toInt()
        }

        /**
         * Leftover seconds are dropped, e.g. 3,725 s is 62 minutes, giving "01:02".
         */
        fun convertSecondToHour(second: Int): String {
            val allMinute = second / 60
            val hour = allMinute / 60
            val minute = allMinute % 60
            return String.format("%02d:%02d", hour, minute)
        }

        /**
         * Seconds are dropped, e.g. 5,400,000 ms is 90 minutes, giving (1, 30).
         */
        fun convertMillisecondTo2PartTime(milliSecond: Long): Pair<Int, Int> {
            val allMinute = milliSecond / (60 * 1000)
            val hour = allMinute / 60
            val minute = allMinute % 60
            return Pair(hour.toInt(), minute.toInt())
        }

        /**
         * Same split plus leftover seconds, e.g. 3,725 s gives "01:02:05".
         */
        fun convertSecondTo3PartHour(second: Int): String {
            val allMinute = second / 60
            val hour = allMinute / 60
            val minute = allMinute % 60
            val second2 = second % 60
            return String.format("%02d:%02d:%02d", hour, minute, second2)
        }

        /**
         * Minutes to milliseconds, e.g. 30 gives 1,800,000.
         */
        fun calculateGoal(min: Int): Long {
            return (min * 60 * 1000).toLong()
        }

        /**
         * Prints only the largest unit reached: 5,400,000 ms is 90 minutes, so it prints 1 with
         * the hour string, while 59,999 ms prints 59 with the second string.
         */
        fun milliSecondToString(context: Context, milliSecond: Long): String {
            val second2 = milliSecond/1000
            return if (second2>=60){
                val minute2 = second2/60
                if (minute2>=60){
                    val hour = minute2/60
                    "$hour ${context.resources.getString(R.string.h)}"
                }else{
                    "$minute2 ${context.resources.getString(R.string.m)}"
                }
            }else{
                "$second2 ${context.resources.getString(R.string.s)}"
            }
        }

        /**
         * Chart step in the chosen unit, e.g. 40 s gives 15, 7 minutes gives 5, 3 hours gives 1
         * and 6 hours gives 5.
         */
        fun calculateGoalChunks(milliSecond: Long): Float {
            val second2 = milliSecond/1000
            if (second2>=60){
                val minute2 = second2/60
                if (minute2>=60){
                    val hour = minute2/60
                    return if (hour<=5){
                        1F
                    }else{
                        5F
                    }
                }else{
                    return if (minute2<=2){
                        1F
                    }else if (minute2<=5){
                        2F
                    }else if (minute2<=10){
                        5F
                    }else{
                        10F
                    }
                }
            }else{
                return if (second2<=15){
                    5F
                }else{
                    15F
                }
            }
        }

        /**
         * Duration as a number in the chosen unit, e.g. 150,000 ms gives 2 (minutes).
         */
        fun calculateGoalXAxis(milliSecond: Long): Float {
            val second2 = milliSecond/1000
            if (second2>=60){
                val minute2 = second2/60
                return if (minute2>=60){
                    val hour = minute2/60
                    hour.toFloat()
                }else{
                    minute2.toFloat()
                }
            }else{
                return second2.toFloat()
            }
        }

        /**
         * Adds the value's remainder against a step to the value: 40 s gives 40 + 10 = 50, 25
         * minutes gives 25 + 5 = 30, 7 hours gives 7 + 2 = 9, and below 5 hours the step is 1, so
         * 3 hours stays 3.
         */
        fun calculateMaxGoalXAxis(milliSecond: Long):Float{
            val s = milliSecond/1000

            return if (s>=60){
                val m = s/60
                if (m>=60){
                    val h = m/60
                    return (h+h%if(h<5)1 else 5).toFloat()
                }else
                    return (m + m % 10).toFloat()
            }else
                (s+s%15).toFloat()

        }

        /**
         * String resource id of the chosen unit, the same unit milliSecondToString prints for this
         * duration.
         */
        fun calculateGoalTimeRange(resource: Context, milliSecond: Long): Int {
            val second2 = milliSecond/1000
            if (second2>=60){
                val minute2 = second2/60
                if (minute2>=60){
                    val hour = minute2/60
                    return R.string.h
                }else{
                    return R.string.m
                }
            }else{
                return R.string.s
            }
        }

        /**
         * Steps back from today's midnight to the latest Saturday, today included, and returns
         * that midnight and the same time one week later, both in the default time zone.
         */
        fun firstAndLastDayOfThisWeek(): Pair<Long, Long> {

            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar.clear(Calendar.MINUTE)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)

            while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                calendar.add(Calendar.DAY_OF_WEEK, -1)
            }
            val firstDate = calendar.timeInMillis
            calendar.add(Calendar.WEEK_OF_YEAR, 1)
            val lastDate = calendar.timeInMillis

            return Pair(firstDate, lastDate)
        }

        fun calculateTodayCalender(): Calendar {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar.clear(Calendar.MINUTE)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)
            return calendar
        }

        /**
         * Saturday is 0 through Friday 6, matching the Saturday week start above; e.g. Tuesday
         * gives 3.
         */
        fun getNumberOfDay():Int{
            var numberOfDay  = -1
            val calendar = Calendar.getInstance()
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SATURDAY->
                    numberOfDay  = 0
                Calendar.SUNDAY->
                    numberOfDay  = 1
                Calendar.MONDAY->
                    numberOfDay  = 2
                Calendar.TUESDAY->
                    numberOfDay = 3
                Calendar.WEDNESDAY->
                    numberOfDay = 4
                Calendar.THURSDAY->
                    numberOfDay = 5
                Calendar.FRIDAY->
                    numberOfDay = 6
            }

            return numberOfDay
        }

        /**
         * Takes a Calendar.DAY_OF_WEEK constant, not the 0 to 6 index from getNumberOfDay; any
         * other value gives an empty string.
         */
        fun getGoalWeekPersianName(context: Context, dayOfWeek: Int):String{
            return when (dayOfWeek) {
                Calendar.SATURDAY->
                    context.getString(R.string.saturday)
                Calendar.SUNDAY->
                    context.getString(R.string.sunday)
                Calendar.MONDAY->
                    context.getString(R.string.monday)
                Calendar.TUESDAY->
                    context.getString(R.string.tuesday)
                Calendar.WEDNESDAY->
                    context.getString(R.string.wednesday)
                Calendar.THURSDAY->
                    context.getString(R.string.thursday)
                Calendar.FRIDAY->
                    context.getString(R.string.friday)
                else -> ""
            }
        }
    }
}
