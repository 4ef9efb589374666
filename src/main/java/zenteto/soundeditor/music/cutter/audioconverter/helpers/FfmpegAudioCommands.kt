/*
 * Builds FFmpeg argument strings for audio jobs: format extraction, joining several files, tempo
 * change, splitting in two, trimming with fades, cutting out a middle part, and volume change. The
 * object holds no state, so each method can be called on its own and only returns text. The join
 * command is the one that combines helpers: buildInputArgs and buildAudioStreamLabels both work
 * from the same list, so input order fixes the stream indices. Times arrive in milliseconds and
 * are either passed with an "ms" suffix or divided into seconds.
 */
package zenteto.soundeditor.music.cutter.audioconverter.helpers

import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AudioFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.BitrateEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.InputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.TimeInfo

@Suppress("SpellCheckingInspection", "HardCodedStringLiteral")
object FfmpegAudioCommands {

    /**
     * Audio Streamco sayisina gore giris label ini uretiyor. [0:a][1:a][2:a]...
     */

    fun buildAudioStreamLabels(count: Int): String {

        // A zero or negative count yields an empty label string.
        if (count <= 0) return ""
        val labelBuilder = StringBuilder()
        // The loop writes every label but the last, and the last is appended after it; for count 3
        // this gives "[0:a][1:a][2:a]", and for count 1 the loop is empty and the result is
        // "[0:a]".
        for (i in 0 until count - 1) {
            labelBuilder.append("[$i:a]")
        }
        labelBuilder.append("[${count - 1}:a]")
        return labelBuilder.toString()
    }

    /**
     * Each path becomes `-i "path" ` with a trailing space, and list order sets the input indices
     * 0..n-1 that the stream labels refer to.
     */
    fun buildInputArgs(inputItems: ArrayList<InputFileInfo>): String {
        return if (inputItems.isEmpty()) ""
        else {
            buildString {
                inputItems.forEach { item ->
                    append("-i \"${item.path}\" ")
                }
            }
        }
    }

    fun buildAudioExtractCommand(
        inputFileInfo: InputFileInfo,
        outputFilepath: String,
        audioFormatEnum: AudioFormatEnum,
        bitrate: Long
    ): String {

        // The enum's format supplies the encoder name placed after -c:a.
        val codec = audioFormatEnum.format

        // mp3, aac, m4a, wma, ac3 gibi sıkıştırılmış formatlara
        return when (audioFormatEnum) {

            // Compressed formats get an explicit bitrate read as kbps (192 gives "-b:a 192k"),
            // while the WAV, FLAC and OGG branch leaves the bitrate out; both drop video with -vn.
            AudioFormatEnum.MP3, AudioFormatEnum.AAC, AudioFormatEnum.M4A,
            AudioFormatEnum.WMA, AudioFormatEnum.AC3
             -> {

                "-y -i \"${inputFileInfo.path}\" -vn -c:a ${codec.command} " +
                        "-b:a ${bitrate}k \"${outputFilepath}\" "

            }

            // wav, ogg, flac gibi sıkıştırılmamış veya farklı formatlara
            AudioFormatEnum.WAV, AudioFormatEnum.FLAC, AudioFormatEnum.OGG -> {
                "-y -i \"${inputFileInfo.path}\" -vn -c:a ${codec.command} " +
                        "\"${outputFilepath}\" "
            }
        }
    }

    fun buildAudioConcatCommand(
        inputFileInfoList: ArrayList<InputFileInfo>,
        outputFilepath: String,
        audioFormatEnum: AudioFormatEnum,
        bitrateEnum: BitrateEnum
    ): String {
        // Inputs and labels come from the same list, so the label count always equals the n given
        // to concat.
        val inputArg = buildInputArgs(inputFileInfoList)
        val audioStreamLabels = buildAudioStreamLabels(inputFileInfoList.size)

        // Takes the file name without its extension as the title, e.g. "/sdcard/Music/out.mp3"
        // gives "out"; a path without "/" or "." keeps those parts whole.
        val title = outputFilepath.substringAfterLast("/").substringBeforeLast(".")
        // The filter graph joins the n audio streams end to end into [outa], which is the only
        // stream mapped to the output, and title, album and artist metadata are written.
        return "-y $inputArg -vn -filter_complex ${audioStreamLabels}concat=n=${inputFileInfoList.size}:v=0:" +
                "a=1[outa] -map [outa] -c:a ${audioFormatEnum.format.command} -b:a ${bitrateEnum.bitrate.command}" +
                " -metadata title='$title' -metadata album='<unknown>' -metadata artist='<unknown>' \"$outputFilepath\""
    }

    fun buildTempoCommand(
        inputFileInfo: InputFileInfo, outputFilepath: String,
        tempoValue: Float
    ): String {
        // atempo scales playback speed by tempoValue, so 1.5 plays one and a half times faster.
        return "-y -i \"${inputFileInfo.path}\" -vn -filter:a atempo=$tempoValue" +
                "  \"${outputFilepath}\""
    }


