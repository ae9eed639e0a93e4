/*
 * Generic reply envelope holding a status code, a message and a payload of type T, with plain
 * accessors and a toString that prints all three.
 */
package com.zenviro.bean;

/**
 * The server's reply envelope: {"code","message","result"}; "200" is success.
 */
public class MyResponse<T> {
    private String code;
    private String message;
    private T result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // E.g. code "200", message "ok" and a null result print MyResponse{code='200',
        // message='ok', result=null}; a non-null result prints through its own toString.
        return "MyResponse{code='" + code + "', message='" + message + "', result=" + result + "}";
    }
}
