package app.renberix;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import app.model.BlogArticleRealm;

import app.ui.AppNavigationUtils;

public class BlogProperties extends BaseProperties {

    @SerializedName("blog_id")
    private String blogId;
    @SerializedName("blog_title")
    private String blogTitle;


    /**
     * A null article sends only the base fields. blog_id holds the value returned by
     * extractNumericId, not the raw id.
     */
    public BlogProperties(@Nullable BlogArticleRealm blog){
        if(blog != null){
            blogId = AppNavigationUtils.extractNumericId(blog.getBlogId());
            blogTitle = blog.getTitle();
        }
    }
}
