package com.mivenix.wall;

public class Config {
	public static final String SERVER_URL = "http://api-host.example/api/";
}
