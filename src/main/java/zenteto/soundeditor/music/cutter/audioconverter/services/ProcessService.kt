/*
 * An Android started service that runs audio processing jobs and reflects them in notifications.
 * onStartCommand handles three actions. The start action reads a JSON extra into a
 * ProcessFileInfo, launches AudioProcessManager on an IO coroutine with a
 * ProcessNotificationCallback, then enters the foreground. The cancel action reads the session and
 * channel extras put on each per-process Cancel button. The close action stops the service. Each
 * process gets its own channel, named by its uniqueId, and the notification id 487 + sessionId;
 * the foreground notification uses a fixed channel and id 487. All notify and cancel calls go
 * through notificationManager, which is set only in startServiceForeground, so until then those
 * calls do nothing.
 */
package zenteto.soundeditor.music.cutter.audioconverter.services

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.preference.PreferenceManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.ConverterRepository
import zenteto.soundeditor.music.cutter.audioconverter.helpers.AudioProcessManager
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ProcessActivity
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import logging.AppLogger

class ProcessService : Service() {
    // Extra flag added to every PendingIntent created by this service
    private val flagImmutable = PendingIntent.FLAG_IMMUTABLE

    /**
     * ProcessNotificationCallback reads this field through service.notificationManager; only this
     * class can assign it.
     */
    internal var notificationManager: NotificationManagerCompat? = null
        private set
    private var processFileInfo: ProcessFileInfo? = null
    /**
     * Both values are written only by the cancel action and hold the extras of the last cancel
     * request; the defaults are "" and 0.
     */
    private var channelId = ""
    private var sessionId: Long = 0L
    private var processFileJson: String? = null
    /**
     * The value is reloaded on every start action and defaults to true. If reading it throws, the
     * previous value stays. When false, both notification builders return early.
     */
    private var showProgressInNotifications: Boolean = true

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Every path returns START_NOT_STICKY, so the system does not recreate the service after
     * killing it. A null intent or an unknown action does nothing else.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PROCESS_START -> {
                AnalyticsHelper.logEvent("PService_START_PROCESS")
                try {
                    try {
                        val sharedPrefs =
                            PreferenceManager.getDefaultSharedPreferences(
                                this
                            );
                        showProgressInNotifications =
                            sharedPrefs.getBoolean("show_progress_in_notifications", true)
                        AppLogger.log("ProcessService >>Process Service - > Preferences show progress in notifications : $showProgressInNotifications ")
                    } catch (e: Exception) {
                        AppLogger.logError("ProcessService >>Process Service didn't get show progress notifications preferences error: ${e.message} ")
                    }

                    // Without the extra no process is started, but the service still enters the
                    // foreground below.
                    processFileJson =
                        intent?.getStringExtra("process_file_json")
                    AppLogger.log("ProcessService >>Process Service file info JSON: $processFileJson")
                    processFileJson?.let { fileInfoJson ->
                        processFileInfo = AppUtils.parseProcessFileInfo(fileInfoJson)
                        processFileInfo?.let { file ->
                            startProcess(file)
                        } ?: run {
                            AppLogger.log("ProcessService >> Process Service Json dönüşümü başarısız oldu")
                            AnalyticsHelper.logEvent("PServiceStartFileInfoJsonError")
                        }
                    }
                    // This runs after startProcess has only launched its coroutine, so callbacks
                    // arriving before this line find notificationManager still null.
                    startServiceForeground()
                } catch (e: java.lang.Exception) {
                    AppLogger.logException(e)
                    AnalyticsHelper.logEvent("PServiceStartProcessTryCatchError >> processFileInfoString")
                }
            }

