/*
 * Builds page event properties from a stored page record, converting its id through toPageId; a
 * null record sends only the base fields.
 */
package app.renberix;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import app.model.PageInfo;

import app.ui.AppNavigationUtils;

public class PageProperties extends BaseProperties {

    @SerializedName("page_id")
    private String pageId;
    @SerializedName("page_title")
    private String pageTitle;


    public PageProperties(@Nullable PageInfo pageInfo){
        if(pageInfo != null){
            pageId = AppNavigationUtils.toPageId(pageInfo.getPageId());
            pageTitle = pageInfo.getTitle();
        }
    }
}
