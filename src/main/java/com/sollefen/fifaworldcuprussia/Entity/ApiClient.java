package com.sollefen.fifaworldcuprussia.Entity;

/**
 * The answer of one scores API call: the HTTP code (0 when the call failed), the body and the
 * error text.
 */
public class ApiClient {
    private int code;
    private String data;
    private String error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }
}
