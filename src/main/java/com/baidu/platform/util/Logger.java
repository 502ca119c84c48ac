/*
 * Stores the name given to getLogger; each call returns a new instance.
 */
package com.baidu.platform.util;

public class Logger {
    private String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
