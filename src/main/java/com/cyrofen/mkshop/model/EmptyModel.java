/*
 * Carries no data and declares only a public no-argument constructor.
 */
package com.cyrofen.mkshop.model;

public class EmptyModel {
    public EmptyModel() {
    }
}
