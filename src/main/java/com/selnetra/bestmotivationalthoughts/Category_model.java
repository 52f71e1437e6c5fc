/*
 * Holds a category title and cover string; the public no-argument constructor and setters let it
 * be built empty and filled field by field, while the package-private constructor sets both at
 * once.
 */
package com.selnetra.bestmotivationalthoughts;

public class Category_model {

    private String cat_title;
    private String cat_cover;
    public Category_model() {
    }
    Category_model(String cat_title,String cat_cover)  {
        this.cat_title = cat_title;
        this.cat_cover = cat_cover;
    }

    public String getCat_title() {
        return cat_title;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }

    public String getCat_cover() {
        return cat_cover;
    }

    public void setCat_cover(String cat_cover) {
        this.cat_cover = cat_cover;
    }
}
