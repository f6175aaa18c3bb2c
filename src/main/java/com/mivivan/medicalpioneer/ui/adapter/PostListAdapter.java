package com.mivivan.medicalpioneer.ui.adapter;

/**
 * The post list of PostAdapter2 under the name MyCollectionActivity uses.
 */
public class PostListAdapter extends PostAdapter2 {
}
