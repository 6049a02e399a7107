/*
 * A storage remove request, with the same key and callback as a get.
 */
package com.daltetix.uumall.jsbean;

public class StorageRemoveObj extends StorageGetObj {
}
