/*
 * setList passes to setPosts and appendList to addPosts, the pair used for a first page and later
 * pages.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.medicalpioneer.model.PostModel;

import java.util.List;

/**
 * Post cards of a community tab.
 */
public class CommunityPostAdapter extends PostAdapter2 {

    public void setList(List<PostModel> list) {
        setPosts(list);
    }

    public void appendList(List<PostModel> list) {
        addPosts(list);
    }
}
