/*
 * Shows the user's purchased plans, one row per plan with the product text, the duration type and
 * an optional end date. setPlanList copies the given list into the adapter's own list and redraws
 * everything. Each row formats its end time as month/day/year.
 */
package com.elsavik.ui.plan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.network.user.PurchasedPlan
import kotlinx.android.synthetic.main.adapter_purchased_plan_list.view.*
import java.util.Calendar

class PurchasedPlanListAdapter : RecyclerView.Adapter<PurchasedPlanListAdapter.ViewHolder>() {
    private var plans: MutableList<PurchasedPlan> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchasedPlanListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_purchased_plan_list, parent, false)
        return ViewHolder(
            view
        )
    }
    override fun getItemCount(): Int {
        return plans.size
    }

    override fun onBindViewHolder(holder: PurchasedPlanListAdapter.ViewHolder, position: Int) {
        val plan = plans[position]
        holder.bind(plan)
    }

    fun setPlanList(plans:List<PurchasedPlan>){
        this.plans.clear()
        this.plans.addAll(plans)
        notifyDataSetChanged()
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(purchasedPlan: PurchasedPlan) {
            itemView.text_subscription_type.text=purchasedPlan.purchasedProvidedProducts
            itemView.text_subscription_date.text=purchasedPlan.planDurationType

            // A null or non-positive end time clears the text, so a recycled row never keeps a
            // previous plan's date.
            if ((purchasedPlan.endDateTime ?: 0L) > 0) {
                // Calendar.getInstance uses the device's time zone, so the day shown follows local
                // time.
                val untilTime = Calendar.getInstance()
                untilTime.timeInMillis = purchasedPlan.endDateTime!!
                // Calendar.MONTH counts from zero, so January gives 0 and is shown as 1.
                itemView.text_until_time.text = itemView.context.resources.getString(R.string.until_subscription_time,
                        "${untilTime.get(Calendar.MONTH) + 1}/${untilTime.get(Calendar.DAY_OF_MONTH)}/${untilTime.get(Calendar.YEAR)}"
                    )
            } else itemView.text_until_time.text = ""
        }
    }
}
