/*
 * Holds a crash report (crash text, device model and product, SDK level, app version code and
 * name) and converts it to and from JSON with Gson. ToCrash parses a JSON string into an instance,
 * and toString serialises the instance back. Both rely on Gson's field-name mapping, so the field
 * names double as the JSON keys.
 */
package com.prirotec.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class Crash {

    private String crash_info;


    private String model;


    private String product;

    private String sdk_int;
    private String versionCode;
    private String versionName;

    /**
     * Gson returns null for null or empty input and throws on malformed JSON; keys missing from
     * the JSON leave the matching fields null.
     */
    public static Crash ToCrash(String json) {
        Type type = new TypeToken<Crash>() {}.getType();
        Gson gson = new Gson();
        Crash crash = (Crash) gson.fromJson(json, type);
        return crash;
    }

    public String getCrash_info() {
        return crash_info;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public String getSdk_int() {
        return sdk_int;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCrash_info(String crash_info) {
        this.crash_info = crash_info;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSdk_int(String sdk_int) {
        this.sdk_int = sdk_int;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Produces JSON, not a readable summary; a default Gson leaves null fields out of the
        // output.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
