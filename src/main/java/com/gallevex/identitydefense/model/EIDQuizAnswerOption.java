package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An answer option of a verification quiz question. Options are equal when their ids are, so a
 * probe built from an id finds its row with indexOf.
 */
public class EIDQuizAnswerOption implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("label")
    public String label;

    public EIDQuizAnswerOption(int id) {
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
        return obj instanceof EIDQuizAnswerOption && ((EIDQuizAnswerOption) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
