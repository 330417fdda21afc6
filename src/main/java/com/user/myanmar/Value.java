/*
 * Mutable data holder for one record: a date, an id and ten string number fields, each read and
 * written only through its own getter and setter pair.
 */
package com.user.myanmar;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field null
 * and is filled in through its setters.
 */
public class Value {
    /**
     * Kept as a String, so no date format is parsed or checked here; whatever text is set comes
     * back unchanged from getDate.
     */
    private String date;
    private String id;
    /**
     * Each of the ten number fields is a String, not a numeric type, so leading zeros or non-digit
     * text are kept exactly as given.
     */
    private String internetNumber1;
    private String internetNumber2;
    private String modernNumber1;
    private String modernNumber2;
    private String setNumber1;
    private String setNumber2;
    private String twoDNumber1;
    private String twoDNumber2;
    private String valueNumber1;
    private String valueNumber2;

    public String getId() {
        return this.id;
    }

    /**
     * Setters assign the reference directly with no validation, so passing null clears the field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getInternetNumber1() {
        return this.internetNumber1;
    }

    public void setInternetNumber1(String internetNumber1) {
        this.internetNumber1 = internetNumber1;
    }

    public String getInternetNumber2() {
        return this.internetNumber2;
    }

    public void setInternetNumber2(String internetNumber2) {
        this.internetNumber2 = internetNumber2;
    }

    public String getModernNumber1() {
        return this.modernNumber1;
    }

    public void setModernNumber1(String modernNumber1) {
        this.modernNumber1 = modernNumber1;
    }

    public String getModernNumber2() {
        return this.modernNumber2;
    }

    public void setModernNumber2(String modernNumber2) {
        this.modernNumber2 = modernNumber2;
    }

    public String getSetNumber1() {
        return this.setNumber1;
    }

    public void setSetNumber1(String setNumber1) {
        this.setNumber1 = setNumber1;
    }

    public String getSetNumber2() {
        return this.setNumber2;
    }

    public void setSetNumber2(String setNumber2) {
        this.setNumber2 = setNumber2;
    }

    public String getTwoDNumber1() {
        return this.twoDNumber1;
    }

    public void setTwoDNumber1(String twoDNumber1) {
        this.twoDNumber1 = twoDNumber1;
    }

    public String getTwoDNumber2() {
        return this.twoDNumber2;
    }

    public void setTwoDNumber2(String twoDNumber2) {
        this.twoDNumber2 = twoDNumber2;
    }

    public String getValueNumber1() {
        return this.valueNumber1;
    }

    public void setValueNumber1(String valueNumber1) {
        this.valueNumber1 = valueNumber1;
    }

    public String getValueNumber2() {
        return this.valueNumber2;
    }

    public void setValueNumber2(String valueNumber2) {
        this.valueNumber2 = valueNumber2;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
