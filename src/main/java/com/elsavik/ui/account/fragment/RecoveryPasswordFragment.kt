/*
 * Lets the user ask for a password-recovery email. The address comes from the navigation argument
 * and can be edited in the field. A click hands the address and this fragment's own LiveData to
 * UserViewModel.passwordRecovery. The observer set up in onCreate turns the result into a dialog.
 * onCreate builds the view model and starts observing before any view exists, so the click handler
 * in onViewCreated can rely on both.
 */
package com.elsavik.ui.account.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.model.response.Response
import com.elsavik.utils.initial
import com.elsavik.utils.isValidEmail
import com.elsavik.utils.showErrorDialog
import com.elsavik.utils.showSuccessDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.user.UserViewModel
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_recoverty_password.*
import javax.inject.Inject

class RecoveryPasswordFragment : DaggerFragment() {

    //Variables
    val args: RecoveryPasswordFragmentArgs by navArgs()

    //Injected Variables
    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    /**
     * Assigned in onCreate, which runs before onViewCreated, so the click listener always finds it
     * initialised.
     */
    lateinit var userViewModel: UserViewModel

    //Api Response LiveData
    var recoveryPasswordLiveData: MutableLiveData<Response<JsonObject>>? =
        MutableLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userViewModel = ViewModelProviders.of(
            this,
            viewModelProvidersFactory
        ).get(UserViewModel::class.java)

        observer()
    }

    private fun observer() {
        // onCreate runs while the fragment is attached, so this check passes there and the
        // observer is registered once per fragment instance.
        if (isAdded) {
            recoveryPasswordLiveData?.observe(this)
            { response ->
                if (response.status == Response.Status.SUCCESS) {
                    showSuccessDialog("ایمیل", "ایمیل ارسال شد") {
                        // The dialog callback may run after the user has moved on. Checking the
                        // current destination keeps navigateUp from popping some other screen.
                        if ( findNavController().currentDestination?.id == R.id.recoveryPasswordFragment ) findNavController().navigateUp()
                    }
                } else if (isAdded) {
                    requireActivity().showErrorDialog(response.error)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_recoverty_password,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        edit_email?.setText(args.email.trim())

        // The starting state only checks that the prefilled text is non-empty. Email validity is
        // first applied by the watcher once the text changes.
        button_login?.isEnabled = edit_email?.text?.isNotEmpty() ?: false
        button_login?.setOnClickListener {
            // The field text is sent as typed. Only the prefilled argument was trimmed.
            userViewModel.passwordRecovery(
                edit_email?.text.toString(),
                recoveryPasswordLiveData
            )
        }

        edit_email?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The synthetic view property can be null once the view is gone, so the button
                    // is disabled in that case rather than validated.
                    button_login?.isEnabled = if (edit_email == null) false else isValidEmail(edit_email!!)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }
        )
    }

}
