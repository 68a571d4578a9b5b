package qs921.deepsea.util;

/**
 * Static settings and session state of the SDK. String fields start as "" because callers call
 * equals on them.
 */
public final class SdkConfig {

	// base URL of the account server; when none is set, SDKEntry.init reads it from
	// assets/921sdk.cnf (NTO_SERVER_URL)
	public static String serverUrl = "";

	public static boolean logEnabled = false;

	// game and device
	public static String gameCode = "";
	public static String channelCode = "";
	public static String packageCode = "";
	public static String deviceId = "";
	public static String version = "";

	// signed-in user
	public static String userName = "";
	public static String uid = "";
	/**
	 * Sent as the third value of pay/init's param. It is "" before login.
	 */
	public static String token = "";
	public static String realName = "";
	public static String phoneBind = "";
	public static String userPhone = "";
	public static String userMail = "";
	public static boolean phoneBound = false;
	public static boolean mailBound = false;

	// from the init answer
	public static int sdkVersion = 1;
	public static String primaryColor = "#e60012";
	public static String secondaryColor = "#FFA800";
	public static boolean phoneRegister = false;
	public static boolean emailEnabled = false;
	public static boolean showRegisterAgreement = false;
	public static boolean showCustomerService = false;
	public static boolean showLogo = false;
	public static String customerServicePhone = "";
	public static String customerServiceQq = "";
	public static String customerServiceWx = "";
	public static String customerServiceTime = "";
	public static String announcementTitle = "";
	public static String announceContent = "";
}
