/*
 * Wraps a server reply as a status code, a message and a typed result, which the network layer
 * checks through IModel.
 */
package com.mivivan.medicalpioneer.model;

import cn.droidlover.xdroidmvp.net.IModel;

import java.io.Serializable;

public class BaseModel<T> implements IModel, Serializable {
    public int code;
    public String message;
    public T result;

    @Override
    public boolean isBizError() {
        return code != 200;
    }

    @Override
    public String getErrorMsg() {
        return message;
    }

    @Override
    public int getErrorCode() {
        return code;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isNull() {
        return false;
    }

}
