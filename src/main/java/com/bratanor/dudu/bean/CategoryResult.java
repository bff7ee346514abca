/*
 * Pairs a category name with a ResultList of ListContent items, both exposed only through getters.
 */
package com.bratanor.dudu.bean;

import com.bratanor.list.entity.ResultList;

public class CategoryResult {
    private String categoryName;
    private ResultList<ListContent> items;

    public String getCategoryName() {
        return categoryName;
    }

    public ResultList<ListContent> getItems() {
        return items;
    }
}
