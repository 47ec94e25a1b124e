package com.mivenix.wall;

public class ItemRecent {


    private String CategoryName;
    private String ImageUrl;
    private String Link;
    private String Description;



    public ItemRecent(String lcatename, String limage, String link, String description) {

        this.CategoryName = lcatename;
        this.ImageUrl = limage;
        this.Link = link;
        this.Description = description;

    }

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

    public String getCategoryName()
    {
        return CategoryName;
    }
    public void setCategoryName(String categoryname)
    {
        this.CategoryName = categoryname;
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
