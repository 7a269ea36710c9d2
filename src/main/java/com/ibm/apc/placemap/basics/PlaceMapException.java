package com.ibm.apc.placemap.basics;

/** A change to a placement map that breaks its rules (unknown name, duplicate, ...). */
public class PlaceMapException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * A checked exception, so every caller must catch or declare it.
     */
    public PlaceMapException(String s) {
        super(s);
    }
}