            ACTION_CANCEL_PROCESS -> {
                try {
                    AnalyticsHelper.logEvent("PService_CANCEL_PROCESS")
                    // A session id of 0 counts as missing, and no cancel is attempted.
                    sessionId = intent?.getLongExtra("session_id", 0L) ?: 0L
                    channelId = intent?.getStringExtra("channel_id") ?: ""
                    AppLogger.log("Process Service CANCEL CONVERTER-> sessionId : $sessionId channelId: $channelId")
                    if (sessionId != 0L) {
                        val isCancelled = AudioProcessManager.cancelProcess(sessionId)
                        if (isCancelled) {
                            // The id is the same one the notification builders used. For example,
                            // session 13 gives 487 + 13 = 500; toInt keeps only the low 32 bits of
                            // the Long.
                            notificationManager?.cancel((PROCESS_NOTIFICATION_ID.toInt() + sessionId.toInt()))
                            if (AppUtils.isAndroidOreoOrLater()) {
                                // The per-process channel named by uniqueId is removed only when
                                // cancelProcess reported success.
                                notificationManager?.deleteNotificationChannel(channelId)
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    AnalyticsHelper.logEvent("ProcessServiceCancelTryCatch")
                }
            }

            ACTION_CLOSE_SERVICE -> {
                // stopSelf leads to onDestroy, which cancels every process in AudioProcessManager.
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Analytics come first and use the converter name, or an empty suffix when fromId finds no
     * match. The work then runs on a new IO scope that is not stored anywhere.
     */
    private fun startProcess(processFileInfo: ProcessFileInfo) {
        AnalyticsHelper.logEvent("processStartProcess")
        AnalyticsHelper.logEvent("processStartProcess_${ConverterTypeEnum.fromId(processFileInfo.converterTypeEnumId)?.name.orEmpty()}")
        AppLogger.log("Process Service Started")
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val callback = ProcessNotificationCallback(this@ProcessService)
                AudioProcessManager.startProcess(this@ProcessService, processFileInfo, callback)
            } catch (e: Exception) {
                AnalyticsHelper.logEventWithParams(
                    "processStartInServiceFail_${ConverterTypeEnum.fromId(processFileInfo.converterTypeEnumId)?.name.orEmpty()}",
                    Bundle().apply {
                        putString("error_message", e.message)
                    }
                )
            }
        }
    }

    /**
     * Called from onProcessStarted. It creates a low-importance channel whose id and name are both
     * uniqueId, then posts a notification at 0 of 100 with a Cancel action for this process.
     */
    internal fun createProcessNotification(
        notificationManager: NotificationManagerCompat?,
        processInfo: ProcessInfo
    ) {
        
        // Either gate returns before any channel or notification is touched.
        if (!showProgressInNotifications) return
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        // Extract notification details from processInfo
        val channelName = processInfo.uniqueId
        val channelId = processInfo.uniqueId
        val notificationId = PROCESS_NOTIFICATION_ID.toInt() + processInfo.sessionId.toInt()
        val sessionId = processInfo.sessionId
        val converterEnum = processInfo.converterTypeEnum

        // The title comes from the first converter with the same enum id. A null enum or no match
        // keeps R.string.file_processing.
        val selectedConverter =
            ConverterRepository.INSTANCE.converters
                .firstOrNull { converterEnum != null && it.converterTypeEnum.id == converterEnum.id }

        var converterTitle = resources.getString(R.string.file_processing)
        if (selectedConverter != null) {
            converterTitle = resources.getString(selectedConverter.titleResId)
        }

        val progress = 0 // Initial progress is 0 for notification creation
        AppLogger.log("createProcessNotification -> channelName:$channelName channelId:$channelId notificationId:$notificationId sessionId:$sessionId")

        // Create notification channel if needed for Android Oreo and above
        if (AppUtils.isAndroidOreoOrLater()) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager?.createNotificationChannel(channel)
        }

        // Build the notification
        val notification = NotificationCompat.Builder(this, channelId)
            .setContentIntent(getProcessActivityPendingIntent())
            .setContentTitle(converterTitle)
            .setContentText(resources.getString(R.string.progressing))
            .setSmallIcon(R.drawable.app_icon)
            .setProgress(
                100,
                progress,
                false
            ) // Progress bar appears immediately with 0 progress
            .addAction(R.drawable.ic_close, resources.getString(R.string.cancel), getCancelProcessPendingIntent(processInfo))
            .build()

        notificationManager?.notify(notificationId, notification) // Show the notification
    }


    /**
     * Replaces the per-process notification using the same id and channel as
     * createProcessNotification, and does not create the channel itself. The when expression
     * covers every ProcessState value.
     */
    internal fun updateProcessNotification(
        notificationManager: NotificationManagerCompat?,
        processInfo: ProcessInfo
    ) {
        
        if (!showProgressInNotifications) return
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        // Extract notification details from processInfo
        val channelName = processInfo.uniqueId
        val channelId = processInfo.uniqueId
        val notificationId = PROCESS_NOTIFICATION_ID.toInt() + processInfo.sessionId.toInt()
        val sessionId = processInfo.sessionId
        val converterEnum = processInfo.converterTypeEnum

        // Find the corresponding converter title
        val selectedConverter =
            ConverterRepository.INSTANCE.converters
                .firstOrNull { converterEnum != null && it.converterTypeEnum.id == converterEnum.id }

        var converterTitle = resources.getString(R.string.file_processing)
        if (selectedConverter != null) {
            converterTitle = resources.getString(selectedConverter.titleResId)
        }

        // Extract progress information from processInfo
        val progress = processInfo.progress

        AppLogger.log("updateProcessNotification -> channelName:$channelName channelId:$channelId notificationId:$notificationId sessionId:$sessionId")

        // Build the notification based on process state
        val notification = when (processInfo.processState) {
            // Only PROCESS_START and PROCESS_IN carry the Cancel action.
            ProcessState.PROCESS_START -> NotificationCompat.Builder(this, channelId)
                .setContentIntent(getProcessActivityPendingIntent())
                .setContentTitle(converterTitle)
                .setContentText(resources.getString(R.string.progressing))
                .setSmallIcon(R.drawable.app_icon)
                .setSound(null)
                .setProgress(100, progress, false)
                .addAction(R.drawable.ic_close, resources.getString(R.string.cancel), getCancelProcessPendingIntent(processInfo))

            ProcessState.PROCESS_IN -> NotificationCompat.Builder(this, channelId)
                .setContentIntent(getProcessActivityPendingIntent())
                .setContentTitle(converterTitle)
                .setContentText("${resources.getString(R.string.progressing)}${progress}%")
                .setSmallIcon(R.drawable.app_icon)
                .setSound(null)
                .setProgress(100, progress, false)
                .addAction(R.drawable.ic_close, resources.getString(R.string.cancel), getCancelProcessPendingIntent(processInfo))

            // Failure, cancel and success drop the progress bar and the Cancel action; move-file
            // and partial success keep the bar.
            ProcessState.PROCESS_FAIL -> NotificationCompat.Builder(this, channelId)
                .setContentIntent(getProcessActivityPendingIntent())
                .setContentTitle(converterTitle)
                .setContentText(resources.getString(R.string.processing_failed))
                .setSmallIcon(R.drawable.app_icon)
                .setSound(null)

            ProcessState.PROCESS_CANCEL -> NotificationCompat.Builder(this, channelId)
                .setContentIntent(getProcessActivityPendingIntent())
                .setContentTitle(converterTitle)
                .setContentText(resources.getString(R.string.processing_canceled))
                .setSmallIcon(R.drawable.app_icon)
                .setSound(null)

            ProcessState.PROCESS_SUCCESS -> NotificationCompat.Builder(this, channelId)
                .setContentIntent(getProcessActivityPendingIntent())
                .setContentTitle(converterTitle)
                .setContentText(resources.getString(R.string.completed_successful))
                .setSmallIcon(R.drawable.app_icon)
                .setSound(null)

            ProcessState.PROCESS_MOVE_FILE -> NotificationCompat.Builder(this, channelId)
                .setContentIntent(getProcessActivityPendingIntent())
                .setContentTitle(converterTitle)
                .setContentText(resources.getString(R.string.progressing) + "${progress}%")  // Use "+" for concatenation
                .setSmallIcon(R.drawable.app_icon)
                .setProgress(100, progress, false)
                .setSound(null)

            ProcessState.PROCESS_PARTIAL_SUCCESS -> NotificationCompat.Builder(this, channelId)
                .setContentIntent(getProcessActivityPendingIntent())
                .setContentTitle(converterTitle)
                .setContentText(resources.getString(R.string.partially_successful))
                .setSmallIcon(R.drawable.app_icon)
                .setProgress(100, progress, false)
                .setSound(null)
        }

        // Posting under the same notificationId replaces the earlier notification for this
        // process.
        notificationManager?.notify(notificationId, notification.build())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Every process is cancelled before the notification is detached. STOP_FOREGROUND_DETACH
        // leaves the notification shown, and the cancel that follows only runs when
        // notificationManager was set.
        AudioProcessManager.cancelAllProcesses()
        stopForeground(STOP_FOREGROUND_DETACH)
        notificationManager?.cancel(PROCESS_NOTIFICATION_ID.toInt())
        AppLogger.log("Process Service destroyed")
    }

    /**
     * When the permission is missing on Android 13+, notificationManager stays null and only
     * startForeground posts the notification.
     */
    private fun startServiceForeground() {
        var notificationsAllowed = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                notificationsAllowed = false
            }
        }

