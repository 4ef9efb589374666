/*
 * Builds FFmpeg argument strings for video jobs: scaling, format conversion, cropping, merging,
 * background fill, speed change, splitting and trimming. Merging is the one path that uses several
 * helpers. buildInputsWithSilence lists the real inputs first and then one short silent source for
 * each input without audio, and buildVideoConcatFilter addresses those silent sources by index
 * assuming that same order. Most other methods branch on isHasAudio to copy the audio stream or
 * drop it with -an. Bitrate arguments are kbps numbers written with a "k" suffix.
 */
package zenteto.soundeditor.music.cutter.audioconverter.helpers

import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AudioFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.BitrateEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.VideoFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.AspectRatio
import zenteto.soundeditor.music.cutter.audioconverter.data.models.InputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessBackground
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Resolution
import zenteto.soundeditor.music.cutter.audioconverter.data.models.TimeInfo

@Suppress("SpellCheckingInspection", "HardCodedStringLiteral")
object FfmpegVideoCommands {

    fun buildInputsWithSilence(inputs: ArrayList<InputFileInfo>): String {

        // An empty list gives an empty string.
        if (inputs.isEmpty()) return ""

        val inputsWithSilence = StringBuilder()
        val silenceInputs = StringBuilder()

        // A short silent audio source for each input without an audio stream
        inputs.forEach { input ->
            if (!input.isHasAudio) {
                // Each input without audio gets a 0.1-second stereo 44100 Hz silent source from
                // lavfi's anullsrc.
                silenceInputs.append(
                    " -f lavfi -t 0.1 -i anullsrc=channel_layout=stereo:sample_rate=44100 "
                )
            }
        }

        // Real inputs are written ahead of the silent sources in the result, so they take indices
        // 0..n-1 and the silent sources take n, n+1, … in the order of the inputs that lack audio.
        inputs.forEach { input ->
            inputsWithSilence.append(" -i \"${input.path}\" ")
        }

        // This order must match the indices used in buildVideoConcatFilter.
        return "$inputsWithSilence$silenceInputs"
    }

    fun buildVideoConcatFilter(
        inputItems: ArrayList<InputFileInfo>,
        selectedResolution: Resolution
    ): String {

        // An empty list gives an empty string.
        if (inputItems.size > 0) {
            val scaleFilters = StringBuilder()
            val audioFilters = StringBuilder()
            val concatInputs = StringBuilder()
            // Starts at n, the index of the first silent source.
            var audioCounter = inputItems.size

            // Each video is scaled to fit inside the target size with its aspect ratio kept,
            // centred with padding to the exact size, and given setsar=1 so that all concat
            // segments match.
            inputItems.forEachIndexed { index, item ->
                // Video filtreleri
                scaleFilters.append(
                    "[$index:v]scale=${selectedResolution.width}x${selectedResolution.height}:" +
                            "force_original_aspect_ratio=decrease,pad=${selectedResolution.width}:${selectedResolution.height}:" +
                            "(ow-iw)/2:(oh-ih)/2,setsar=1[video$index];"
                )

                // Audio filtreleri
                audioFilters.apply {
                    // An input with audio uses its own stream.
                    if (item.isHasAudio) {
                        append(
                            "[$index:a]aformat=sample_fmts=fltp:channel_layouts=stereo[audio$index];"
                        )
                        concatInputs.append("[video$index][audio$index]")
                    } else {
                        // An input without audio takes the next silent source: with three inputs
                        // where only index 1 lacks audio, it uses input 3 and pairs [video1] with
                        // [audio3], and the counter moves on to 4. aformat converts every segment
                        // to fltp stereo so that concat gets matching audio.
                        append(
                            "[$audioCounter:a]aformat=sample_fmts=fltp:channel_layouts=stereo" +
                                    "[audio$audioCounter];"
                        )
                        concatInputs.append("[video$index][audio$audioCounter]")
                        audioCounter++
                    }
                }
            }

            // Joins n segments, each with one video and one audio stream, into [vout] and [aout].
            concatInputs.append(
                "concat=n=${inputItems.size}:v=1:a=1" +
                        "[vout][aout]"
            )
            // The output holds all scale chains first, then all audio chains, then the concat
            // inputs.
            return "$scaleFilters$audioFilters$concatInputs"
        } else return ""
    }

    fun buildScaleCommand(
        inputFileInfo: InputFileInfo,
        outputFilepath: String,
        resolution: Resolution,
        bitrate: Long
    ): String {


        // Scales to an exact width and height, so the aspect ratio can change, and re-encodes
        // video with libx264 at the given bitrate while copying audio.
        return "-y -i \"${inputFileInfo.path}\" -vf scale=${resolution.width}:${resolution.height} " +
                " -b:v ${bitrate}k -c:v libx264 -c:a copy -preset medium " +
                "\"$outputFilepath\""
    }

