package com.draderix.chess.global;

/**
 * Constants shared by the requests.
 */
public class AppConstant {

    /** The app's code, sent with every request. */
    public static final String APP_CODE = "chess_master";

    /** The server's address: a setting that points at this machine. */
    public static String BASE_URL = "http://127.0.0.1:18090/";
}
