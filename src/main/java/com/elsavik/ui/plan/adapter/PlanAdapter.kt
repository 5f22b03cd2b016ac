/*
 * Lists plans as rows whose selected state mirrors each plan's isSelected flag. setPlans replaces
 * the backing list, and bind fills a row from its plan. A row click first reports the plan to
 * onClickListener. If that plan is not already selected, the click then moves the selection to it
 * and redraws every row.
 */
package com.elsavik.ui.plan.adapter

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.Plan
import kotlinx.android.synthetic.main.adapter_plan.view.*

class PlanAdapter : RecyclerView.Adapter<PlanAdapter.ViewHolder>() {
    // Set by the caller. It runs before selectPlan, so it sees the plan's selected flag as it was
    // before the click.
    var onClickListener: ((Plan) -> Unit)? = null
    private var plans: ArrayList<Plan> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_plan, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position< plans.size) {
            val plan = plans[position]
            holder.bind(plan, position)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(plan: Plan, position: Int) {
            if (position <= plans.size) {
                plan.description?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        itemView.text_sub_detail.text = Html.fromHtml(it,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        itemView.text_sub_detail.text = Html.fromHtml(it)
                    }
                }
                // The row's isSelected drives its selected-state drawables; a null flag counts as
                // unselected.
                itemView.isSelected = plan.isSelected ?: false
                itemView.text_sub_title.text = plan.name ?: ""
                itemView.text_sub_price.text = plan.price ?: ""
                itemView.setOnClickListener {
                    onClickListener?.invoke(plans[position])

                    // Comparing with true treats a null flag as unselected, so such a plan still
                    // gets selected.
                    if (!(plans[position].isSelected == true)) {
                        selectPlan(position)
                    }
                }
            }
        }
    }

    fun setPlans(plans: List<Plan>?) {
        // A null list keeps the current rows but still triggers a full redraw.
        plans?.let {
            this.plans.clear()
            this.plans.addAll(it)
        }
        notifyDataSetChanged()
    }

    // Marks only the plan with the same id as the clicked one as selected
    private fun selectPlan(position: Int) {
        val selectedPlan = plans[position]
        var selectedPlanPosition = 0
        // The scan does not stop at a match. With unique ids it lands on the clicked position, so
        // clicking row 1 of three leaves only index 1 selected.
        plans.forEachIndexed { index: Int, plan: Plan ->
            if (selectedPlan.id == plan.id) {
                selectedPlanPosition = index
            }
        }
        plans.forEachIndexed { index, plan ->
            plan.isSelected = index == selectedPlanPosition
        }
        notifyDataSetChanged()
    }

}
