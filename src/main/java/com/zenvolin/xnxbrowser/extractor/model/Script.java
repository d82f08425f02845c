/*
 * Holds the four string fields of one script entry, which Gson fills from the JSON keys domain,
 * file_path, rule and script_url. The names in the annotations, not the Java field names, decide
 * the mapping.
 */
package com.zenvolin.xnxbrowser.extractor.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Keep stops the shrinker from removing or renaming these fields, which the Gson mapping depends
 * on.
 */
@Keep
public class Script implements Serializable {
    @SerializedName(value="domain")
    private String domain;
    @SerializedName(value="file_path")
    private String filePath;
    @SerializedName(value="rule")
    private String rule;
    @SerializedName(value="script_url")
    private String scriptUrl;

    public String getDomain() {
        return this.domain;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getRule() {
        return this.rule;
    }

    public String getScriptUrl() {
        return this.scriptUrl;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setScriptUrl(String scriptUrl) {
        this.scriptUrl = scriptUrl;
    }
}
