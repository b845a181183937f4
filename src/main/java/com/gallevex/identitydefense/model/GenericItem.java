package com.gallevex.identitydefense.model;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so itemName and itemId must be supplied at creation.
 */
public class GenericItem implements Serializable {
    public String itemName;
    public int itemId;
    /**
     * Untyped payload that callers must cast on read. Java serialization of a GenericItem throws
     * NotSerializableException unless the object held here is Serializable at runtime.
     */
    public Object item;

    /** Constructor for instantiation */
    public GenericItem(String itemName, int itemId) {
        this.itemName=itemName;
        this.itemId=itemId;
    }

    /**Constructor for instantiation with object */
    public GenericItem(String itemName, int itemId, Object item) {
        this.itemName=itemName;
        this.itemId=itemId;
        this.item=item;
    }

    /** Getter for field: item */
    public Object getItem() { return item; }

    /** Getter for field: id */
    public int getItemId() {
        return itemId;
    }

    /** Getter for field: Item Name */
    public String getItemName() { return itemName; }

    /** Setter for field: item */
    public void setItem(Object item) { this.item = item; }

    /** Setter for field: id */
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /** Setter for field: itemName */
    public void setItemName(String itemName) { this.itemName = itemName; }

}
