// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.bean.base.Code), written from this project's
// callers: the status codes of an answer.
package interfaces.heweather.com.interfacesmodule.bean.base;

public enum Code {
    OK("200"),
    NOT_FOUND("404");

    private final String code;

    Code(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
