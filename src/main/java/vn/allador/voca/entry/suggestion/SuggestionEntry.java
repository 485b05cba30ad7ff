/*
 * The payload of the client info call: JSON "info" fills app and "suggestion" fills
 * appSuggestions.
 */
package vn.allador.voca.entry.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SuggestionEntry implements Serializable {

    @SerializedName("info")
    public ApplicationEntry app;

    @SerializedName("suggestion")
    public List<AppSuggestionEntry> appSuggestions;
}
