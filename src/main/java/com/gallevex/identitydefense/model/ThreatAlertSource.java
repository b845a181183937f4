/*
 * Carries the provenance of a threat alert (author, organization, display name, correlation id,
 * publication time, title and link) as a plain Serializable value. It has no Gson annotations, so
 * any JSON mapping uses the field names directly. The only constructor requires all seven values
 * at once, and setters allow later edits.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;
import java.util.Date;

public class ThreatAlertSource implements Serializable {
    public String author;
    public String correlationId;
    public String displayName;
    public String organization;
    public Date publishedAt;
    public String title;
    public String url;

    /**
     * Parameter order differs from field order and six of the seven are Strings, so swapping two
     * arguments, say title and url, compiles silently and stores them in the wrong fields.
     */
    public ThreatAlertSource(String author, String organization, String displayName, String correlationId, Date publishedAt, String title, String url) {
        this.author = author;
        this.organization = organization;
        this.displayName = displayName;
        this.correlationId = correlationId;
        this.publishedAt = publishedAt;
        this.title = title;
        this.url = url;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getCorrelationId() {
        return this.correlationId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getOrganization() {
        return this.organization;
    }

    public Date getPublishedAt() {
        return this.publishedAt;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setPublishedAt(Date publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
