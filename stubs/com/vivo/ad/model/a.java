/*
 * Stand-in for the vivo ad SDK's feedback reason type (outside product, not served): its text (d()), the title
 * of its sub-list (e()) and its sub-reasons (a()).
 */
package com.vivo.ad.model;

import java.util.ArrayList;

public class a {
    private final String content;
    private final String title;
    private final ArrayList<a> children;

    public a(String content, String title, ArrayList<a> children) {
        this.content = content;
        this.title = title;
        this.children = children;
    }

    public String d() {
        return content;
    }

    public String e() {
        return title;
    }

    public ArrayList<a> a() {
        return children;
    }
}
