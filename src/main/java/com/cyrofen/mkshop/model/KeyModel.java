/*
 * Data holder for a search keyword: id, name, sort order and two flag strings.
 */
package com.cyrofen.mkshop.model;

public class KeyModel {

    public String kwid;
    public String kwisdefault;
    public String kwiseffective;
    public String kwname;
    public int kworder;
}
