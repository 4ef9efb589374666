/*
 * Turns process lifecycle callbacks into app events, analytics and notification changes for the
 * ProcessService instance passed in. Each callback posts a ProcessInfoHolder to the shared event
 * bus and then asks the service to draw the per-process notification. Only onProcessStarted
 * creates that notification; the others update it. Completion also posts a ProcessSuccessEvent,
 * updates the notification after a delay, and stops the service once no entry in
 * AudioProcessManager.processQueue is still processing.
 */
package zenteto.soundeditor.music.cutter.audioconverter.services

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import events.EventProcessStart
import events.ProcessInfoHolder
import events.ProcessSuccessEvent
import ads.config.AdManagerConfig
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo
import zenteto.soundeditor.music.cutter.audioconverter.helpers.AudioProcessManager
import zenteto.soundeditor.music.cutter.audioconverter.helpers.ProcessInfoListener
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import eventbus.EventBusHolder
import logging.AppLogger

class ProcessNotificationCallback(private val service: ProcessService) : ProcessInfoListener {
    /**
     * Queued entries go through updateProcessNotification, so the notification text comes from
     * whatever processState the entry has at this point.
     */
    override fun onProcessQueued(processInfo: ProcessInfo) {
        EventBusHolder.eventBus.post(ProcessInfoHolder(processInfo))
        service.updateProcessNotification(service.notificationManager, processInfo)
    }

    override fun onProcessCompleted(processInfo: ProcessInfo) {

        try {
            AnalyticsHelper.logEvent("processStartProcessOnSuccess")
            // A null converterTypeEnum still logs an event, because the string template renders
            // null as the text "null".
            AnalyticsHelper.logEvent("processSuccessful_${processInfo.converterTypeEnum?.name}")
            
            // Log partial success analytics
            if (processInfo.processState == ProcessState.PROCESS_PARTIAL_SUCCESS) {
                AnalyticsHelper.logEvent("processPartialSuccessful_${processInfo.converterTypeEnum?.name}")
            }
            
            EventBusHolder.eventBus.post(ProcessInfoHolder(processInfo))
            EventBusHolder.eventBus.post(ProcessSuccessEvent(processInfo))

            // The update runs on the main thread 1.5 seconds later and reads processInfo as it is
            // at that moment, not as it was when posted.
            Handler(Looper.getMainLooper()).postDelayed({
                service.updateProcessNotification(service.notificationManager, processInfo)
            }, 1500)


            // The service stops only when every queued entry has isProcess false. For example, a
            // queue of 3 with 3 idle entries gives 3 == 3 and stops; with 1 still processing it
            // gives 2 != 3 and keeps running; an empty queue gives 0 == 0 and stops.
            val processQueueSize = AudioProcessManager.processQueue.size
            val processNonProcessSize = synchronized(AudioProcessManager.processQueue) { AudioProcessManager.processQueue.filter { !it.isProcess }.size }
            AppLogger.log("Process Service onSuccess() - > processQueueSize : $processQueueSize processNonProcessSize : $processNonProcessSize")
            // The ad counter goes up once per completed process, before the stop check.
            AdManagerConfig.incrementAdShowCount()
            if (processQueueSize == processNonProcessSize) {
                service.stopSelf()
            }
        } catch (e: java.lang.Exception) {
            AppLogger.logException(e)
            AnalyticsHelper.logEvent("pServiceStartProcessOnSuccessError")
        }
    }

    override fun onProcessProgress(processInfo: ProcessInfo) {
        EventBusHolder.eventBus.post(ProcessInfoHolder(processInfo))
        service.updateProcessNotification(service.notificationManager, processInfo)
    }

    override fun onProcessFailed(processInfo: ProcessInfo) {
        // The failure message goes into the bundle even when it is null.
        AnalyticsHelper.logEventWithParams("processStartProcessOnFail",
            Bundle().apply {
                putString("error_message", processInfo.message)
            })
        AnalyticsHelper.logEvent("processFail_${processInfo.converterTypeEnum?.name}")
        EventBusHolder.eventBus.post(ProcessInfoHolder(processInfo))
        service.updateProcessNotification(service.notificationManager, processInfo)
    }

    override fun onProcessResumed(processInfo: ProcessInfo) {
        // Records the cancel analytics events, then posts and refreshes like the other callbacks.
        AnalyticsHelper.logEvent("processStartProcessOnCancel")
        AnalyticsHelper.logEvent("processCanceled_${processInfo.converterTypeEnum?.name}")
        EventBusHolder.eventBus.post(ProcessInfoHolder(processInfo))
        service.updateProcessNotification(service.notificationManager, processInfo)
    }

    override fun onProcessStarted(processInfo: ProcessInfo) {
        AnalyticsHelper.logEvent("processStartProcessOnStart")
        EventBusHolder.eventBus.post(ProcessInfoHolder(processInfo))
        // Creates the per-process channel and notification, then announces the start with
        // EventProcessStart after the holder event.
        service.createProcessNotification(service.notificationManager, processInfo)
        EventBusHolder.eventBus.post(EventProcessStart(processInfo))
    }

    /**
     * Pausing posts no event and leaves the notification unchanged.
     */
    override fun onProcessPaused(processInfo: ProcessInfo) {

    }
}