        // The manager is assigned on each start action, and only when the permission check passes.
        if (notificationsAllowed) notificationManager = NotificationManagerCompat.from(this)

        if (AppUtils.isAndroidOreoOrLater()) {
            val channel = NotificationChannel(
                PROCESS_NOTIFICATION_CHANNEL_ID,
                "Process Channel",
                NotificationManager.IMPORTANCE_LOW
            )
            // The service channel is created through a fresh NotificationManagerCompat even when
            // notificationManager stays null.
            NotificationManagerCompat.from(this).createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(this, PROCESS_NOTIFICATION_CHANNEL_ID)
            .setContentIntent(getProcessActivityPendingIntent())
            .setContentTitle("Process service")
            .setContentText("Service Running")
            .setSmallIcon(R.drawable.app_icon)
            .addAction(R.drawable.ic_close, resources.getString(R.string.close), getCloseServicePendingIntent())
            .build()
        // Dismissing the notification sends ACTION_CLOSE_SERVICE, just like its Close button.
        notification.deleteIntent = getCloseServicePendingIntent()
        notificationManager?.notify(PROCESS_NOTIFICATION_ID.toInt(), notification)
        // startForeground reuses id 487, so it takes over the notification just posted instead of
        // adding a second one.
        startForeground(PROCESS_NOTIFICATION_ID.toInt(), notification)
    }

