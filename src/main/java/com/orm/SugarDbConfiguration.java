/*
 * Holds optional database settings (a locale, a maximum size and a page size) as nullable public
 * fields, each paired with a getter and with a setter that returns the same object.
 */
package com.orm;

import java.util.Locale;

public class SugarDbConfiguration {
    public Locale databaseLocale;
    public Long maxSize;
    public Long pageSize;

    public Locale getDatabaseLocale() { return databaseLocale; }

    /**
     * Returning this lets setters be chained in one expression, for example new
     * SugarDbConfiguration().setMaxSize(10L).setPageSize(4L); null is stored as given.
     */
    public SugarDbConfiguration setDatabaseLocale(Locale locale) {
        this.databaseLocale = locale;
        return this;
    }

    public Long getMaxSize() {
        return maxSize;
    }

    public SugarDbConfiguration setMaxSize(Long maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public Long getPageSize() {
        return pageSize;
    }

    public SugarDbConfiguration setPageSize(Long pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String toString() {
        return "SugarDbConfiguration{" +
                ", databaseLocale=" + databaseLocale +
                ", maxSize=" + maxSize +
                ", pageSize=" + pageSize +
                '}';
    }
}
