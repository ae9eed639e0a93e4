/*
 * Carries a string error code and a message to show for a failed request. getMessage returns the
 * message field rather than the cause's message, so it is null until that field is set.
 */
package app.http.error;

/**
 * 请求异常类
 */
public class ApiException extends Exception {
    public String code;
    public String message;

    public ApiException(Throwable throwable, String code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(String code, String message){
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
