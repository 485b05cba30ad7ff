/*
 * Sets up the app's files from zips. initDefaultDatabase copies the bundled asset to
 * <appDir>/data.zip, unpacks it into the database file and then deletes the zip. extractSoundFile
 * unpacks a topic zip that is already in the app directory into data/topic<code>. Both methods
 * read entries through a ZipInputStream with a 1024-byte buffer and report failure by printing the
 * stack trace and returning false instead of throwing.
 */
package vn.allador.voca.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import vn.allador.voca.config.Utils;

public class ZipUtils {
    /**
     * Returns true only when it writes a new copy; if the zip already exists it returns false
     * without copying, and initDefaultDatabase then stops before extraction. mkdir creates only
     * the last directory level.
     */
    private static boolean copyZipFile(Context ctx) {
        File folder = new File(Utils.getApplicationDir(ctx));
        if (!folder.exists()) {
            folder.mkdir();
        }
        File targetFileZip = new File(Utils.getApplicationDir(ctx) + File.separator + Config.ZIP_DEFAULT_FILE_NAME + ".zip");
        if (!targetFileZip.exists()) {
            try {
                // getAssetData returns null when the asset can't be opened; the read below then
                // throws, and the catch turns that into false.
                InputStream inputStream = getAssetData(ctx);
                byte[] buffer = new byte[1024];
                int count;
                FileOutputStream fos = new FileOutputStream(targetFileZip);
                while ((count = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                inputStream.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private static InputStream getAssetData(Context ctx) {
        InputStream is = null;
        try {
            is = ctx.getAssets().open(Config.ZIP_DEFAULT_FILE_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * Writes the contents of every file entry to <appDir>/<database name>, so with several file
     * entries the last one written remains. Try-with-resources closes the zip stream on every
     * path, and the zip is deleted only after the loop ends without an IOException.
     */
    private static boolean extractDefaultFile(Context ctx) {
        final String inputFile = Utils.getApplicationDir(ctx) + File.separator + Config.ZIP_DEFAULT_FILE_NAME + ".zip";
        File zipFile = new File(inputFile);
        try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[1024];
            while ((ze = zis.getNextEntry()) != null) {
                if (ze.isDirectory()) {
                    File dd = new File(Utils.getApplicationDir(ctx) + File.separator + Config.DATABASE_DEFAULT_FILE_NAME);
                    dd.mkdirs();
                } else {
                    try (FileOutputStream fout = new FileOutputStream(new File(Utils.getApplicationDir(ctx) + File.separator + Config.DATABASE_DEFAULT_FILE_NAME))) {
                        // zis.read returns -1 at the end of the current entry, not of the whole
                        // zip, so this loop copies exactly one entry.
                        while ((count = zis.read(buffer)) != -1) {
                            fout.write(buffer, 0, count);
                        }
                    }
                    zis.closeEntry();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        zipFile.delete();
        return true;
    }

    /**
     * Order matters: extraction reads the zip that copyZipFile writes. A call made after an
     * earlier success finds no zip, copies it again and re-extracts, overwriting the database.
     */
    public static boolean initDefaultDatabase(Context ctx) {
        if (!copyZipFile(ctx)) {
            return false;
        }
        if (!extractDefaultFile(ctx)) {
            return false;
        }
        return true;
    }

    /**
     * Unpacks <appDir>/<topicCode>.zip into data/topic<topicCode>, e.g. code "5" reads 5.zip and
     * fills data/topic5. Returns false if the zip cannot be opened or read, or an entry fails to
     * extract.
     */
    public static boolean extractSoundFile(Context ctx, String topicCode) {
        final String inputFile = Utils.getApplicationDir(ctx) + File.separator + topicCode + ".zip";
        File zipFile = new File(inputFile);
        try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            // mkdir creates one level only, so data must exist before topic<code> is created
            // beneath it.
            File dataFolder = new File(Utils.getApplicationDir(ctx) + File.separator + FileUtils.DATA_DIR);
            if (!dataFolder.exists()) {
                dataFolder.mkdir();
            }
            File topicFolder = new File(Utils.getApplicationDir(ctx) + File.separator + FileUtils.DATA_DIR + File.separator + "topic" + topicCode);
            if (!topicFolder.exists()) {
                topicFolder.mkdir();
            }
            // Directory entries are skipped because every name is flattened to its last segment
            // below.
            while ((ze = zis.getNextEntry()) != null) {
                try {
                    if (ze.isDirectory()) {
                        continue;
                    } else {
                        final String fileEntry = ze.getName();
                        // Only the last path segment is kept, so every entry lands directly in the topic folder
                        File destFile = new File(Utils.getApplicationDir(ctx) + File.separator + FileUtils.DATA_DIR + File.separator + "topic" + topicCode + File.separator + fileEntry.split("/")[fileEntry.split("/").length - 1]);
                        if (!destFile.exists()) {
                            destFile.createNewFile();
                        }
                        try (FileOutputStream fout = new FileOutputStream(destFile)) {
                            int count;
                            while ((count = zis.read(buffer)) != -1) {
                                fout.write(buffer, 0, count);
                            }
                        }
                        zis.closeEntry();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure on one entry ends the whole extraction with false; entries already
                    // written stay in the topic folder.
                    return false;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Reached only after every entry was extracted, so the zip is kept when opening, reading or
        // writing fails.
        zipFile.delete();
        return true;
    }
}
