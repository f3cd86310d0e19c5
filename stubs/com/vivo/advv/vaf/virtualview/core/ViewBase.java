package com.vivo.advv.vaf.virtualview.core;

import com.vivo.advv.vaf.framework.VafContext;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): a template widget that takes its attributes by id; its action parameter is one of them. */
public class ViewBase {
    protected VafContext mContext;
    protected ViewCache mViewCache;
    private String actionParam;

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

    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache cache);
    }
}
