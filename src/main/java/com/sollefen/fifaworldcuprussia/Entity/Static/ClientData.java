package com.sollefen.fifaworldcuprussia.Entity.Static;

/**
 * The answer of Http.getMethod: the HTTP code, the body, whether it failed and why.
 */
public class ClientData {
    private int code;
    private String string;
    private boolean error;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
