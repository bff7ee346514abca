package com.bratanor.dudu.bean;

/**
 * The data of a response whose content no caller reads.
 */
public class Column {
}
