package com.bratanor.dudu.bean;

import com.bratanor.list.entity.ResultList;

/**
 * One page of a home channel: its category, the second-category tiles and the items.
 */
public class HomeContent {
    private Category category;
    private ImageLink[] categories;
    private ResultList<ListContent> items;

    public Category getCategory() {
        return category;
    }

    public ImageLink[] getCategories() {
        return categories;
    }

    public ResultList<ListContent> getItems() {
        return items;
    }

    public static class Category {
        private String cname;

        public String getCname() {
            return cname;
        }
    }
}