    fun buildVideoConvertCommand(
        inputFileInfo: InputFileInfo,
        outputFilepath: String,
        resolution: Resolution,
        videoFormatEnum: VideoFormatEnum,
        bitrate: Long,
    ): String {

        // The 3GP branch ignores resolution and bitrate and uses the cif frame size with 8 kHz
        // mono audio at 12.20k; the other formats use the given size and bitrate.
        return if (videoFormatEnum == VideoFormatEnum.V_3GP) {
            "-y -i \"${inputFileInfo.path}\" -s cif -ar 8000 -ac 1 " +
                    "-b:a 12.20k \"$outputFilepath\""
        } else {
            "-y -i \"${inputFileInfo.path}\" -s ${resolution.width}x${resolution.height} " +
                    "-b:v ${bitrate}k -c:v libx264 -preset medium " +
                    "\"$outputFilepath\""
        }
    }

    fun buildCropCommand(
        inputFileInfo: InputFileInfo,
        outputFilepath: String,
        resolution: Resolution
    ): String {

        // Crops a width by height region whose top-left corner is at x,y.
        return "-y -i \"${inputFileInfo.path}\" -filter:v " +
                "crop=${resolution.width}:${resolution.height}:" +
                "${resolution.x}:${resolution.y} " +
                "-c:v libx264 \"${outputFilepath}\" "
    }

    fun buildMergeCommand(
        inputFileInfoList: ArrayList<InputFileInfo>,
        outputFilepath: String,
        resolution: Resolution
    ): String {

        // Both strings come from the same list in the same order, which the concat indices depend
        // on.
        val mergeInputArgs = buildInputsWithSilence(inputFileInfoList)
        val videoConcatFilter = buildVideoConcatFilter(inputFileInfoList, resolution)

        // The output has a fixed 24 fps frame rate, AAC audio at 192k, and -shortest.
        return "-y $mergeInputArgs -filter_complex $videoConcatFilter " +
                "-map [vout] -map [aout] -c:v libx264 -c:a aac -b:a 192k -shortest -r 24 \"$outputFilepath\""
    }

