package unnamed;

/**
 * The paths never change. Host.start sets both hosts to the same encoded address.
 */
public class ApiConfig {
    // the hosts are set for a run: the backend's address encoded by UrlDecoder's scheme for the app's signature
    public static String videosHost = "", videosPath = "/videos";
    public static String appsHost = "", appsPath = "/apps";
}
