package com.elsavik.ui.main.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.inka.ncg2.Ncg2Agent
import com.elsavik.R
import com.elsavik.databinding.ActivityMainBinding
import com.elsavik.model.Chapter
import com.elsavik.model.ErrorResponseModel
import com.elsavik.model.Product
import com.elsavik.network.BaseBody
import com.elsavik.ui.dialog.ErrorDialog
import com.elsavik.viewmodel.main.MainViewModel
import java.util.UUID
import javax.inject.Inject

/**
 * The one activity: a nav host with the four tab graphs (homeGraph, searchGraph, libraryGraph,
 * accountGraph) under main_nav_graph, and the bottom navigation whose item ids are those graph ids.
 * Each tab keeps its own back stack: switching tabs saves the stack of the tab left and restores
 * the stack of the tab chosen.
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

    lateinit var navController: NavController

    /**
     * The item a land page or the account report asked the library to open (extra "homeEpub"), and
     * the tab it was asked from (extra "navId": 1 home, 2 any other tab, -1 unknown). Both stay
     * until another BROADCAST_PLAY_AUDIO_BOOK replaces them.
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
        setupNavigation()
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

    private fun setupNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        val bottomNavigationView = binding.bottomNavigationViewMain
        if (bottomNavigationView.menu.size() == 0) {
            bottomNavigationView.inflateMenu(R.menu.bottom_navigation_main)
        }
        bottomNavigationView.setOnItemSelectedListener { item ->
            // The stack above the start destination is saved under the tab left, and the chosen
            // tab's saved stack (if any) comes back.
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(navController.graph.findStartDestination().id, false, true)
                .build()
            try {
                navController.navigate(item.itemId, null, options)
                true
            } catch (e: IllegalArgumentException) {
                false
            }
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // The intro leaves the back stack together with the splash on its way to the home
            // screen; from then on the home tab starts at the home screen, the destination a tab
            // switch pops back to.
            val splashOnBackStack = try {
                navController.getBackStackEntry(R.id.splashFragment)
                true
            } catch (e: IllegalArgumentException) {
                false
            }
            if (!splashOnBackStack) {
                (navController.graph.findNode(R.id.homeGraph) as? NavGraph)
                    ?.setStartDestination(R.id.homeFragment)
            }
            val menu = bottomNavigationView.menu
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (destination.hierarchy.any { it.id == item.itemId }) {
                    item.isChecked = true
                }
            }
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
                    // The sender has already switched to the library tab.
                    intent.getStringExtra("homeEpub")?.let {
                        homeEpub = it
                        navId = intent.extras?.get("navId") as? Int
                    }
                    // A closed reader goes back to the home tab when the item was opened from
                    // there.
                    if (intent.getStringExtra("packEpub") != null && navId == 1) {
                        navId = null
                        binding.bottomNavigationViewMain.selectedItemId = R.id.homeGraph
                    }
                }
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
                addAction("BROADCAST_CHANGE_ORIENTATION")
            })
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }
}
