/*
 * Stand-in for the card-reader payment library (neither the library nor its card-reader device can be
 * had): the listener that the app hands to TransactionCallback.initialise. The stand-in device calls
 * onCommand with progress text any number of times and onResult exactly once per operation, later, on
 * the main thread.
 */
package com.mosambee.lib;

public interface TransactionResult {

    void onCommand(String text);

    void onResult(ResultData data);
}
