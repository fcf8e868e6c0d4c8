package com.brivira.vod;

/** Marks a request whose parameters travel in the body (a POST). */
enum RequestMethod { POST }
