/*
 * Shows a list of questions whose HTML answers expand and collapse when the question is tapped.
 * Rows are inflated from adapter_faq, bind fills in the question and the parsed answer, and each
 * holder gets its click listener once, when it is created. The whole list is replaced through
 * setFaq.
 */
package com.elsavik.ui.setting.adpter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.Faq

import kotlinx.android.synthetic.main.adapter_faq.view.*

class FaqAdapter(
    var faqList: List<Faq> = listOf()
) :
    RecyclerView.Adapter<FaqAdapter.ViewHolder>() {

    // A holder keeps its answer's visibility, alpha and offset between binds, because bind sets
    // only the text.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(faq: Faq) {
            itemView.text_question.text = faq.question
            // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the one-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemView.text_answer.text = Html.fromHtml(
                    faq.answer,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                itemView.text_answer.text = Html.fromHtml(faq.answer)
            }

        }


        /**
         * Set in init rather than in bind, so each holder gets exactly one listener however often
         * it is rebound.
         */
        init {
            itemView.text_question.setOnClickListener {

                // A visible answer slides up by its own height while fading to alpha 0 over 300
                // ms. For example, a 120 px answer ends at translationY -120.
                if (itemView.text_answer.visibility == View.VISIBLE) {
                    itemView.text_answer.animate()
                        .translationY(-itemView.text_answer.height.toFloat())
                        .alpha(0f)
                        .setDuration(300)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // GONE is set only after the animation ends, so the fade can be
                                // seen before the row shrinks.
                                itemView.text_answer.visibility =
                                    View.GONE
                            }
                        })
                } else {
                    // The answer must be VISIBLE before it can animate in. Alpha 0 makes it fade
                    // in from blank, and translationY 0 slides it back from its collapsed offset.
                    itemView.text_answer.visibility = View.VISIBLE
                    itemView.text_answer.alpha = 0f
                    // Replaces the collapse listener so the answer is not hidden again
                    itemView.text_answer.animate()
                        .translationY(0f)
                        .alpha(1f)
                        .setDuration(300)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                            }
                        })


                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_faq,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return faqList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(faqList[position])
    }

    // The list reference is swapped rather than copied, and every row is rebound because no item
    // ranges are reported.
    fun setFaq(faqList: List<Faq>) {
        this.faqList = faqList
        notifyDataSetChanged()
    }
}
