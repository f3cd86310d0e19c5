/*
 * Passes a BridgeResult back to the enclosing object's val$callBack. A non-null result is copied
 * into a map and reported as true with that map as JSON, and null is reported as false with an
 * empty string.
 */
package com.draritix;

import org.json.JSONObject;

import java.util.HashMap;

import app.core.bridge.BridgeListener;
import app.core.bridge.BridgeResult;

public class JsBridge$44$1 implements BridgeListener {
	public final JsBridge$44 this$1;
	public JsBridge$44$1(JsBridge$44 outer) {
		this.this$1 = outer;
	}
	
	@Override
	public void onResult(BridgeResult app) {
		if (this.this$1.val$callBack != null) {
			if (app != null) {
				HashMap<String, String> map = new HashMap<>();
				app.writeTo(map);
				this.this$1.val$callBack.onResult(true, new JSONObject(map).toString());
			} else {
				this.this$1.val$callBack.onResult(false, "");
			}
		}
	}
}
