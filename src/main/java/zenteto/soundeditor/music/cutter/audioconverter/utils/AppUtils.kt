/*
 * Holds the app's shared helpers in one object with no fields of its own: media metadata reads,
 * size, bitrate and duration formatting, permission checks and requests, theme colour lookups, and
 * intents that open the media pickers, tool screens, players and the background process service.
 * Tool flows start in openConverter, which sends each converter type to SelectAMediaActivity or
 * ChooseMediaActivity; the start* helpers then open each tool with ids as string extras. Process
 * work travels as JSON: processFileInfoToJson encodes a ProcessFileInfo, startProcessService sends
 * it, and parseProcessFileInfo decodes it. The rename and delete dialogs hand file work to jobs
 * launched on Dispatchers.IO, and the rename dialog asks for a MediaStore write request when
 * access is refused. The only state it changes outside its arguments is the multi-selection flags
 * on the output-files fragments and, through createLocalizedContext, the process default Locale.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import dialogs.PopupBackgroundDrawable

import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.zhanghai.android.fastscroll.FastScrollerBuilder

import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AudioTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Resolution
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetFileRenameBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetOutputFileInfoBinding
import zenteto.soundeditor.music.cutter.audioconverter.services.ProcessService
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.AudioPlayerActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ChooseMediaActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.PremiumActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ProcessActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.SelectAMediaActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.SettingsActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.VideoPlayerActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio.AudioConverterActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio.AudioCutterActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio.AudioMergerActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio.AudioSpeedActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio.AudioSplitActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio.AudioVolumeBoosterActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video.VideoCompressorActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video.VideoConverterActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video.VideoCropActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video.VideoCutterActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video.VideoMergerActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video.VideoResizeActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video.VideoSpeedActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video.VideoSplitActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video.VideoToAudioActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.output_folders.AudioOutputFilesFragment
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.output_folders.VideoOutputFilesFragment

import logging.AppLogger

import random.RandomUtils

object AppUtils {

    // region File

    fun getVideoResolution(context: Context, uri: Uri): Resolution {
        // Width and height each stay 0 when their key is missing or not a number. Any exception
        // from setDataSource or the reads returns a default Resolution instead of partial values.
        var width = 0
        var height = 0
        val metaRetriever = MediaMetadataRetriever()
        try {
            metaRetriever.setDataSource(context, uri)
            // toIntOrNull turns a non-numeric metadata value into 0 rather than throwing.
            width =
                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?.toIntOrNull() ?: 0
            height =
                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toIntOrNull() ?: 0
            // Released on both the success path and the catch path, so the retriever is freed
            // however the method leaves.
            metaRetriever.release()
        } catch (e: Exception) {
            metaRetriever.release()
            return Resolution()
        }
        return Resolution(width, height)
    }

    /**
     * True only on API 29 itself, unlike isAndroidQOrLater, which also covers every later release.
     */
    fun isAndroidQExactly(): Boolean {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
    }

    /**
     * Uses binary units, so 1 KB is 1024 bytes. Below 1 MiB the result is whole kilobytes,
     * truncated: 1,536 bytes gives "1KB" and 1,000 bytes gives "0KB". Returns null only when
     * formatting throws, after logging it.
     */
    fun formatFileSize(size: Long): String? {
        try {
            val kb: Long = 1024
            val mb = kb * 1024
            val gb = mb * 1024
            when {
                size < mb -> {
                    return (size / kb).toInt().toString() + "KB"
                }

                size < gb -> {
                    // The "0.0#" pattern keeps one or two decimals: 1,310,720 bytes is 1.25 MiB
                    // and prints "1.25MB", 1,572,864 bytes prints "1.5MB". The decimal separator
                    // follows the default Locale.
                    val df = DecimalFormat("0.0#")
                    return df.format(size.toDouble() / mb) + "MB"
                }

                else -> {
                    // Sizes of 1 GiB and above end here, e.g. 3,221,225,472 bytes prints "3.0GB".
                    val df = DecimalFormat("0.0#")
                    return df.format(size.toDouble() / gb) + "GB"
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return null
    }

    /**
     * The result is in bytes: kilobits per second times milliseconds equals bits, because the two
     * factors of 1000 cancel, and dividing by 8 gives bytes. Example: 128 kbps over 1,000 ms gives
     * 128 × 1,000 / 8 = 16,000 bytes.
     */
    fun calculateFileSize(bitrateKbps: Long, durationMillis: Long): Long {
        val durationSeconds = durationMillis
        return (bitrateKbps * durationSeconds) / 8
    }

    /**
     * A non-positive size or duration returns null, so showFileInfoDialog can leave the bitrate
     * blank and no division by zero happens. Kilobits here use 1000, not 1024.
     */
    fun calculateBitrate(fileSizeBytes: Long, durationMillis: Long): Long? {
        if (fileSizeBytes <= 0 || durationMillis <= 0) {
            return null
        }

        try {
            // Bits per millisecond times 1000 gives b/s.
            // Example: 1,000,000 bytes over 8,000 ms gives 8,000,000 * 1000 / 8,000 = 1,000,000 b/s,
            // returned as 1000.
            val bitrateBps = (fileSizeBytes * 8 * 1_000) / durationMillis
            // Integer division truncates, so 1,000,999 b/s still reports 1000.
            return bitrateBps / 1000 // kb/s
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return null
    }

    /**
     * Returns size + 14 values: 8 leading zeros, then size values from RandomUtils.nextInt(0, 11),
     * then 6 trailing zeros. Size 0 gives 14 zeros, and a negative size throws from the IntArray
     * constructor.
     */
    fun createRandomIntArray(size: Int): IntArray {
        val randomArray = IntArray(size) { RandomUtils.nextInt(0, 11) }
        val zerosAtStart = IntArray(8) { 0 }
        val zerosAtEnd = IntArray(6) { 0 }
        return zerosAtStart + randomArray + zerosAtEnd
    }

    /**
     * A random UUID in its 36-character hyphenated text form, new on each call.
     */
    fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * Encodes a ProcessFileInfo for startProcessService, and parseProcessFileInfo reverses it. Any
     * Gson failure gives null, and unlike the parser nothing is logged.
     */
    fun processFileInfoToJson(processFileInfo: ProcessFileInfo): String? = try {
        Gson().toJson(processFileInfo)
    } catch (e: Exception) {
        null
    }

    /**
     * Cuts at the last dot only: "song.live.mp3" gives "song.live", ".nomedia" gives an empty
     * name, and a name without a dot comes back unchanged.
     */
    fun removeFileExtension(fileName: String): String {
        val dotIndex = fileName.lastIndexOf('.')
        return if (dotIndex >= 0) fileName.substring(0, dotIndex) else fileName
    }
    // endregion File

    // region Media
    fun getAlbumArtUri(albumId: Long): Uri {
        // Appends albumId as the final path segment of the album-art content URI, so id 42 ends
        // the Uri with "/42".
        return ContentUris.withAppendedId(
            "content://media/external/audio/albumart".toUri(),
            albumId
        )
    }

    /**
     * Takes a file path, not a content Uri. Only an IllegalArgumentException from setDataSource is
     * caught and gives 0, and a missing duration key also gives 0. The value is in milliseconds,
     * as the metadata stores it.
     */
    @Throws(IOException::class)
    fun getAudioDuration(audioPath: String): Long {
        var durationMillis: Long = 0
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(audioPath)
        } catch (e: IllegalArgumentException) {
            mediaMetadataRetriever.release()
            return durationMillis
        }
        val duration =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // Released before the null check, since only the extracted string is needed from here on.
        mediaMetadataRetriever.release()
        if (duration != null) {
            durationMillis = duration.toLong()
        }
        return durationMillis
    }

    fun shareMediaFiles(
        context: Context,
        fileType: FileTypeEnum,
        imageArrayList: ArrayList<Uri>
    ) {
        // This default chooser title is overwritten in every branch. The when is an expression
        // over FileTypeEnum with no else, so the compiler requires each entry to be covered, and
        // each picks a matching MIME wildcard.
        var message = context.resources.getString(R.string.share_files)
        val mimeType: String = when (fileType) {
            FileTypeEnum.AUDIO -> {
                message = context.resources.getString(R.string.share_audio_files)
                "audio/*"
            }

            FileTypeEnum.VIDEO -> {
                message = context.resources.getString(R.string.share_video_files)
                "video/*"
            }

            FileTypeEnum.IMAGE -> {
                message = context.resources.getString(R.string.share_image_files)
                "image/*"
            }
        }

        val intent = Intent()
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.type = mimeType
        // All Uris go in one EXTRA_STREAM list for ACTION_SEND_MULTIPLE, and the chooser lets the
        // user pick the receiving app.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageArrayList)
        context.startActivity(Intent.createChooser(intent, message))
    }
    // endregion

    // region URI
    fun openFile(context: Context, uri: Uri) {

        // The MIME type comes from the content resolver. A Uri that the resolver cannot type ends
        // here with a toast, so no untyped ACTION_VIEW is sent.
        val mimeType = context.contentResolver.getType(uri)

        if (mimeType == null) {
            val message = context.resources.getString(R.string.the_file_type_could_not_be_retrieved)
            showToast(context, message)
            return
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType)
        // Grants the chosen viewer read access to this Uri. Without it, a viewer could not open a
        // content Uri owned by this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            // When no installed app handles this MIME type, the user gets a toast instead of a
            // crash.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val message = context.resources.getString(R.string.no_app_found_to_open_this_file)
            showToast(context, message)
        }
    }

    fun setAsRingtone(
        context: Context,
        audioTypeEnum: AudioTypeEnum,
        uri: Uri
    ) {
        // Writing a default sound changes system settings. That needs the permission that
        // canWriteSystemSettings checks and requestWriteSettingsPermission asks for. MUSIC is
        // accepted and changes nothing.
        when (audioTypeEnum) {
            AudioTypeEnum.RINGTONE -> {
                RingtoneManager.setActualDefaultRingtoneUri(
                    context, RingtoneManager.TYPE_RINGTONE, uri
                )
            }

            AudioTypeEnum.NOTIFICATION -> {
                RingtoneManager.setActualDefaultRingtoneUri(
                    context, RingtoneManager.TYPE_NOTIFICATION, uri
                )
            }

            AudioTypeEnum.ALARM -> {
                RingtoneManager.setActualDefaultRingtoneUri(
                    context, RingtoneManager.TYPE_ALARM, uri
                )
            }

            AudioTypeEnum.MUSIC -> {}
        }
    }

    // Document Id değerini almak için kullandım
    fun getDocumentIdValue(uri: Uri): String {
        // Splits the document id on ':' and returns the second piece: "primary:Music/a.mp3" gives
        // "Music/a.mp3" and "audio:42" gives "42". An id with no colon throws
        // IndexOutOfBoundsException at split[1], and an id with two colons keeps only the middle
        // piece.
        val docId = DocumentsContract.getDocumentId(uri)
        // dropLastWhile removes trailing empty pieces, so "audio:" shrinks to a single piece.
        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return split[1]
    }

    fun sendEmail(activity: Activity, toEmail: String, subject: String, body: String) {
        // ACTION_SENDTO with a bare mailto: Uri limits the match to email apps. Recipient, subject
        // and body travel as extras.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = "mailto:".toUri()
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)

        // When no app resolves the intent, the method returns without starting anything or telling
        // the user.
        if (emailIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(emailIntent)
        }
    }

    fun shareAppLink(activity: Activity, title: String) {
        // Builds the store page URL from this app's own package name and sends it as plain text
        // through shareText.
        val uri = "http://play.google.com/store/apps/details?id=" + activity.packageName
        shareText(activity, uri, title)
    }

    fun shareText(activity: Activity, uri: String, title: String) {
        // The uri parameter becomes the shared text body, and title labels the chooser.
        ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain")
            .setChooserTitle(title)
            .setText(uri)
            .startChooser()
    }

    /**
     * Opens this app's own store page through openMarketPage.
     */
    fun rateApp(activity: Activity) {
        val appPackageName = activity.packageName
        openMarketPage(activity, appPackageName)
    }

    fun openMarketPage(activity: Activity, appPackageName: String) {
        // Tries the market: scheme first, which a store app handles. Any exception, such as
        // ActivityNotFoundException when no store is installed, falls back to the web page in a
        // browser.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$appPackageName".toUri()
                )
            )
        } catch (e: Exception) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$appPackageName".toUri()
                )
            )
        }
    }
    // endregion

    // region Permission
    fun isPermissionPermanentlyDenied(
        activity: Activity
    ): Boolean {
        // From API 33 media access is split into three READ_MEDIA permissions, so all three are
        // checked. Older releases check READ_EXTERNAL_STORAGE alone.
        if (isAndroidTiramisuOrLater()) {
            val imagesRationale =
                activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)
            val videoRationale =
                activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)
            val audioRationale =
                activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)
            // True unless every rationale flag is true: with images and video true but audio
            // false, the result is true. shouldShowRequestPermissionRationale is also false before
            // the first request, so the result means permanent denial only after a request has
            // been refused.
            return !(imagesRationale && videoRationale && audioRationale)
        } else {
            val storageRationale =
                activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
            return !(storageRationale)
        }
    }

    fun requestStoragePermissions(
        activity: Activity,
        code: Int
    ) {
        // Requests the same set that hasStoragePermissions checks, so granting all of them makes
        // that check pass. The code comes back in the activity's permission result callback.
        // Before API 33 write access is requested as well.
        if (isAndroidTiramisuOrLater()) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                ), code
            )
        } else {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), code
            )
        }
    }

    fun hasStoragePermissions(context: Context): Boolean {
        // Every listed permission must be granted, so one denial makes the whole check false.
        if (isAndroidTiramisuOrLater()) {
            return (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED)
        } else {
            return (ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED)
        }
    }
    // endregion

    // region Parse

    fun parseLongList(longString: String): ArrayList<Long> {
        // Items are parsed as they stand, without trimming, and any that fail are skipped: "1,2,
        // 3,x" gives [1, 2], and "" gives an empty list.
        val result = ArrayList<Long>()
        for (item in longString.split(",")) {
            item.toLongOrNull()?.let {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Inverse of parseLongList: [1, 2] gives "1,2", and an empty list gives "".
     */
    fun joinLongs(longList: ArrayList<Long>): String = longList.joinToString(",")

    /**
     * Keeps empty pieces, unlike parseLongList: "" gives a one-element list holding "", and "a,,b"
     * gives three items.
     */
    fun splitCommaSeparated(string: String): ArrayList<String> =
        ArrayList(string.split(","))

    fun joinStrings(stringList: ArrayList<String>): String {
        // Commas inside items are not escaped, so splitCommaSeparated would cut such an item
        // apart.
        return stringList.joinToString(",")
    }
    // endregion

    // region Theme
    fun isColorDark(color: Int, darkLimit: Double = 0.5): Boolean {
        // Only the value 0, fully transparent black, is treated as not dark here. The alpha of any
        // other colour is ignored.
        if (color == Color.TRANSPARENT) {
            return false
        }
        // Dark when one minus the weighted luminance, on a 0 to 1 scale, reaches darkLimit. Pure
        // red gives 0.299 × 255 / 255 = 0.299, so 0.701 ≥ 0.5 and it counts as dark. White gives 0
        // and is not dark.
        return 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 >= darkLimit
    }
    // endregion

    // region Bitmap

    fun createRgb565Bitmap(width: Int, height: Int): Bitmap {
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
        return Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    }

    // region Converting Services

    fun startProcessService(context: Context, value: String) {
        // value is the JSON text from processFileInfoToJson. startService returns before any
        // processing happens.
        val intent = Intent(context, ProcessService::class.java).apply {
            // The action and the "process_file_json" key tie this intent to ProcessService.
            action = ProcessService.ACTION_PROCESS_START
            putExtra("process_file_json", value)
        }
        context.startService(intent)
    }
    // endregion

    // region Context

    fun isNetworkConnected(context: Context): Boolean {
        // activeNetworkInfo is null when there is no default network, which gives false.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun Context.hideKeyboard(view: View) {
        // Hides the keyboard for the window that view is attached to, with flags 0. This is a
        // member extension, so callers bring it into scope from AppUtils.
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun startPremiumActivity(activity: Activity) {
        activity.startActivity(Intent(activity, PremiumActivity::class.java))
    }
    // endregion

    fun dpToPx(context: Context, dp: Float): Float {
        // Multiplies by the screen density factor: 16 dp at density 2.625 gives 42 px. The result
        // is not rounded.
        return dp * context.resources.displayMetrics.density
    }

    /**
     * min is tested first, so when min > max a value below min returns min: clamp(5, 10, 0) gives
     * 10.
     */
    fun clamp(value: Float, min: Float, max: Float): Float = when {
        value < min -> min
        value > max -> max
        else -> value
    }

    /**
     * Besides returning a context with the locale, Locale.setDefault changes the process-wide
     * default. String.format, DecimalFormat and SimpleDateFormat in this object then use that
     * default.
     */
    fun createLocalizedContext(context: Context, language: String): Context {
        val locale = Locale(language)
        val config = context.resources.configuration
        Locale.setDefault(locale)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    fun startSettingsActivity(activity: Activity) {
        val settingsIntent = Intent(activity, SettingsActivity::class.java)
        // Starts Settings with NEW_TASK and a fade. finish() then removes the caller, so pressing
        // back in Settings does not return to it. openSettingsScreen keeps the caller on the stack
        // instead.
        settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(
            settingsIntent, ActivityOptions.makeCustomAnimation(
                activity, android.R.anim.fade_in, android.R.anim.fade_out
            ).toBundle()
        )
        activity.finish()
    }

    fun openSettingsScreen(activity: Activity) {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }
    // endregion

    // region View
    fun View.requestFocusAndShowKeyboard() {
        // Focus is requested first because showTheKeyboardNow acts only on a focused view.
        requestFocus()
        // A keyboard request made before the window has focus can be ignored, so the code waits
        // for the window to gain focus.
        if (hasWindowFocus()) {
            showTheKeyboardNow()
        } else {
            // Wait until the window gains focus before showing the keyboard
            viewTreeObserver.addOnWindowFocusChangeListener(object :
                ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        this@requestFocusAndShowKeyboard.showTheKeyboardNow()
                        // The listener removes itself after the first focus gain, so the keyboard
                        // opens once, not every time the window regains focus.
                        viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            })
        }
    }

    fun View.showTheKeyboardNow() {
        if (isFocused) {
            // Posted to the view's queue, so the request runs after the current work on the UI
            // thread has finished.
            post {
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    // endregion

    // region ActivityForResult

    fun canWriteSystemSettings(activity: Activity): Boolean {
        // Reports whether this app may change system settings, which setAsRingtone needs.
        return Settings.System.canWrite(activity)
    }

    fun requestWriteSettingsPermission(activity: Activity) {
        // Opens the write-settings screen for this app's package. 104 is the request code that the
        // activity's onActivityResult gets back.
        activity.startActivityForResult(
            Intent(
                Settings.ACTION_MANAGE_WRITE_SETTINGS, "package:${activity.packageName}".toUri()
            ), 104
        )
    }
    // endregion

    // region Resources

    fun roundToOneDecimal(value: Float): Float {
        // Builds a BigDecimal from the exact binary value and rounds half-even: 2.25f is exact and
        // gives 2.2, while 2.35f is stored as 2.3499999… and gives 2.3.
        return BigDecimal(value.toDouble()).setScale(1, RoundingMode.HALF_EVEN).toFloat()
    }

    /**
     * Rounds value / step to the nearest Int, then scales back: 7.3 with step 0.5 gives 14.6, then
     * 15, then 7.5.
     */
    fun roundToStep(value: Float, step: Float): Float = Math.round(value / step) * step

    fun makeEven(number: Int): Int = when {
        // Odd numbers move down by one, because Kotlin's % keeps the sign of the dividend: 5 gives
        // 4, and -3, where -3 % 2 is -1, gives -4.
        number % 2 == 0 -> number
        (number - 1) % 2 == 0 -> number - 1 // Number is odd, decrement to make it even
        else -> number + 1 // Number is odd, increment to make it even
    }

    fun isEven(number: Int): Boolean {
        // Holds for negatives too: -4 % 2 is 0 and -3 % 2 is -1.
        return number % 2 == 0
    }

    fun parseIdFromBrackets(input: String): Long? {
        // Finds the first "[word]" directly followed by digits and returns those digits:
        // "x[audio]123.mp3" gives 123. Word characters are letters, digits and underscore, so "[a
        // b]5" has no match and gives null. A digit run too long for Long throws
        // NumberFormatException.
        val regex = Regex("""\[\w+]([0-9]+)""").find(input, 0)
        return regex?.groupValues?.getOrNull(1)?.toLong()
    }

    fun getColorStateListFromAttr(@AttrRes attrRes: Int, context: Context): ColorStateList? {
        // A one-attribute TypedArray, read at index 0 below.
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(attrRes))
        try {
            val resourceId = styledAttributes.getResourceId(0, 0)
            // A resource reference is loaded through AppCompatResources, which resolves
            // colour-state-list XML. An inline colour has no resource id and is read from the
            // array directly.
            return if (resourceId != 0) {
                AppCompatResources.getColorStateList(context, resourceId)
            } else {
                styledAttributes.getColorStateList(0)
            }
        } finally {
            // recycle in finally returns the TypedArray even when a read throws. It must stay
            // after the last read.
            styledAttributes.recycle()
        }
    }

    /**
     * The default colour of the state list, or 0 (transparent) when the attribute resolves to
     * nothing.
     */
    fun getAttrColor(attr: Int, context: Context): Int =
        getColorStateListFromAttr(attr, context)?.defaultColor ?: 0

    @SuppressLint("PrivateResource")
    fun resolveThemeAttrValue(
        @AttrRes attrRes: Int, context: Context, overlayThemeRes: Int
    ): Int = ContextThemeWrapper(context, overlayThemeRes).run {
        // The overlay style is applied over the theme of context, so attrRes resolves as that
        // style defines it. resolveRefs = true follows references to the final value. For colour
        // attributes data holds the colour int, and it stays 0 when the attribute is not found.
        TypedValue().apply {
            theme.resolveAttribute(attrRes, this, true)
        }.data
    }
    // endregion

    // region Multi Selection Toolbar

    fun isOutputFilesFragmentActive(): Boolean {
        // True while either output-files fragment has its static multi-selection flag set.
        val values = ArrayList<Boolean>()
        values.add(AudioOutputFilesFragment.isMultiSelection)
        values.add(VideoOutputFilesFragment.isMultiSelection)
        return values.any { it }
    }

    fun closeMultiSelectionToolbars() {
        try {
            // When a toolbar fragment exists it is closed through close(). Without one the flag is
            // cleared directly, so it cannot stay set with nothing to close it.
            if (AudioOutputFilesFragment.isMultiSelection) {
                if (AudioOutputFilesFragment.multiSelectionToolbarFragment != null) {
                    AudioOutputFilesFragment.multiSelectionToolbarFragment?.close()
                } else {
                    AudioOutputFilesFragment.isMultiSelection = false
                }
            }
            if (VideoOutputFilesFragment.isMultiSelection) {
                if (VideoOutputFilesFragment.multiSelectionToolbarFragment != null) {
                    VideoOutputFilesFragment.multiSelectionToolbarFragment?.close()
                } else {
                    VideoOutputFilesFragment.isMultiSelection = false
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so callers carry on whatever state the
            // toolbars are in.
            AppLogger.infoIf("Multi Selection Toolbar kapatılırken hata alındı : $e")
        }
    }
    // endregion

    fun openConverter(context: Context, converterTypeEnum: ConverterTypeEnum) {
        // Exactly four types go to ChooseMediaActivity: VIDEO_CONVERTER, AUDIO_CONVERTER,
        // AUDIO_MERGER and VIDEO_MERGER. Their start helpers below take a media_ids string. The
        // rest, except AUDIO_TRIM_MIDDLE, go to SelectAMediaActivity, each with its matching file
        // type.
        when (converterTypeEnum) {
            ConverterTypeEnum.VIDEO_CONVERTER -> startChooseMedia(
                context,
                FileTypeEnum.VIDEO,
                ConverterTypeEnum.VIDEO_CONVERTER
            )

            ConverterTypeEnum.AUDIO_CONVERTER -> startChooseMedia(
                context,
                FileTypeEnum.AUDIO,
                ConverterTypeEnum.AUDIO_CONVERTER
            )

            ConverterTypeEnum.VIDEO_TO_AUDIO -> startSelectAMedia(
                context,
                FileTypeEnum.VIDEO,
                ConverterTypeEnum.VIDEO_TO_AUDIO
            )

            ConverterTypeEnum.AUDIO_MERGER -> startChooseMedia(
                context,
                FileTypeEnum.AUDIO,
                ConverterTypeEnum.AUDIO_MERGER
            )

            ConverterTypeEnum.VIDEO_MERGER -> startChooseMedia(
                context,
                FileTypeEnum.VIDEO,
                ConverterTypeEnum.VIDEO_MERGER
            )

            ConverterTypeEnum.VIDEO_SPEED -> startSelectAMedia(
                context,
                FileTypeEnum.VIDEO,
                ConverterTypeEnum.VIDEO_SPEED
            )

            ConverterTypeEnum.AUDIO_SPEED -> startSelectAMedia(
                context,
                FileTypeEnum.AUDIO,
                ConverterTypeEnum.AUDIO_SPEED
            )

            ConverterTypeEnum.AUDIO_SPLIT -> startSelectAMedia(
                context,
                FileTypeEnum.AUDIO,
                ConverterTypeEnum.AUDIO_SPLIT
            )

            // AUDIO_TRIM_MIDDLE opens nothing.
            ConverterTypeEnum.AUDIO_TRIM_MIDDLE -> {}

            ConverterTypeEnum.VIDEO_COMPRESSOR -> startSelectAMedia(
                context,
                FileTypeEnum.VIDEO,
                ConverterTypeEnum.VIDEO_COMPRESSOR
            )

            ConverterTypeEnum.VIDEO_SPLIT -> startSelectAMedia(
                context,
                FileTypeEnum.VIDEO,
                ConverterTypeEnum.VIDEO_SPLIT
            )

            ConverterTypeEnum.AUDIO_VOLUME_BOOSTER -> startSelectAMedia(
                context,
                FileTypeEnum.AUDIO,
                ConverterTypeEnum.AUDIO_VOLUME_BOOSTER
            )

            ConverterTypeEnum.VIDEO_CROP -> startSelectAMedia(
                context,
                FileTypeEnum.VIDEO,
                ConverterTypeEnum.VIDEO_CROP
            )

            ConverterTypeEnum.VIDEO_RESIZE -> startSelectAMedia(
                context,
                FileTypeEnum.VIDEO,
                ConverterTypeEnum.VIDEO_RESIZE
            )

            ConverterTypeEnum.VIDEO_TRIM -> startSelectAMedia(
                context,
                FileTypeEnum.VIDEO,
                ConverterTypeEnum.VIDEO_TRIM
            )

            ConverterTypeEnum.AUDIO_TRIM -> startSelectAMedia(
                context,
                FileTypeEnum.AUDIO,
                ConverterTypeEnum.AUDIO_TRIM
            )
        }
    }

    // region Converter Activity Starts
    fun startSelectAMedia(
        context: Context,
        fileTypeEnum: FileTypeEnum,
        converterTypeEnum: ConverterTypeEnum
    ) {
        // Both pickers get the same two extras: "fileType" from FileTypeEnum.value and
        // "converter_type" from ConverterTypeEnum.id. A receiving activity has to read these exact
        // keys.
        val intent = Intent(context, SelectAMediaActivity::class.java)
        intent.putExtra("fileType", fileTypeEnum.value)
        intent.putExtra("converter_type", converterTypeEnum.id)
        context.startActivity(intent)
    }

    fun startChooseMedia(context: Context, fileTypeEnum: FileTypeEnum, converterTypeEnum: ConverterTypeEnum) {
        // Same extras as startSelectAMedia; only the target activity differs.
        val intent = Intent(context, ChooseMediaActivity::class.java)
        intent.putExtra("fileType", fileTypeEnum.value)
        intent.putExtra("converter_type", converterTypeEnum.id)
        context.startActivity(intent)
    }

    fun startVideoCutter(context: Context, mediaId: String) {
        // Single-media tools use the "mediaId" key, while converters and mergers use "media_ids"
        // and players use "output_file_ids". Keys are case-sensitive, so the receiver's key must
        // match exactly.
        val intent = Intent(context, VideoCutterActivity::class.java)
        intent.putExtra("mediaId", mediaId)
        context.startActivity(intent)
    }

    fun startAudioCutter(context: Context, mediaId: String) {
        val intent = Intent(context, AudioCutterActivity::class.java)
        intent.putExtra("mediaId", mediaId)
        context.startActivity(intent)
    }

    fun startVideoConverter(context: Context, mediaIds: String) {
        // The ids string is passed on unchanged, without parsing.
        val intent = Intent(context, VideoConverterActivity::class.java)
        intent.putExtra("media_ids", mediaIds)
        context.startActivity(intent)
    }

    fun startAudioConverter(context: Context, mediaIds: String) {
        val intent = Intent(context, AudioConverterActivity::class.java)
        intent.putExtra("media_ids", mediaIds)
        context.startActivity(intent)
    }

    fun startVideoMerger(context: Context, mediaIds: String) {
        val intent = Intent(context, VideoMergerActivity::class.java)
        intent.putExtra("media_ids", mediaIds)
        context.startActivity(intent)
    }

    fun startAudioMerger(context: Context, mediaIds: String) {
        val intent = Intent(context, AudioMergerActivity::class.java)
        intent.putExtra("media_ids", mediaIds)
        context.startActivity(intent)
    }

    fun startVideoSpeed(context: Context, mediaId: String) {
        val intent = Intent(context, VideoSpeedActivity::class.java)
        intent.putExtra("mediaId", mediaId)
        context.startActivity(intent)
    }

    fun startAudioSpeed(context: Context, mediaId: String) {
        val intent = Intent(context, AudioSpeedActivity::class.java)
        intent.putExtra("mediaId", mediaId)
        context.startActivity(intent)
    }

    fun startAudioSplit(context: Context, mediaId: String) {
        val intent = Intent(context, AudioSplitActivity::class.java)
        intent.putExtra("mediaId", mediaId)
        context.startActivity(intent)
    }

    fun startVideoCompressor(context: Context, mediaId: String) {
        val intent = Intent(context, VideoCompressorActivity::class.java)
        intent.putExtra("mediaId", mediaId)
        context.startActivity(intent)
    }

    fun startVideoSplit(context: Context, mediaId: String) {
        val intent = Intent(context, VideoSplitActivity::class.java)
        intent.putExtra("mediaId", mediaId)
        context.startActivity(intent)
    }

    fun startVideoToAudio(context: Context, mediaId: String) {
        val intent = Intent(context, VideoToAudioActivity::class.java)
        intent.putExtra("mediaId", mediaId)
        context.startActivity(intent)
    }

    fun startVideoPlayer(context: Context, outputIds: String) {
        // Players get output-file ids, not media ids, under "output_file_ids".
        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtra("output_file_ids", outputIds)
        context.startActivity(intent)
    }

    fun startAudioPlayer(context: Context, outputIds: String) {
        val intent = Intent(context, AudioPlayerActivity::class.java)
        intent.putExtra("output_file_ids", outputIds)
        context.startActivity(intent)
    }

    fun startAudioVolumeBooster(context: Context, mediaId: String) {
        val intent = Intent(context, AudioVolumeBoosterActivity::class.java)
        intent.putExtra("mediaId", mediaId)
        context.startActivity(intent)
    }

    fun startVideoCrop(context: Context, mediaId: String) {
        val intent = Intent(context, VideoCropActivity::class.java)
        intent.putExtra("mediaId", mediaId)
        context.startActivity(intent)
    }

    fun startVideoResize(context: Context, mediaId: String) {
        val intent = Intent(context, VideoResizeActivity::class.java)
        intent.putExtra("mediaId", mediaId)
        context.startActivity(intent)
    }

    fun startProcessActivity(context: Context, isFromMainActivity: Boolean = false) {
        // The flag is always put, defaulting to false, so the receiver always gets an explicit
        // value.
        val intent = Intent(context, ProcessActivity::class.java)
        intent.putExtra("isFromMainActivity", isFromMainActivity)
        context.startActivity(intent)
    }
    // endregion

    // region Bottomsheet Dialogs
    fun showAlertDialog(
        activity: Activity, title: String, message: String, positiveButtonText: String?, isCancelable: Boolean
    ) {
        // The application context only supplies the default button label. The builder uses the
        // activity for its window and theme.
        val context = activity.applicationContext
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(
            positiveButtonText ?: context.getString(R.string.ok)
        ) { dialog, which ->
            when (which) {
                // Only a positive button is set, so the negative branch never receives a click
                // here.
                DialogInterface.BUTTON_POSITIVE -> dialog.dismiss()
                DialogInterface.BUTTON_NEGATIVE -> {}
            }
        }
        val alertDialog: AlertDialog = builder.create()
        // isCancelable controls both the back press and outside touches.
        alertDialog.setCancelable(isCancelable)
        alertDialog.setCanceledOnTouchOutside(isCancelable)
        alertDialog.show()
    }

    fun showPermissionSettingsDialog(activity: Activity, title: String, message: String) {
        val context = activity.applicationContext
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(activity.getString(R.string.settings)) { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // Opens this app's details page in system settings, where permissions can be
                    // changed by hand. NEW_TASK starts it in its own task.
                    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    settingsIntent.data = uri
                    activity.startActivity(settingsIntent)
                }
                DialogInterface.BUTTON_NEGATIVE -> {}
            }
        }
        // Close only dismisses the dialog, which the dialog does by itself after any button click.
        builder.setNegativeButton(activity.getString(R.string.close)) { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {}
                DialogInterface.BUTTON_NEGATIVE -> {}
            }
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    fun showDeleteConfirmDialog(
        context: Context?,
        deleteOutputFiles: ArrayList<OutputFileEntity>,
        fileTypeEnum: FileTypeEnum,
        deleteResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        // A null context or an empty list returns without showing a dialog.
        if (context == null || deleteOutputFiles.isEmpty()) {
            return
        }
        val count = deleteOutputFiles.size
        val message: String? = when (fileTypeEnum) {
            // count is passed twice, once to choose the plural form and once as the format
            // argument. AUDIO uses song_count, and every other type except VIDEO, IMAGE included,
            // uses file_count.
            FileTypeEnum.VIDEO -> context.resources?.getQuantityString(R.plurals.video_count, count, count)
            FileTypeEnum.AUDIO -> context.resources?.getQuantityString(R.plurals.song_count, count, count)
            else -> context.resources?.getQuantityString(R.plurals.file_count, count, count)
        }

        androidx.appcompat.app.AlertDialog.Builder(context)
            .setTitle(context.resources.getString(R.string.are_you_sure_you_want_to_delete))
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(
                context.resources.getString(R.string.delete)
            ) { dialog: DialogInterface, _: Int ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The job runs in a new IO scope that no lifecycle owns, so deletion continues
                    // even if the screen closes. The dialog is dismissed at once, without waiting
                    // for the job.
                    DeleteFilesJob(
                        context, deleteOutputFiles, fileTypeEnum, deleteResultLauncher
                    ).execute()
                }
                dialog.dismiss()
            }
            .setNegativeButton(
                context.resources.getString(R.string.cancel)
            ) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }.show()
    }

    fun showFileInfoDialog(
        context: Context, entity: OutputFileEntity?
    ) {
        // A null entity shows nothing.
        if (entity == null) {
            return
        }
        val fileName = entity.fileName
        val path = entity.path
        val duration = formatDurationFromMillis(entity.duration)
        val size = formatFileSize(entity.fileSize)
        val added = entity.insertDate
        val extension = entity.fileExt
        // Example: 4,000,000 bytes over 250,000 ms gives 128, shown as "128kb/s". A zero size or
        // duration gives null and an empty field.
        val bitrate = calculateBitrate(entity.fileSize, entity.duration)

        val bottomDialog = BottomSheetDialog(context)
        val binding = BottomSheetOutputFileInfoBinding.inflate(LayoutInflater.from(context))
        bottomDialog.setContentView(binding.root)

        // Resolution rows are hidden for audio and filled for video. Other types keep the layout's
        // own values.
        if (entity.fileType == FileTypeEnum.AUDIO.value) {
            binding.textViewFileInfoResolutionTitle.visibility = View.GONE
            binding.textViewFileInfoResolution.visibility = View.GONE
        } else if (entity.fileType == FileTypeEnum.VIDEO.value) {
            val uri = entity.uri.toUri()
            // Metadata is read on the calling thread before the sheet is shown.
            val resolution = getVideoResolution(context, uri)
            binding.textViewFileInfoResolution.text = "${resolution.width}x${resolution.height}"
        }

        // No Locale is given, so the pattern uses the default Locale, which createLocalizedContext
        // may have changed.
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        binding.textViewFileInfoFileName.text = fileName
        binding.textViewFileInfoPath.text = path
        binding.textViewFileInfoDuration.text = duration
        // formatFileSize may return null, which leaves the field empty.
        binding.textViewFileInfoSize.text = size
        binding.textViewFileInfoDateAdded.text = formatter.format(added)
        binding.textViewFileInfoFormat.text = extension
        binding.textViewFileInfoBitrate.text = bitrate?.let { "${it}kb/s" } ?: ""
        binding.buttonFileInfoOk.setOnClickListener {
            bottomDialog.dismiss()
        }

        bottomDialog.show()
    }

    fun showRenameDialog(
        context: Context, outputFileEntity: OutputFileEntity, renameResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        val audioPath = outputFileEntity.path
        // An empty stored path stops before the sheet opens, since the target File is built from
        // the path's parent.
        if (audioPath.isEmpty()) {
            val message = context.resources.getString(R.string.file_path_is_empty)
            showToast(context, message)
            return
        }

        val bottomDialog = BottomSheetDialog(context)
        val binding = BottomSheetFileRenameBinding.inflate(LayoutInflater.from(context))
        bottomDialog.setContentView(binding.root)

        // ADJUST_RESIZE with an expanded sheet and skipCollapsed keeps the text field above the
        // keyboard and keeps the sheet from dropping to a half state.
        bottomDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        bottomDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomDialog.behavior.skipCollapsed = true

        // Prefilled with title, not fileName; the extension is added again on save.
        binding.editTextRename.setText(outputFileEntity.title)
        binding.buttonRenameDialogCancel.setOnClickListener {
            bottomDialog.dismiss()
        }
        binding.buttonRenameDialogRename.setOnClickListener {
            val string = binding.editTextRename.text.toString()
            // Each of \ / : * ? " < > | becomes '_', so "a/b?c" becomes "a_b_c". Nothing is
            // trimmed, so a name made only of spaces passes the empty check.
            val validFileName = string.replace(
                Regex("[\\\\/:*?\"<>|]"), "_"
            )
            if (validFileName.isEmpty()) {
                val message = context.resources.getString(R.string.file_name_cannot_be_empty)
                showToast(context, message)
                return@setOnClickListener
            }
            // The 255 limit applies to the name before fileExt is added.
            if (validFileName.length > 255) {
                val message = context.resources.getString(R.string.file_name_length_error)
                showToast(context, message)
                return@setOnClickListener
            }
            // fileExt is appended as stored, with nothing in between.
            val generatedFile = validFileName + outputFileEntity.fileExt

            val file = File(audioPath)
            // The new file stays in the same directory as the old path.
            val dest = File(file.parent, generatedFile)
            // On API 30 and later the rename goes through MediaStore. Older releases rename on
            // disk and then rescan.
            if (isAndroidROrLater()) {
                val filesUri = listOf(
                    outputFileEntity.uri.toUri()
                )
                try {
                    // fileType picks the MediaStore collection, and any other value falls back to
                    // audio.
                    val contentUri = when (outputFileEntity.fileType) {
                        FileTypeEnum.AUDIO.value -> {
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }

                        FileTypeEnum.VIDEO.value -> {
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }

                        FileTypeEnum.IMAGE.value -> {
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        }

                        else -> {
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                    }
                    // The row Uri is built from the stored mediaStoreId. entity.uri is used only
                    // for the write request below.
                    val uri = Uri.withAppendedPath(contentUri, outputFileEntity.mediaStoreId.toString())
                    val values = ContentValues()
                    // The row is marked pending before the rename, and the same update that sets
                    // DISPLAY_NAME clears the mark, so other apps do not see the row between the
                    // two steps.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                    context.contentResolver.update(uri, values, null, null)
                    values.clear()
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, generatedFile)
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    context.contentResolver.update(uri, values, null, null)
                    CoroutineScope(Dispatchers.IO).launch {
                        // Started only after both updates return. RenameFileJob runs on IO and
                        // nothing waits for it.
                        RenameFileJob(context, outputFileEntity, validFileName, dest).execute()
                    }
                } catch (e: SecurityException) {
                    // A SecurityException means this app may not write the row. A write request
                    // for the entity's Uri asks the user through renameResultLauncher, but this
                    // click still reports failure and does not retry the rename.
                    val pendingIntent = MediaStore.createWriteRequest(context.contentResolver, filesUri)
                    val updateIntentSenderRequest = IntentSenderRequest.Builder(pendingIntent).build()
                    renameResultLauncher.launch(updateIntentSenderRequest)
                    val message = context.resources.getString(R.string.the_file_name_could_not_be_changed)
                    showToast(context, message)
                    bottomDialog.dismiss()
                    return@setOnClickListener
                } catch (e: Exception) {
                    // Any other failure shows the same message and closes the sheet.
                    val message = context.resources.getString(R.string.the_file_name_could_not_be_changed)
                    showToast(context, message)
                    bottomDialog.dismiss()
                    return@setOnClickListener
                }
            } else {
                // Only the success flag of the returned pair is used.
                val (success, _) = MediaFileUtils.renameFile(context, audioPath, generatedFile)
                if (!success) {
                    val message = context.resources.getString(R.string.the_file_name_could_not_be_changed)
                    showToast(context, message)
                    bottomDialog.dismiss()
                    return@setOnClickListener
                }

                try {
                    // The scan runs asynchronously. Its callback gets the new path and Uri and
                    // passes them to RenameMediaStoreJob, together with the old mediaStoreId read
                    // inside the callback.
                    MediaScannerConnection.scanFile(
                        context, arrayOf(dest.toString()),
                        arrayOf("video/*", "audio/*", "image/*")
                    ) { path, uri ->
                        AppLogger.infoIf("Dosya ismi Media Store'a başarıyla bildirildi")
                        AppLogger.infoIf("Media Scanner Completed path: $path  uri: $uri")
                        val oldId = outputFileEntity.mediaStoreId
                        CoroutineScope(Dispatchers.IO).launch {
                            RenameMediaStoreJob(
                                context, uri, outputFileEntity, validFileName, path, oldId, dest
                            ).execute()
                        }
                    }
                } catch (e: Exception) {
                    // A failure to start the scan is logged, and the success toast still follows.
                    AppLogger.error("Dosya ismi Media Store'a bildirilirken hata alındı error : $e")
                }
            }
            // Reached on both branches once the rename has started, before the IO jobs or the scan
            // callback finish.
            val message = context.resources.getString(R.string.file_name_changed_successfully)
            showToast(context, message)
            bottomDialog.dismiss()
        }

        bottomDialog.show()
    }

    // endregion

    fun parseProcessFileInfo(jsonString: String): ProcessFileInfo? = try {
        // Malformed JSON or a type mismatch is caught, logged and returned as null.
        val readProcessFileInfo = Gson().fromJson(jsonString, ProcessFileInfo::class.java)
        readProcessFileInfo
    } catch (e: Exception) {
        AppLogger.error("jsonToProcessFileInfo error : ${e.message}")
        null
    }

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun formatDurationWithMillis(durationInMillis: Long): String {
        // The last field holds tenths of a second: 3,723,456 ms is 1 h, 2 min, 3 s and 4 tenths,
        // printed "01:02:03.4", and 65,432 ms prints "01:05.4".
        val hours = (durationInMillis / (3600 * 1000)).toInt()
        val minutes = ((durationInMillis % (3600 * 1000)) / (60 * 1000)).toInt()
        val seconds = ((durationInMillis % (60 * 1000)) / 1000).toInt()
        val milliseconds = ((durationInMillis % 1000) / 100).toInt()

        // Hours appear only when non-zero. Formatting uses the default Locale.
        if (hours > 0) {
            return String.format("%02d:%02d:%02d.%1d", hours, minutes, seconds, milliseconds)
        } else {
            return String.format("%02d:%02d.%1d", minutes, seconds, milliseconds)
        }
    }

    fun formatDurationFromMillis(durationInMillis: Long): String {
        // Zero or negative durations print "00:00". Otherwise sub-second parts are dropped: 59,999
        // ms prints "00:59" and 3,600,000 ms prints "01:00:00".
        if (durationInMillis <= 0) return "00:00"
        val totalSeconds = durationInMillis / 1000
        val hours = (totalSeconds / 3600).toInt()
        val minutes = ((totalSeconds % 3600) / 60).toInt()
        val seconds = (totalSeconds % 60).toInt()

        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    //region Android Version Control
    fun isAndroidROrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    fun isAndroidQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * Exact complement of isAndroidQOrLater.
     */
    fun isBelowAndroidQ(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    }

    /**
     * API 33, where the permission helpers above switch to the three READ_MEDIA permissions.
     */
    fun isAndroidTiramisuOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun isAndroidOreoOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }
    // endregion

    fun setupFastScroll(context: Context, view: ViewGroup) {
        val md2FastScrollerDrawable = AppCompatResources.getDrawable(context, R.drawable.fast_scroll_thumb)
        // colorMain is resolved with the base theme style applied over the theme of context.
        val themedValue = resolveThemeAttrValue(
            R.attr.colorMain, context, R.style.Base_Theme_Mp3ConverterZenteTo
        )
        // SRC_IN keeps the drawable's shape and alpha and replaces its colour with the themed
        // value.
        md2FastScrollerDrawable?.colorFilter = PorterDuffColorFilter(
            themedValue, PorterDuff.Mode.SRC_IN
        )
        // Popup text contrasts with the thumb colour: colorWhite on a dark main colour,
        // colorOnWhite otherwise.
        val md2PopupTextColor: Int = if (isColorDark(themedValue)) {
            getAttrColor(R.attr.colorWhite, context)
        } else {
            getAttrColor(R.attr.colorOnWhite, context)
        }
        // The thumb drawable is asserted non-null. build() attaches the fast scroller to view.
        FastScrollerBuilder(view).useMd2Style().setThumbDrawable(md2FastScrollerDrawable!!).setPopupStyle { popupTextView ->
            popupTextView.minimumWidth =
                context.resources.getDimensionPixelSize(R.dimen.afs_md2_popup_min_width)
            popupTextView.minimumHeight =
                context.resources.getDimensionPixelSize(R.dimen.afs_md2_popup_min_height)
            // The cast expects the popup to carry FrameLayout parameters. The gravity places it at
            // the top centre.
            val layoutParams = popupTextView.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            layoutParams.marginEnd =
                context.resources.getDimensionPixelOffset(R.dimen.afs_md2_popup_margin_end)
            popupTextView.layoutParams = layoutParams
            popupTextView.background = PopupBackgroundDrawable(context)
            popupTextView.elevation =
                context.resources.getDimensionPixelOffset(R.dimen.afs_md2_popup_elevation)
                    .toFloat()
            // Single line with middle ellipsis keeps long labels on one line with both ends
            // visible.
            popupTextView.ellipsize = TextUtils.TruncateAt.MIDDLE
            popupTextView.gravity = Gravity.CENTER
            popupTextView.includeFontPadding = false
            popupTextView.isSingleLine = true
            popupTextView.setTextColor(md2PopupTextColor)
            // The unit is raw pixels because getDimensionPixelSize has already converted the
            // dimension.
            popupTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.afs_md2_popup_text_size)
                    .toFloat()
            )
        }.build()
    }
}
