/*
 * Shows the text for an I Ching code that arrives as a navigation argument. The view model is
 * handed the fragment's own LiveData and fills it with the result, and the fragment observes that
 * LiveData for as long as its view exists. The binding and view model are created only when no
 * binding root exists yet, so a binding kept from earlier is reused. The loading indicator is
 * shown before the request and hidden when any response arrives.
 */
package com.elsavik.ui.iching

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.elsavik.R
import com.elsavik.databinding.FragmentIChingBinding
import com.elsavik.model.Iching
import com.elsavik.model.response.Response
import com.elsavik.utils.initial
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.iching.IChingViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class IChingFragment : DaggerFragment() {

    lateinit var iChingViewModel: IChingViewModel
    var binding: FragmentIChingBinding? = null
    val args: IChingFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    var observer: MutableLiveData<Response<Iching>>? = MutableLiveData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is assigned only in this branch, so onViewCreated relies on this branch
        // having run at least once for this instance.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_i_ching, container, false)
            iChingViewModel = ViewModelProviders.of(this, viewModelProvidersFactory)[IChingViewModel::class.java]
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        val code = args.iChingCode
        binding?.progressLoading?.visibility = View.VISIBLE
        // The request starts before observeResult attaches. A LiveData hands its latest value to a
        // new active observer, so a result posted in between is still delivered.
        iChingViewModel.getIChingResult(code, observer)
        observeResult()

    }


    private fun observeResult() {
        observer?.observe(viewLifecycleOwner) { response ->
            binding?.progressLoading?.visibility = View.INVISIBLE
            // A success with null data skips the text update, and only the progress bar is hidden.
            if (response.status == Response.Status.SUCCESS && response.data != null) {
                val iching = response.data?.description
                // A null or blank description leaves the text view's current content in place.
                if (!iching.isNullOrBlank()) {
                    // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists from API
                    // 24 (N), so older devices use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding?.textIChingDescription?.text = Html.fromHtml(iching, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        binding?.textIChingDescription?.text = Html.fromHtml(iching)
                    }
                }
            } else if (response.status == Response.Status.ERROR) {
                // Any status other than SUCCESS or ERROR only hides the progress bar.
                requireActivity().showErrorDialog(response.error)
            }
        }
    }
}
