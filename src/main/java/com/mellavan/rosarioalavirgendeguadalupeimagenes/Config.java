/*
 * Holds the base server address used to build install report URLs.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

public class Config {

    public static final String SERVER_URL = "http://backend.example/loginapp/extras/routines";

}
