/*
 * Carries the code and message of a response the server marked as failed. Because it is unchecked,
 * it can be thrown from an Rx function, and ExceptionHandler copies both values into an
 * ApiException.
 */
package app.http.error;

/**
 * 服务器返回的错误异常
 */
public class ServerException extends RuntimeException {
    public String code;
    public String message;

    public ServerException(String code, String message){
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
