/*
 * Carries a list of FeedsPostData entries in post_list, with a plain getter and setter on a
 * Jsonable base.
 */
package com.dalveren.react.sdk.bridge.protocol.feed;

import com.dalveren.react_lib.core.Jsonable;

import java.util.ArrayList;

public class FeedPostStatusQueryData extends Jsonable {

    private ArrayList<FeedsPostData> post_list;
    public ArrayList<FeedsPostData> getPost_list() {
        return post_list;
    }

    /**
     * The list is stored by reference, so later changes made by the caller are visible here.
     */
    public void setPost_list(ArrayList<FeedsPostData> post_list) {
        this.post_list = post_list;
    }

}
