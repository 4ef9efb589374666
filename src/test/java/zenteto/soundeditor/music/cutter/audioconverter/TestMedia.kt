package zenteto.soundeditor.music.cutter.audioconverter

import java.io.File

/** Media files made by Debian's ffmpeg for the tests, and what ffprobe reads back from outputs. */
object TestMedia {
    private fun run(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { "${command.joinToString(" ")} failed:\n$output" }
        return output
    }

    /** A sine tone of [seconds] (title tag [title]) in the container that [file]'s extension names. */
    fun tone(file: File, seconds: Double, title: String = file.nameWithoutExtension, hz: Int = 440, rate: Int = 44100): File {
        file.parentFile.mkdirs()
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=$hz:duration=$seconds:sample_rate=$rate",
            "-metadata", "title=$title", file.absolutePath)
        return file
    }

    /** A test-pattern video of [seconds], [width]x[height], with a tone. */
    fun video(file: File, seconds: Double, width: Int = 320, height: Int = 240): File {
        file.parentFile.mkdirs()
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=$seconds:size=${width}x$height:rate=15",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", "-c:v", "libx264", "-pix_fmt", "yuv420p",
            "-c:a", "aac", "-shortest", file.absolutePath)
        return file
    }

    /** A video of [seconds] stored as a phone stores a portrait recording: 320x240 frames marked to be shown turned by 90°. */
    fun portraitVideo(file: File, seconds: Double): File {
        val upright = video(File.createTempFile("upright", ".mp4"), seconds)
        file.parentFile.mkdirs()
        run("ffmpeg", "-y", "-v", "error", "-i", upright.absolutePath, "-c", "copy", "-metadata:s:v:0", "rotate=90", file.absolutePath)
        return file
    }

    /** The container's duration in seconds. */
    fun duration(file: File): Double =
        run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.absolutePath).trim().toDouble()

    /** The codec types of the streams, e.g. [video, audio]. */
    fun streams(file: File): List<String> =
        run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", file.absolutePath).lines().filter { it.isNotBlank() }

    /** Width and height of the first video stream. */
    fun frameSize(file: File): Pair<Int, Int> =
        run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height", "-of", "csv=p=0", file.absolutePath)
            .trim().split(',').let { it[0].toInt() to it[1].toInt() }

    /** The mean volume in dB that ffmpeg's volumedetect measures. */
    fun meanVolume(file: File): Double =
        Regex("mean_volume: (-?[\\d.]+) dB").find(run("ffmpeg", "-v", "info", "-i", file.absolutePath, "-af", "volumedetect", "-f", "null", "-"))!!
            .groupValues[1].toDouble()
}
