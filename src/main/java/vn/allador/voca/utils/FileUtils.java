/*
 * Builds paths under Utils.getApplicationDir: the default database file, and for each topic the
 * folder data/topic<code> that ZipUtils.extractSoundFile fills, where a word's files are
 * <wordId>.mp3 and <wordId>.png.
 */
package vn.allador.voca.utils;

import android.content.Context;

import java.io.File;

import vn.allador.voca.config.Utils;

public class FileUtils {
	public static final String DATA_DIR = "data";
	public static boolean checkDefaultDatabaseFile(Context ctx) {
		File file	= new File( Utils.getApplicationDir(ctx) + File.separator  + Config.DATABASE_DEFAULT_FILE_NAME );
		return file.exists();
	}
	
	public static boolean isDataDownloaded(Context ctx, String topicCode) {
		File file	= new File( Utils.getApplicationDir(ctx) + File.separator + DATA_DIR + File.separator + "topic" + topicCode );
		// list() is null for a non-directory or on an I/O error, hence the check before reading
		// its length; an empty folder counts as not downloaded.
		return file.exists() && file.isDirectory() && file.list() != null && file.list().length > 0;
	}
	
	public static String getSoundPath(Context ctx, String topicCode, String wordId) {
		return Utils.getApplicationDir(ctx) + File.separator + DATA_DIR + File.separator + "topic" + topicCode + File.separator + wordId +  ".mp3";
	}
	public static File getImageFile(Context ctx, String topicCode, String wordId) {
		return new File( Utils.getApplicationDir(ctx) + File.separator + DATA_DIR + File.separator + "topic" + topicCode + File.separator + wordId + ".png" );
	}
}
