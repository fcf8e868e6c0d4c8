package com.brivira.vod;

/** Marks a request whose parameters travel in the URL's query (a GET). */
enum HttpMethod { GET }
