/*
 * Shows the settings screen as a list built by MainSettingAdapter and sends each tapped or toggled
 * row to a navigation action, an external app or a view-model call. onViewCreated sets up the
 * version text and social buttons, starts the observers, then fills the list and installs the
 * click and check callbacks. Logout runs Google sign-out, a user logout, a guest-token request, a
 * local broadcast and a player stop in sequence. When the token LiveData later reports success,
 * user data is cleared and the screen navigates up. The socialMedia field is filled by a
 * view-model callback and read by the social button listeners.
 */
package com.elsavik.ui.setting.fargment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.elsavik.R
import com.elsavik.model.MainSettingModel
import com.elsavik.model.SocialNetworkModel
import com.elsavik.model.response.Response
import com.elsavik.ui.crisp.OnlineChatActivity
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.fragment.AudioBookFragment
import com.elsavik.ui.setting.adpter.MainSettingAdapter
import com.elsavik.utils.getAppVersion
import com.elsavik.utils.initial
import com.elsavik.utils.openSite
import com.elsavik.utils.rateUs
import com.elsavik.utils.sendEmail
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.user.UserViewModel
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_main_setting.*
import javax.inject.Inject

/**
 * Settings fragment whose dependencies are injected through DaggerFragment before the view is
 * created.
 */
class MainSettingFragment : DaggerFragment() {

    /**
     * injected string value.
     */
    @Inject
    lateinit var string: String

    /**
     * this object allow access to user model based on his/her identity.
     */
    @Inject
    lateinit var userViewModel: UserViewModel

    /**
     * this object allow access to global application data and resources.
     * take an advantage of actions that effect on several area of this repository.
     */
    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * factory that provides the view models.
     */
    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    /**
     * instance of [MainSettingAdapter] that use to show items related to the settings
     */
    var adapter = MainSettingAdapter()

