/*
 * Serializable product summary: link, image, name and description.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;

public class PdModel implements Serializable {
    public String url;
    public String img1;
    public String pdname;
    public String pddes;
}
