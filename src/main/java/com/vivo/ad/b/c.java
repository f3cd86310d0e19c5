/*
 * Builds a permission entry view, with a title line above a smaller description line in a padded
 * vertical layout, then fills both lines from the bound Permission. d() must run before a(),
 * because a() writes into the two TextViews that d() creates.
 */
package com.vivo.ad.b;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.Permission;
import com.vivo.mobilead.util.n;

import guard.strings.strings.decode.decode.StringDecoder;
import guard.strings.strings.decode.decode.TextDecoder;

public class c extends a<Permission> {

    private TextView e;
    private TextView f;
    private LinearLayout d;

    public c(final Context context) {
        super(context);
    }

    @Override
    public void a() {
        // With no Permission the method returns early, so both lines keep whatever text they
        // already held.
        Permission permission = this.c();
        if (permission == null) {
            return;
        }
        this.e.setText(permission.getTitle());
        // The description always gets a fixed suffix string appended after it.
        this.f.setText(permission.getDescribe() + TextDecoder.decode(new byte[]{}, 12));
    }

    @Override
    public View d() {
        // Without a context no views are built and null is returned, so the TextViews stay unset.
        if (c == null) {
            return null;
        }
        // 创建标题TextView
        this.e = new TextView(c);
        // 设置字体大小和颜色
        e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        e.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 126)));

        // 创建描述TextView
        this.f = new TextView(c);
        f.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        f.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 35)));

        // The title is added before the description, which puts it on top in the vertical layout.
        this.d = new LinearLayout(c);
        this.d.setOrientation(LinearLayout.VERTICAL);
        this.d.addView(this.e);
        this.d.addView(this.f);
        // 定义左、上、右、下边距
        int leftMargin = n.b(c, 20f);
        int topMargin = n.b(c, 10f);
        int rightMargin = n.b(c, 38.33f);
        int bottomMargin = n.b(c, 23f);
        // 设置内边距
        d.setPadding(leftMargin, topMargin, 0, 0);
        return d;
    }
}
