/*
 * Wraps a quick action's title and handle as event properties; either may be null, in which case
 * Gson leaves that key out.
 */
package app.renberix;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class QuickActionProperties extends BaseProperties{

    @SerializedName("quick_action_title")
    private String quickActionTitle;
    @SerializedName("quick_action_handle")
    private String quickActionHandle;


    public QuickActionProperties(@Nullable String title, @Nullable String handle){
        quickActionTitle = title;
        quickActionHandle = handle;
    }
}
