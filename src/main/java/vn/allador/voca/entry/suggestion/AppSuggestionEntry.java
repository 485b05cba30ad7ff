/*
 * A Gson model of one entry in SuggestionEntry's "suggestion" list. Each field is filled from the
 * JSON key given in its SerializedName. Being Serializable, it can travel in an Intent or Bundle.
 */
package vn.allador.voca.entry.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppSuggestionEntry implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("appId")
    public String appId;

    @SerializedName("data")
    public String data;

    @SerializedName("type")
    public int type;

    @SerializedName("introPriority")
    public int introPriority;

    @SerializedName("banner")
    public String banner;

    @SerializedName("description")
    public String description;

    @SerializedName("os")
    public int os;
}
