package com.elsavik.ui.main.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.inka.ncg2.Ncg2Agent
import com.elsavik.R
import com.elsavik.databinding.ActivityMainBinding
import com.elsavik.model.Chapter
import com.elsavik.model.ErrorResponseModel
import com.elsavik.model.Product
import com.elsavik.network.BaseBody
import com.elsavik.ui.dialog.ErrorDialog
import com.elsavik.ui.library.frament.LibraryFragment
import com.elsavik.viewmodel.main.MainViewModel
import java.util.UUID
import javax.inject.Inject

/**
 * The one activity: a nav host per tab graph (homeGraph, searchGraph, libraryGraph, accountGraph),
 * and the bottom navigation whose item ids are those graph ids. Each tab keeps its own back stack:
 * switching tabs detaches the host of the tab left and attaches the host of the tab chosen.
 */
class MainActivity : BaseActivity() {

    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * The stored theme string (AppModule.providesTheme), applied before the layout is inflated.
     */
    @Inject
    lateinit var selectedTheme: String

    lateinit var binding: ActivityMainBinding

    /** The nav controller of the tab shown. */
    val navController: NavController
        get() = host(binding.bottomNavigationViewMain.selectedItemId).navController

    /**
     * The item a land page or the account report asked the library to open (extra "homeEpub"), and
     * the tab it was asked from (extra "navId": 1 home, 2 any other tab, -1 unknown). The library
     * reads the id once; navId stays until another BROADCAST_PLAY_AUDIO_BOOK replaces it.
     */
    var homeEpub: String? = null
    var navId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setTheme only affects views inflated afterwards, so theme and language come first.
        setSelectedTheme(resources.configuration, selectedTheme)
        setSelectedLanguage(getSelectedLanguage())
        // Every request body carries the device fields, and the home lists need a token.
        putBaseBody()
        if (!mainViewModel.checkAuthenticated()) {
            mainViewModel.getGuestToken()
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setupNavigation(savedInstanceState)
        registerBroadcasts()
    }

    /**
     * The instance id is made once and kept, so the server sees one device across launches.
     */
    private fun putBaseBody() {
        val instanceId = mainViewModel.baseBody?.appInstanceId ?: UUID.randomUUID().toString()
        mainViewModel.putBaseBody(
            BaseBody(
                appInstanceId = instanceId,
                deviceModel = Build.MODEL ?: "",
                osName = "Android",
                osVersion = Build.VERSION.RELEASE ?: ""
            )
        )
    }

    /**
     * The tabs' graphs by the bottom navigation's item ids. Each tab has a nav host of its own, all
     * made with the activity: each tab's first screen is there (and stays) before the user goes to
     * it, as the screens that switch tabs expect (a search asked for from the home tab reaches the
     * search screen's list), and a tab left keeps its screens and back stack.
     */
    private val tabGraphs = linkedMapOf(
        R.id.homeGraph to R.navigation.home_graph,
        R.id.searchGraph to R.navigation.search_graph,
        R.id.libraryGraph to R.navigation.library_graph,
        R.id.accountGraph to R.navigation.account_graph
    )

    private fun host(tabId: Int) = supportFragmentManager.findFragmentByTag("tab$tabId") as NavHostFragment

    private fun setupNavigation(savedInstanceState: Bundle?) {
        val bottomNavigationView = binding.bottomNavigationViewMain
        if (bottomNavigationView.menu.size() == 0) {
            bottomNavigationView.inflateMenu(R.menu.bottom_navigation_main)
        }
        // Back on a tab's first screen goes to the home tab. Added before the nav hosts, whose own
        // back handling (within a tab) comes first.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (bottomNavigationView.selectedItemId != R.id.homeGraph) {
                    bottomNavigationView.selectedItemId = R.id.homeGraph
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
        if (savedInstanceState == null) {
            tabGraphs.forEach { (tabId, graph) ->
                val host = NavHostFragment.create(graph)
                supportFragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment, host, "tab$tabId").commitNow()
                if (tabId != R.id.homeGraph) {
                    supportFragmentManager.beginTransaction().detach(host).commitNow()
                }
            }
            supportFragmentManager.beginTransaction()
                .setPrimaryNavigationFragment(host(R.id.homeGraph)).commitNow()
        }
        // Back within a tab is its nav controller's (its own stack, kept in step): its back handling
        // is registered again, after the host's fragment manager's, which would otherwise pop the
        // tab's fragments itself first and leave the nav controller on a screen no longer shown.
        tabGraphs.keys.forEach {
            (host(it).navController as NavHostController).apply {
                setOnBackPressedDispatcher(OnBackPressedDispatcher())
                setOnBackPressedDispatcher(onBackPressedDispatcher)
            }
        }
        bottomNavigationView.setOnItemSelectedListener { item ->
            val chosen = host(item.itemId)
            val shown = host(bottomNavigationView.selectedItemId)
            if (chosen !== shown) {
                // commit, not commitNow: a screen may switch tabs while its own transaction runs
                supportFragmentManager.beginTransaction().detach(shown).attach(chosen)
                    .setPrimaryNavigationFragment(chosen).commit()
            }
            true
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The fragments read the activity's intent, so the new one replaces the old.
        setIntent(intent)
        intent?.let { handleIntent(it) }
    }

