// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.bean.base.Range), written from this project's
// callers.
package interfaces.heweather.com.interfacesmodule.bean.base;

public enum Range {
    WORLD("world");

    private final String code;

    Range(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
