package com.zenvolin.xnxbrowser.extractor.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import json.JsonName;

@Keep
public class Script implements Serializable {
    @JsonName(value="domain")
    private String domain;
    @JsonName(value="file_path")
    private String filePath;
    @JsonName(value="rule")
    private String rule;
    @JsonName(value="script_url")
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
