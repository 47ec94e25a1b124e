/*
 * Key names shared by the server's JSON reply and the parser in showapps: a top-level array under
 * RESULT, each element holding the four app fields.
 */
package com.mivenix.wall;

import java.io.Serializable;

public class JsonConfig implements Serializable {
    public static final String RESULT = "Result";
    public static final String APP_NAME = "app_name";
    public static final String ICON_URL = "icon_url";
    public static final String LINK = "link";
    public static final String DESCRIPTION = "description";

    private static final long serialVersionUID = 1L;
}
