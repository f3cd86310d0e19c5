package com.vivo.advv.vaf.virtualview.core;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/**
 * Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): a template widget
 * that takes its attributes by id; its action parameter is one of them. It has a name to be found by, an action
 * that a click on it sends to the event processors, and a visibility (0 invisible, 1 visible, 2 gone) that its
 * Android view follows.
 */
public class ViewBase {
    protected VafContext mContext;
    protected ViewCache mViewCache;
    /** The template's scale (1: its sizes as given). */
    protected float mScaleFactor = 1f;
    private String actionParam;
    private String name;
    private String action;
    private boolean autoDL;
    private int visibility = 1;

    public ViewBase(VafContext context, ViewCache viewCache) {
        this.mContext = context;
        this.mViewCache = viewCache;
    }

    public String getActionParam() {
        return actionParam;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    /** Takes an attribute this widget knows; false for any other. The base knows none. */
    public boolean setAttribute(int key, String value) {
        return false;
    }

    public boolean setAttribute(int key, int value) {
        return false;
    }

    public boolean setAttribute(int key, float value) {
        return false;
    }

    /** A size attribute in pixels. */
    public boolean setPXAttribute(int key, int value) {
        return false;
    }

    /** A size attribute in template units ("rp", see ViewManager). */
    public boolean setRPAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, float value) {
        return false;
    }

    /** After all attributes were set: the template's scale. */
    public void onParseValueFinished(float scaleFactor) {
        mScaleFactor = scaleFactor;
    }

    public int rp2px(int rp) {
        return mContext.getViewManager().rp2px(rp);
    }

    public int rp2px(float rp) {
        return mContext.getViewManager().rp2px(rp);
    }

    public int getComMeasuredWidth() {
        View view = getNativeView();
        return view == null ? 0 : view.getMeasuredWidth();
    }

    public int getComMeasuredHeight() {
        View view = getNativeView();
        return view == null ? 0 : view.getMeasuredHeight();
    }

    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache cache);
    }

    public View getNativeView() {
        return null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAutoDL(boolean autoDL) {
        this.autoDL = autoDL;
    }

    public boolean isAutoDL() {
        return autoDL;
    }

    /** This widget when it has the name, else null; a layout looks in its children too. */
    public ViewBase findViewBaseByName(String name) {
        return name != null && name.equals(this.name) ? this : null;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        View view = getNativeView();
        if (view != null) {
            view.setVisibility(visibility == 1 ? View.VISIBLE : visibility == 0 ? View.INVISIBLE : View.GONE);
        }
    }

    public int decideFinalVisibility() {
        return visibility;
    }
}
