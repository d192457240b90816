package com.pelsalor.Configuration;

import java.util.Arrays;
import java.util.List;

/**
 * Fields are public and non-final, so any code can reassign them at runtime.
 */
public class URLS {

    // The site's start page; links holding "altv" stay in the app.
    public static String mainURL = "https://altv.example.com/";

    // Address fragments that mark the site's word pages.
    public static List<String> fileURLS = Arrays.asList("/words/");
}
