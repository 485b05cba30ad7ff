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
     * Copies the asset zip into the application directory. Returns false when the copy already
     * exists or copying throws, so initDefaultDatabase then skips extraction.
     */
    private static boolean copyZipFile(Context ctx) {
        File folder = new File(Utils.getApplicationDir(ctx));
        if (!folder.exists()) {
            // mkdir creates a single level; the output stream below needs this parent directory to
            // exist.
            folder.mkdir();
        }
        File targetFileZip = new File(Utils.getApplicationDir(ctx) + File.separator + Config.ZIP_DEFAULT_FILE_NAME);
        if (!targetFileZip.exists()) {
            try {
                InputStream inputStream = getAssetData(ctx);
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                FileOutputStream fos = null;
                fos = new FileOutputStream(targetFileZip);
                fos.write(buffer);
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
     * Extracts the copied zip to the database file name and deletes the zip. On an IOException it
     * returns false before the delete, so the zip stays in place.
     */
    private static boolean extractDefaultFile(Context ctx) {
        final String inputFile = Utils.getApplicationDir(ctx) + File.separator + Config.ZIP_DEFAULT_FILE_NAME;
        File zipFile = new File(inputFile);
        try {
            FileInputStream fis = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[1024];
            while ((ze = zis.getNextEntry()) != null) {
                if (ze.isDirectory()) {
                    File dd = new File(Utils.getApplicationDir(ctx) + File.separator + Config.DATABASE_DEFAULT_FILE_NAME);
                    dd.mkdirs();
                } else {
                    FileOutputStream fout = new FileOutputStream(new File(Utils.getApplicationDir(ctx) + File.separator + Config.DATABASE_DEFAULT_FILE_NAME));
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                    fout.close();
                    zis.closeEntry();
                }
            }
            zis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        zipFile.delete();
        return true;
    }

    /**
     * Copy must come first, since extraction reads the zip from the application directory. True
     * only if both steps succeed.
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
     * fills data/topic5. Returns false only if the zip cannot be opened or read; a failing entry
     * is logged and the loop moves on.
     */
    public static boolean extractSoundFile(Context ctx, String topicCode) {
        final String inputFile = Utils.getApplicationDir(ctx) + File.separator + topicCode + ".zip";
        File zipFile = new File(inputFile);
        try {
            FileInputStream fis = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            File dataFolder = new File(Utils.getApplicationDir(ctx) + File.separator + FileUtils.DATA_DIR);
            if (!dataFolder.exists()) {
                dataFolder.mkdir();
            }
            // data is created before the topic folder because mkdir does not create missing
            // parents.
            File topicFolder = new File(Utils.getApplicationDir(ctx) + File.separator + FileUtils.DATA_DIR + File.separator + "topic" + topicCode);
            if (!topicFolder.exists()) {
                topicFolder.mkdir();
            }
            // Directory entries are skipped, since every file is written flat into the topic
            // folder.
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
                        // Overwrites an existing file, so entries with the same file name in
                        // different zip folders replace each other and the last one read is kept.
                        FileOutputStream fout = new FileOutputStream(destFile);
                        int count;
                        while ((count = zis.read(buffer)) != -1) {
                            fout.write(buffer, 0, count);
                        }
                        fout.close();
                        zis.closeEntry();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            zis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Reached only after the whole archive was read, so the zip is kept when opening or
        // reading fails.
        zipFile.delete();
        return true;
    }
}