    fun buildSplitCommand(
        inputFileInfo: InputFileInfo, outputFilepathOne: String,
        outputFilepathTwo: String, totalDuration: Long, splitTime: Long
    ): String {

        AppLogger.log(
            "AudioCommand Split Komutu almak için gelen değerler inputPath : $inputFileInfo" +
                    " outputPathOne: $outputFilepathOne" +
                    " outPathTwo: $outputFilepathTwo" +
                    " totalDuration: $totalDuration" +
                    " SplitTime: $splitTime"
        )

        // Milliseconds become seconds, e.g. 90500 becomes 90.5; zero gives 0.0 either way.
        val startTimeSec = splitTime.let { if (it != 0L) it / 1000.0 else it.toDouble() }
        val totalDurationSec = totalDuration.let { if (it != 0L) it / 1000.0 else it.toDouble() }

        // One run writes two outputs, each with its own -ss/-to range, and -acodec copy copies the
        // audio without re-encoding.
        return "-y " +
                "-i \"${inputFileInfo.path}\" " +

                // Birinci segment (0 - start)
                "-vn -ss 0 -to $startTimeSec -acodec copy '$outputFilepathOne' " +

                // İkinci segment (start - total)
                "-vn -ss $startTimeSec -to $totalDurationSec -acodec copy " +
                "\"${outputFilepathTwo}\" "

    }

    fun buildTrimFadeCommand(
        inputFileInfo: InputFileInfo,
        outputFilepath: String,
        timeInfo: TimeInfo,
        audioFormatEnum: AudioFormatEnum,
        bitrateEnum: BitrateEnum,
        tempoValue: Float
    ): String {

        // These millisecond values go into the filters unchanged, with an "ms" suffix.
        val startTime = timeInfo.startTimeMillis
        val endTime = timeInfo.endTimeMillis
        val fadeInTime = timeInfo.fadeInTimeMillis
        val fadeOutTime = timeInfo.fadeOutTimeMillis

        // atrim keeps start..end, and atrim does not reset timestamps, so the fades use the
        // original timeline: with start 10000, end 40000 and fadeOut 3000, the fade-out runs from
        // 37000ms for 3000ms; asetpts then restarts timestamps at zero after the tempo change.
        return "-y -i \"${inputFileInfo.path}\" -vn -filter_complex [0:a]atrim=${startTime}ms:${endTime}ms" +
                "[a1];[a1]afade=t=in:st=${startTime}ms:d=${fadeInTime}ms," +
                "afade=t=out:st=${endTime - fadeOutTime}ms:d=${fadeOutTime}ms[faded];" +
                "[faded]atempo=${tempoValue},asetpts=PTS-STARTPTS[speedup] -map [speedup] -c:a ${audioFormatEnum.format.command} -b:a ${bitrateEnum.bitrate.command} \"$outputFilepath\""
    }


    fun buildSplitTrimConcatCommand(
        inputFileInfo: InputFileInfo,
        outputFilepath: String,
        timeInfo: TimeInfo,
        audioFormatEnum: AudioFormatEnum,
        bitrateEnum: BitrateEnum,
        tempoValue: Float
    ): String {
        // Keeps what lies outside start..end and removes the middle part.
        val startTime = timeInfo.startTimeMillis
        val endTime = timeInfo.endTimeMillis
        val totalDuration = timeInfo.totalTimeMillis

        val fadeInDuration = timeInfo.fadeInTimeMillis
        val fadeOutDuration = timeInfo.fadeOutTimeMillis

        // asplit makes two copies: the first is cut to 0..start and fades in from 0, and the
        // second is cut to end..total and fades out before total (total 60000 with fadeOut 2000
        // gives st=58000ms); each part gets the same tempo before concat joins the two.
        return "-y -i \"${inputFileInfo.path}\" -vn -filter_complex " +
                "[0:a]asplit=2[a1][a2];" +
                "[a1]atrim=0ms:${startTime}ms,afade=t=in:st=0ms:d=${fadeInDuration}ms,atempo=${tempoValue}[a1trim];" +
                "[a2]atrim=${endTime}ms:${totalDuration}ms,afade=t=out:st=${totalDuration - fadeOutDuration}ms:d=${fadeOutDuration}ms,atempo=${tempoValue}[a2trim];" + "[a1trim][a2trim]concat=n=2:v=0:a=1[aout] -map [aout] -c:a ${audioFormatEnum.format.command} -b:a ${bitrateEnum.bitrate.command} \"$outputFilepath\" "

    }

    fun buildVolumeCommand(
        inputFileInfo: InputFileInfo, outputFilepath: String,
        volume: Int
    ): String {

        // A percentage becomes a gain factor: 150 gives 1.5, 50 gives 0.5 and 100 leaves the level
        // unchanged.
        val adjustVolume = volume.toFloat() / 100

        AppLogger.log("AudioCommand Volume Booster almak için gelen değerler volume = $volume adjustVolume = $adjustVolume inputFilePath = ${inputFileInfo.path} outputFilePath = $outputFilepath")

        // The volume filter multiplies the sample level by the factor.
        return "-y -i \"${inputFileInfo.path}\" -vn -af volume=${adjustVolume} \"${outputFilepath}\" "
    }


}
