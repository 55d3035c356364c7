/*
 * Mutable tree node linked to its parent by id rather than by reference, with a name, depth level,
 * free-form attribute map and a list of child nodes. Both constructors start with an empty mutable
 * child list. The id-only constructor leaves name, level, attributes and parentId at their
 * defaults.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TreeNode2 {

    public  int id;
    public String name;
    public int level;
    public List<TreeNode2> children;
    public Map<String, Object> attributes ;
    /**
     * Boxed, so it can be null, as the id-only constructor leaves it.
     */
    public Integer parentId;


    public TreeNode2(int id, Integer parentId, String name, int level, Map<String, Object>  attributes) {
        super();
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.level = level;
        this.children = new ArrayList<TreeNode2>();
        this.attributes = attributes;
    }

    public TreeNode2(int id){
        super();
        this.id = id;
        this.children = new ArrayList<TreeNode2>();
    }

    public int getId() {
        return id;
    }

    public void setChildren(List<TreeNode2> children) {
        // Stores the caller's list reference itself, so later changes to that list show up in this
        // node.
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAttributes(Map<String, Object>  attributes) {
        this.attributes = attributes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<TreeNode2> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public Integer getParentId() {
        return parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Map<String, Object>  getAttributes() {
        return attributes;
    }
}
