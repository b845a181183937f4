/*
 * Gson holder whose identity is its int id. equals and hashCode both use only the id, so the label
 * never affects lookups in lists, sets or maps.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An option of a watch-list question. Options are equal when their ids are, so a probe built
 * from an id finds its row with indexOf.
 */
public class Option implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("label")
    public String label;

    public Option(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof lets a subclass such as EIDQuizAnswerOption equal a plain Option with the
        // same id, in either direction.
        return obj instanceof Option && ((Option) obj).id == id;
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash and agrees with equals.
        return id;
    }
}
