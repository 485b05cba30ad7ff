/*
 * A Gson model of the "info" object in the client info response. It holds the isBanner flag plus
 * status, priority and weight numbers, each mapped by SerializedName.
 */
package vn.allador.voca.entry.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationEntry implements Serializable {
    @SerializedName("isBanner")
    public boolean isBanner;

    @SerializedName("status")
    public int status;

    @SerializedName("introPriority")
    public int introPriority;

    @SerializedName("popupAdsWeight")
    public int popupAdsWeight;

    @SerializedName("introWeight")
    public int introWeight;
}
