/*
 * Displays one introductory page whose title, description and image come from its arguments.
 * newInstance packs the three values under "title", "description" and "img". onViewCreated reads
 * the same keys back after inflation, so the key strings in both places must match.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.elsavik.R

class IntroduceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_introduce, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("title")
        val description = arguments?.getString("description")
        // img is a nullable Int because arguments may be null. Glide takes it as the model to load
        // and shows the placeholder drawable while loading.
        val img = arguments?.getInt("img")

        (this.view?.findViewById<TextView>(R.id.text_title) as TextView).text = title
        (this.view?.findViewById<TextView>(R.id.text_description) as TextView).text = description
        Glide.with(requireContext())
            .load(img)
            .placeholder(R.drawable.ic_knowledge_bro)
            .into(this.view?.findViewById<ImageView>(R.id.img_introduce) as ImageView)
    }

    companion object {
        /**
         * Creating the fragment through this factory ensures all three keys are set. A fragment
         * created without arguments gets null title and description text.
         */
        fun newInstance(title: String, description: String, img: Int): IntroduceFragment {
            val fragment = IntroduceFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("description", description)
            args.putInt("img", img)
            fragment.arguments = args
            return fragment
        }
    }
}
