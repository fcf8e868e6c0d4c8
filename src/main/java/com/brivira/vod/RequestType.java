package com.brivira.vod;

/** Marks a request to the SmartPay billing host, which is sent once and never retried. */
enum RequestType { smartPay }
