/*
 * Runs the sign-up screen. It collects email, password, confirmation and name, sends them to
 * UserViewModel.register, and after a successful registration logs in with the same email and
 * password. The token LiveData carries the result of both that login and the Google path, where
 * signIn launches the Google intent and onActivityResult passes the account to loginWithGoogle. A
 * token success broadcasts BROADCAST_LOGOUT and navigates to the account screen. The observers are
 * registered in onCreate, before any view exists, so they and the listeners reach views only
 * through safe calls on the shared binding field.
 */
package com.elsavik.ui.account.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.elsavik.R
import com.elsavik.databinding.FragmentSignUpBinding
import com.elsavik.model.response.Response
import com.elsavik.utils.getAppVersion
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.user.UserViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SignUpFragment : DaggerFragment(), View.OnClickListener {

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    lateinit var userViewModel: UserViewModel
    val args by navArgs<SignUpFragmentArgs>()
    var binding: FragmentSignUpBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, for example when the fragment comes back
        // from the back stack, so the layout is inflated only once and the same views are returned
        // again.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_sign_up,
                container,
                false
            )
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows a label followed by the app version from getAppVersion.
        this.view?.findViewById<TextView>(R.id.text_version)?.apply {
            text = "نسخه: ${requireContext().getAppVersion()}"
        }

        configuration()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and built by the injected factory, so it must
        // exist before observe() subscribes to it.
        userViewModel = ViewModelProviders.of(
            this,
            viewModelProvidersFactory
        ).get(UserViewModel::class.java)

        observe()
    }

    private fun observe() {
        // Both observers use the fragment as lifecycle owner, so they outlive this fragment's
        // view. Every view access goes through a safe call on binding.
        userViewModel.registerResponse.observe(this) {
            when (it.status) {
                // A successful registration is followed by a login with the credentials still in
                // the fields, and the spinner stays visible until token reports back.
                Response.Status.SUCCESS -> {
                    val email = binding?.editEmail?.text?.toString() ?: ""
                    val password = binding?.editPassword?.text?.toString() ?: ""

                    userViewModel.login(email, password)
                }

                Response.Status.ERROR -> {
                    binding?.progressLoading?.visibility = View.INVISIBLE
                    requireActivity().showErrorDialog(it.error)
                }

                Response.Status.LOADING -> {
                    binding?.progressLoading?.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        // Receives results from both login and loginWithGoogle, so both sign-in paths end here.
        userViewModel.token.observe(this) {
            if (it.status == Response.Status.SUCCESS) {
                binding?.progressLoading?.visibility = View.INVISIBLE

                // Navigating with an action that is not defined from the current destination
                // throws, so this guard keeps a repeated success from navigating twice.
                if (findNavController().currentDestination?.id == R.id.signUpFragment) {
                    sendMessage()
                    findNavController().navigate(SignUpFragmentDirections.actionSignUpFragmentToAccountFragment())
                }
            } else if (it.status == Response.Status.ERROR) {
                // After a failed Google-based login, signs out the Google client so that account
                // is not left signed in on it.
                if (userViewModel.isLoginWithGoogle()) {
                    val gso =
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(GOOGLE_CLIENT_ID)
                            .requestEmail()
                            .build()

                    val mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

                    mGoogleSignInClient.signOut().addOnCompleteListener {

                    }
                }

                binding?.progressLoading?.visibility = View.INVISIBLE
                requireActivity().showErrorDialog(it.error)
            } else if (it.status == Response.Status.LOADING) {
                binding?.progressLoading?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs on every onViewCreated and prefills the email from the navigation argument, which
     * defaults to an empty string.
     */
    private fun configuration() {
        binding?.editEmail?.setText(args.email)

        binding?.textLogin?.setOnClickListener(this)
        binding?.buttonGoogleSignIn?.setOnClickListener(this)
        binding?.buttonRegister?.setOnClickListener(this)

        // The same watcher on all four fields recomputes whether the register button is enabled
        // after every edit.
        binding?.editEmail?.addTextChangedListener(textWatcher)
        binding?.editPassword?.addTextChangedListener(textWatcher)
        binding?.editConformPassword?.addTextChangedListener(textWatcher)
        binding?.editName?.addTextChangedListener(textWatcher)

        // Assigning the array replaces any filters already set on the field with the whitespace
        // filter alone.
        binding?.editEmail?.filters = arrayOf(filter)
    }

    private fun checkEditTextValidation(): Boolean {
        return checkEditTextIsNotEmpty()
    }

    private fun checkEditTextIsNotEmpty(): Boolean {
        // The email is checked untrimmed, while password and name are trimmed. A name of three
        // spaces therefore disables the button but shows no helper text, because only the email
        // field gets a message.
        val isNotEmpty = binding?.editEmail?.text!!.isNotEmpty()
        if (isNotEmpty) {
            binding?.textInputEmail?.helperText = ""
        } else {
            binding?.textInputEmail?.helperText = resources.getString(R.string.error_empty)
        }

        return isNotEmpty &&
                binding?.editPassword?.text!!.toString().trim().isNotEmpty() &&
                binding?.editName?.text!!.toString().trim().isNotEmpty()
    }

    private fun checkEditTextValues(): Boolean {
        return binding?.editPassword?.text.toString() == binding?.editConformPassword?.text.toString()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.text_login -> {
                // The same destination guard as in the token observer, so a fast double tap
                // navigates up only once.
                if (findNavController().currentDestination?.id == R.id.signUpFragment) {
                    findNavController().navigateUp()
                }
            }
            R.id.button_google_sign_in -> {
                signIn()
            }
            R.id.button_register -> {
                signUp()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {
                // getResult throws ApiException when sign-in fails or is cancelled, and in that
                // case nothing else happens on screen.
                val account = task.getResult(ApiException::class.java)

                account?.let {
                    userViewModel.loginWithGoogle(account)
                }
            } catch (e: ApiException) {

            }
        }
    }

    private fun signIn() {
        // Requests an ID token for GOOGLE_CLIENT_ID plus the email. The same options are rebuilt
        // in the token observer for sign-out.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(GOOGLE_CLIENT_ID)
            .requestEmail()
            .build()

        val mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        val signInIntent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun signUp() {
        // The fields are sent exactly as typed, without the trimming used by the enable check.
        val email = binding?.editEmail?.text.toString()
        val password = binding?.editPassword?.text.toString()
        val confirmPassword = binding?.editConformPassword?.text.toString()
        val name = binding?.editName?.text.toString()

        userViewModel.register(email, password, confirmPassword, name)
    }

    private fun sendMessage() {
        // Sent through LocalBroadcastManager, so it reaches only receivers in this process that
        // are registered for this action.
        val intent = Intent(BROADCAST_LOGOUT)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            // Runs after every edit to any watched field.
            binding?.buttonRegister?.isEnabled =
                checkEditTextValidation()
        }
    }

    // Rejects any input chunk that contains whitespace
    private val filter = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            if (Character.isWhitespace(source[i])) {
                // Returning an empty string drops the whole inserted chunk, so pasting "a b" adds
                // nothing rather than "ab".
                return@InputFilter ""
            }
        }
        // Returning null keeps the source text unchanged.
        null
    }

    companion object {
        /**
         * Ties the intent started in signIn to the check in onActivityResult.
         */
        private const val RC_SIGN_IN = 12
        private const val BROADCAST_LOGOUT = "BROADCAST_LOGOUT"
        private const val GOOGLE_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID"
    }
}
