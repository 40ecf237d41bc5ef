// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.view.HeConfig), written from this project's
// callers: the developer credentials every request needs.
package interfaces.heweather.com.interfacesmodule.view;

public class HeConfig {
    private static String publicId;
    private static String key;
    private static boolean devService;

    public static void init(String publicId, String key) {
        HeConfig.publicId = publicId;
        HeConfig.key = key;
    }

    public static void switchToDevService() {
        devService = true;
    }

    static boolean isInitialized() {
        return publicId != null && !publicId.isEmpty() && key != null && !key.isEmpty();
    }
}
