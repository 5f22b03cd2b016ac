/*
 * Drives the sign-in screen: it keeps one data-bound view for the fragment's life, enables the
 * login button only while the email and password fields hold text, and sends either the email and
 * password or a Google account to UserViewModel. Results come back through the view model's token
 * LiveData, which observe() turns into a progress indicator, an error dialog, or a local broadcast
 * followed by navigation to the account screen. Clicks on the register and password-recovery links
 * pass the typed email on to those screens.
 */
package com.elsavik.ui.account.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputEditText
import com.elsavik.R
import com.elsavik.databinding.FragmentSignInBinding
import com.elsavik.model.response.Response
import com.elsavik.utils.getAppVersion
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.user.UserViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.jetbrains.anko.sdk25.coroutines.onFocusChange

@Suppress("MoveVariableDeclarationIntoWhen")
class SignInFragment : DaggerFragment(), View.OnClickListener {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so a return from
     * the back stack reuses the same view tree and field contents.
     */
    var binding: FragmentSignInBinding? = null

    lateinit var userViewModel: UserViewModel

    // The ERROR value already shown, so a replay to a new view observer does not show it again.
    private var handledError: Any? = null

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    @Inject
    lateinit var mainViewModel: MainViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            // The view model is scoped to this fragment's own store, so it lives as long as the
            // fragment rather than the activity.
            userViewModel = ViewModelProvider(viewModelStore, viewModelProvidersFactory).get(
                UserViewModel::class.java
            )
            binding = DataBindingUtil.inflate<FragmentSignInBinding?>(
                inflater,
                R.layout.fragment_sign_in,
                container,
                false
            )

