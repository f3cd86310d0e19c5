package com.vivo.advv.vaf.virtualview.container;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;

/**
 * Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): the Android view
 * of a built template; a click on a widget that has an action goes to the context's click processors.
 */
public class Container extends FrameLayout implements IContainer {
    private final VafContext vafContext;
    private final ViewBase root;
    private final int[] touch = new int[4];

    public Container(VafContext vafContext, ViewBase root) {
        super(vafContext.forViewConstruction());
        this.vafContext = vafContext;
        this.root = root;
        addView(root.getNativeView());
        wire(root);
    }

    @Override
    public ViewBase getVirtualView() {
        return root;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        touch[0] = (int) ev.getRawX();
        touch[1] = (int) ev.getRawY();
        touch[2] = (int) ev.getX();
        touch[3] = (int) ev.getY();
        return super.onInterceptTouchEvent(ev);
    }

    private void wire(final ViewBase view) {
        if (view.getAction() != null && view.getNativeView() != null) {
            view.getNativeView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventData data = new EventData();
                    data.mVB = view;
                    data.mContainer = Container.this;
                    data.mView = v;
                    data.rawX = touch[0];
                    data.rawY = touch[1];
                    data.x = touch[2];
                    data.y = touch[3];
                    vafContext.getEventManager().emitter(0, data);
                }
            });
        }
        if (view instanceof Layout) {
            for (ViewBase child : ((Layout) view).getSubViews()) {
                wire(child);
            }
        }
    }
}
