/*
 * A generic envelope whose JSON "data" field Gson parses into type T.
 */
package com.cylerix.jporolibs.restful;

import com.google.gson.annotations.SerializedName;

public class RestDataModel<T> extends RestModel {

    @SerializedName("data")
    public T data;
}