            binding?.user = userViewModel
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Navigates only from the sign-in destination, because navigating an action that the
        // current destination does not own makes the navigation controller throw.
        if (mainViewModel.getRegisterClick() && findNavController().currentDestination?.id == R.id.signInFragment)
            findNavController().navigate(
                SignInFragmentDirections.actionSignInFragmentToSignUpFragment(
                    this.view?.findViewById<TextInputEditText>(R.id.edit_email)?.text?.toString() ?: ""
                )
            )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the installed app version after a fixed label.
        this.view?.findViewById<TextView>(R.id.text_version)?.text = "نسخه: ${requireContext().getAppVersion()}"
        configuration()
        observe()

    }


    override fun onDestroy() {
        super.onDestroy()
    }

    private fun configuration() {

        binding?.textRegister?.setOnClickListener(this)
        binding?.buttonLogin?.setOnClickListener(this)
        binding?.buttonGoogleSignIn?.setOnClickListener(this)
        binding?.textForgetPassword?.setOnClickListener(this)
        binding?.editEmail?.addTextChangedListener(textWatcher)
        binding?.editPassword?.addTextChangedListener(textWatcher)
        // Replaces any earlier filters on the email field with just the whitespace filter.
        binding?.editEmail?.filters = arrayOf(filter)

        binding?.editEmail?.onFocusChange { v, hasFocus ->
        }
    }


    private fun observe() {
        // Observing needs viewLifecycleOwner, so nothing is registered while the fragment is not
        // attached.
        if (!isAdded) return

        // Registered again on each view creation with the new view lifecycle; LiveData then
        // redelivers the latest token response, which is why ERROR is de-duplicated below.
        userViewModel.token.observe(viewLifecycleOwner) { response ->
            val binding = binding
            val status = response.status
            when (status) {
                Response.Status.LOADING -> {
                    binding?.progressLoading?.visibility = View.VISIBLE
                }
                Response.Status.SUCCESS -> {
                    binding?.progressLoading?.visibility = View.GONE

                    // A replayed SUCCESS after the fragment has already left sign-in would
                    // otherwise navigate again from the wrong destination.
                    if (findNavController().currentDestination?.id != R.id.signInFragment)
                        return@observe

                    // The local broadcast reaches only receivers registered with
                    // LocalBroadcastManager in this app process, and it is sent before navigating
                    // away.
                    sendMessage()
                    findNavController().navigate(
                        SignInFragmentDirections.actionSignInFragmentToAccountFragment()
                    )
                }
                Response.Status.ERROR -> {
                    // Compares by identity, not equality: only the exact object already shown is
                    // skipped, so a new error response with equal content still opens a dialog.
                    if (response === handledError)
                        return@observe
                    handledError = response
                    // After a failed Google-based login the Google client is signed out, clearing
                    // the account the Google sign-in flow keeps for this app; the completion
                    // result is ignored.
                    if (userViewModel.isLoginWithGoogle()) {
                        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                            .requestEmail()
                            .build()
                        val gsc = GoogleSignIn.getClient(requireContext(), gso)
                        gsc.signOut().addOnCompleteListener { }
                    }
                    // INVISIBLE keeps the progress view's layout space, unlike GONE in the SUCCESS
                    // branch.
                    binding?.progressLoading?.visibility = View.INVISIBLE
                    requireActivity().showErrorDialog(response.error)
                }
                else -> {
                }
            }
        }
    }


    private fun checkEditTextValidation(): Boolean {
        return checkEditTextIsNotEmpty()
    }

    /*check that neither the email nor the trimmed password is empty*/
    private fun checkEditTextIsNotEmpty(): Boolean {

        // Only the email field gets helper text; for example, email "a" with password "   " trims
        // the password to empty, returns false and leaves the helper cleared.
        return if (binding?.editEmail?.text!!.isNotEmpty()) {
            binding?.textInputEmail?.helperText = ""
            binding?.editPassword?.text!!.trim().isNotEmpty()
        } else {
            binding?.textInputEmail?.helperText = resources.getString(R.string.error_empty)
            false
        }
    }



    /**
     * Attached to both fields, so every edit in either one re-validates both and toggles the login
     * button.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val valid = checkEditTextValidation()
            binding?.buttonLogin?.isEnabled = valid

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

    }


    // rejects any input that contains whitespace
    private var filter = InputFilter { source, start, end, dest, dstart, dend ->

        for (i in start until end) {
            // One whitespace character anywhere in the inserted text drops the whole insertion:
            // pasting "a b" inserts nothing, while "ab" passes unchanged because returning null
            // keeps the source.
            if (Character.isWhitespace(source[i]))
            {
                return@InputFilter ""
            }
        }
        null
    }

    /**
     * Handles the four views registered in configuration(); the email text is read at click time
     * and passed as an argument, empty if the field cannot be found.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.text_register -> {

                if (findNavController().currentDestination?.id == R.id.signInFragment) {
                    findNavController().navigate(
                        SignInFragmentDirections.actionSignInFragmentToSignUpFragment(
                            this.view?.findViewById<TextInputEditText>(R.id.edit_email)?.text?.toString() ?: ""
                        )
                    )
                }

            }
            R.id.button_login -> {
                // Only starts the request; its outcome arrives through the token LiveData handled
                // in observe().
                userViewModel.login(
                    binding?.editEmail?.text.toString(),
                    binding?.editPassword?.text.toString()
                )
            }
            R.id.button_google_sign_in -> {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build()
                val gsc = GoogleSignIn.getClient(requireContext(), gso)
                // Request code 12 is the value onActivityResult matches to recognize this Google
                // sign-in result.
                startActivityForResult(gsc.signInIntent, 12)
            }

            R.id.text_forget_password -> {
                if (findNavController().currentDestination?.id == R.id.signInFragment) {
                    findNavController().navigate(
                        SignInFragmentDirections.actionGlobalRecoveryPasswordFragment(
                            this.view?.findViewById<TextInputEditText>(R.id.edit_email)?.text?.toString() ?: ""
                        )
                    )
                }
            }

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 12) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when the sign-in intent reports failure, so an
                // account reaches the view model only on success.
                val account = task.getResult(ApiException::class.java)
                if (account != null) {

                    userViewModel.loginWithGoogle(account)
                }

            } catch (e: ApiException) {
                // Google sign-in failed, only the status code is logged
                Log.d("TAG", "Sign-in failed error :" + e.statusCode)
            }
        }
    }



    private fun sendMessage() {

        // The action string is all a receiver has to filter on; the intent carries no extras.
        val intent = Intent("BROADCAST_LOGOUT")

        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

}
