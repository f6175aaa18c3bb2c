/*
 * Plain data for one photo in the list: an id, a file path that PhotoListAdapter loads with Glide,
 * and a selected flag that starts false and drives the row's choice view.
 */
package com.mivivan.common.photo.model;

public class PhotoItem {
    private int id;
    private String path;
    private boolean selected = false;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
