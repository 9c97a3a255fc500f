/*
 * Holds a boxed Boolean result, which can be null as well as true or false.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class VerifyCodeResponseModel {

    private Boolean Result;

    /**
     * Unboxing a null result into a primitive boolean throws NullPointerException.
     */
    public Boolean getResult() {
        return Result;
    }

    public void setResult(Boolean result) {
        Result = result;
    }
}
