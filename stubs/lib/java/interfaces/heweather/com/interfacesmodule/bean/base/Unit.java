// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.bean.base.Unit), written from this project's
// callers.
package interfaces.heweather.com.interfacesmodule.bean.base;

public enum Unit {
    METRIC("m");

    private final String code;

    Unit(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
