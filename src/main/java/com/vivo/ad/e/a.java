/*
 * Shows a dialog that lists selectable entries from a model, inside a rounded white panel holding
 * a ListView. The constructor builds the window and views right away, and a(model, source) must be
 * called before show(), because show() reads the model. show() only opens for a live Activity
 * whose model has a non-empty entry list, and when g.a().e() is true it shows a toast instead.
 * Tapping an entry that has children swaps the list to those children under a header with a back
 * button. Tapping a leaf dismisses the dialog, shows the toast, notifies the listener, reports
 * through l0.a and calls c(true) on g.a(). The nested builder c collects data and listeners, then
 * creates and shows a new dialog.
 */
package com.vivo.ad.e;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.a1;
import com.vivo.mobilead.util.l0;
import com.vivo.mobilead.util.n;

import java.util.ArrayList;

import guard.strings.strings.decode.decode.TextDecoder;

public class a extends Dialog {

    /**
     * Adapter that backs the ListView. It is reloaded with either the top-level entries or the
     * children of an entry.
     */
    private b f;
    private ListView c;
    /**
     * Root panel. It holds the ListView and, after drilling down, the header at index 0.
     */
    private com.vivo.ad.e.c b;
    private Context a;
    private com.vivo.ad.model.b g;
    private String h;
    private d i;
    private TextView e;
    /**
     * Header view, built on the first drill-down and reused after that.
     */
    private View d;

    public a(@NonNull Context context, int gravity, float y) {
        super(context);
        this.a = context;
        a(gravity, y);
    }

