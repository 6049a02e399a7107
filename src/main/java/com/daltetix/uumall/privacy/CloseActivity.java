package com.daltetix.uumall.privacy;

/**
 * Posted on the EventBus to close the splash screen.
 */
public class CloseActivity {
}