    /**
     * A notification of the player brings the product and its chapter: the home tab opens the
     * player. A link opens the home screen with it, which resolves it to a product or an author.
     * On the first start the intro and the home screen read the intent themselves.
     */
    private fun handleIntent(intent: Intent) {
        val product = intent.getParcelableExtra<Product>("product")
        val chapter = intent.getParcelableExtra<Chapter>("chapter")
        if (product != null && chapter != null) {
            binding.bottomNavigationViewMain.selectedItemId = R.id.homeGraph
            navController.navigate(R.id.audioBookFragment, Bundle().apply {
                putString("id", product.id)
                putParcelable("chapter", chapter)
            })
        } else {
            val data = intent.data?.toString()
            if (data != null && !data.contains("libra://com.libra.app/fragment")) {
                binding.bottomNavigationViewMain.selectedItemId = R.id.homeGraph
                navController.navigate(R.id.homeFragment, Bundle().apply { putString("link", data) })
            }
        }
    }

    /**
     * Readies the NCG DRM agent of the process before a licence is checked or a file unpacked.
     */
    fun ncg() {
        Ncg2Agent.getInstance()
    }

    /**
     * Shows the first message of a server error; an error without messages gets the plain error
     * title only.
     */
    fun showErrorDialog(error: ErrorResponseModel?) {
        ErrorDialog(
            this,
            getString(R.string.error),
            error?.resultMessages?.firstOrNull()?.message
        ).show()
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "BROADCAST_PLAY_AUDIO_BOOK" -> {
                    // The sender has already switched to the library tab, which goes back to its
                    // list; a list that resumed before this arrived is told now (otherwise it reads
                    // the id on resume).
                    intent.getStringExtra("homeEpub")?.let {
                        homeEpub = it
                        navId = intent.extras?.get("navId") as? Int
                        host(R.id.libraryGraph).navController.popBackStack(R.id.libraryFragment, false)
                        (host(R.id.libraryGraph).childFragmentManager.primaryNavigationFragment as? LibraryFragment)
                            ?.takeIf { it.isResumed }?.openRequestedItem()
                    }
                    // A closed reader goes back to the home tab when the item was opened from
                    // there.
                    if (intent.getStringExtra("packEpub") != null && navId == 1) {
                        navId = null
                        binding.bottomNavigationViewMain.selectedItemId = R.id.homeGraph
                    }
                }
                // A search asked for from another page: the search tab goes back to its search
                // screen, which takes the request itself.
                "BROADCAST_SEARCH" -> host(R.id.searchGraph).navController.popBackStack(R.id.searchFragment2, false)
                "BROADCAST_CHANGE_ORIENTATION" -> {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
            }
        }
    }

    private fun registerBroadcasts() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver,
            IntentFilter().apply {
                addAction("BROADCAST_PLAY_AUDIO_BOOK")
                addAction("BROADCAST_SEARCH")
                addAction("BROADCAST_CHANGE_ORIENTATION")
            })
    }

    /**
     * Tells the player screen (VideoFragment) that the window went into or out of
     * picture-in-picture.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent("PIP_CHANGE_BROADCAST_ACTION").putExtra("BUNDLE_IS_IN_PICTURE", isInPictureInPictureMode))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }
}
