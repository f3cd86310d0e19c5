package com.vivo.ad.e;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.mobilead.util.n;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback dialog's list of reasons: a(top) shows the ad's reasons, b(children) the sub-reasons of one;
 * each row shows the reason's text.
 */
public class b extends BaseAdapter {
    private final Context context;
    private final List<com.vivo.ad.model.a> items = new ArrayList<>();

    public b(Context context) {
        this.context = context;
    }

    public void a(List<com.vivo.ad.model.a> top) {
        show(top);
    }

    public void b(List<com.vivo.ad.model.a> children) {
        show(children);
    }

    private void show(List<com.vivo.ad.model.a> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public com.vivo.ad.model.a getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        row.setTextColor(0xFF333333);
        int padding = n.b(context, 20f);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setText(getItem(position).d());
        return row;
    }
}
