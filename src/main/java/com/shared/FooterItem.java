package com.shared;

/** The history list's hint row (long-press a record to delete it). */
public class FooterItem {
}
