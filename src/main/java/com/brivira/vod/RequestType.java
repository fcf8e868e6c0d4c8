package com.brivira.vod;

/** Marks a payment request (SmartPay, carrier billing), which is sent once and never retried. */
enum RequestType { smartPay }
