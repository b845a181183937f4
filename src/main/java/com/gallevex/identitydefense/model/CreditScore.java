/*
 * Models one credit score record parsed by Gson: the numeric score, its level descriptor,
 * contributing factors, status, id, and creation and update times. Fields can be set through plain
 * setters, through the with methods that return this for chaining, or all at once through the
 * seven-argument constructor. Scores sort by creation time through compareTo, and the calculated
 * flag is local state marked for Gson to skip.
 */
package com.gallevex.identitydefense.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CreditScore implements Serializable, Comparable<CreditScore>
{
    @SerializedName("createdAt")
    @Expose
    public Date createdAt;

    @SerializedName("descriptor")
    @Expose
    public CreditScoreLevel descriptor;

    @SerializedName("factors")
    @Expose
    public List<Factor> factors = null;

    @SerializedName("id")
    @Expose
    public String id;

    /**
     * A primitive int, so a JSON record without a score leaves 0 here rather than null, and a
     * missing score cannot be told apart from a real zero.
     */
    @SerializedName("score")
    @Expose
    public int score;

    @SerializedName("status")
    @Expose
    public String status;

    /**
     * With a Gson built using excludeFieldsWithoutExposeAnnotation, this field is neither written
     * nor read, so parsed objects keep false until setCalculated runs; Java serialization still
     * includes it because it is not transient.
     */
    @Expose(serialize = false, deserialize = false)
    @SerializedName("calculated")
    public boolean calculated = false;

    @SerializedName("updatedAt")
    @Expose
    public Date updatedAt;

    /**
     * Gson uses this no-argument constructor when parsing, so the field initialisers for factors
     * and calculated run before the JSON values are applied.
     */
    public CreditScore()
    {

    }

    public Date getCreatedAt()
    {
        return this.createdAt;
    }

    public CreditScoreLevel getDescriptor()
    {
        return this.descriptor;
    }

    public List<Factor> getFactors()
    {
        return this.factors;
    }

    public String getId()
    {
        return this.id;
    }

    public int getScore()
    {
        return this.score;
    }

    public String getStatus()
    {
        return this.status;
    }

    public Date getUpdatedAt()
    {
        return this.updatedAt;
    }

    public boolean isCalculated()
    {
        return calculated;
    }

    public void setCalculated(boolean calculated)
    {
        this.calculated = calculated;
    }

    public void setCreatedAt(Date createdAt)
    {
        this.createdAt = createdAt;
    }

    public void setDescriptor(CreditScoreLevel descriptor)
    {
        this.descriptor = descriptor;
    }

    public void setFactors(List<Factor> factors)
    {
        this.factors = factors;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setScore(int score)
    {
        this.score = score;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setUpdatedAt(Date updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    /**
     * Sets the field on this same object and returns it, so calls chain: new
     * CreditScore().withScore(700).withId(x) leaves one object holding both values.
     */
    public CreditScore withCreatedAt(Date createdAt)
    {
        this.createdAt = createdAt;
        return this;
    }

    public CreditScore withDescriptor(CreditScoreLevel descriptor)
    {
        this.descriptor = descriptor;
        return this;
    }

    public CreditScore withFactors(List<Factor> factors)
    {
        this.factors = factors;
        return this;
    }

    public CreditScore withId(String id)
    {
        this.id = id;
        return this;
    }

    public CreditScore withScore(int score)
    {
        this.score = score;
        return this;
    }

    public CreditScore withStatus(String status)
    {
        this.status = status;
        return this;
    }

    public CreditScore withUpdatedAt(Date updatedAt)
    {
        this.updatedAt = updatedAt;
        return this;
    }

    /**
     * Orders scores by createdAt, earliest first, so sorting a list puts the oldest score first.
     * Both objects need a non-null createdAt, or the call throws NullPointerException, and two
     * scores with the same createdAt compare as 0 even if their values differ.
     */
    @Override
    public int compareTo(@NonNull CreditScore creditScore)
    {
        return getCreatedAt().compareTo(creditScore.getCreatedAt());
    }

    /**
     * Sets every serialized field but leaves calculated at its initial false.
     */
    public CreditScore(Date createdAt, Date updatedAt, String id, int score, String status, List<Factor> factors, CreditScoreLevel descriptor)
    {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.id = id;
        this.score = score;
        this.status = status;
        this.factors = factors;
        this.descriptor = descriptor;
    }
}
