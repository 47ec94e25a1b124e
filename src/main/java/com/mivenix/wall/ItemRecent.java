/*
 * Plain holder for one app entry from the server: name, icon URL, link and description.
 * LoadAppsTask fills it through setters, and showapps reads it back while it builds its parallel
 * arrays.
 */
package com.mivenix.wall;

public class ItemRecent {


    private String AppName;
    private String ImageUrl;
    private String Link;
    private String Description;



    public ItemRecent(String appName, String imageUrl, String link, String description) {

        this.AppName = appName;
        this.ImageUrl = imageUrl;
        this.Link = link;
        this.Description = description;

    }

    /**
     * Used by the JSON parsing loop, which sets each field afterwards; fields stay null until set.
     */
    public ItemRecent() {


    }

    public String getLink()
    {
        return Link;
    }
    public void setLink(String link)
    {
        this.Link = link;
    }

    public String getAppName()
    {
        return AppName;
    }
    public void setAppName(String appName)
    {
        this.AppName = appName;
    }

    public String getImageurl()
    {
        return ImageUrl;
    }
    public void setImageurl(String imageurl)
    {
        this.ImageUrl = imageurl;
    }

    public void setDescription(String description){this.Description = description; }
    public String getDescription(){return Description; }


}