    /**
     * stores social media account information in order to navigate to each of the
     * social media accounts.
     */
    private var socialMedia: SocialNetworkModel? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        // config runs before observer, but its listeners read socialMedia only when tapped, so
        // links that arrive later from socialMediaAccounts are still used.
        config()
        observer()
        /* handling some user interaction */
        rv_setting.layoutManager = LinearLayoutManager(requireContext())
        rv_setting.adapter = adapter
        // The row list is produced by the view model from the hosting activity and replaces
        // whatever the adapter held before.
        adapter.setSettingList(mainViewModel.generateSettingList(requireActivity()))
        adapter.onClickListener = onClick@{ id, view ->
            if (findNavController().currentDestination?.id != R.id.mainSettingFragment) return@onClick
            // Shares the tapped row's view by its transitionName. Only the edit-profile, password
            // and plans navigations pass these extras.
            val extra = FragmentNavigator.Extras.Builder().addSharedElement(view, view.transitionName).build()
            when (id) {
                MainSettingModel.SETTING_EDIT_INFO -> {
                    findNavController().navigate(
                        MainSettingFragmentDirections.actionMainSettingFragmentToEditProfileFragment(), extra
                    )
                }

                MainSettingModel.SETTING_CHANGE_PASS -> {
                    findNavController().navigate(
                        MainSettingFragmentDirections.actionMainSettingFragmentToUpgradePasswordFragment()
                        , extra
                    )
                }

                MainSettingModel.SETTING_BUY_SUBSCRIPTION -> {
                    findNavController().navigate(
                        MainSettingFragmentDirections.actionMainSettingFragmentToPlansFragment()
                        , extra
                    )
                }
                // Logout first asks for confirmation in a bottom sheet; nothing is cleared unless
                // its listener fires.
                MainSettingModel.SETTING_LOGOUT -> {
                    val logout = LogoutBottomSheetDialogFragment()
                    // Google sign-out and user logout come first. The guest token is then
                    // requested, and its success is handled in observer() by clearing user data
                    // and navigating up. After that, other components are told through the
                    // broadcast, and audio playback is stopped.
                    logout.setLogoutListener {
                        signOut()
                        userViewModel.logout()
                        mainViewModel.getGuestToken()
                        sendMessage()
                        stopPlayer()
                        logout.dismiss()
                    }
                    logout.show(parentFragmentManager, "logout")
                }
                MainSettingModel.SETTING_FAQ -> {
                    // Every web-view row goes to the same destination, and only the string
                    // argument selects which page it shows.
                    findNavController().navigate(
                        MainSettingFragmentDirections.actionMainSettingFragmentToSettingWebViewFragment(
                            "faq"
                        )
                    )
                }

                MainSettingModel.SETTING_SEND_EMAIL -> {
                    sendEmail(requireContext())
                }

                MainSettingModel.SETTING_ADDRESS -> {
                    findNavController().navigate(
                        MainSettingFragmentDirections.actionMainSettingFragmentToSettingWebViewFragment(
                            "contactus"
                        )
                    )

                }
                MainSettingModel.SETTING_ONLINE_SUPPORT -> {
                    val intent = Intent(requireActivity(), OnlineChatActivity::class.java)
                    startActivity(intent)
                }
                MainSettingModel.SETTING_LIBRA_TEAM -> {
                    findNavController().navigate(
                        MainSettingFragmentDirections.actionMainSettingFragmentToSettingWebViewFragment(
                            "aboutus"
                        )
                    )

                }
                MainSettingModel.SETTING_GO_TO_SITE -> {
                    // Uses the Context-based openSite from utils, not this class's
                    // package-targeted overload.
                    openSite(requireActivity(), "https://audiobooks.example")
                }
                MainSettingModel.SETTING_RATE_APP -> {
                    rateUs(requireContext())
                }
                MainSettingModel.SETTING_PRIVACY -> {
                    findNavController().navigate(
                        MainSettingFragmentDirections.actionMainSettingFragmentToSettingWebViewFragment(
                            "privacyinfo"
                        )
                    )

                }
            }
        }
        // Toggle rows report their id and new checked state here; ids not matched below are
        // ignored.
        adapter.onCheckChange = { id, isChecked ->
            when (id) {
                MainSettingModel.SETTING_THEME -> {
                    val activity = requireActivity() as MainActivity
                    // The theme is derived from the activity's current configuration. Recreating
                    // the activity is what makes the new theme take effect.
                    mainViewModel.changeTheme(activity.getVirtualTheme(resources.configuration))
                    requireActivity().recreate()
                }
                MainSettingModel.SETTING_LANGUAGE -> {
                    // Checked selects "fa" and unchecked "en". The result arrives in the language
                    // observer, which recreates the activity on success.
                    mainViewModel.changeLanguage(if (isChecked) "fa" else "en")
                }
            }
        }


    }

    /**
     * Acts on the service instance held statically by AudioBookFragment. Each call is skipped when
     * that instance is null.
     */
    fun stopPlayer() {
        AudioBookFragment.mService?.stopForeground(true)
        AudioBookFragment.mService?.stopSelf()
        AudioBookFragment.mService?.stopService(AudioBookFragment.serviceIntent)
    }

    /*   This method set version of the application at bottom screen and the social media buttons*/
    private fun config() {
        text_version.text = resources.getString(R.string.version) + ": " + getAppVersion(requireContext())

        img_twitter?.setOnClickListener {
            // With no social data loaded yet, an empty link is passed instead of null.
            openSite("com.twitter.android", socialMedia?.twitterLink ?: "")
        }
        img_linkedin?.setOnClickListener {
            openSite("com.linkedin.android", socialMedia?.linkedInLink ?: "")
        }
        img_facebook?.setOnClickListener {
            openSite("com.facebook.katana", socialMedia?.facebookLink ?: "")
        }
        img_instagram?.setOnClickListener {
            openSite("com.instagram.android", socialMedia?.instagramLink ?: "")
        }
    }

    /**
     * This method open a site in the given app, if there is no app to handle the site,
     * it falls back to the general site opener
     * @param packageName packageName for open app
     * @param url site address
     */
    private fun openSite(packageName: String, url: String) {

        // setPackage limits the intent to the named app. If that app is not installed,
        // startActivity throws ActivityNotFoundException and the catch falls back to the generic
        // opener.
        val nativeIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse(url)
        )
        nativeIntent.setPackage(packageName)

        try {
            startActivity(nativeIntent)
        } catch (e: ActivityNotFoundException) {
            // The two-argument call with a Context resolves to the utils openSite, not recursively
            // to this method.
            openSite(requireContext(), url)
        }


    }

    /**
     * start observing data objects proved by ViewModels
     */
    private fun observer() {
        // Skips all observation when the fragment is not attached, since viewLifecycleOwner and
        // requireContext need an attached fragment.
        if (!isAdded) return
        userViewModel.getUserInfo().observe(viewLifecycleOwner) {

        }
        mainViewModel.token.observe(viewLifecycleOwner) {
            // Identity comparison works here because enum constants are single instances.
            if (it.status === Response.Status.SUCCESS) {
                progress_loading?.visibility = View.INVISIBLE
                // A successful guest token marks the end of logout, so stored user data is cleared
                // and this screen is left.
                mainViewModel.clearUserData()
                findNavController().navigateUp()
            } else if (it.status === Response.Status.LOADING) {
                progress_loading?.visibility = View.VISIBLE
            } else {
                progress_loading?.visibility = View.INVISIBLE
            }
        }
        // This callback is not tied to the view lifecycle, so views are touched through safe
        // calls. Each icon is hidden when its link is null or empty; for example, an instagramLink
        // of "" sets the Instagram icon to GONE.
        mainViewModel.socialMediaAccounts {
            socialMedia = it
            img_instagram?.visibility = if (socialMedia?.instagramLink.isNullOrEmpty()) View.GONE else View.VISIBLE
            img_facebook?.visibility = if (socialMedia?.facebookLink.isNullOrEmpty()) View.GONE else View.VISIBLE
            img_linkedin?.visibility = if (socialMedia?.linkedInLink.isNullOrEmpty()) View.GONE else View.VISIBLE
            img_twitter?.visibility = if (socialMedia?.twitterLink.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        mainViewModel.language.observe(viewLifecycleOwner) { response ->
            when(response.status) {
                Response.Status.SUCCESS -> {
                    // Recreating the activity applies the newly stored language to all screens.
                    progress_loading.visibility = View.GONE
                    requireActivity().recreate()
                }
                Response.Status.LOADING -> {
                    progress_loading.visibility = View.VISIBLE
                }
                else -> progress_loading.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached from the old
        // RecyclerView before the view is dropped.
        rv_setting?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /*
           Signs the user out of the Google account used to log in
     */
    fun signOut() {
        // The options request an ID token and email, and the client below is built from these same
        // options.
        var googleSignInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        var googleSignInClient: GoogleSignInClient;
        googleSignInClient = GoogleSignIn.getClient(requireContext(), googleSignInOptions);
        // signOut completes asynchronously; the logout steps that follow in the listener do not
        // wait for it.
        googleSignInClient.signOut().addOnCompleteListener() {

        }
    }

    fun sendMessage() {
        // Only receivers registered with LocalBroadcastManager for the "BROADCAST_LOGOUT" action
        // in this process receive it.
        val intent = Intent("BROADCAST_LOGOUT").apply { }
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    companion object {
        @JvmField
        val TRANSITION_ELEMENT_ID: Int = R.transition.shared_element_transition
    }
}
