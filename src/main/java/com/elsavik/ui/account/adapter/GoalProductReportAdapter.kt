/*
 * Shows one row per goal day, each row holding a date badge, the day's total duration and a nested
 * list of products. setGoals diffs the incoming list against the held one with GoalDiffCallback
 * and dispatches only the changes. Each bind builds a fresh GoalProductsAdapter for the nested
 * list, handing it the click listener and shared view pool that the holder got when it was
 * created. Whether a day is today is decided in the device's default calendar and time zone, by
 * comparing year and day of year with the current moment.
 */
package com.elsavik.ui.account.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.Goal
import com.elsavik.model.Product
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.getAttrColor

import java.util.ArrayList
import java.util.Calendar

class GoalProductReportAdapter : RecyclerView.Adapter<GoalProductReportAdapter.ViewHolder>() {
    private var goals: ArrayList<Goal>? = arrayListOf()
    /**
     * Shared by every nested product list, so inner rows are recycled across parent rows. It is
     * read only when a holder is created, so replace it before the first layout.
     */
    var viewPool = RecyclerView.RecycledViewPool()

    /**
     * Read in onCreateViewHolder, so holders created before it is set keep the earlier value, null
     * or not.
     */
    var onClickListener: ((product: Product) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_goal_product_report, parent, false),
            onClickListener,
            viewPool
        )

    override fun getItemCount(): Int = goals?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        goals?.get(position)?.let {
            holder.bind(it)
        }
    }

    fun setGoals(goals: ArrayList<Goal>) {
        if (this.goals != null) {
            val diffAdapterCallback = GoalDiffCallback(goals, this.goals!!)
            // calculateDiff runs synchronously on the calling thread and compares against the list
            // still held. The field is swapped only after the diff and before dispatchUpdatesTo,
            // so item counts match the insert, remove, move and change notifications.
            val diffResult = DiffUtil.calculateDiff(diffAdapterCallback)
            this.goals = goals
            diffResult.dispatchUpdatesTo(this)
        }
    }

    class ViewHolder(itemView: View,
                     private val onClickListener: ((product: Product) -> Unit)?,
                     private val viewPool: RecyclerView.RecycledViewPool) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(goal: Goal) {
            itemView.findViewById<TextView>(R.id.text_day_of_month)?.text = getGoalDay(goal)
            itemView.findViewById<TextView>(R.id.text_day_of_month)?.setTextColor(getDayTextColor(goal))
            itemView.findViewById<View>(R.id.date_view).background = itemView.context?.getDrawable(if (isToday(goal)) R.drawable.text_goal_calander_todey else R.drawable.text_goal_calander_dey)

            // A null total is shown as a zero duration.
            itemView.findViewById<TextView>(R.id.text_day_duration)?.text = GoalCalculator.milliSecondToString(itemView.context, goal.totalDurationInMilliseconds ?: 0)
            // A null date falls back to 0, the epoch, which is not today, so the weekday name is
            // shown.
            itemView.findViewById<TextView>(R.id.text_day_of_week)?.text = getDayOfWeek(goal.summaryDateUnixMilliseconds ?: 0)

            // A new nested adapter is built on every bind. When products is null, rv_products
            // gets a new adapter with no products set.
            val adapter = GoalProductsAdapter(onClickListener)
            goal.products?.let {
                adapter.setProducts(it)
            }
            itemView.findViewById<RecyclerView>(R.id.rv_products).adapter = adapter
            itemView.findViewById<RecyclerView>(R.id.rv_products).setRecycledViewPool(viewPool)
            // A new vertical LinearLayoutManager is attached on each bind as well.
            itemView.findViewById<RecyclerView>(R.id.rv_products).layoutManager = LinearLayoutManager(itemView.context)
        }

        /**
         * Shows the today string when the year and day of year match the current ones. Otherwise it
         * passes Calendar's DAY_OF_WEEK (1 is Sunday, 7 is Saturday) to GoalCalculator.
         */
        private fun getDayOfWeek(time: Long): String {
            val currentTime = Calendar.getInstance()
            val calender = Calendar.getInstance()
            calender.timeInMillis = time
            return if (currentTime.get(Calendar.YEAR) == calender.get(Calendar.YEAR) &&
                currentTime.get(Calendar.DAY_OF_YEAR) == calender.get(Calendar.DAY_OF_YEAR))
                itemView.context.getString(R.string.today)
            else {
                GoalCalculator.getGoalWeekPersianName(itemView.context.applicationContext, calender.get(Calendar.DAY_OF_WEEK))
            }
        }

        private fun getDayTextColor(goal: Goal): Int {
            val currentTime = Calendar.getInstance()
            val calender = Calendar.getInstance()
            calender.timeInMillis = goal.summaryDateUnixMilliseconds ?: 0
            return if (currentTime.get(Calendar.YEAR) == calender.get(Calendar.YEAR) &&
                currentTime.get(Calendar.DAY_OF_YEAR) == calender.get(Calendar.DAY_OF_YEAR))
                // Today uses the colorGridLine theme attribute, falling back to white when the
                // context or the lookup gives null. Every other day gets a fixed color.
                itemView.context?.getAttrColor(R.attr.colorGridLine, "#ffffff")
                    ?: Color.parseColor("#ffffff")
            else {
                Color.parseColor("#364d71")
            }
        }

        /**
         * This uses the same year and day-of-year test as getDayOfWeek and getDayTextColor. The three must
         * stay in step so the label, color and background agree.
         */
        private fun isToday(goal: Goal): Boolean {
            val currentTime = Calendar.getInstance()
            val calender = Calendar.getInstance()
            calender.timeInMillis = goal.summaryDateUnixMilliseconds ?: 0
            return currentTime.get(Calendar.YEAR) == calender.get(Calendar.YEAR) &&
                currentTime.get(Calendar.DAY_OF_YEAR) == calender.get(Calendar.DAY_OF_YEAR)
        }

        private fun getGoalDay(goal: Goal): String {
            val currentTime = Calendar.getInstance()
            val calender = Calendar.getInstance()
            calender.timeInMillis = goal.summaryDateUnixMilliseconds ?: 0
            // This is the day of month in the default time zone. A null date becomes 0, the epoch,
            // which shows 1 where the zone is at or ahead of UTC and 31 where it is behind.
            return calender.get(Calendar.DAY_OF_MONTH).toString()
        }
    }
}