    private fun getCloseServicePendingIntent(): PendingIntent {
        // Servisi kapatmak için gerekli olan intent'i oluştur
        val intent = Intent(this, ProcessService::class.java).apply {
            action = ACTION_CLOSE_SERVICE // Servisin kapanma işlemi için aksiyon
        }

        // PendingIntent oluştur, servisi kapatır
        return PendingIntent.getService(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or flagImmutable
        )
    }


    /**
     * The same extras that ACTION_CANCEL_PROCESS reads. The notification id is the request code, so
     * each process keeps its own PendingIntent.
     */
    private fun getCancelProcessPendingIntent(processInfo: ProcessInfo): PendingIntent {
        val intent = Intent(this, ProcessService::class.java).apply {
            action = ACTION_CANCEL_PROCESS
            putExtra("session_id", processInfo.sessionId)
            putExtra("channel_id", processInfo.uniqueId)
        }
        // FLAG_IMMUTABLE keeps the session and channel extras fixed once the PendingIntent is
        // handed to the notification.
        return PendingIntent.getService(
            this,
            PROCESS_NOTIFICATION_ID.toInt() + processInfo.sessionId.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or flagImmutable
        )
    }

    private fun getProcessActivityPendingIntent(): PendingIntent {
        // Aktiviteyi açmak için gerekli olan intent'i oluştur
        val intent = Intent(this, ProcessActivity::class.java)

        // PendingIntent oluştur
        return PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or flagImmutable
        )
    }


    companion object {
        /**
         * The base notification id. The foreground notification uses it alone, and per-process
         * notifications and Cancel request codes add sessionId to it.
         */
        private const val PROCESS_NOTIFICATION_ID: Long = 487L
        private const val PROCESS_NOTIFICATION_CHANNEL_ID = "com.acmeapps.audiovideocutterexample.process_notification_channel_id"
        /**
         * Public actions that other code sends to start or cancel work. The close action is
         * private and reached only through this service's own PendingIntents.
         */
        const val ACTION_PROCESS_START = "com.acmeapps.audiovideocutterexample.PROCESS_START"
        const val ACTION_CANCEL_PROCESS = "com.acmeapps.audiovideocutterexample.CANCEL_PROCESS"
        private const val ACTION_CLOSE_SERVICE = "com.acmeapps.audiovideocutterexample.CLOSE_SERVICE"
    }

}