    private void c() {
        // Only reached after show() has confirmed that the context is an Activity.
        if (!((Activity) a).isFinishing()) {
            Toast toast = Toast.makeText(a, TextDecoder.decode(new byte[]{}, 240), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void show() {
        if (a != null && a instanceof Activity && !((Activity) a).isFinishing()) {
            // A null model or an empty entry list leaves the dialog hidden without any feedback.
            if (g != null && g.y() != null && g.y().size() != 0) {
                if (g.a() != null && g.a().e()) {
                    c();
                    return;
                }
                // Resets to the top-level list before showing, so a reopened dialog never starts
                // inside a child list.
                b();
                super.show();
            }
        }
    }

    private void b() {
        // Two children means the header sits above the list, so it is removed and the top-level
        // entries are reloaded. The back button uses this path too.
        if (this.d != null && b.getChildCount() == 2) {
            b.removeView(this.d);
        }
        f.a(g.y());
    }

    private void a(int gravity, float y) {
        // Window features are requested here, before setContentView at the end of this method,
        // because Android rejects feature requests once content is set.
        this.setFeatureDrawableAlpha(0, 0);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);

        Window window = this.getWindow();

        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = n.b(a, y);
            window.setGravity(gravity);
            // A transparent window background leaves only the rounded panel visible.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        if (a instanceof Activity) {
            this.setOwnerActivity((Activity) a);
        }

        // The same rounded white drawable serves as the background of both the panel and the list.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(n.b(a, 10f));

        b = new com.vivo.ad.e.c(a, n.b(a, 249f));
        b.setOrientation(LinearLayout.VERTICAL);
        b.setBackground(gradientDrawable);

        f = new b(a);
        c = new ListView(a);
        c.setBackground(gradientDrawable);
        c.setDividerHeight(0);
        c.setAdapter(f);
        c.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                com.vivo.ad.model.a item = f.getItem(position);
                // getItem can return null for a position, and then the tap is ignored.
                if (item == null) {
                    return;
                }
                // An entry with a non-empty child list drills down instead of being selected.
                if (item.a() != null && item.a().size() != 0) {
                    a(item.e(), item.a());
                    return;
                }
                a(item);
            }
        });
        b.addView(c, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The panel width comes from n.b(a, 320f), and its height wraps the content.
        this.setContentView(b, new ViewGroup.LayoutParams(n.b(a, 320f), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void a(com.vivo.ad.model.b m, String source) {
        this.g = m;
        this.h = source;
    }

    public void a(d listener) {
        this.i = listener;
    }

    public interface d {
        void a(String content);
    }

    /**
     * The dialog is dismissed first. Then the toast, the listener callback with item.d(), the l0.a
     * report and finally the c(true) call on g.a() run in that order.
     */
    private void a(com.vivo.ad.model.a item) {
        this.dismiss();
        c();
        if (i != null) {
            i.a(item.d());
        }
        l0.a(g, item.d(), h);

        if (g.a() != null) {
            g.a().c(true);
        }
    }

    private void a(String title, ArrayList<com.vivo.ad.model.a> children) {
        // Null or empty children leave the current list unchanged.
        if (children == null) {
            return;
        }
        if (children.size() == 0) {
            return;
        }

        // The drill-down only happens with a non-empty title. Otherwise the tap has no effect.
        if (!TextUtils.isEmpty(title)) {
            if (this.d == null) {
                this.d = a();
            }
            e.setText(title);
            // The parent check stops the reused header from being added a second time, which
            // Android rejects for a view that already has a parent.
            if (d.getParent() == null) {
                b.addView(d, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            f.b(children);
        }
    }

    /**
     * Builds the header: a back button on the left, a single-line title on the right and a divider
     * under the title.
     */
    private View a() {
        RelativeLayout container = new RelativeLayout(a);
        container.setPadding(0, 0, n.b(a, 20.33f), 0);

        // 返回按钮
        int p = n.a(a, 10f);
        RelativeLayout layout = new RelativeLayout(a);
        // Generated ids let the RIGHT_OF and BELOW rules below refer to these views.
        layout.setId(a1.a());
        layout.setPadding(n.b(a, 20.33f), p, p, p);
        Drawable drawable = com.vivo.mobilead.util.h.b(
                a,
                TextDecoder.decode(new byte[]{}, 133));
        ImageView left = new ImageView(a);
        left.setImageDrawable(drawable);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(n.b(a, 7.67f), n.b(a, 13.27f));
        layout.addView(left, leftParams);
        RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        leftLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
        leftLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        container.addView(layout, leftLayoutParams);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button returns to the top-level list through b().
                b();
            }
        });


        // 标题
        e = new TextView(a);
        e.setId(a1.a());
        e.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 245)));
        e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        e.setSingleLine();
        e.setEllipsize(TextUtils.TruncateAt.END);
        e.setGravity(Gravity.CENTER);
        e.setPadding(n.b(a, 5f), n.b(a, 15.33f),
                n.b(a, 5f), n.b(a, 16.67f));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The title fills the space to the right of the back button and is ellipsized at the end
        // when it is too long.
        params.addRule(RelativeLayout.RIGHT_OF, layout.getId());
        params.rightMargin = n.a(a, 17.67f);
        container.addView(e, params);

        // 分割线
        ImageView divider = new ImageView(a);
        Drawable dividerDrawable = new ColorDrawable(Color.parseColor(TextDecoder.decode(new byte[]{}, 97)));
        divider.setImageDrawable(dividerDrawable);

        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                n.b(a, 0.5f));
        // The divider sits below the title and is inset on the left to line up with the back
        // button padding.
        dividerParams.addRule(RelativeLayout.BELOW, e.getId());
        dividerParams.leftMargin = n.b(a, 20.33f);
        container.addView(divider, dividerParams);

        return container;
    }

    /**
     * Builder that stores data and listeners and applies them to a fresh dialog each time a show
     * method is called.
     */
    public static class c {
        private Context a;
        private com.vivo.ad.model.b b;
        private String c;
        private OnDismissListener d;
        private OnShowListener e;
        private d f;

        public c(Context context) {
            this.a = context;
        }

        public c a(com.vivo.ad.model.b data) {
            this.b = data;
            return this;
        }

        public c a(String title) {
            this.c = title;
            return this;
        }

        public c a(OnDismissListener listener) {
            this.d = listener;
            return this;
        }

        public c a(OnShowListener listener) {
            this.e = listener;
            return this;
        }

        public c a(d listener) {
            this.f = listener;
            return this;
        }

        public void a() {
            // Defaults to a centered dialog with zero vertical offset.
            a(Gravity.CENTER, 0);
        }

        public void a(int gravity, float y) {
            a dialog = new a(this.a, gravity, y);
            dialog.a(b, c);
            // The dismiss and show listeners are wrapped in g.e and g.f before they are set on the
            // dialog.
            dialog.setOnDismissListener(new com.vivo.mobilead.g.e<>(d));
            dialog.setOnShowListener(new com.vivo.mobilead.g.f<>(e));
            dialog.a(f);
            dialog.show();
        }
    }
}
