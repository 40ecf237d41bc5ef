// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.bean.base.Mode), written from this project's
// callers.
package interfaces.heweather.com.interfacesmodule.bean.base;

public enum Mode {
    FUZZY("fuzzy");

    private final String code;

    Mode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
