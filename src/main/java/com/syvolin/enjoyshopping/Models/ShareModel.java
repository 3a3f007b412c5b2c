/*
 * Plain bean for something to be shared: a title, body text and a link. Each field is read and
 * written only through its getter and setter, and stays null until it is set.
 */
package com.syvolin.enjoyshopping.Models;

/**
 * 分享内容Bean类
 */
public class ShareModel {
    private String title;       //标题
    private String content;     //内容
    private String url;         //链接

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
