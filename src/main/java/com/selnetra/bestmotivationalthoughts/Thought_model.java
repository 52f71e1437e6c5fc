/*
 * Holds one thought record as the Realtime Database maps it: the no-argument constructor and
 * get/set pairs let DataSnapshot.getValue(Thought_model.class) build instances and setValue write
 * them, each property named after its field.
 */
package com.selnetra.bestmotivationalthoughts;

class Thought_model {
    private String thought_cover, thought_link, thought_node, thought_sub, thought_title;
    /**
     * Whole-number count read and written as the views property.
     */
    private int views;

    /**
     * Needed by the database mapper, which creates the object empty and then fills it through the
     * setters.
     */
    public Thought_model() {
    }

    /**
     * Used when writing; Home_page.CallContents passes the push key under which the record is
     * stored as thought_node.
     */
    public Thought_model(String thought_cover, String thought_link, String thought_node, String thought_sub, String thought_title, int views) {
        this.thought_cover = thought_cover;
        this.thought_link = thought_link;
        this.thought_node = thought_node;
        this.thought_sub = thought_sub;
        this.thought_title = thought_title;
        this.views = views;
    }

    public String getThought_cover() {
        return thought_cover;
    }

    public void setThought_cover(String thought_cover) {
        this.thought_cover = thought_cover;
    }

    public String getThought_link() {
        return thought_link;
    }

    public void setThought_link(String thought_link) {
        this.thought_link = thought_link;
    }

    public String getThought_node() {
        return thought_node;
    }

    public void setThought_node(String thought_node) {
        this.thought_node = thought_node;
    }

    public String getThought_sub() {
        return thought_sub;
    }

    public void setThought_sub(String thought_sub) {
        this.thought_sub = thought_sub;
    }

    public String getThought_title() {
        return thought_title;
    }

    public void setThought_title(String thought_title) {
        this.thought_title = thought_title;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
