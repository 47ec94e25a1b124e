/*
 * Holds the base server address that showapps puts in front of its app-list request path.
 */
package com.mivenix.wall;

public class Config {
	public static final String SERVER_URL = "https://api-host.example/api/";
}
