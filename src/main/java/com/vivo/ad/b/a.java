package com.vivo.ad.b;

import android.content.Context;
import android.view.View;

/**
 * An item view of the SDK's lists (a permission row, ...): d() builds its view once, a() binds the item that
 * a(item) hands in and c() returns.
 */
public abstract class a<T> {
    protected Context c;
    private T item;
    private View view;

    public a(Context context) {
        this.c = context;
    }

    public abstract void a();

    public abstract View d();

    public T c() {
        return item;
    }

    public View a(T item) {
        this.item = item;
        if (view == null) {
            view = d();
        }
        a();
        return view;
    }
}