    fun buildBackgroundCommand(
        inputFileInfo: InputFileInfo,
        outputFilepath: String,
        resolution: Resolution,
        aspectRatio: AspectRatio,
        bitrate: Long,
        processBackground: ProcessBackground,
    ): String {
        // The blur branch makes two copies of the frame: base fits inside the target with its
        // aspect ratio kept, blur is stretched to the full size and blurred with sigma
        // blurLevel*10 (level 2 gives 20), and base is overlaid centred on blur.
        return if (processBackground.isBlur) {

            // With audio the track is copied, and without it -an drops audio.
            if (inputFileInfo.isHasAudio) { //--> AUDIO YA VARSA
                "-y -i \"${inputFileInfo.path}\" " + "-filter_complex [0:v]scale=w=${resolution.width}:h=${resolution.height}:" + "force_original_aspect_ratio=decrease[base];" + "[0:v]scale=w=${resolution.width}:h=${resolution.height}," + "setsar=1,gblur=sigma=${processBackground.blurLevel * 10}" + "[blur];" + "[blur][base]overlay=(W-w)/2:(H-h)/2:format=auto -b:v ${bitrate}k -c:v libx264 -c:a copy \"$outputFilepath\""
            } else { //--> AUDIO YOK İSE
                "-y -i \"${inputFileInfo.path}\" -an " + "-filter_complex [0:v]scale=w=${resolution.width}:h=${resolution.height}:" + "force_original_aspect_ratio=decrease[base];" + "[0:v]scale=w=${resolution.width}:h=${resolution.height}," + "setsar=1,gblur=sigma=${processBackground.blurLevel * 10}" + "[blur];" + "[blur][base]overlay=(W-w)/2:(H-h)/2:format=auto -b:v ${bitrate}k -c:v libx264 -c:a copy \"$outputFilepath\""
            }

        } else {

            // Pads the scaled video with the background colour (hex without '#')
            if (inputFileInfo.isHasAudio) {
                "-y -i \"${inputFileInfo.path}\" " + "-vf scale=w=${resolution.width}:h=${resolution.height}:" + "force_original_aspect_ratio=decrease,pad=w=${resolution.width}:h=${resolution.height}:" + "x=(ow-iw)/2:y=(oh-ih)/2:color=0x${
                    processBackground.color
                        .substringAfter(
                            "#"
                        )
                } -b:v ${bitrate}k -c:v libx264 -c:a copy \"$outputFilepath\""
            } else {
                "-y -i \"${inputFileInfo.path}\" " + "-an -vf scale=w=${resolution.width}:h=${resolution.height}:" + "force_original_aspect_ratio=decrease,pad=w=${resolution.width}:h=${resolution.height}:" + "x=(ow-iw)/2:y=(oh-ih)/2:color=0x${
                    processBackground.color
                        .substringAfter(
                            "#"
                        )
                } -b:v ${bitrate}k -c:v libx264 \"$outputFilepath\""
            }


        }
    }

    /**
     * setpts with 1/tempo*PTS shortens timestamps, so tempo 2.0 halves them and plays the video
     * twice as fast, and atempo changes the audio by the same factor.
     */
    fun buildSpeedCommand(
        inputFileInfo: InputFileInfo,
        outputFilePath: String,
        tempoValue: Float,
    ): String {
        // Audio is mapped only when the input has it, so [0:a] is never used for an input without
        // audio.
        return if (inputFileInfo.isHasAudio) { //--> AUDIO VAR İSE
            "-y -i \"${inputFileInfo.path}\" -filter_complex " +
                    "[0:v]setpts=1.0/${tempoValue}*PTS[v];" +
                    "[0:a]atempo=${tempoValue}[a] -map [v] " +
                    " -map [a] -c:v libx264 \"$outputFilePath\""
        } else {
            "-y -i \"${inputFileInfo.path}\" " +
                    "-filter_complex " +
                    "[0:v]setpts=1.0/${tempoValue}*PTS[v] " +
                    "-map [v] -c:v libx264 \"$outputFilePath\""
        }


    }

    fun buildSplitVideoCommand(
        inputFileInfo: InputFileInfo,
        outputFilepathOne: String,
        outputFilepathTwo: String,
        totalDuration: Long,
        splitTime: Long
    ): String {

        // Milliseconds become seconds, e.g. 15000 becomes 15.0.
        val startTimeSec = splitTime.let { if (it != 0L) it / 1000.0 else it.toDouble() }
        val totalDurationSec = totalDuration.let { if (it != 0L) it / 1000.0 else it.toDouble() }

        // One run writes two files, 0..split and split..total, with video re-encoded with libx264
        // and audio copied.
        return if (inputFileInfo.isHasAudio) {//--> AUDIO VAR İSE

            "-y -i \"${inputFileInfo.path}\" " +
                    "-ss 0 -to $startTimeSec -c:v libx264 -c:a copy  " +
                    "\"$outputFilepathOne\" " +
                    "-ss $startTimeSec -to $totalDurationSec -c:v libx264 -c:a copy -preset medium " +
                    "\"$outputFilepathTwo\" "

        } else {
            "-y -i \"${inputFileInfo.path}\" -an " +
                    "-ss 0 -to $startTimeSec -c:v libx264 " +
                    "\"$outputFilepathOne\" " +
                    "-ss $startTimeSec -to $totalDurationSec -c:v libx264 -preset medium " +
                    "\"$outputFilepathTwo\" "



            //-to parameter says cut till this position.
            //-ss parameter says start at this position.


        }
    }

    fun buildAudioTrimCommand(
        inputFileInfo: InputFileInfo,
        outputFilepath: String,
        startTime: Long,
        endTime: Long,
        audioFormatEnum: AudioFormatEnum,
        bitrateEnum: BitrateEnum
    ): String {


        // Keeps startTime..endTime in milliseconds, drops video, and re-encodes audio with the
        // chosen format and bitrate.
        return "-y -i \"${inputFileInfo.path}\" -ss ${startTime}ms -to ${endTime}ms -vn -acodec ${audioFormatEnum.format.command} -b:a ${bitrateEnum.bitrate.command} \"$outputFilepath\""


    }

    fun buildTrimScaleCommand(
        inputFileInfo: InputFileInfo,
        outputFilePath: String,
        resolution: Resolution,
        timeInfo: TimeInfo
    ): String {

        // Trims to the TimeInfo range and scales to an exact width and height in one pass,
        // re-encoding video and copying audio.
        return "-y -i \"${inputFileInfo.path}\" -ss ${timeInfo.startTimeMillis}ms -to ${timeInfo.endTimeMillis}ms -vf scale=${resolution.width}:${resolution.height} " +
                " -c:v libx264 -c:a copy -preset medium \"$outputFilePath\""
    }

}
