/*
 * Receives the page's share requests, each as a JSON string.
 */
package com.daltetix.uumall;

public interface BaseJavascriptInterfaceListener {
    void share(String json);
}
