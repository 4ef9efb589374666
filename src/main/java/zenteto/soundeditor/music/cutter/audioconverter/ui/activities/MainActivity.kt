/*
 * Runs the app's main screen, where a MultipleStackNavigator swaps ConvertersMainFragment (tab 0)
 * and OutputFolderFragment (tab 1) inside frameLayoutMain. The bottom navigation bar drives the
 * navigator, and setActiveButtonTab resyncs the bar after resumes, back presses and output-folder
 * intents. onCreate inflates the binding first, then builds the navigator before anything calls
 * switchTab or reads the current fragment. Once storage access is present, MediaRepository loads
 * media on ioScope and the app-open ad manager receives its configured enable flag. Between
 * onStart and onStop the activity listens on the event bus for process start and success events to
 * refresh the running-process badge.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import android.Manifest
import navigation.TransitionType
import eventbus.EventBusHolder
import permissions.PermissionProvider
import logging.AppLogger
import ads.config.AdManagerConfig
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.trendyol.medusalib.navigator.MultipleStackNavigator
import com.trendyol.medusalib.navigator.NavigatorListener
import events.EventProcessStart
import events.ProcessSuccessEvent
import events.RefreshEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityMainBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetExitAppBinding
import zenteto.soundeditor.music.cutter.audioconverter.helpers.AudioProcessManager
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.ConvertersMainFragment
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.OutputFolderFragment
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUpdateHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.InAppUpdateCallback
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper
import com.google.android.play.core.appupdate.AppUpdateManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * Built once in initBottomSheetExit and shown by onBackPressed; the nullable binding is
     * checked there before the sheet is used.
     */
    private lateinit var bottomSheetExitAppDialog: BottomSheetDialog
    private var bottomSheetExitAppBinding: BottomSheetExitAppBinding? = null

    private lateinit var medusaNavigator: MultipleStackNavigator

    /**
     * Set by the first back press that reaches the exit step and cleared when the sheet is
     * dismissed; while it is true, a back key inside the sheet finishes the activity and
     * onBackPressed falls through to the default handling.
     */
    private var isAskedTwoTimes = false

    /**
     * This scope is not bound to the lifecycle and is cancelled in onDestroy, so media loads and
     * the permission requester started here belong to this activity instance.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    private lateinit var consentInformation: ConsentInformation

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires; it is used only for the notification permission, and the
     * result is only logged.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                AppLogger.instance.log("Notification gösterimi için izin verildi")
            } else {
                AppLogger.instance.log("Notification gösterimi için izin reddedildi")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // gdprMessage only starts an asynchronous consent request, and the rest of setup does not
        // wait for it.
        gdprMessage()
        initViews()
        // initMedusa may already switch to the output folder tab and check its bottom item, so the
        // binding must be inflated before it runs.
        initMedusa(savedInstanceState)
        initBottomNavigation()
        checkPermissions()
        initBottomSheetExit()
        checkInAppUpdate()

        // The external permission requester runs off the main thread, and any exception it throws
        // is logged instead of failing onCreate.
        ioScope.launch {
            try {
                val requester = PermissionProvider.getRequester()
                requester.requestPermission(true)
            } catch (e: Exception) {
                AppLogger.instance.logException(e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return with request code 104 while storage access is now present posts a RefreshEvent
        // one second later for subscribers; every other result is ignored here.
        if (requestCode == 104 && AppUtils.hasStoragePermissions(this)) {
            Handler(Looper.getMainLooper()).postDelayed({
                EventBusHolder.eventBus.post(RefreshEvent())
            }, 1000)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 118 matches the one passed to requestStoragePermissions in
        // checkPermissions. A request that comes back with no results is treated as not granted.
        if (requestCode == 118) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                ioScope.launch {
                    try {
                        // A scan already reported by MediaRepository.isScanning skips the reload;
                        // otherwise media is reloaded for the application and the scanning flag is
                        // set.
                        MediaRepository.also {
                            if (it.isScanning()) return@launch
                            else {
                                it.reload(application)
                                it.setScanning(true)
                            }
                        }
                    } catch (e: Exception) {
                        AppLogger.instance.logError("Error added all media Items message : ${e.message}")
                    }
                }


                // After a grant, the app-open ad manager gets its flag one second later, whereas
                // checkPermissions sets it at once when access already exists.
                Handler(Looper.getMainLooper()).postDelayed({
                    AdManagerConfig.appOpenAdManager?.setEnable(AdManagerConfig.appOpenAdEnabled)
                }, 1000)
            } else {
                Toast.makeText(applicationContext, getString(R.string.please_allow_file_write_permission), Toast.LENGTH_LONG).show()
                // Beyond the toast, the settings dialog appears only when
                // AppUtils.isPermissionPermanentlyDenied reports true.
                if (AppUtils.isPermissionPermanentlyDenied(this)) {
                    AppUtils.showPermissionSettingsDialog(
                        this,
                        getString(R.string.allow_file_permissions),
                        getString(R.string.please_allow_file_write_permission)
                    )
                }
            }
        }
    }

    /**
     * With storage access present, loads all media on ioScope and sets the app-open ad flag;
     * without it, asks for storage with code 118, whose answer arrives in
     * onRequestPermissionsResult. Separately, on Android 13 and later it also asks for
     * notification permission.
     */
    private fun checkPermissions() {
        if (AppUtils.hasStoragePermissions(this@MainActivity)) {
            ioScope.launch {
                MediaRepository.also {
                    it.loadAll(application)
                    it.setScanning(true)
                    AppLogger.instance.log("All Media Items Added to MediaItemTree. - Main Activity")
                }
            }

            AdManagerConfig.appOpenAdManager?.setEnable(AdManagerConfig.appOpenAdEnabled)
        } else AppUtils.requestStoragePermissions(this@MainActivity, 118)

        if (AppUtils.isAndroidTiramisuOrLater()) requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun initBottomNavigation() {
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(
            bottomNavigationListener
        )
    }

    private fun initBottomSheetExit() {
        bottomSheetExitAppDialog = BottomSheetDialog(this@MainActivity)
        bottomSheetExitAppBinding = BottomSheetExitAppBinding.inflate(layoutInflater)
        bottomSheetExitAppDialog.setContentView(bottomSheetExitAppBinding!!.root)
        // The sheet can be swiped away, and it opens fully expanded; onBackPressed sets the
        // expanded state again before each show.
        bottomSheetExitAppDialog.behavior.isHideable = true
        bottomSheetExitAppDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // A back press while the exit sheet is already asked for closes the app
        bottomSheetExitAppDialog.setOnKeyListener { _, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (isAskedTwoTimes) {
                    bottomSheetExitAppDialog.dismiss()
                    finish()
                }
            }
            // Returning false leaves the key event unconsumed, so the dialog still runs its own
            // back handling after this check.
            false
        }

        // Clearing the flag on dismissal means the next back press after the sheet closes starts
        // the two-step exit again.
        bottomSheetExitAppDialog.setOnDismissListener { isAskedTwoTimes = false }

        val textViewExit =
            bottomSheetExitAppBinding?.textViewExit
        // The exit text sends a back press through the activity's back dispatcher instead of
        // calling finish directly.
        textViewExit?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun initMedusa(savedState: Bundle?) {

        // List order matches the medusaNavigator.switchTab calls: home is paired with 0 and output
        // folder with 1.
        val tabFragmentCreators = listOf<() -> Fragment>(

            { ConvertersMainFragment() },

            { OutputFolderFragment() },
        )


        // The navigator gets one factory lambda per tab and restores its stacks from savedState in
        // initialize.
        medusaNavigator = MultipleStackNavigator(
            fragmentManager = supportFragmentManager,
            containerId = R.id.frameLayoutMain,
            tabFragmentCreators = tabFragmentCreators,
            tabSelectedListener = object : NavigatorListener {
                override fun onTabChanged(tabIndex: Int) {
                }
            },
            transitionType = TransitionType.FADE_IN_OUT
        )

        medusaNavigator.initialize(savedState)
        // A launch intent with isGotoOutputFolder set to true opens tab 1, the same check that
        // onNewIntent makes.
        if (intent.hasExtra("isGotoOutputFolder") && intent.getBooleanExtra(
                "isGotoOutputFolder",
                false
            )
        ) switchOutputFolder()

    }

    /**
     * Settings opens a separate screen rather than a tab but still returns true, which marks that
     * item checked; setActiveButtonTab in onResume moves the check back to the shown tab. Unknown
     * ids return false and leave the selection unchanged.
     */
    private val bottomNavigationListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            if (item.itemId == R.id.home) {
                medusaNavigator.switchTab(0)
                return@OnNavigationItemSelectedListener true
            }

            if (item.itemId == R.id.output_folder) {
                medusaNavigator.switchTab(1)
                return@OnNavigationItemSelectedListener true
            }

            if (item.itemId == R.id.settings) {
                AppUtils.openSettingsScreen(this@MainActivity)
                return@OnNavigationItemSelectedListener true
            }
            false
        }

    private fun initViews() = binding.run {
        buttonMainProcessFolder.setOnClickListener {
            AppUtils.startProcessActivity(this@MainActivity, true)
        }
        buttonMainGoPremium.setOnClickListener {
            AnalyticsHelper.logEvent("clickOpenPaywallInToolbar")
            AppUtils.startPremiumActivity(this@MainActivity)
        }
    }

    /**
     * Counts the queue entries in PROCESS_IN while holding the queue's monitor, so code that locks
     * the same object cannot change the queue during the filter. Example: three queued items with
     * two in PROCESS_IN show a badge reading 2, and zero hides the badge.
     */
    private fun prepareProcessCountUI() {
        val processCount = synchronized(AudioProcessManager.processQueue) { AudioProcessManager.processQueue.filter { it.processState == ProcessState.PROCESS_IN }.size }

        if (processCount > 0) {
            binding.cardViewProcessCount.visibility = View.VISIBLE
            binding.textViewProcessCount.text = processCount.toString()
        } else {
            binding.cardViewProcessCount.visibility = View.GONE
        }
    }

    /**
     * Any other current fragment, or none, falls back to checking item 0.
     */
    private fun setActiveButtonTab() {
        val mainFragment = medusaNavigator.getCurrentFragment()
        when(mainFragment) {
            is ConvertersMainFragment -> {
                binding.bottomNavigationView.menu.getItem(0).isChecked = true
            }
            is OutputFolderFragment -> {
                binding.bottomNavigationView.menu.getItem(1).isChecked = true
            }
            else -> {
                binding.bottomNavigationView.menu.getItem(0).isChecked = true
            }
        }
    }

    /**
     * The navigator is not linked to the menu, so setActiveButtonTab must follow switchTab to move
     * the highlight.
     */
    private fun switchOutputFolder() {
        medusaNavigator.switchTab(1)
        setActiveButtonTab()
    }

    override fun onStart() {
        super.onStart()
        // Registration pairs with unregister in onStop, so process events arrive only while the
        // activity is started; onResume recomputes the badge to cover events missed in between.
        EventBusHolder.eventBus.register(this)
    }

    /**
     * Both subscribers run on the main thread because they update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventProcessStart(event: EventProcessStart) {
        prepareProcessCountUI()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventProcessSuccess(event: ProcessSuccessEvent) {
        prepareProcessCountUI()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent delivered to the running instance with isGotoOutputFolder set to true switches
        // to the output folder tab.
        if (intent.hasExtra("isGotoOutputFolder") && intent.getBooleanExtra(
                "isGotoOutputFolder",
                false
            )
        ) switchOutputFolder()
    }

    override fun onPause() {
        super.onPause()
        AdManagerConfig.adManager?.onActivityPaused(this)
    }

    override fun onResume() {
        super.onResume()


        // If ads are disabled, or banners are off, the banner container is hidden; the banner is
        // shown only when both flags are on.
        if (AdManagerConfig.adsEnabled) {
            AdManagerConfig.adManager?.onActivityResumed(this)
            AdManagerConfig.adManager?.setActive(true)

            if (AdManagerConfig.showBanner) {
                AdManagerConfig.adManager?.showBanner(
                    this,
                    binding.bannerContainer
                )
            } else binding.bannerContainer.visibility = View.GONE

        } else {
            binding.bannerContainer.visibility = View.GONE
        }

        // Badge and tab highlight are recomputed on every resume.
        prepareProcessCountUI()
        setActiveButtonTab()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // medusaNavigator.onSaveInstanceState gets outState before super.onSaveInstanceState runs.
        medusaNavigator.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        EventBusHolder.eventBus.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ioScope.cancel()
    }

    /**
     * Back press order: an active output files fragment only closes its multi-selection toolbars.
     * Otherwise the result of medusaNavigator.canGoBack() decides whether medusaNavigator.goBack()
     * runs and the tab highlight is resynced. Otherwise the first press opens the exit sheet and a later press
     * falls to the default handling.
     */
    override fun onBackPressed() {
        if (AppUtils.isOutputFilesFragmentActive()) {
            AppUtils.closeMultiSelectionToolbars()
            AppUtils.showToast(this, resources.getString(R.string.multi_selection_toolbars_closed))
        } else if (medusaNavigator.canGoBack()) {
            medusaNavigator.goBack()
            setActiveButtonTab()
        } else {
            // On the first press the flag is set even if the sheet is already showing, and the
            // method returns; with no binding it falls straight to the default handling.
            if (!isAskedTwoTimes) {
                isAskedTwoTimes = true
                val bsExitAppBinding = bottomSheetExitAppBinding
                if (bsExitAppBinding != null) {
                    if (!bottomSheetExitAppDialog.isShowing) {
                        bottomSheetExitAppDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        bottomSheetExitAppDialog.show()
                        // The native ad is requested into the sheet's mrecContainer only when the
                        // sheet is newly shown.
                        AdManagerConfig.showNativeAd(
                            this,
                            "medium",
                            bsExitAppBinding.mrecContainer
                        )
                    }
                } else super.onBackPressed()

                return
            }
            super.onBackPressed()
        }
    }

    /**
     * This runs before onCreate; a saved language code wraps newBase with
     * AppUtils.createLocalizedContext so resources load in that language, and without one the
     * incoming context is used unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val languageCode = PrefsHelper.getLanguage()
        if (languageCode != null) {
            val context = AppUtils.createLocalizedContext(newBase!!, languageCode)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Requests a consent info update with under-age tagging off. On success the platform loads and
     * shows a form only if one is required, and the form's error code and message are logged,
     * including nulls when there is no error. Request failures and thrown exceptions are logged,
     * and nothing else waits on the outcome.
     */
    fun gdprMessage() {
        try {
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            consentInformation.requestConsentInfoUpdate(this, params, {

                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this@MainActivity
                ) { loadAndShowError ->
                    AppLogger.instance.withTag("CUSTOMGDPR").logFormat("%s: %s", loadAndShowError?.errorCode, loadAndShowError?.message)
                }

            }) { requestConsentError ->
                AppLogger.instance.withTag("CUSTOMGDPRERROR").logFormat("%s: %s", requestConsentError.errorCode, requestConsentError.message)
            }
        }catch (e: Exception){
            AppLogger.instance.logException(e)
        }
    }

    /**
     * When AppUpdateHelper reports a downloaded update, shows a dialog whose two buttons share one
     * UpdateDialogClickListener; the positive button installs the update and the negative one just
     * closes the dialog.
     */
    fun checkInAppUpdate() {
        AppUpdateHelper.checkForUpdate(this, object : InAppUpdateCallback {
            override fun onUpdateDownloaded(appUpdateManager: AppUpdateManager) {
                try {
                    val context: Context = this@MainActivity
                    val title = context.getString(R.string.update_ready)
                    val message = getString(R.string.update_ready_description)
                    val positiveText = getString(R.string.restart_uppercase)
                    val negativeText = getString(R.string.close)
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle(title)
                    builder.setMessage(message)
                    val clickListener = UpdateDialogClickListener(appUpdateManager)
                    builder.setPositiveButton(positiveText, clickListener)
                    builder.setNegativeButton(negativeText, clickListener)
                    val dialog = builder.create()
                    // The back key and outside touches cannot dismiss the dialog, so the user must
                    // pick a button.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }catch (e: Exception) {
                    AppLogger.instance.logException(e)
                }
            }
        })
    }
}
