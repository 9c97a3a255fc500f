/*
 * Holds search text plus a category name, page and count; only the text comes through the
 * constructor.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class SearchModel {
    private String Text;

    private String CategoryName;
    /**
     * Page and Count start at 0 and CategoryName starts at null until their setters run.
     */
    private int Page;
    private int Count;

    public SearchModel(String text) {
        Text = text;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
