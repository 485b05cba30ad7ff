package vn.allador.voca.utils;

public class Config {
	//File settings
	public static final String DATABASE_DEFAULT_FILE_NAME = "ALLADOR_VOCAdata_v10.db";
	/**
	 * Name of the bundled asset zip; its copy in the application directory adds ".zip", apart
	 * from the topic data folder.
	 */
	public static final String ZIP_DEFAULT_FILE_NAME = "data";
	public static final int SUGGEST_DELAY_TIME = 30000;
}
