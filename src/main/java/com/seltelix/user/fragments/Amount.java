/*
 * Holds an amount value string, read only through getValue.
 */
package com.seltelix.user.fragments;

public class Amount {
private String value;
private int id;

    public String getValue() {
        return value;
    }
}
