package com.mivenix.wall;

// showapps creates one in onCreate and uses nothing else of it.
public class Installation {
}
