/*
 * Adapts a UiListener so that subclasses receive only a completed result, converted to a
 * JSONObject and passed to onJsonResult. The cancel and error callbacks are final and empty, so
 * subclasses cannot react to them.
 */
package com.valberex.manhua.app.thirdparty;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import auth.UiError;
import auth.UiListener;

public class BaseUiListener implements UiListener {

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onError(UiError error) {

    }

    @Override
    public final void onComplete(Object result) {
        Gson gson = new Gson();
        // A null result ends the call without reaching onJsonResult. So does a conversion that
        // throws or that yields null.
        if (result != null) {
            // Round-trips the result through Gson to obtain a JSONObject
            String temp = gson.toJson(result);
            Object json = null;
            if (temp != null) {
                try {
                    json = new Gson().fromJson(temp,
                            new TypeToken<JSONObject>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (json != null) {
                JSONObject jsonResult = (JSONObject) json;
                onJsonResult(jsonResult);
            }
        }
    }

    // Meant to be overridden by subclasses
    public void onJsonResult(JSONObject jsonResult) {
        throw null;
    }

}
