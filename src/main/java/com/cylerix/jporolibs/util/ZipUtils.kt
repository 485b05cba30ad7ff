package com.cylerix.jporolibs.util

import android.content.Context
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ZipUtils {

    private val SOUND_DIR = "mp3"

    /**
     * Unpacks <appDir>/<lesson>.zip flat into <appDir>/mp3/<lesson>/, then deletes the zip.
     * Returns false if the zip cannot be opened or read, or an entry fails to extract; the zip is
     * then kept.
     */
    fun extractSoundFile(context: Context, lesson: String): Boolean {
        val zipFile = File(AppUtils.getApplicationDir(context) + File.separator + lesson + ".zip")

        var zis: ZipInputStream? = null
        try {
            val fis = FileInputStream(zipFile)
            zis = ZipInputStream(BufferedInputStream(fis))
            var ze: ZipEntry?
            var count: Int
            val buffer = ByteArray(1024)

            val outputDir = File(AppUtils.getApplicationDir(context) + File.separator + SOUND_DIR)

            // mkdir creates only one level, so mp3 must exist before the lesson folder inside it.
            if (!outputDir.exists()) {
                outputDir.mkdir()
            }

            val extractDir = File(AppUtils.getApplicationDir(context) + File.separator + SOUND_DIR + File.separator + lesson)

            if (!extractDir.exists()) {
                extractDir.mkdir()
            }

            ze = zis.nextEntry
            while (ze != null) {
                try {
                    // Directory entries produce nothing here, because files under them still land
                    // in the one lesson folder.
                    if (ze.isDirectory) {
                        ze = zis.nextEntry
                        continue
                    }

                    val filePath = AppUtils.getApplicationDir(context) + File.separator + SOUND_DIR + File.separator + lesson + File.separator
                    // only the last segment of the entry name is used as the file name
                    val pathParts = ze.name.split("/".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                    // For example, "audio/ch1/a.mp3" becomes "a.mp3". Two entries with the same
                    // final name in different folders leave only the later one.
                    val pathname = pathParts[pathParts.size - 1]
                    val file = File(filePath + pathname)

                    if (!file.exists()) {
                        file.createNewFile()
                    }

                    // An existing file with this name is truncated and overwritten.
                    FileOutputStream(file).use { fout ->
                        count = zis.read(buffer)
                        while (count != -1) {
                            fout.write(buffer, 0, count)
                            count = zis.read(buffer)
                        }
                    }

                    zis.closeEntry()
                } catch (e: Exception) {
                    e.printStackTrace()
                    zis.close()
                    return false
                }

                ze = zis.nextEntry
            }

            zis.close()

        } catch (e: IOException) {
            e.printStackTrace()
            zis?.close()
            return false
        }

        // Reached only when every entry was extracted. Otherwise the zip stays on disk.
        zipFile.delete()

        return true

    }
}
